package L2

/**
 * The send wizard's preview of a payment (AppUtils.buildPreview): the payment data its privacy note
 * explains, and the coins of one address that do better than those chosen, if any.
 */
class y_2(@JvmField val data: String, @JvmField val better: Set<String>?)
