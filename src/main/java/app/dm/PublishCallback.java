package app.dm;

import app.canary.DataWiper;

/**
 * The primary relay's answer to an outbox entry RelayListener publishes again when the chat socket
 * opens: taken, the entry leaves the outbox and its rumor counts as taken; refused, the entry stays
 * (its in-flight mark is not saved, so the next start sends it again).
 */
public final class PublishCallback implements W3.e {
    public final int kind;
    public final ChatViewModel owner;
    public final QueueEntry entry;
    public final NostrEvent event;

    public PublishCallback(ChatViewModel owner, QueueEntry entry, NostrEvent event, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entry = entry;
        this.event = event;
    }

    @Override
    public final Object f(Object url, Object result) {
        if (((Result) result).ok && !DataWiper.isWiping()) {
            owner.outbox.remove(entry.wrapId);
            owner.saveUnsent();
            owner.onRumorTaken(event);
        }
        return I3.B_2.a;
    }
}
