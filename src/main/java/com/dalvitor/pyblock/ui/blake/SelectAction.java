/*
 * Click handler that stores a snapshot of values and state holders from a composable and, when
 * clicked, forwards them all to BlakeTextStyles.applySelection. The forward happens only when
 * value3 holds false and isError is false, and in that case a "select" event is first logged
 * through EventLogger with 0.55. Both of its callback entry points lead to the same invoke.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function0;
import functions.Function2;
import v0.MutableState;
import events.EventLogger;
import core.Unit;
import android.content.Context;

public final class SelectAction implements Function0, W3.a_2 {

    /**
     * When true, clicks are ignored entirely.
     */
    public final boolean isError;
    /**
     * Read on every click; a true value blocks the action, and the same holder is passed to
     * applySelection between state3 and state4.
     */
    public final MutableState value3;
    public final boolean enabled;
    public final String title;
    public final long delayLong;
    public final long delayLong1;
    public final n4.c_2 scope;
    public final Context context;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final int position;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;
    public final String text;
    public final Function2 action;
    public final MutableState state9;
    public final MutableState state10;
    public final MutableState state11;
    public final MutableState state12;
    public final MutableState state13;

    /**
     * Parameter order differs from field order: the leading int becomes position, the two longs
     * become delayLong and delayLong1, and the trailing booleans become isError and then enabled.
     * The first MutableState goes to value3 and the rest fill state1 to state13 in order.
     */
    public SelectAction(int i, long j, long j2, Function2 function2, Context context, String str, String str2, n4.c_2 scope,
            MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4,
            MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8,
            MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12,
            MutableState mutableState13, MutableState mutableState14, boolean z, boolean z2) {
        this.isError = z;
        this.value3 = mutableState;
        this.enabled = z2;
        this.title = str;
        this.delayLong = j;
        this.delayLong1 = j2;
        this.scope = scope;
        this.context = context;
        this.state1 = mutableState2;
        this.state2 = mutableState3;
        this.state3 = mutableState4;
        this.state4 = mutableState5;
        this.position = i;
        this.state5 = mutableState6;
        this.state6 = mutableState7;
        this.state7 = mutableState8;
        this.state8 = mutableState9;
        this.text = str2;
        this.action = function2;
        this.state9 = mutableState10;
        this.state10 = mutableState11;
        this.state11 = mutableState12;
        this.state12 = mutableState13;
        this.state13 = mutableState14;
    }

    // SendDialogContent takes it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.value3;
        // value3 must hold a non-null Boolean because of the unboxing cast, and both it and
        // isError must be false for anything to happen.
        if (!(Boolean) mutableState.getValue() && !this.isError) {
            EventLogger.log("select", 0.55F);
            // The last argument is always false from this handler, and enabled is passed just
            // before it.
            BlakeTextStyles.applySelection(this.position, this.delayLong, this.delayLong1, this.action, this.context, this.title,
                    this.text, this.scope, this.state1, this.state2, this.state3, mutableState, this.state4, this.state5,
                    this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12,
                    this.state13, this.enabled, false);
        }
        // Returns Unit whether or not the selection ran.
        return Unit.INSTANCE;
    }

}
