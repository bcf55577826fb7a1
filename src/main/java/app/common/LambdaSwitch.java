/*
 * A sort-key selector for DmMessage. Kind 7 yields the message's createdAt, and every other kind
 * yields its id.
 */
package app.common;

import app.dm.DmMessage;

import kotlin.jvm.functions.Function1;

/** Selectors of DmMessage's order (compareBy): 7 its createdAt, 8 its id. */
public final class LambdaSwitch implements Function1<Object, Comparable<?>> {
    public final int kind;

    public LambdaSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public Comparable<?> invoke(Object value) {
        // Throws ClassCastException if the value is not a DmMessage.
        DmMessage message = (DmMessage) value;
        // createdAt is boxed to a Long so it can be returned as a Comparable.
        return this.kind == 7 ? (Comparable<?>) Long.valueOf(message.createdAt) : message.id;
    }
}
