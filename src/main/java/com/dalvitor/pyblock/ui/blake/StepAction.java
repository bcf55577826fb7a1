/*
 * Callback with two behaviours. Built with the three state holders, it resets the send wizard.
 * Otherwise it releases the RequestGate session of its BlockReason, passing false.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.ActionCallback;
import lang.Unit;

public final class StepAction implements W3.a_2 {
    /**
     * Every step value reaches the same call, so the step does not change the result.
     */
    public final int step;
    public final BlockReason holder;

    public StepAction(BlockReason blockReason, int i) {
        this.step = i;
        this.holder = blockReason;
    }

    /** The send wizard's "Add recipient" (kind 7): unless a send is running, back to the first step with no refusal shown. */
    public v0.U_2 busyState, validState, stepState;

    /**
     * Leaves holder null, so it depends on stepState being non-null to take the wizard branch.
     */
    public StepAction(int i, v0.U_2 busyState, v0.U_2 validState, v0.U_2 stepState) {
        this(null, i);
        this.busyState = busyState;
        this.validState = validState;
        this.stepState = stepState;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BlockReason blockReason = this.holder;
        // A non-null stepState selects the wizard branch; the first constructor leaves it null.
        if (this.stepState != null) {
            // Boolean.TRUE.equals treats a null busy value as not busy; while busy, the call does
            // nothing.
            if (!Boolean.TRUE.equals(this.busyState.getValue())) {
                // The stored refusal is cleared before the step changes.
                this.validState.setValue(null);
                this.stepState.setValue(1);
            }
            return unit;
        }
        switch (this.step) {
            case 0:
                RequestGate requestGate = RequestGate.INSTANCE;
                RequestGate.releaseSession(blockReason, false);
                return unit;
            case 1:
                RequestGate requestGate2 = RequestGate.INSTANCE;
                RequestGate.releaseSession(blockReason, false);
                return unit;
            case 2:
                RequestGate requestGate3 = RequestGate.INSTANCE;
                RequestGate.releaseSession(blockReason, false);
                return unit;
            default:
                RequestGate requestGate4 = RequestGate.INSTANCE;
                RequestGate.releaseSession(blockReason, false);
                return unit;
        }
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        // Delegates to invoke, so both entry points behave the same.
        return invoke();
    }
}
