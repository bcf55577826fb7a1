/*
 * Coroutine body that asks a MeshPublisher to retry its pending items: f builds a fresh instance
 * through create and runs invokeSuspend at once, which passes its argument to a.a_2.c0 and then
 * calls retryPending.
 */
package com.dalvitor.pyblock.data.mesh;

public final class RetryPendingLambda extends O3.i_2 implements W3.e {
    public final app.dm.MeshPublisher publisher;

    public RetryPendingLambda(app.dm.MeshPublisher publisher, M3.c_2 continuation) {
        super(2, continuation);
        this.publisher = publisher;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new RetryPendingLambda(publisher, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // The first argument is cast only to match create, which ignores it and keeps just the
        // publisher.
        RetryPendingLambda retryPendingLambda = (RetryPendingLambda) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        retryPendingLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        this.publisher.retryPending();
        return I3.B_2.a;
    }
}
