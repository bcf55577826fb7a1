package payment

import target.PaymentTarget

/** A Lightning invoice: [amount] (0 when open), its payment [hash] in lowercase hex, and its description. */
data class HashTarget(val amount: Long, val hash: String, val description: String?) : PaymentTarget()
