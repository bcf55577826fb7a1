/*
 * Keeps the locals of EventPublisher.sendEvent, including a callback, across suspensions. On
 * resume it stores the result, sets the sign bit of label and calls sendEvent again with null
 * arguments, so sendEvent must restore its state from here.
 */
package app.dm;

public final class ContinuationState2 extends O3.c_2 {
    public final EventPublisher owner;
    public String savedTarget;
    public String savedKey;
    public String savedText;
    public W3.a_2 callback;
    public Object result;
    public int label;

    public ContinuationState2(EventPublisher owner, O3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.sendEvent(null, null, null, this);
    }
}
