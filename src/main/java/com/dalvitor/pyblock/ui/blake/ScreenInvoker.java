/*
 * Captures a list, a repository, a session, a tap callback, a Context and twenty v0.U_2 values.
 * Each call to f forwards them with the composer and the changed value to
 * BlakeTextStyles.renderScreen, then returns I3.B_2.a. Nothing else is stored or computed.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import java.util.List;

public final class ScreenInvoker implements W3.e {
    public final List items;
    public final h1.f0_2 repository;
    public final n4.c_2 session;
    public final W3.c_2 onTap;
    public final v0.U_2 first;
    public final v0.U_2 second;
    public final v0.U_2 third;
    public final v0.U_2 fourth;
    public final Context context;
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
    public final v0.U_2 eighteenth;
    public final v0.U_2 nineteenth;
    public final v0.U_2 twentieth;

    /**
     * The Context sits between fourth and fifth here, in the field list and in the render call,
     * and moving it in only one place would misalign every later argument.
     */
    public ScreenInvoker(List items, h1.f0_2 repository, n4.c_2 session, W3.c_2 onTap, v0.U_2 first, v0.U_2 second, v0.U_2 third, v0.U_2 fourth, Context context, v0.U_2 fifth, v0.U_2 sixth, v0.U_2 seventh, v0.U_2 eighth, v0.U_2 ninth, v0.U_2 tenth, v0.U_2 eleventh, v0.U_2 twelfth, v0.U_2 thirteenth, v0.U_2 fourteenth, v0.U_2 fifteenth, v0.U_2 sixteenth, v0.U_2 seventeenth, v0.U_2 eighteenth, v0.U_2 nineteenth, v0.U_2 twentieth) {
        this.items = items;
        this.repository = repository;
        this.session = session;
        this.onTap = onTap;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.context = context;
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
        this.eighteenth = eighteenth;
        this.nineteenth = nineteenth;
        this.twentieth = twentieth;
    }

    public final Object f(Object o, Object o1) {
        v0.o_2 composer = (v0.o_2) o;
        // A null second argument fails on unboxing before rendering starts.
        int changed = (Integer) o1;
        // All twenty v0.U_2 values share one type, so the compiler cannot catch a reordering; keep
        // this sequence in step with renderScreen's parameters.
        BlakeTextStyles.renderScreen(this.items, this.repository, this.session, this.onTap, this.first, this.second, this.third, this.fourth, this.context, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, this.tenth, this.eleventh, this.twelfth, this.thirteenth, this.fourteenth, this.fifteenth, this.sixteenth, this.seventeenth, this.eighteenth, this.nineteenth, this.twentieth, composer, changed);
        return I3.B_2.a;
    }
}
