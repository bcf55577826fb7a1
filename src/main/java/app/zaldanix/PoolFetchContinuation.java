/*
 * Keeps the suspended state of GeboManager.fetchEvents across resumptions. Besides the step label
 * and resume value, it holds the locals that must survive a suspension: pool id, websocket
 * subscription, JSON client object, collected items, a timestamp and a flag.
 */
package app.zaldanix;

import kotlinx.serialization.json.JsonObject;
import app.suspend.ContinuationImpl;
import app.websocket.RealWebSocket;

import java.util.ArrayList;

public final class PoolFetchContinuation extends ContinuationImpl {
    public boolean flagged;
    public int label;
    public final GeboManager owner;
    public String poolId;
    public Object result;
    public RealWebSocket subscription;
    public JsonObject client;
    public ArrayList items;
    public long timestamp;

    public PoolFetchContinuation(GeboManager geboManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = geboManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the label as a resumption so fetchEvents reads its state from this object instead
        // of from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchEvents(null, null, 0L, this);
    }
}
