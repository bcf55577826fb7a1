/*
 * Coroutine body that calls DetailPrefs.loadDetailPreference with the captured context and returns
 * Unit without suspending. create makes a fresh instance for each launch, and f builds one and
 * runs invokeSuspend on it directly with Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class WidgetUpdater extends O3.i_2 implements W3.e {
    public final Context context;

    public WidgetUpdater(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // The scope argument is not stored, because the body needs only the context.
        return new WidgetUpdater(this.context, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        WidgetUpdater widgetUpdater = (WidgetUpdater) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        widgetUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        l4.W_2 detailState = DetailPrefs.detailState;
        DetailPrefs.loadDetailPreference(this.context);
        return I3.B_2.a;
    }
}
