package runtime;

/** Stands for androidx.compose.runtime.Composer.Companion as the code reads it: EMPTY is the real Composer.Empty. */
public final class Slots {
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();

    private Slots() {
    }
}
