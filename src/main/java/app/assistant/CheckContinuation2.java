/*
 * Carries state for a suspended DedupFilter.check. invokeSuspend stores the value it is resumed
 * with, sets the top bit of label so the label becomes negative, and calls check again with null
 * and this object.
 */
package app.assistant;

import app.dm.DedupFilter;

public final class CheckContinuation2 extends O3.c_2 {
    public r4.a_2 lock;
    public ReadyFlag readyFlag;
    public int label;
    public int savedInt;
    public final DedupFilter owner;
    public Object result;
    public W3.c_2 collector;

    public CheckContinuation2(DedupFilter dedupFilter, O3.c_2 continuation) {
        super(continuation);
        this.owner = dedupFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.check(null, this);
    }
}
