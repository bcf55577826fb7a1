/*
 * Keeps the values MeshRelay.tick holds across a suspension, such as its iterator, current item,
 * counters, keys and items, along with the relay it belongs to.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

// Suspend state of MeshRelay.tick.
public final class IterationContinuation extends O3.c_2 {
    public Iterator iterator;
    public Object current;
    public long elapsed;
    public int count;
    public int step;
    public int position;
    public Object output;
    public int label;
    public Set keys;
    public Collection items;
    public final MeshRelay this$0;

    public IterationContinuation(MeshRelay meshRelay, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = meshRelay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.output = obj;
        // Saves the resumed value and sets the top bit of label before calling tick again with
        // this object in place of an argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.tick(null, this);
    }
}
