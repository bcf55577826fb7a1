/*
 * Keeps the suspended state of GeboRepository.settleSession: the step label and resume value, plus
 * the context, address record, session state and flag that it needs after it resumes.
 */
package app.zaldanix;

import app.suspend.ContinuationImpl;
import app.vault.AddressRecord;

import android.content.Context;

import com.dalvitor.pyblock.data.gebo.GeboSession;

public final class PoolLoadContinuation extends ContinuationImpl {
    public Context context;
    public boolean flagged;
    public int label;
    public final GeboRepository owner;
    public Object result;
    public AddressRecord store;
    public GeboSession.State walletState;

    public PoolLoadContinuation(GeboRepository geboRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = geboRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the label as a resumption so settleSession ignores the null arguments and
        // continues from the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.settleSession(null, null, null, false, this);
    }
}
