package k4;

/**
 * Stands for an R8-named kotlinx.coroutines.internal.Symbol class (internal to the library): F is
 * the marker a buffered channel's iterator starts from, which KindTaggedHolder reads.
 */
public final class e {
    public static final e F = new e();

    private e() {
    }
}
