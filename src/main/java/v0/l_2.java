package v0;

/** Stands for androidx.compose.runtime.Composer.Companion: a and Empty are the real Composer.Empty. */
public final class l_2 {
    public static final O_2 a = O_2.As.of(androidx.compose.runtime.Composer.Companion.getEmpty());
    public static final O_2 Empty = a;

    private l_2() {
    }
}
