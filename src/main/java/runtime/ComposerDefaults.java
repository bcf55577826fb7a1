package runtime;

/** Stands for androidx.compose.runtime.Composer.Companion: EMPTY is the real Composer.Empty. */
public final class ComposerDefaults {
    public static final EmptyMarker EMPTY = EmptyMarker.As.of(androidx.compose.runtime.Composer.Companion.getEmpty());

    private ComposerDefaults() {
    }
}
