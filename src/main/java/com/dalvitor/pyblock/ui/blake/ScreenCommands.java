/*
 * Captures a callback, a context, an enabled flag, a scope, another callback and seventeen v0.U_2
 * values. Each call to f replays them, together with the composer and the changed value it
 * receives, into BlakeTextKt.renderCommands and returns I3.B_2.a. The class keeps no other state.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class ScreenCommands implements W3.e {
    public final W3.c_2 first;
    public final Context context;
    public final boolean enabled;
    public final n4.c_2 scope;
    public final W3.a_2 callbacks;
    public final v0.U_2 second;
    public final v0.U_2 third;
    public final v0.U_2 fourth;
    public final v0.U_2 fifth;
    public final v0.U_2 sixth;
    public final v0.U_2 seventh;
    public final v0.U_2 eighth;
    public final v0.U_2 ninth;
    public final v0.U_2 tenth;
    public final v0.U_2 eleventh;
    public final v0.U_2 twelfth;
    public final v0.U_2 thirteenth;
    public final v0.U_2 fourteenth;
    public final v0.U_2 fifteenth;
    public final v0.U_2 sixteenth;
    public final v0.U_2 seventeenth;

    /**
     * Parameters are stored one to one in the same order; many share the type v0.U_2, so swapping
     * two of them still compiles but routes the wrong state.
     */
    public ScreenCommands(W3.c_2 first, Context context, boolean enabled, n4.c_2 scope, W3.a_2 callbacks, v0.U_2 second, v0.U_2 third, v0.U_2 fourth, v0.U_2 fifth, v0.U_2 sixth, v0.U_2 seventh, v0.U_2 eighth, v0.U_2 ninth, v0.U_2 tenth, v0.U_2 eleventh, v0.U_2 twelfth, v0.U_2 thirteenth, v0.U_2 fourteenth, v0.U_2 fifteenth, v0.U_2 sixteenth, v0.U_2 seventeenth) {
        this.first = first;
        this.context = context;
        this.enabled = enabled;
        this.scope = scope;
        this.callbacks = callbacks;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
        this.sixteenth = sixteenth;
        this.seventeenth = seventeenth;
    }

    public final Object f(Object o, Object o1) {
        v0.o_2 composer = (v0.o_2) o;
        // Unboxing the second argument throws NullPointerException if it is null.
        int changed = (Integer) o1;
        // The argument order must match renderCommands exactly, because the seventeen v0.U_2
        // values are told apart only by position.
        BlakeTextKt.renderCommands(this.first, this.context,
                this.enabled, this.scope,
                this.callbacks, this.second,
                this.third, this.fourth,
                this.fifth, this.sixth,
                this.seventh, this.eighth,
                this.ninth, this.tenth,
                this.eleventh, this.twelfth,
                this.thirteenth, this.fourteenth,
                this.fifteenth, this.sixteenth,
                this.seventeenth, composer, changed);
        return I3.B_2.a;
    }
}
