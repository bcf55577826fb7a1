/*
 * A coroutine body with two parameters that calls service.startSync once and returns I3.B_2.a; it
 * never returns COROUTINE_SUSPENDED. f makes a fresh instance through create and runs
 * invokeSuspend on it directly.
 */
package com.dalvitor.pyblock.ui.blake;

public final class RefreshAction extends O3.i_2 implements W3.e {

    public final app.dm.ChatViewModel service;

    public RefreshAction(app.dm.ChatViewModel service, M3.c_2 continuation) {
        super(2, continuation);
        this.service = service;
    }

    /**
     * Each call gets a new instance with the same service, bound to the given continuation.
     */
    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new RefreshAction(service, continuation);
    }

    @Override
    public final Object f(Object value, Object continuation) {
        RefreshAction action = (RefreshAction) create((i4.y_2) value, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(value);
        service.startSync();
        return I3.B_2.a;
    }
}
