/*
 * Coroutine body that calls NwcUtils.markShown with the captured context and list. Any Throwable
 * from that call is caught and passed to a.a_2.q rather than escaping the try. create builds a
 * fresh copy for each launch and stores the scope in it, and f creates that copy and runs
 * invokeSuspend at once with Unit. The body contains no suspension point and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.foundation.NwcUtils;

import java.util.List;

public final class WidgetRefresher extends O3.i_2 implements W3.e {
    public Object scope;
    public final Context context;
    public final List items;

    public WidgetRefresher(Context context, List items, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.items = items;
    }

    @Override
    public final M3.c_2 create(Object scope, M3.c_2 continuation) {
        WidgetRefresher widgetRefresher = new WidgetRefresher(this.context, this.items, continuation);
        // The scope is assigned after construction because the constructor takes only the context,
        // the list and the continuation.
        widgetRefresher.scope = scope;
        return widgetRefresher;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        WidgetRefresher widgetRefresher = (WidgetRefresher) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        widgetRefresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.scope;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Context context = this.context;
        List items = this.items;
        try {
            NwcUtils.markShown(context, items);
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        return I3.B_2.a;
    }
}
