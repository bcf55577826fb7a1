/*
 * Runs as a job that create builds and f starts. It always calls GeboRepository.launchPoolSync for
 * the context first. Then, only if enabledState holds true, it also calls
 * BlakeTextStyles.startSync with the scope and the other two state holders. Turning enabledState
 * off therefore skips only the second call.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.zaldanix.GeboRepository;

public final class StartupSyncJob extends O3.i_2 implements W3.e {
    public final Context context;
    public final v0.U_2 enabledState;
    public final n4.c_2 syncSource;
    public final v0.U_2 dataState;
    public final v0.U_2 targetState;

    public StartupSyncJob(Context context, v0.U_2 mutableState, n4.c_2 coroutineScope, v0.U_2 mutableState2, v0.U_2 mutableState3, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.enabledState = mutableState;
        this.syncSource = coroutineScope;
        this.dataState = mutableState2;
        this.targetState = mutableState3;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new StartupSyncJob(this.context, this.enabledState, this.syncSource, this.dataState, this.targetState, continuation);
    }

    @Override
    public final Object f(Object object, Object object2) {
        // f builds a fresh instance bound to the given continuation and runs it at once with the
        // unit value, then returns unit rather than any suspension marker.
        StartupSyncJob startupSyncJob = (StartupSyncJob) create((i4.y_2) object, (M3.c_2) object2);
        I3.B_2 unit = I3.B_2.a;
        startupSyncJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(object);
        GeboRepository.launchPoolSync(this.context);
        if (((Boolean) this.enabledState.getValue()).booleanValue()) {
            BlakeTextStyles.startSync(this.syncSource, this.dataState, this.context, this.targetState);
        }
        return I3.B_2.a;
    }
}
