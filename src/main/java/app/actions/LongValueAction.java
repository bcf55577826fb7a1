/*
 * Action that delivers a fixed long value to a callback when run. Every tag branch does the same
 * thing: it boxes the value with Long.valueOf, passes it to consumer, and returns
 * UnitValue.INSTANCE, so tag never changes the outcome.
 */
package app.actions;

import core.UnitValue;
import functions.ActionCallback;
import functions.ValueCallback;

public final class LongValueAction implements ActionCallback {
    public final int tag;
    public final ValueCallback consumer;
    public final long value;

    /**
     * The argument order is tag, value, consumer, which differs from the field order.
     */
    public LongValueAction(int i, long j, ValueCallback function1) {
        this.tag = i;
        this.consumer = function1;
        this.value = j;
    }

    @Override // functions.ActionCallback
    public final Object run() {
        switch (this.tag) {
            case 0:
                Long l = Long.valueOf(this.value);
                this.consumer.accept(l);
                return UnitValue.INSTANCE;
            case 1:
                Long l2 = Long.valueOf(this.value);
                this.consumer.accept(l2);
                return UnitValue.INSTANCE;
            default:
                Long l3 = Long.valueOf(this.value);
                this.consumer.accept(l3);
                return UnitValue.INSTANCE;
        }
    }
}
