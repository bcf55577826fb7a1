package k4;

/**
 * Stands for an R8-named kotlinx.coroutines.internal.Symbol class (internal to the library): F is
 * the marker a buffered channel's iterator starts from, which KindTaggedHolder reads.
 */
public final class d_2 {
    public static final d_2 F = new d_2();

    private d_2() {
    }
}
