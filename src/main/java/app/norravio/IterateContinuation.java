/*
 * Saved state for a suspended NorravioRequests.collectResults call, with fields for an iterator,
 * current path, block and result map. Resuming stores the outcome in result, sets the sign bit of
 * label and re-enters collectResults with two nulls and this object.
 */
package app.norravio;

import java.util.Iterator;
import java.util.LinkedHashMap;

import coroutines.Continuation;
import functions.Function2;

public final class IterateContinuation extends Continuation {
    public Iterator iterator;
    public ProbeMode path;
    public Object result;
    public int label;
    public Function2 block;
    public LinkedHashMap map;
    public final NorravioRequests this$0;

    public IterateContinuation(NorravioRequests norravioRequests, Continuation continuation) {
        super(continuation);
        this.this$0 = norravioRequests;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectResults(null, null, this);
    }
}
