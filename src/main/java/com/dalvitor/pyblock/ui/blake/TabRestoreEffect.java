package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/**
 * Remembers the tab on screen: each route change that lands on a bottom-bar tab is written to
 * "pyblockb.root" under "tab", where MainScreen reads it at the next start. It never suspends.
 */
public final class TabRestoreEffect extends O3.i_2 implements W3.e {
    public final Context context;
    public final String route;

    public TabRestoreEffect(M3.c_2 continuation, Context context, String route) {
        super(2, continuation);
        this.context = context;
        this.route = route;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new TabRestoreEffect(continuation, this.context, this.route);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        TabRestoreEffect effect = (TabRestoreEffect) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        String route = this.route;
        // A null route (no destination yet) and screens off the bar, such as "vanity", are not
        // stored, so the next start still opens a tab.
        if (route != null && NavTabsHolder.TABS.contains(route)) {
            this.context.getSharedPreferences("pyblockb.root", 0).edit().putString("tab", route).apply();
        }
        return I3.B_2.a;
    }
}
