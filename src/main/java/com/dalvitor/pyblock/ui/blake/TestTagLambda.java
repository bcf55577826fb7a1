/*
 * For kind 0 it returns its Long argument after unboxing it. For any other kind it applies
 * n1.t_2.d, then n1.t_2.e with the literal "GEBO", to the given n1.j_2 receiver, and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TestTagLambda implements Function1 {
    public final int kind;

    public TestTagLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Long l = (Long) obj;
                // Unboxing makes a null argument throw NullPointerException instead of returning
                // null.
                l.longValue();
                return l;
            default:
                n1.j_2 semanticsReceiver = (n1.j_2) obj;
                n1.t_2.d(semanticsReceiver);
                n1.t_2.e(semanticsReceiver, "GEBO");
                return Unit.INSTANCE;
        }
    }
}
