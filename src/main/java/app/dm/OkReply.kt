package app.dm

/** A relay's answer to an EVENT: ["OK", id, accepted, message]. */
data class OkReply(@JvmField val accepted: Boolean, @JvmField val message: String)
