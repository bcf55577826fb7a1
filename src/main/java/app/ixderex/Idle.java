package app.ixderex;

/**
 * Equality is not overridden, so the five constants are distinct objects and each one equals only
 * itself.
 */
public final class Idle extends IxdeRexMessage {
    public static final Idle awaitingDone;
    public static final Idle awaitingRequest;
    public static final Idle awaitingProposal;
    public static final Idle awaitingAddress;
    public static final Idle awaitingOriginal;

    static {
        Idle idle = new Idle();
        awaitingAddress = idle;
        Idle idle2 = new Idle();
        awaitingOriginal = idle2;
        Idle idle3 = new Idle();
        awaitingProposal = idle3;
        Idle idle4 = new Idle();
        awaitingDone = idle4;
        Idle anon = new Idle();
        awaitingRequest = anon;
    }
}
