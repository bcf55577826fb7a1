package runtime;

/** Stands for androidx.compose.runtime.Composer.Companion as the code reads it: Empty is the real Composer.Empty. */
public final class ComposerKt {
    public static final Object Empty = androidx.compose.runtime.Composer.Companion.getEmpty();

    private ComposerKt() {
    }
}
