package com.dalvitor.pyblock.ui.blake;

/**
 * HeaderBar kind 0's second label (nothing in the files makes that kind): it runs the holder's
 * callback; the three states it is given have no reader there.
 */
public final class StateUpdateAction2 implements W3.a_2 {
    public final W3.a_2 callback;
    public final v0.U_2 first;
    public final v0.U_2 second;
    public final v0.U_2 third;
    public final int kind;

    public StateUpdateAction2(W3.a_2 callback, v0.U_2 first, v0.U_2 second, v0.U_2 third, int kind) {
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.callback.a();
        return I3.B_2.a;
    }
}
