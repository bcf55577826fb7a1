package runtime;

/** Stands for androidx.compose.runtime.Composer.Companion: each name here is the real Composer.Empty. */
public final class ComposerCompanion {
    public static final EmptyComposerValue empty = EmptyComposerValue.As.of(androidx.compose.runtime.Composer.Companion.getEmpty());
    public static final EmptyComposerValue EMPTY = empty;
    public static final EmptyComposerValue Empty = empty;
    public static final EmptyComposerValue INSTANCE = empty;

    private ComposerCompanion() {
    }
}
