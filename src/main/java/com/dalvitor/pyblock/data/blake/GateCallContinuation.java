/*
 * Suspended state of BlakeRentalClient.placeOrder: on resume it keeps the result, sets the top bit
 * of label and calls placeOrder again with this object. The cursor field is not written here.
 */
package com.dalvitor.pyblock.data.blake;

public final class GateCallContinuation extends O3.c_2 {
    public int label;
    public String cursor;
    public Object result;
    public final BlakeRentalClient this$0;

    public GateCallContinuation(BlakeRentalClient blakeRentalClient, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = blakeRentalClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.placeOrder(null, null, null, null, null, null, 0, null, this);
    }
}
