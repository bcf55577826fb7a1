/*
 * Holds a resumable call of SeedStore.scanAccounts. Its public fields give slots for functions, a
 * list, a map, an iterator, strings and ints, and invokeSuspend stores the result and re-enters
 * scanAccounts with this object.
 */
package app.vault;

import continuations.ContinuationImpl;
import functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Suspension state of SeedStore.searchRestoredCoins.
public final class ResumeStateContinuation extends ContinuationImpl {

    public Function1 L$0;
    public Function1 L$1;
    public List L$2;
    public Map L$3;
    public ArrayList L$4;
    public Iterator L$5;
    public ScriptType L$6;
    public String L$7;
    public String L$8;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final SeedStore owner;

    public ResumeStateContinuation(SeedStore seedStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = seedStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits. The nulls and zero passed next are
        // placeholders, so this object is the only real argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scanAccounts(null, null, 0, null, null, this);
    }

}
