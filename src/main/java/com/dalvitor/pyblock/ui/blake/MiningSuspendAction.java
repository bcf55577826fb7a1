/*
 * Coroutine body that calls MainScreenKt.syncSelectedTab with "mining" when $tab holds a non-null
 * value and NavTabsHolder.TABS contains "mining"; otherwise it does nothing. It finishes without
 * suspending and always returns I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class MiningSuspendAction extends O3.i_2 implements W3.e {
    public final app.util4.D_2 $context;
    public final String $tag;
    public final v0.c0_2 $tab;

    public MiningSuspendAction(v0.c0_2 tab, String tag, app.util4.D_2 context, M3.c_2 continuation) {
        super(2, continuation);
        this.$tab = tab;
        this.$tag = tag;
        this.$context = context;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new MiningSuspendAction(this.$tab, this.$tag, this.$context, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Builds a fresh copy bound to obj2 and runs its body at once; the i4.y_2 argument is not
        // kept.
        MiningSuspendAction action = (MiningSuspendAction) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        List list = MainScreenKt.tabs;
        // $tab's value is cast to String, so a value of any other type throws here.
        if (((String) this.$tab.getValue()) != null && NavTabsHolder.TABS.contains("mining")) {
            MainScreenKt.syncSelectedTab(this.$tag, this.$context, "mining");
        }
        return I3.B_2.a;
    }
}
