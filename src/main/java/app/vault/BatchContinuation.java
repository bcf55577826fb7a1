/*
 * Holds the locals of SeedStore.searchWithGapLimit across suspensions and re-enters that method
 * when the coroutine resumes.
 */
package app.vault;

import continuations.ContinuationImpl;
import dispatch.CoroutineDispatcher;
import functions.ActionCallback;
import functions.ContentFunction3;
import functions.Function1;
import functions.Function2;
import internal.Ref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Suspension state of SeedStore.searchWithGapLimit.
public final class BatchContinuation extends ContinuationImpl {

    /**
     * Fields prefixed L$ keep object references, I$ keep ints and J$ keep longs, so each saved
     * local has a slot of matching type.
     */
    public Function2 L$0;
    public Function1 L$1;
    public Function1 L$2;
    public ActionCallback L$3;
    public Function2 L$4;
    public int[] L$5;
    public ArrayList[] L$6;
    public ArrayList[] L$7;
    public Ref L$8;
    public CoroutineDispatcher L$9;
    public HashMap L$10;
    public List L$11;
    public ContentFunction3 L$12;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public long J$4;
    public Object result;
    public int label;
    public final SeedStore owner;

    public BatchContinuation(SeedStore seedStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = seedStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value or failure delivered on resumption is kept in result for searchWithGapLimit to
        // read.
        this.result = obj;
        // Sets the sign bit of label and leaves its other bits unchanged before the call below.
        this.label |= Integer.MIN_VALUE;
        // The arguments are nulls and zeros and carry no data, so every value the search needs
        // after resuming must already be stored in this object's fields.
        return this.owner.searchWithGapLimit(null, 0, 0, null, null, null, null, null, null, 0L, 0L, this);
    }

}
