/*
 * Fetches link previews from the server's /link-preview endpoint and keeps them in a 64-entry
 * least-recently-used cache. loadPreview is the entry point: it checks the cache, a global
 * cooldown and a per-URL failure cooldown, then lets only the first caller for a URL run
 * fetchPreview while later callers poll the cache. fetchPreview writes its outcome into that
 * shared state: a cached preview on success, a per-URL cooldown on failure, and a global cooldown
 * on 404 or 501.
 */
package com.dalvitor.pyblock.data.net

import app.dm.AllowedHosts.hosts as ALLOWED_HOSTS
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.net.URI
import java.util.Collections
import java.util.HashSet

object LinkPreviewFetcher {
    private val json = Json { ignoreUnknownKeys = true }
    private val mutex = Mutex()
    /**
     * Access order plus removeEldestEntry make this an LRU cache: adding a 65th entry drops the
     * least recently used one. It is guarded by synchronized(cache), not the mutex.
     */
    private val cache = object : LinkedHashMap<String, LinkPreview>(64, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, LinkPreview>?): Boolean = size > 64
    }
    /**
     * Holds, per URL, the time in milliseconds before which loadPreview will not retry it. It is
     * only touched under the mutex.
     */
    private val failedUntil = HashMap<String, Long>()
    private val inFlight = Collections.synchronizedSet(HashSet<String>())
    @Volatile private var rateLimitUntil = 0L

    fun getCachedPreview(url: String): LinkPreview? = synchronized(cache) { cache[url] }

    fun extractUrl(text: String): String? {
        val match = Regex(
            """https://[^\s<>"'`\[\]()]+""",
            RegexOption.IGNORE_CASE
        ).find(text) ?: return null
        val url = match.value.trimEnd('.', ',', ';', ':', '!', '?', '*', '_', '~')
        if (url.length > MAX_URL_LENGTH) return null
        val uri = runCatching { URI(url) }.getOrNull() ?: return null
        if (uri.scheme?.lowercase() != "https") return null
        val host = uri.host
        if (host.isNullOrEmpty()) return null
        // Links into /chat/ on an allowed host get no preview.
        if (host.lowercase() in ALLOWED_HOSTS && uri.path?.startsWith("/chat/") == true) return null
        return url
    }

    suspend fun fetchPreview(url: String): LinkPreview? {
        // Encoding the URL as a JSON string escapes any quotes or backslashes inside it.
        val body = "{\"url\":" + Json.encodeToString(JsonPrimitive.serializer(), JsonPrimitive(url)) + "}"
        val result = ApiClient.sendWithRetry("POST", "/link-preview", body.toByteArray(), ApiClient.httpClient) ?: return null
        val (status, responseText) = result
        val now = System.currentTimeMillis()

        // These statuses pause fetching of every URL for 30 minutes.
        if (status == 404 || status == 501) {
            rateLimitUntil = now + RATE_LIMIT_COOLDOWN_MS
            return null
        }

        // Other failures block only this URL for 5 minutes, while a 200 response with unusable
        // content blocks it for 30.
        if (status != 200 || responseText == null) {
            mutex.withLock { failedUntil[url] = now + FAILURE_COOLDOWN_MS }
            return null
        }

        val obj = runCatching { json.parseToJsonElement(responseText) as? JsonObject }.getOrNull()
        val preview = obj?.let {
            // Collapses whitespace runs and caps the title at 160 characters. A blank or absent
            // title means no preview.
            val title = it["title"]?.jsonPrimitive?.contentOrNull
                ?.trim()
                ?.replace(Regex("\\s+"), " ")
                ?.take(MAX_TITLE_LENGTH)
                ?.takeIf { t -> t.isNotEmpty() }
                ?: return@let null

            val domain = runCatching { URI(url).host?.lowercase()?.removePrefix("www.") }.getOrNull()
                ?: return@let null

            val imageUrl = it["image_url"]?.jsonPrimitive?.contentOrNull?.takeIf { u ->
                val imgUri = runCatching { URI(u) }.getOrNull()
                // The image is kept only when it is https on an allowed host. Otherwise it is null
                // while the preview still stands.
                imgUri != null && imgUri.scheme == "https" && imgUri.host?.lowercase() in ALLOWED_HOSTS
            }

            LinkPreview(title, domain, imageUrl)
        }

        if (preview != null) {
            synchronized(cache) { cache[url] = preview }
        } else {
            mutex.withLock { failedUntil[url] = now + FAILED_COOLDOWN_MS }
        }
        return preview
    }

    suspend fun loadPreview(url: String): LinkPreview? {
        getCachedPreview(url)?.let { return it }
        val now = System.currentTimeMillis()
        if (now < rateLimitUntil) return null

        val shouldFetch = mutex.withLock {
            val failUntil = failedUntil[url] ?: 0L
            // This return exits loadPreview itself, since withLock is inline.
            if (failUntil > now) return null
            // add returns true only for the caller that inserted the URL, so one fetch runs per
            // URL at a time.
            inFlight.add(url)
        }

        if (shouldFetch) {
            // Exceptions become null, and the finally clears the in-flight mark so pollers stop
            // waiting.
            return try { runCatching { fetchPreview(url) }.getOrNull() }
            finally { mutex.withLock { inFlight.remove(url) } }
        }

        // Already in-flight by another caller — poll cache until resolved
        repeat(POLL_MAX_ATTEMPTS) {
            kotlinx.coroutines.delay(POLL_INTERVAL_MS)
            getCachedPreview(url)?.let { return it }
            // Once the owner finishes, one last cache read returns its result, or null if it
            // failed.
            if (url !in inFlight) return getCachedPreview(url)
        }
        return null
    }

    private const val POLL_INTERVAL_MS = 250L
    private const val POLL_MAX_ATTEMPTS = 80 // 20s total

    private const val MAX_URL_LENGTH = 2000
    private const val MAX_TITLE_LENGTH = 160
    private const val FAILURE_COOLDOWN_MS = 300_000L
    private const val FAILED_COOLDOWN_MS = 1_800_000L
    private const val RATE_LIMIT_COOLDOWN_MS = 1_800_000L
}
