/*
 * Holds the suspended local state of SpendCoordinator.checkDestinations between resumptions: an
 * iterator, a key, a list, a function and the last result.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.Iterator;
import java.util.List;

public final class ReconcileDestSetsContinuation extends O3.c_2 {
    public Iterator iterator;
    public String key;
    public int label;
    public W3.e function;
    public List list;
    public final SpendCoordinator owner;
    public Object result;

    public ReconcileDestSetsContinuation(SpendCoordinator spendCoordinator, O3.c_2 continuation) {
        super(continuation);
        this.owner = spendCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits, so a label of 2 becomes
        // Integer.MIN_VALUE | 2, before control passes back to checkDestinations.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkDestinations(null, null, null, this);
    }
}
