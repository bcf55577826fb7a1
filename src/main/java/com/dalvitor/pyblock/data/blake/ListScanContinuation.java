/*
 * Suspended state of BlakeRentalClient.fetchDeviceOrders, which takes only this continuation;
 * resuming saves the result, sets the top bit of label and calls it again. The orders, iterator,
 * cursor and itemId fields are not written here.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.Iterator;
import java.util.List;

public final class ListScanContinuation extends O3.c_2 {
    public List orders;
    public Iterator orderIterator;
    public Object result;
    public int label;
    public String cursor;
    public String itemId;
    public final BlakeRentalClient this$0;

    public ListScanContinuation(BlakeRentalClient blakeRentalClient, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = blakeRentalClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDeviceOrders(this);
    }
}
