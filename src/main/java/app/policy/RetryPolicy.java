package app.policy;

/**
 * Suspend lambda over two values. Kind 3 is the transform MainActivity combines the mesh peers
 * with the saved contacts by: any change of either gives a plain tick (Unit), on which the
 * collector refreshes the favourites.
 */
public final class RetryPolicy extends O3.i_2 implements W3.f_2 {
    public final int kind;

    public RetryPolicy(int arity, M3.c_2 continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object e(Object first, Object second, Object continuation) {
        return new RetryPolicy(3, (M3.c_2) M3.c_2.of((kotlin.coroutines.Continuation) continuation), this.kind)
                .invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        return I3.B_2.a;
    }
}
