package m4;

/**
 * Stands for kotlinx.coroutines.flow.internal.SafeCollector (R8 name; internal to the library):
 * n is its collectContext, which the context check the files hold reads.
 */
public final class z_2 {
    public final M3.h_2 n;

    public z_2(M3.h_2 collectContext) {
        this.n = collectContext;
    }
}
