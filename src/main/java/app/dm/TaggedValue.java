package app.dm;

/** A lightning invoice in a chat (MessageBubble2, DialogKt.showPaymentItem): its id as the KeyHandler value, its amount in sats and its payment hash. */
public final class TaggedValue extends KeyHandler {

    public final long amount;

    public final String hash;

    public TaggedValue(String id, long amount, String hash) {
        super(id);
        this.amount = amount;
        this.hash = hash;
    }
}
