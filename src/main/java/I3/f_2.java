package I3;

/**
 * Stands for kotlin.NoWhenBranchMatchedException (R8 name); R8 merged several exception classes
 * into it and passes the number of the one it makes, which this class does not need.
 */
public class f_2 extends kotlin.NoWhenBranchMatchedException {
    public f_2() {
    }

    public f_2(int kind) {
    }
}
