/*
 * Suspension frame for TranslationHost.processUpdates, keeping the host and an EventIterator
 * across suspensions. invokeSuspend stores the resumed value, sets the sign bit of label and calls
 * processUpdates again with this frame.
 */
package app.translation;

import async.ContinuationBase;

import queue.EventIterator;

public final class TranslationContinuation extends ContinuationBase {
    public Object value;
    public int label;
    public TranslationHost host;
    public EventIterator iterator;
    public final TranslationHost result;

    public TranslationContinuation(TranslationHost translationHost, ContinuationBase continuation) {
        super(continuation);
        this.result = translationHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.result.processUpdates(this);
    }
}
