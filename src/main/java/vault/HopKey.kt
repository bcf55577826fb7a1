package vault

/** A ricochet hop's key (from a RicochetRecord made at dateMs); isLast marks the chain's last hop. */
data class HopKey(val dateMs: Long, val address: String, val wif: String, val isLast: Boolean)
