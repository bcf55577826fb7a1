/*
 * Builds a crash report for the stored context inside a suspend body. f makes a fresh loader
 * through create, keeps the scope argument in scopeValue, and runs invokeSuspend at once. As a
 * result the original loader carries no state between runs.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.crash.CrashReport;

public final class ReportLoader extends O3.i_2 implements W3.e {
    public Object scopeValue;
    public final Context appContext;

    public ReportLoader(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        // A new instance is built for each run, and the scope value is attached after construction
        // rather than passed to the constructor.
        ReportLoader loader = new ReportLoader(this.appContext, continuation);
        loader.scopeValue = value;
        return loader;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        // f casts both arguments, builds the fresh loader and returns invokeSuspend's result
        // directly: either the report or null.
        return ((ReportLoader) create((i4.y_2) scope, (M3.c_2) continuation)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i4.y_2 coroutineScope = (i4.y_2) this.scopeValue;
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(result);
        Context context = this.appContext;
        Object report;
        try {
            // Any Throwable from buildReport is caught and handed to a.a_2.q rather than
            // propagated to the caller.
            report = CrashReport.buildReport(context);
        } catch (Throwable error) {
            report = a.a_2.q(error);
        }
        // A failed attempt yields null instead of the failure
        return report instanceof I3.m_2 ? null : report;
    }
}
