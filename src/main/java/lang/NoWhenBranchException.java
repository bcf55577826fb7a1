package lang;

/**
 * Stands for kotlin.NoWhenBranchMatchedException (see I3.f_2), which the files throw where a when
 * has no branch for the value; R8 passes the number of the merged class it makes.
 */
public final class NoWhenBranchException extends I3.f_2 {
    public NoWhenBranchException() {
    }

    public NoWhenBranchException(int kind) {
        super(kind);
    }
}
