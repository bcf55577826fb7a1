/*
 * Keeps ChainMonitor.deliver's locals across suspensions: the address, the endpoint, an index and
 * a saved value. invokeSuspend records the resumed value, sets label's top bit and re-enters
 * deliver with this object, null and 0.
 */
package com.dalvitor.pyblock.data.chain;

// Continuation state for ChainMonitor.deliver.
public final class DeliveryState extends O3.c_2 {
    public Object saved;
    public int index;
    public Object result;
    public int label;
    public String address;
    public ChainEndpoint endpoint;
    public final ChainMonitor owner;

    public DeliveryState(ChainMonitor owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deliver(null, 0, this);
    }
}
