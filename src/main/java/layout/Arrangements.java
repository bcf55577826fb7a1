package layout;

/** Stands for androidx.compose.foundation.layout.Arrangement's Top and Start, under the names some files use. */
public final class Arrangements {
    public static final b0.d_2 TOP = b0.j_2.c;
    public static final b0.d_2 Top = b0.j_2.c;
    public static final b0.b_2 START = b0.j_2.a;
    public static final b0.b_2 Start = b0.j_2.a;

    private Arrangements() {
    }
}
