/*
 * Wraps SeedStore.selfTest as a task: f makes a new instance through create and runs invokeSuspend
 * on it, which returns the self-test result unchanged.
 */
package app.vault;

public final class ResetCoroutine extends O3.i_2 implements W3.e {
    public ResetCoroutine(int i, M3.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // Always passes 2, whatever this instance was built with, and discards obj.
        return new ResetCoroutine(2, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((ResetCoroutine) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        SeedStore seedStore = SeedStore.INSTANCE;
        // There is no catch here, so an exception from selfTest leaves invokeSuspend.
        return SeedStore.selfTest();
    }
}
