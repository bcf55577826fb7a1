/*
 * Fetches JSON from a miner-stats service and a pool host, and decodes it into the BLAKE, CHIRP,
 * Wavicles and block models for the UI. Each fetcher builds a URL from the BlakeApiSource
 * constants, reads the body through fetchText on the IO dispatcher, and decodes it with the shared
 * lenient json instance. Several fetchers decode one body twice, into a BlakeApi model and a
 * PoolFeed extension type, and return both as a pair. The first decode is required, while the
 * second may fail and simply yields null.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BlockDetail
import com.dalvitor.pyblock.ui.blake.PoolFeed.Block
import com.dalvitor.pyblock.ui.blake.PoolFeed.BlockMaturity
import com.dalvitor.pyblock.ui.blake.PoolFeed.BlocksResp
import com.dalvitor.pyblock.ui.blake.PoolFeed.CarouselMeX
import com.dalvitor.pyblock.ui.blake.PoolFeed.ChirpCoinbase
import com.dalvitor.pyblock.ui.blake.PoolFeed.ChirpMe
import com.dalvitor.pyblock.ui.blake.PoolFeed.DetailX
import com.dalvitor.pyblock.ui.blake.PoolFeed.Odds
import com.dalvitor.pyblock.ui.blake.PoolFeed.PenaltyStatus
import com.dalvitor.pyblock.ui.blake.PoolFeed.WStatsX
import com.dalvitor.pyblock.ui.blake.PoolFeed.WaviclesMe
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Remote fetchers for the BLAKE / CHIRP / Wavicles / block-info panels.
 * Every request goes through [fetchText] (timeouts 12 s connect / 15 s read);
 * a missing body or a parse failure becomes null or the empty fallback.
 */
object BlakeFeed {

    @JvmField
    val json = Json {
        // Unknown keys are skipped, so one body can be decoded into both a base model and an
        // extension type without failing.
        ignoreUnknownKeys = true
        // A null or invalid value for a non-nullable property with a default falls back to that
        // default instead of failing the whole decode.
        coerceInputValues = true
    }

    @JvmField
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(12L, TimeUnit.SECONDS)
        .readTimeout(15L, TimeUnit.SECONDS)
        .build()

    object BlakeApiSource {
        const val MODULE_SCHEME = "https"
        const val MODULE_HOST = "minerstats.example:8443"
        // Pool-specific endpoints (carousel, penalty status, Wavicles me) use this subdomain and
        // always use https rather than MODULE_SCHEME.
        const val MODULE_POOL_HOST = "b.$MODULE_HOST"
    }

    suspend fun fetchBlockInfo(height: Int): Pair<BlockDetail?, BlockMaturity?> {
        val raw = fetchText("${BlakeApiSource.MODULE_SCHEME}://${BlakeApiSource.MODULE_HOST}/api.php?mode=block&chain=bip110&height=$height")
            ?: return null to null
        // A card whose coinbase is null is treated as absent, while maturity is still decoded from
        // the same body.
        val card = runCatching { json.decodeFromString<BlockDetail>(raw) }.getOrNull()?.takeIf { it.coinbase != null }
        val maturity = runCatching { json.decodeFromString<DetailX>(raw) }.getOrNull()?.maturity?.getOrNull()
        return card to maturity
    }

    suspend fun fetchCarouselMe(address: String): Pair<BlakeApi.CarouselMe?, CarouselMeX?>? {
        val raw = fetchText("https://${BlakeApiSource.MODULE_POOL_HOST}/carousel.php?me=${URLEncoder.encode(address, "UTF-8")}")
            ?: return null
        // Only a fetch failure or a failed CarouselMe decode gives null; the extension part alone
        // may be null.
        val me = runCatching { json.decodeFromString<BlakeApi.CarouselMe>(raw) }.getOrNull() ?: return null
        val ext = runCatching { json.decodeFromString<CarouselMeX>(raw) }.getOrNull()
        return me to ext
    }

    suspend fun fetchCoinbase(): ChirpCoinbase? {
        val raw = fetchText("${BlakeApiSource.MODULE_SCHEME}://${BlakeApiSource.MODULE_HOST}/chirp_api.php?chain=blake2b&mode=coinbase") ?: return null
        return runCatching { json.decodeFromString<ChirpCoinbase>(raw) }.getOrNull()
    }

    suspend fun fetchChirpMiners(): Pair<List<BlakeApi.ChirpMiner>, List<ChirpMe>>? {
        val raw = fetchText("${BlakeApiSource.MODULE_SCHEME}://${BlakeApiSource.MODULE_HOST}/chirp_api.php?chain=blake2b&mode=miners") ?: return null
        val miners = runCatching { json.decodeFromString<List<BlakeApi.ChirpMiner>>(raw) }.getOrNull() ?: return null
        // The same array is decoded again as the user's view; a failure there gives an empty list,
        // not null.
        val me = runCatching { json.decodeFromString<List<ChirpMe>>(raw) }.getOrNull().orEmpty()
        return miners to me
    }

