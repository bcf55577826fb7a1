package app.dm

/** A relay's answer to an EVENT: ["OK", id, accepted, message]. */
data class OkReply(val accepted: Boolean, val message: String)
