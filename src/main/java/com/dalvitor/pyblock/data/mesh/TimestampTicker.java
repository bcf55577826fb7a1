/*
 * Coroutine body that flushes MeshRuntime's outbox against the current wall-clock time in
 * milliseconds. f builds a fresh instance through create, which ignores its first argument, then
 * runs invokeSuspend straight through, since the body contains no suspending call.
 */
package com.dalvitor.pyblock.data.mesh;

public final class TimestampTicker extends O3.i_2 implements W3.e {
    public TimestampTicker(int i, M3.c_2 completion) {
        super(i, completion);
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new TimestampTicker(2, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        TimestampTicker timestampTicker = (TimestampTicker) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        timestampTicker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        MeshRuntime.INSTANCE.flushOutbox(System.currentTimeMillis());
        return I3.B_2.a;
    }
}
