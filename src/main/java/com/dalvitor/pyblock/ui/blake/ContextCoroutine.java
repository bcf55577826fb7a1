/*
 * Coroutine body that builds a crash report for the captured Context. create makes a fresh
 * instance bound to the new continuation and stores the scope argument in L$0, and f chains create
 * with invokeSuspend. Each call therefore runs on its own instance and returns the report value
 * directly instead of a suspension marker.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import app.crash.CrashReport;

/**
 * CrashReport.buildReport() ni chaqiradi; xato bo'lsa null qaytaradi.
 */
public final class ContextCoroutine extends O3.i_2 implements W3.e {
    public Object L$0;
    public final Context context;

    public ContextCoroutine(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        // A new instance per create keeps each run's L$0 apart from the template instance that
        // holds only the Context.
        ContextCoroutine coroutine = new ContextCoroutine(this.context, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((ContextCoroutine) this.create((i4.y_2) scope, (M3.c_2) continuation)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i4.y_2 $this$$receiver = (i4.y_2) this.L$0;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        Context context = this.context;
        Object report;
        try {
            report = CrashReport.buildReport(context);
        } catch (Throwable e) {
            report = a.a_2.q(e);
        }
        // Any result of type I3.m_2 becomes null; every other value, the built report included, is
        // returned unchanged.
        return report instanceof I3.m_2 ? null : report;
    }
}
