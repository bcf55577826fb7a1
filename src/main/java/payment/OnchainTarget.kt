package payment

import target.PaymentTarget

/** An on-chain payment: [amount] in base units (0 when the URI gives none), to [address] on [network]. */
data class OnchainTarget(val amount: Long, val address: String, val network: String?) : PaymentTarget()
