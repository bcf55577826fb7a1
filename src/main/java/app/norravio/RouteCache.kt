package app.norravio

/**
 * The route that last reached a connection's relays, keyed by wallet key and relay list, with the
 * time it did; a Tor route is trusted for [torTtlMs].
 */
class RouteCache {
    val entries = HashMap<String, Pair<ProbeMode, Long>>()
    val torTtlMs = 30 * 60 * 1000L

    fun clock(): Long = System.currentTimeMillis()
}
