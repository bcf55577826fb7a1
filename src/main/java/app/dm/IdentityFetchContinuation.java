package app.dm;

import com.dalvitor.pyblock.data.mesh.CourierPayloadMessage;
import coroutines.ContinuationFrame;

/**
 * Holds fetchIdentity's locals across suspensions, and label records the resume point.
 */
public final class IdentityFetchContinuation extends ContinuationFrame {
    public int label;
    public String myIdentity;
    public final ChatOps pubkey;
    public Object result;
    public long since;
    public boolean savedFlag;
    public CourierPayloadMessage store;
    public int state;

    public IdentityFetchContinuation(ChatOps eventHasher, ContinuationFrame continuation) {
        super(continuation);
        this.pubkey = eventHasher;
    }

    @Override // coroutines.ContinuationFrame
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of state is set before re-entering. The call passes null and zero
        // arguments, so fetchIdentity has to take its values from this frame.
        this.state |= Integer.MIN_VALUE;
        return this.pubkey.fetchIdentity(null, 0, null, null, 0L, false, this);
    }
}