    suspend fun fetchBlockOdds(): Double? {
        val raw = fetchText("${BlakeApiSource.MODULE_SCHEME}://${BlakeApiSource.MODULE_HOST}/api.php?mode=block_odds&chain=bip110") ?: return null
        return runCatching { json.decodeFromString<Odds>(raw).difficulty }.getOrNull()
    }

    suspend fun fetchLatestBlock(): Block? {
        val raw = fetchText("${BlakeApiSource.MODULE_SCHEME}://${BlakeApiSource.MODULE_HOST}/api.php?mode=blocks&chain=bip110&limit=1") ?: return null
        val blocks = runCatching { json.decodeFromString<BlocksResp>(raw) }.getOrNull()?.blocks ?: return null
        // Entries with confirmed null are kept, and a missing height counts as 0; for heights 100
        // (confirmed) and 101 (confirmed=false), 100 is returned.
        return blocks.filter { it.confirmed != false }.maxByOrNull { it.height ?: 0 }
    }

    suspend fun fetchPenaltyStatus(address: String): PenaltyStatus? {
        val raw = fetchText("https://${BlakeApiSource.MODULE_POOL_HOST}/api/app/blake2b_penalty_status.php?address=${URLEncoder.encode(address, "UTF-8")}") ?: return null
        return runCatching { json.decodeFromString<PenaltyStatus>(raw) }.getOrNull()?.takeIf { it.ok == true }
    }

    suspend fun fetchBlocksByStratum(stratum: String, limit: Int): Pair<List<Block>, Int?>? {
        val raw = fetchText(
            "${BlakeApiSource.MODULE_SCHEME}://${BlakeApiSource.MODULE_HOST}/api.php?mode=blocks&chain=bip110&stratum=${URLEncoder.encode(stratum, "UTF-8")}&limit=$limit",
        ) ?: return null
        val resp = runCatching { json.decodeFromString<BlocksResp>(raw) }.getOrNull() ?: return null
        // Newest first: sorted by height descending, then timestamp, with null heights sorting as
        // 0. For heights 5, null and 7 the order is 7, 5, null.
        val blocks = (resp.blocks ?: emptyList()).filter { it.confirmed != false }.sortedWith(compareByDescending<Block> { it.height ?: 0 }.thenByDescending { it.timestamp ?: 0.0 })
        // The count is looked up with the raw, unencoded stratum string, so a key must match it
        // exactly.
        return blocks to resp.byStratum?.get(stratum)
    }

    suspend fun fetchWaviclesStats(): Pair<BlakeApi.WaviclesStats?, Double?>? {
        val raw = fetchText("${BlakeApiSource.MODULE_SCHEME}://${BlakeApiSource.MODULE_HOST}/wavicles_api.php?mode=stats") ?: return null
        val stats = runCatching { json.decodeFromString<BlakeApi.WaviclesStats>(raw) }.getOrNull() ?: return null
        val ext = runCatching { json.decodeFromString<WStatsX>(raw) }.getOrNull()
        val w = ext?.window
        // Both values must be positive, which avoids division by zero. For example, targetWork 1.0
        // and hashrateGhs 4.294967296 give 1.0 × 4294967296 / 4.294967296e9 = 1.0.
        val networkHashGhs = if (w?.targetWork != null && (w.targetWork ?: 0.0) > 0 && (w.hashrateGhs ?: 0.0) > 0) {
            (w.targetWork!! * 4294967296.0) / (w.hashrateGhs!! * 1e9)
        } else null
        return stats to networkHashGhs
    }

    suspend fun fetchWaviclesMe(address: String): WaviclesMe? {
        val raw = fetchText("https://${BlakeApiSource.MODULE_POOL_HOST}/wavicles_api.php?mode=me&address=${URLEncoder.encode(address, "UTF-8")}")
            ?: return null
        // A body with ok false or missing is dropped like a failed parse.
        return runCatching { json.decodeFromString<WaviclesMe>(raw) }.getOrNull()?.takeIf { it.ok == true }
    }

    /** GETs [url] on the IO dispatcher; a non-2xx answer or any failure gives null. */
    @JvmStatic
    suspend fun fetchText(url: String): String? = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder().url(url).build()
            // The response is closed by use after the body has been read in full; an exception
            // from the call or the read is turned into null by the runCatching above.
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        }.getOrNull()
    }
}
