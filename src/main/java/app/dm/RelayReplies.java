package app.dm;

/** Reading a relay's OK reply: a refusal saying the relay already holds the event (NIP-01's "duplicate:" prefix). */
public final class RelayReplies {
    public static final RelayReplies INSTANCE = new RelayReplies();

    private RelayReplies() {
    }

    public static boolean isAlreadyStored(OkReply reply) {
        return !reply.accepted && reply.message.startsWith("duplicate:");
    }
}
