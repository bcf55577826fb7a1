/*
 * Resolves a name to a lowercase 64-character hex pubkey by querying a nostr.json well-known
 * endpoint over Tor. Each outcome, including a miss, is cached in RelayClients.cache under the
 * name. run checks that cache, waits for Tor, then tries the hosts in order through fetchBody,
 * which returns a body only for a successful HTTP response.
 */
package app.perks

import app.tor.BlindedItem as TorChannel
import app.tor.TorManager
import java.net.URLEncoder
import java.util.Locale
import okhttp3.Request
import org.json.JSONObject

class NostrNameLookup(
    private val lookupName: String,
) {
    @Suppress("LongMethod")
    suspend fun run(): String? {
        val cached = RelayClients.cache[lookupName]
        // Cached lookups are reused for six hours.
        if (cached != null && System.currentTimeMillis() - cached.at < 21_600_000L) {
            return cached.pubkey
        }
        // Without Tor the lookup returns null and writes nothing to the cache.
        if (!TorManager.waitForTor()) return null
        // Only the query string uses the encoded name; the JSON is read under the raw name.
        val encoded = URLEncoder.encode(lookupName, "UTF-8")
        val enc = encoded
        val hosts = listOf("https://me.appserver.example", "https://appserver.example:8443")
        val endpoints = hosts.map { "$it/.well-known/nostr.json?name=$enc" }
        var result: String? = null
        var ok = false
        for (url in endpoints) {
            // The first endpoint that returns a body decides the result.
            val body = fetchBody(url) ?: continue
            // A body that is not JSON or has no names object gives null here, but it still counts
            // as an answer, so later hosts are not tried.
            result = runCatching {
                JSONObject(body).optJSONObject("names")?.optString(lookupName)?.lowercase(Locale.ROOT)
            }.getOrNull()
            ok = true
            break
        }
        // Nothing is cached only when no host returned a body.
        if (!ok) return null
        var cand2 = result
        var result2 = result
        // Accepts exactly 64 characters of 0-9 or a-f; a 63-character value or one containing 'g'
        // becomes null.
        var info = cand2?.length == 64 && cand2.all { it in '0'..'9' || it in 'a'..'f' }
        if (!info) result2 = null
        // Null results are cached too, so a failed match is not retried for six hours.
        RelayClients.cache[lookupName] = PubkeyEntry(result2, System.currentTimeMillis())
        return result2
    }

    /**
     * Sends a no-cache GET through the Tor client for the MEDIA channel; any exception or non-2xx
     * status gives null, and use closes the response.
     */
    private fun fetchBody(url: String): String? {
        val builder = Request.Builder()
            .url(url)
            .header("Cache-Control", "no-cache")
        val request = builder.build()
        return runCatching {
            val torClient = TorManager.clientFor(RelayClients.client, TorChannel.MEDIA)
            val response = torClient.newCall(request).execute()
            response.use { resp ->
                if (resp.isSuccessful) resp.body?.string() else null
            }
        }.getOrNull()
    }
}
