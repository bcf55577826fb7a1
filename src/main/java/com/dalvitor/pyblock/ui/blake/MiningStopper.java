/*
 * Suspend body that, when the enabled state is true, sets MiningStore.started to false and, if the
 * tab list contains "mining", syncs the selected tab to it through the navigator. create copies
 * the three captured fields into a new instance, and f builds one through create and runs
 * invokeSuspend on it with I3.B_2.a, returning that same value.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class MiningStopper extends O3.i_2 implements W3.e {
    public final v0.U_2 enabled;
    public final String sessionId;
    public final app.util4.D_2 navigator;

    public MiningStopper(M3.c_2 continuation, app.util4.D_2 navController, String sessionId, v0.U_2 enabled) {
        super(2, continuation);
        this.enabled = enabled;
        this.sessionId = sessionId;
        this.navigator = navController;
    }

    @Override
    public final M3.c_2 create(Object object, M3.c_2 continuation) {
        return new MiningStopper(continuation, this.navigator, this.sessionId, this.enabled);
    }

    @Override
    public final Object f(Object object, Object object2) {
        MiningStopper continuation = (MiningStopper)this.create((i4.y_2)object, (M3.c_2)object2);
        I3.B_2 s = I3.B_2.a;
        continuation.invokeSuspend(s);
        return s;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        N3.a_2 it = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(object);
        List screens = MainScreenKt.tabs;
        // enabled must hold a non-null Boolean or the unboxing throws; a false value makes the
        // body do nothing.
        if (((Boolean)this.enabled.getValue()).booleanValue()) {
            Boolean bl = false;
            MiningStore.started.setValue(bl);
            if (NavTabsHolder.TABS.contains("mining")) {
                MainScreenKt.syncSelectedTab(this.sessionId, this.navigator, "mining");
            }
        }
        return I3.B_2.a;
    }
}
