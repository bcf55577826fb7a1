package app.runtime;

/** Stands for androidx.compose.runtime.Composer.Companion: EMPTY is the real Composer.Empty. */
public final class ComposerCompanion {
    public static final EmptyComposerValue EMPTY = EmptyComposerValue.As.of(androidx.compose.runtime.Composer.Companion.getEmpty());

    private ComposerCompanion() {
    }
}
