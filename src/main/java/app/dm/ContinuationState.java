/*
 * Keeps the locals of EventPublisher.publishWithRetry between suspensions. On resume it stores the
 * result, sets the sign bit of label and re-enters publishWithRetry with null arguments, so that
 * method must read its inputs from this object.
 */
package app.dm;

public final class ContinuationState extends O3.c_2 {
    public final EventPublisher owner;
    public String savedText;
    public int index;
    public int count;
    public long[] savedValues;
    public String savedTarget;
    public String savedKey;
    public Object result;
    public int label;

    public ContinuationState(EventPublisher owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.publishWithRetry(null, null, null, this);
    }
}
