package app.assistant.worker;

/** Why the model download failed (the reason a Failed status holds). */
public enum FailReason {
    NO_MANIFEST,
    LOW_RAM,
    NO_SPACE,
    TOR_NOT_READY,
    NETWORK,
    BAD_HASH
}
