/*
 * Keeps the suspended state of GeboRepository.verifyAndRegister, holding the context and pool id
 * that it reads again after it resumes.
 */
package app.zaldanix;

import app.suspend.ContinuationImpl;

import android.content.Context;

public final class PoolSyncContinuation extends ContinuationImpl {
    public Context context;
    public int label;
    public final GeboRepository owner;
    public String poolId;
    public Object result;

    public PoolSyncContinuation(GeboRepository geboRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = geboRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the label as a resumption so verifyAndRegister continues from the saved step
        // rather than from its null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyAndRegister(null, null, null, this);
    }
}
