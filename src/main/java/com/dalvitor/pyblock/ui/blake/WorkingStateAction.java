/*
 * a() marks statusState as "working" and then starts a WorkingStateJob through i4.A_2.v on scope.
 * The job gets the context, peerId and all four state holders, so it can later replace "working"
 * and update the peers, error and progress values. Nothing waits for the job: a() returns the unit
 * value as soon as the job is started.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/**
 * Sets {@code statusState} to "working" and launches a {@link WorkingStateJob}
 * for {@code peerId} in {@code scope}. Both action types do the same.
 */
public final class WorkingStateAction implements W3.a_2 {
    public final int actionType;
    public final Context context;
    public final v0.U_2 errorState;
    /**
     * Coroutine scope the job is started in; it is passed to i4.A_2.v with no other options.
     */
    public final n4.c_2 scope;
    public final String peerId;
    public final v0.U_2 peersState;
    public final v0.U_2 progressState;
    public final v0.U_2 statusState;

    public WorkingStateAction(String peerId, n4.c_2 scope, v0.U_2 mutableState, Context context, v0.U_2 mutableState2, v0.U_2 errorState, v0.U_2 progressState, int actionType) {
        this.actionType = actionType;
        this.peerId = peerId;
        this.scope = scope;
        this.statusState = mutableState;
        this.context = context;
        this.peersState = mutableState2;
        this.errorState = errorState;
        this.progressState = progressState;
    }


    @Override
    public final Object a() {
        switch (this.actionType) {
            case 0:
                v0.U_2 mutableState = this.statusState;
                Context context = this.context;
                // The status is set before the job starts, so readers see "working" even if the
                // job updates it soon after.
                mutableState.setValue("working");
                i4.A_2.v(this.scope, null, null, new WorkingStateJob(null, context, this.peerId, this.peersState, this.errorState, mutableState, this.progressState), 3);
                break;
            // Every actionType other than 0 runs this branch, which does the same as case 0.
            default:
                v0.U_2 mutableState2 = this.statusState;
                Context context2 = this.context;
                mutableState2.setValue("working");
                i4.A_2.v(this.scope, null, null, new WorkingStateJob(null, context2, this.peerId, this.peersState, this.errorState, mutableState2, this.progressState), 3);
                break;
        }
        return I3.B_2.a;
    }
}
