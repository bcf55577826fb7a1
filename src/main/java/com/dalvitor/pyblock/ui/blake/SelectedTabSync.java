/*
 * Pushes a remembered tab name into the main screen's tab selection inside a suspend body. f
 * builds a fresh instance through create and runs invokeSuspend once. When stateValue holds a
 * non-null String, NavTabsHolder.selectedTab.j is called with null, and then
 * MainScreenKt.syncSelectedTab receives the key, the store and that String. A null value leaves
 * everything untouched.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class SelectedTabSync extends O3.i_2 implements W3.e {
    public final v0.U_2 stateValue;
    public final String key;
    public final app.util4.D_2 store;

    public SelectedTabSync(M3.c_2 continuation, app.util4.D_2 store, String key, v0.U_2 stateValue) {
        super(2, continuation);
        this.stateValue = stateValue;
        this.key = key;
        this.store = store;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new SelectedTabSync(continuation, this.store, this.key, this.stateValue);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        SelectedTabSync sync = (SelectedTabSync) create((i4.y_2) scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        sync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        List list = MainScreenKt.tabs;
        // The state value is cast to String, so a non-String value throws before either call runs.
        String str = (String) this.stateValue.getValue();
        if (str != null) {
            // The holder call comes first, so syncSelectedTab always runs after selectedTab has
            // been handed null.
            NavTabsHolder.selectedTab.j(null);
            MainScreenKt.syncSelectedTab(this.key, this.store, str);
        }
        return I3.B_2.a;
    }
}
