package payment

/** Tells which chain a payment URI's scheme names: "bitcoin:" is "btc", "blake2b:" is "b2b". */
object AddressParser {
    class Detected(@JvmField val network: String)

    @JvmStatic
    fun detect(uri: String): Detected? = when {
        uri.startsWith("bitcoin:", ignoreCase = true) -> Detected("btc")
        uri.startsWith("blake2b:", ignoreCase = true) -> Detected("b2b")
        else -> null
    }
}
