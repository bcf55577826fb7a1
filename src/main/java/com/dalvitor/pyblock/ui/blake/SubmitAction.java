/*
 * One action class serves several buttons, chosen by kind. Kinds 8 and 19 clear one state and set
 * another, kind 1 launches an UnlockCoroutine, and any other kind takes the send path through
 * BlakeTextStyles.runSubmit. Each constructor fills only the fields its kind reads and leaves the
 * rest null or zero, so a() tests kind before touching any state. The unlock and send paths both
 * clear errorState and set submittingState to TRUE before work starts.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class SubmitAction implements W3.a_2 {
    public final v0.U_2 errorState;
    public final v0.U_2 submittingState;
    public final boolean enabled;
    public final String address;
    public final long amount;
    public final long fee;
    public final n4.c_2 scope;
    public final Context context;
    public final v0.U_2 amountState;
    public final v0.U_2 feeState;
    public final v0.U_2 addressState;
    public final v0.U_2 labelState;
    /**
     * Passed through to runSubmit and read nowhere else.
     */
    public final int mode;
    public final v0.U_2 statusState;
    public final v0.U_2 txidState;
    public final v0.U_2 progressState;
    public final String label;
    public final W3.e onResult;
    public final v0.U_2 resultState;
    public final v0.U_2 dialogState;
    public final v0.U_2 messageState;
    public final v0.U_2 retryState;
    public final v0.U_2 doneState;
    public final W3.a_2 onDone;
    /**
     * 0 from the send constructor and 1 from the unlock one. The three-argument constructor stores
     * whatever value the caller gives.
     */
    public final int kind;

    /**
     * Send form: kind is fixed at 0 and onDone is null, so a() always takes the send path.
     */
    public SubmitAction(v0.U_2 errorState, v0.U_2 submittingState, boolean enabled, String address, long amount,
            long fee, n4.c_2 scope, Context context, v0.U_2 amountState, v0.U_2 feeState, v0.U_2 addressState,
            v0.U_2 labelState, int mode, v0.U_2 statusState, v0.U_2 txidState, v0.U_2 progressState, String label,
            W3.e onResult, v0.U_2 resultState, v0.U_2 dialogState, v0.U_2 messageState, v0.U_2 retryState,
            v0.U_2 doneState) {
        this.errorState = errorState;
        this.submittingState = submittingState;
        this.enabled = enabled;
        this.address = address;
        this.amount = amount;
        this.fee = fee;
        this.scope = scope;
        this.context = context;
        this.amountState = amountState;
        this.feeState = feeState;
        this.addressState = addressState;
        this.labelState = labelState;
        this.mode = mode;
        this.statusState = statusState;
        this.txidState = txidState;
        this.progressState = progressState;
        this.label = label;
        this.onResult = onResult;
        this.resultState = resultState;
        this.dialogState = dialogState;
        this.messageState = messageState;
        this.retryState = retryState;
        this.doneState = doneState;
        this.onDone = null;
        this.kind = 0;
    }

    /**
     * The unlock card's Unlock (app/actions/ScreenContent kind 1): the typed secret in secretState
     * (kept as addressState), the wrong-password text in errorState, onDone once something opened.
     */
    public SubmitAction(boolean canSubmit, n4.c_2 scope, v0.U_2 busyState, Context context, v0.U_2 secretState,
            v0.U_2 errorState, W3.a_2 onDone) {
        this.errorState = errorState;
        this.submittingState = busyState;
        this.enabled = canSubmit;
        this.address = null;
        this.amount = 0L;
        this.fee = 0L;
        this.scope = scope;
        this.context = context;
        this.amountState = null;
        this.feeState = null;
        this.addressState = secretState;
        this.labelState = null;
        this.mode = 0;
        this.statusState = null;
        this.txidState = null;
        this.progressState = null;
        this.label = null;
        this.onResult = null;
        this.resultState = null;
        this.dialogState = null;
        this.messageState = null;
        this.retryState = null;
        this.doneState = null;
        this.onDone = onDone;
        this.kind = 1;
    }

    /**
     * MeshCourier's two-state steps: kind 19 is the seed export's Continue (first: the status,
     * cleared; second: the mode, to the password step 1); kind 8 is the backup card's Later (first:
     * the card's seed, cleared, which hides it until the next start; second: the export, cleared).
     */
    public SubmitAction(int kind, v0.U_2 first, v0.U_2 second) {
        this.errorState = null;
        this.submittingState = null;
        this.enabled = true;
        this.address = null;
        this.amount = 0L;
        this.fee = 0L;
        this.scope = null;
        this.context = null;
        this.amountState = null;
        this.feeState = null;
        this.addressState = null;
        this.labelState = null;
        this.mode = 0;
        this.statusState = first;
        this.txidState = null;
        this.progressState = null;
        this.label = null;
        this.onResult = null;
        this.resultState = null;
        this.dialogState = second;
        this.messageState = null;
        this.retryState = null;
        this.doneState = null;
        this.onDone = null;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        // Checked first because the three-argument constructor leaves errorState and
        // submittingState null.
        if (this.kind == 8 || this.kind == 19) {
            this.statusState.setValue(null);
            this.dialogState.setValue(this.kind == 19 ? (Object) 1 : null);
            return I3.B_2.a;
        }
        if (this.kind == 1) {
            // Only while the form allows it: a secret typed and no unlock running.
            if (this.enabled) {
                this.errorState.setValue(null);
                this.submittingState.setValue(Boolean.TRUE);
                // The coroutine is given the same busy and error states set just above, plus the
                // secret state and onDone, and is launched on scope through i4.A_2.v.
                i4.A_2.v(this.scope, null, null, new UnlockCoroutine(this.context, this.addressState, this.submittingState,
                        this.errorState, this.onDone), 3);
            }
            return I3.B_2.a;
        }
        // Send path: the error is cleared and submitting is set before runSubmit, and that same
        // submittingState is handed on with every form state.
        v0.U_2 errorState = this.errorState;
        errorState.setValue(null);
        Boolean submitting = Boolean.TRUE;
        v0.U_2 submittingState = this.submittingState;
        submittingState.setValue(submitting);
        // enabled is forwarded here rather than checked, unlike on the unlock path. The last
        // argument is always true from this call.
        BlakeTextStyles.runSubmit(this.mode, this.amount, this.fee, this.onResult, this.context, this.address,
                this.label, this.scope, submittingState, this.amountState, this.feeState, this.addressState,
                this.labelState, this.statusState, this.txidState, this.progressState, errorState, this.resultState,
                this.dialogState, this.messageState, this.retryState, this.doneState, this.enabled, true);
        return I3.B_2.a;
    }
}
