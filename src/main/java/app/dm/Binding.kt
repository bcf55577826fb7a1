package app.dm

/** A DM key bound to an identity (NostrEvents.parseDmKeyEvent), kept by DmCache. */
class Binding(
    @JvmField val identity: String,
    @JvmField val dmKey: String,
    @JvmField val expiresAt: Long,
    @JvmField val createdAt: Long,
)
