package app.dm

/** A lightning ask this device sent ("pyblock:lnask?id=…&sats=…"): its amount, when, and to whom. */
data class Node(val amount: Long, val at: Long, val peer: String)
