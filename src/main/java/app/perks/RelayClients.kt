package app.perks

import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

/**
 * The name lookups' shared state (NostrNameLookup): the answer for each name, reused for six
 * hours, and the HTTP client the lookups go through (over Tor, TorManager.clientFor).
 */
object RelayClients {
    @JvmField val cache: MutableMap<String, PubkeyEntry> = ConcurrentHashMap()

    @JvmField val client: OkHttpClient = OkHttpClient()
}

/** A name lookup's answer: the pubkey (hex), or null when the name has none, and when it was fetched (ms). */
data class PubkeyEntry(val pubkey: String?, val at: Long)
