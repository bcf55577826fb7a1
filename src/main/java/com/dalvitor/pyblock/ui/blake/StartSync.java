/*
 * Captures a scope, a running flag, a server, a context and twenty other v0.U_2 values. Each call
 * to a first clears running and then passes a new RentalOrderCoroutine to i4.A_2.v on the captured
 * scope. The coroutine receives the server, the context and the twenty values, but not scope or
 * running.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class StartSync implements W3.a_2 {
    public final n4.c_2 scope;
    public final v0.U_2 running;
    public final String server;
    public final Context context;
    public final v0.U_2 loadingFlow;
    public final v0.U_2 errorFlow;
    public final v0.U_2 ordersFlow;
    public final v0.U_2 selectedFlow;
    public final v0.U_2 pendingFlow;
    public final v0.U_2 statusFlow;
    public final v0.U_2 tokenFlow;
    public final v0.U_2 requestTokenFlow;
    public final v0.U_2 connectedFlow;
    public final v0.U_2 deviceFlow;
    public final v0.U_2 sessionFlow;
    public final v0.U_2 progressFlow;
    public final v0.U_2 resultFlow;
    public final v0.U_2 secondFlow;
    public final v0.U_2 thirdFlow;
    public final v0.U_2 fourthFlow;
    public final v0.U_2 fifthFlow;
    public final v0.U_2 sixthFlow;
    public final v0.U_2 seventhFlow;
    public final v0.U_2 eighthFlow;

    /**
     * Constructor order (context, server, scope, running, ...) differs from field order; callers
     * must follow the parameter list, not the fields.
     */
    public StartSync(Context context, String server, n4.c_2 scope, v0.U_2 running, v0.U_2 loadingFlow, v0.U_2 errorFlow, v0.U_2 ordersFlow, v0.U_2 selectedFlow, v0.U_2 pendingFlow, v0.U_2 statusFlow, v0.U_2 tokenFlow, v0.U_2 requestTokenFlow, v0.U_2 connectedFlow, v0.U_2 deviceFlow, v0.U_2 sessionFlow, v0.U_2 progressFlow, v0.U_2 resultFlow, v0.U_2 secondFlow, v0.U_2 thirdFlow, v0.U_2 fourthFlow, v0.U_2 fifthFlow, v0.U_2 sixthFlow, v0.U_2 seventhFlow, v0.U_2 eighthFlow) {
        this.scope = scope;
        this.running = running;
        this.server = server;
        this.context = context;
        this.loadingFlow = loadingFlow;
        this.errorFlow = errorFlow;
        this.ordersFlow = ordersFlow;
        this.selectedFlow = selectedFlow;
        this.pendingFlow = pendingFlow;
        this.statusFlow = statusFlow;
        this.tokenFlow = tokenFlow;
        this.requestTokenFlow = requestTokenFlow;
        this.connectedFlow = connectedFlow;
        this.deviceFlow = deviceFlow;
        this.sessionFlow = sessionFlow;
        this.progressFlow = progressFlow;
        this.resultFlow = resultFlow;
        this.secondFlow = secondFlow;
        this.thirdFlow = thirdFlow;
        this.fourthFlow = fourthFlow;
        this.fifthFlow = fifthFlow;
        this.sixthFlow = sixthFlow;
        this.seventhFlow = seventhFlow;
        this.eighthFlow = eighthFlow;
    }

    public final Object a() {
        // running is set to FALSE before the coroutine is created, so it is already false when the
        // work is handed off.
        this.running.setValue(Boolean.FALSE);
        // Each call builds a separate coroutine instance, so calling a twice hands off two
        // independent runs; the final null is the continuation argument and 3 is passed to
        // i4.A_2.v.
        i4.A_2.v(this.scope, null, null, new RentalOrderCoroutine(this.server, this.context, this.loadingFlow, this.errorFlow, this.ordersFlow, this.selectedFlow, this.pendingFlow, this.statusFlow, this.tokenFlow, this.requestTokenFlow, this.connectedFlow, this.deviceFlow, this.sessionFlow, this.progressFlow, this.resultFlow, this.secondFlow, this.thirdFlow, this.fourthFlow, this.fifthFlow, this.sixthFlow, this.seventhFlow, this.eighthFlow, null), 3);
        return I3.B_2.a;
    }
}
