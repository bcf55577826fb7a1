package base;

/**
 * Stands for kotlin.NoWhenBranchMatchedException (see I3.f_2), which the files throw where a when
 * has no branch for the value; R8 passes the number of the merged class it makes.
 */
public final class UnexpectedBranchException extends I3.f_2 {
    public UnexpectedBranchException() {
    }

    public UnexpectedBranchException(int kind) {
        super(kind);
    }
}
