package app.core;

/**
 * Stands for kotlin.NoWhenBranchMatchedException (see I3.f_2), which the files throw where a when
 * has no branch for the value; R8 passes the number of the merged class it makes.
 */
public final class CryptoException extends I3.f_2 {
    public CryptoException() {
    }

    public CryptoException(int kind) {
        super(kind);
    }
}
