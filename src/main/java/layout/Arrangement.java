package layout;

/** Stands for androidx.compose.foundation.layout.Arrangement, under the names some files use (dp as plain numbers). */
public final class Arrangement {
    public static final b0.b_2 start = b0.j_2.a;
    public static final b0.d_2 top = b0.j_2.c;
    public static final b0.d_2 VERTICAL = b0.j_2.c;

    private Arrangement() {
    }

    /** spacedBy(space). */
    public static RowLayout spacedBy(float space) {
        return (RowLayout) b0.j_2.g(space);
    }

    /** The same spacedBy, under the name some files use. */
    public static RowLayout spaced(float space) {
        return spacedBy(space);
    }
}
