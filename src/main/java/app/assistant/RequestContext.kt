package app.assistant

/**
 * Where a checked message was received: a direct message, the first direct message from someone,
 * or a room. [value] goes into the scam check's cache key (ScamGuard.checkScam).
 */
enum class RequestContext(@JvmField val value: String) {
    DM("dm"),
    DM_FIRST("dm_first"),
    ROOM("room"),
}
