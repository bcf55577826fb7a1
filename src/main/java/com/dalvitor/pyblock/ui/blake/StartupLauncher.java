/*
 * Starts one background job in scope when invoked. Variant 0 launches SeedVaultLoader, and any
 * other variant launches CopyCrashReportJob; both get the app context and the same three states in
 * the same order. a() returns as soon as the job is handed to i4.A_2.v.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class StartupLauncher implements W3.a_2 {
    public final int variant;
    public final n4.c_2 scope;
    public final Context appContext;
    public final v0.U_2 stateA;
    public final v0.U_2 stateB;
    public final v0.U_2 stateC;

    public StartupLauncher(n4.c_2 coroutineScope, Context context, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.appContext = context;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                SeedVaultLoader runnable = new SeedVaultLoader(this.appContext, this.stateA, this.stateB, this.stateC, null);
                // Each call starts a new job, and nothing here checks whether an earlier one is
                // still running.
                i4.A_2.v(this.scope, null, null, runnable, 3);
                return I3.B_2.a;
            default:
                CopyCrashReportJob runnable2 = new CopyCrashReportJob(this.appContext, this.stateA, this.stateB, this.stateC, null);
                i4.A_2.v(this.scope, null, null, runnable2, 3);
                return I3.B_2.a;
        }
    }
}
