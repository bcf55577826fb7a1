/*
 * Keeps the suspended state of GeboManager.publishEvent. It holds the join request event, the
 * relay connection, a timestamp and a flag that the call still needs when it resumes.
 */
package app.zaldanix;

import app.dm.NostrEvent;
import app.suspend.ContinuationImpl;

public final class PoolRefreshContinuation extends ContinuationImpl {
    public boolean flagged;
    public NostrEvent joinRequest;
    public int label;
    public final GeboManager owner;
    public RelayConnection pool;
    public Object result;
    public long timestamp;

    public PoolRefreshContinuation(GeboManager geboManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = geboManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the label as a resumption so publishEvent restores its saved step rather than
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.publishEvent(null, null, false, this);
    }
}
