package com.dalvitor.pyblock.data.blake

import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

object BlakeMinerApi {

    // 12 s connect / 15 s read timeouts.
    @JvmField val client = A4.y_2(OkHttpClient.Builder()
        .connectTimeout(12, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
    )

    /**
     * Unknown JSON fields are ignored, so extra server fields do not break decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** Short-form mining address: first 6 + '…' + last 4 chars. Returns the
     *  input unchanged if it's 10 chars or shorter. */
    fun shortenAddress(address: String): String =
        if (address.length > 10) "${address.take(6)}\u2026${address.takeLast(4)}"
        else address

    /**
     * Pool connection info, or null when the status response is missing.
     */
    suspend fun fetchConnect(): BlakeMiner.Connect? = withContext(Dispatchers.IO) {
        // The ?.connect sits outside withContext, so a failed fetch and a response without connect
        // both yield null.
        fetcher<BlakeMiner.ConnectResp>(client, "${Config.blakeMinerBase}/status.json")
    }?.connect

    /**
     * Miner history for [address] over [range] (e.g. 24h / 7d).
     *
     * Returns an empty list when nothing comes back.
     */
    suspend fun fetchHistory(address: String, range: String): List<BlakeMiner.Point> =
        withContext(Dispatchers.IO) {
            // Only the address is URL-encoded; range goes into the query as given.
            val url = "/api/miner_history.php" +
                "?address=${URLEncoder.encode(address, "UTF-8")}" +
                "&range=$range&chain=blake2b"
            // A null result becomes an empty list, so callers cannot tell a failed fetch from no
            // history.
            fetchPoint<List<BlakeMiner.Point>>(url) ?: emptyList()
        }

    /**
     * Pool phases (carousel / chirp) where the address shows up as a runner
     * or in the payout window, matched on `identity == shortenAddress(address)`.
     * Empty list = the address shows up in neither.
     */
    suspend fun fetchMinerStatus(address: String): List<PrimeMatch> {
        // A failed primes fetch returns an empty list, the same as no match.
        val p = withContext(Dispatchers.IO) { BlakePoolApi.fetchPrimes() } ?: return emptyList()
        // Matching uses the short form, e.g. "abcdefghijkl" becomes "abcdef…ijkl", so addresses
        // sharing the first 6 and last 4 chars match the same entries.
        val ident = shortenAddress(address)
        return listOf("carousel" to p.carousel, "chirp" to p.chirp).mapNotNull { (name, em) ->
            if (em == null || em.ok == false) return@mapNotNull null
            val runner = em.runners.firstOrNull { it.identity == ident }
            val miner = em.window?.miners?.firstOrNull { it.identity == ident }
            // Runner fields stay null when only the payout window matched, and payout fields stay
            // null when only a runner matched.
            if (runner == null && miner == null) null else
                PrimeMatch(
                    name,
                    em.connect?.port,
                    em.hashrateGhs,
                    runner?.lastShareS,
                    runner?.connectedS,
                    runner?.accepted,
                    miner?.sharePercent,
                    miner?.payoutSats,
                )
        }
    }

    /**
     * Per-address miner stats, fetched on the IO dispatcher.
     */
    suspend fun fetchMiner(address: String): BlakeMiner.Stats? = withContext(Dispatchers.IO) {
        val url = "https://miner.example:8443/api/blake2b_miner.php?address=${URLEncoder.encode(address, "UTF-8")}"
        fetcher<BlakeMiner.Stats>(client, url)
    }

    /** [json] in the wrapped form (x4.c_2) the Java fetch bodies (FetchDatumModes, FetchPointSuspend, ConnectCoroutine) read. */
    @JvmField val blakeCache = x4.b_2(json)

    /** GET [url] through [client] without cache; the body decoded as [T] on success, else null (any failure too). */
    private inline fun <reified T> fetcher(client: OkHttpClient, url: String): T? = runCatching {
        val request = okhttp3.Request.Builder().url(url).header("Cache-Control", "no-cache").get().build()
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) json.decodeFromString<T>(response.body?.string().orEmpty()) else null
        }
    }.getOrNull()

    /** The miner history fetch (FetchPointSuspend: a relative [url] on the API host, the body a list of points); null on any failure. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> fetchPoint(url: String): T? =
        withContext(Dispatchers.IO, FetchPointSuspend(url, null) as suspend kotlinx.coroutines.CoroutineScope.() -> T?)
}
