/*
 * Talks to the blake2b chain's HTTPS server, and decodes its JSON replies with one shared lenient
 * Json. Every request goes through request(), which sends the call through applyTorRoute and
 * returns the status and body, or null when the call throws. Wallet coin lookups go through
 * fetchUtxosByKeys. When the relay is open it looks up one address at a time through RelayRouter.
 * Otherwise collectUtxosResult and collectUtxos fetch batches, retry and split them, and merge
 * them with buildUtxoMap into one WalletSnapshot. Raw transaction hex is walked byte by byte to
 * sum an output script's value or list spent outpoints, and a seed scan is started and then polled
 * until done. Most calls return null or a failure state; broadcastTx throws instead.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager
import kotlinx.coroutines.launch
import com.dalvitor.pyblock.data.chain.BuildKnobs
import com.dalvitor.pyblock.data.chain.ChainProxy
import com.dalvitor.pyblock.data.net.NetCache
import app.tor.TorManager
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.canary.NoRouteSocketFactory as RelayConnector
import relay.RelayLookup
import app.canary.TxBroadcastGate as RelayRouter
import app.canary.SpaceRegistry as RelayState
import app.vault.ByteReader
import app.vault.WalletScanner
import kotlinx.serialization.SerialName

// WalletSnapshot's fields under the names this file reads.
@Suppress("UNCHECKED_CAST")
private val WalletSnapshot.utxosByAddress: Map<String, List<BlakeApi.Utxo>> get() = found as Map<String, List<BlakeApi.Utxo>>

/**
 * These casts read the snapshot's untyped fields as the types buildUtxoMap puts in them:
 * per-address UTXO lists, then the addresses left unchecked, then the warming addresses.
 */
@Suppress("UNCHECKED_CAST")
private val WalletSnapshot.uncheckedAddresses: Set<String> get() = unknown as Set<String>

@Suppress("UNCHECKED_CAST")
private val WalletSnapshot.warmingAddresses: Set<String> get() = warming as Set<String>

/**
 * The highest tip height the snapshot saw, or 0 when the server gave none.
 */
private val WalletSnapshot.tipHeight: Int get() = tip

/**
 * One process-wide instance, so every caller shares the same Json, base client and lazily built
 * clients.
 */
object BlakeApi {
    /**
     * Replies may carry fields no class here declares. A null or invalid value for a non-null
     * field with a default falls back to that default, and a nullable field missing from the reply
     * reads as null.
     */
    @JvmField val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }

    /**
     * Every request built on this client passes ChainProxy.interceptor, with a 12 s connect
     * timeout and a 15 s read timeout.
     */
    @JvmField val httpClient: A4.y_2 = A4.y_2(OkHttpClient.Builder().apply {
        addInterceptor(ChainProxy.interceptor)
        connectTimeout(12L, TimeUnit.SECONDS)
        readTimeout(15L, TimeUnit.SECONDS)
    })

    @JvmField val jsonMediaType: MediaType = "application/json".toMediaType()

    /**
     * Built from httpClient's settings only on the first .value. The wallet UTXO fetches use it.
     */
    val walletClient: Lazy<OkHttpClient> = lazy { httpClient.newBuilder().build() }

    /**
     * Built from httpClient's settings on the first .value, like walletClient.
     */
    val altClient: Lazy<OkHttpClient> = lazy { httpClient.newBuilder().build() }

    /**
     * Built from httpClient's settings on the first .value; fetchSpvHeaders uses it.
     */
    val spvClient: Lazy<OkHttpClient> = lazy { httpClient.newBuilder().build() }

    // Routes a request through the relay when the relay is open and covers the URL.
    @JvmStatic fun applyTorRoute(base: OkHttpClient, url: String): A4.y_2 {
        // Rerouting happens only when the relay is open and the router is enabled. Otherwise the
        // client passes through at the end.
        if (RelayState.isOpen() && RelayRouter.isEnabled()) {
            // Push-tx URLs skip the Tor client and go straight out through the relay's socket
            // factory and DNS lookup.
            if (RelayRouter.isPushTxUrl(url)) {
                return base.newBuilder().apply {
                    socketFactory(RelayConnector())
                    dns(RelayLookup())
                }.let { A4.y_2(it) }
            }
            // Each other request gets a new random tag for TorManager.clientFor, so two calls
            // never pass the same tag on purpose.
            val tag = "space" + RelayRouter.random.nextInt(1073741824)
            // With Tor disabled no Tor client is asked for, and the relay sockets below are used.
            val isolated = if (!TorManager.enabled) null else TorManager.clientFor(base, tag)
            if (isolated != null) return isolated
            // Any failure while marking Tor in use is swallowed, so routing still goes on to the
            // relay sockets.
            runCatching { TorManager.inUse = true; TorManager.onForeground() }
            return base.newBuilder().apply {
                socketFactory(RelayConnector())
                dns(RelayLookup())
            }.let { A4.y_2(it) }
        }
        // With no rerouting the given client is used as is, or rebuilt from its builder when it is
        // not already of the returned type.
        return base as? A4.y_2 ?: A4.y_2(base.newBuilder())
    }

    /**
     * Returns (status, body) for any HTTP status, 4xx and 5xx included, so callers judge the code
     * themselves. Null means the call threw: a bad URL, a network or TLS error, or a routing
     * failure.
     */
    private fun request(path: String, client: OkHttpClient = httpClient, body: String? = null): Pair<Int, String?>? {
        val url = if (path.startsWith("https://")) path else "https://b.node-host.example:8443$path"
        return try {
            val builder = Request.Builder().url(url)
            // A body makes the request a JSON POST; without one it is a GET.
            if (body != null) builder.post(body.toRequestBody(jsonMediaType))
            // use closes the response once the body string has been read.
            applyTorRoute(client, url).newCall(builder.build()).execute().use { it.code to it.body?.string() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null body and malformed JSON both give null, so callers need only one null check.
     */
    private inline fun <reified T> decodeOrNull(body: String?): T? =
        body?.let { runCatching { json.decodeFromString<T>(it) }.getOrNull() }

    /**
     * Like decodeOrNull, but with the serializer named explicitly so Java callers can use it.
     */
    @JvmStatic fun parseUtxosResp(body: String): UtxosResp? =
        runCatching { json.decodeFromString(UtxosResp.serializer(), body) }.getOrNull()

    /**
     * Form encoding: a space becomes '+' and a comma becomes %2C, so a comma-joined address batch
     * reaches the server encoded.
     */
    fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /**
     * Gives the proof only when the reply decodes, says ok true and has a position. height and
     * txCount read 0 when absent.
     */
    suspend fun fetchMerkleProof(txid: String, height: Int): SpvMerkle? {
        val path = "/api/app/merkle.php?chain=blake2b&txid=" + urlEncode(txid) + "&height=" + height
        val resp = withContext(Dispatchers.IO) { decodeOrNull<SpvMerkle>(request(path)?.second) }
        return if (resp != null && resp.ok == true && resp.pos != null) resp else null
    }

    /**
     * Gives a batch only when ok is true and both tip and the headers string are present. Any
     * other reply, or no reply, gives null.
     */
    suspend fun fetchSpvHeaders(from: Int, count: Int): SpvHeaderBatch? {
        val path = "/api/app/headers.php?chain=blake2b&from=$from&count=$count"
        val client = spvClient.value
        val resp = withContext(Dispatchers.IO) {
            request(path, client).let { res -> decodeOrNull<SpvHeadersResp>(res?.second) to res?.first }
        }.first ?: return null
        if (resp.ok == true && resp.tip != null && resp.headers != null) {
            return SpvHeaderBatch(resp.tip, resp.headers)
        }
        return null
    }

    @Serializable
    private data class SpvHeadersResp(val ok: Boolean? = null, val tip: Int? = null, val headers: String? = null)

    @Serializable
    data class SpvMerkle(
        val ok: Boolean? = null,
        val height: Int = 0,
        val pos: Int? = null,
        val txCount: Int = 0,
        val branch: List<String> = emptyList()
    )

    /**
     * A txid must be exactly 64 hex digits in either case. Anything else returns null before any
     * request is made.
     */
    suspend fun fetchTxStatus(txid: String): TxStatus? {
        if (txid.length != 64 || txid.any { it !in "0123456789abcdefABCDEF" }) return null
        /**
         * A configured override URL replaces the default endpoint, but only when validHttpsUrl
         * accepts it.
         */
        val override = TxStatusEndpoint.validHttpsUrl(TxStatusEndpoint.overrideUrl.value)
        if (override != null) {
            val sep = if ('?' in override) "&" else "?"
            return withContext(Dispatchers.IO) {
                decodeOrNull<TxStatus>(request(override + sep + "txid=" + txid)?.second)
            }
        }
        /**
         * Both override and default reply come from request(), which hands back any HTTP status.
         */
        val path = "/api/tx_status.php?chain=blake2b&txid=$txid"
        val resp = withContext(Dispatchers.IO) { decodeOrNull<TxStatus>(request(path)?.second) }
        /**
         * On the default path a reply is dropped only when ok is explicitly false. A reply without
         * ok is kept. The override path has no such check.
         */
        return if (resp?.ok == false) null else resp
    }

    /**
     * known, confirmed and confirmations default to false and 0 when absent, so a bare reply reads
     * as unknown.
     */
    @Serializable
    data class TxStatus(
        val ok: Boolean? = null,
        val txid: String? = null,
        val known: Boolean = false,
        val confirmed: Boolean = false,
        val height: Int? = null,
        val tipHeight: Int = 0,
        val confirmations: Int = 0
    ) {
        /** Known to the node and not yet in a block. */
        val inMempool: Boolean get() = known && !confirmed

        /** The node has never seen it. */
        val unknown: Boolean get() = !known

        /** Where the node has it, for logs: "confirmed", "mempool" or "unknown". */
        val status: String get() = if (confirmed) "confirmed" else if (inMempool) "mempool" else "unknown"
    }

    /**
     * Returns an empty list when the reply is usable but has no txs. Returns null when there is no
     * reply, it will not decode, or ok is explicitly false.
     */
    suspend fun fetchMempoolTxs(address: String): List<String>? {
        val path = "/api/wallet_mempool.php?chain=blake2b&address=" + urlEncode(address)
        val resp = withContext(Dispatchers.IO) { decodeOrNull<MemResp>(request(path)?.second) }
        return if (resp != null && resp.ok != false) resp.txs ?: emptyList() else null
    }

    /**
     * Only ok and txs are read from this reply.
     */
    @Serializable
    private data class MemResp(
        val ok: Boolean? = null,
        val count: Int = 0,
        val txs: List<String>? = null
    )

    /** An address's mempool transactions with their raw hex; null without a usable reply. */
    suspend fun fetchMempool(address: String): List<MemTx>? {
        /**
         * Same request and rules as fetchMempoolTxs.
         */
        val path = "/api/wallet_mempool.php?chain=blake2b&address=" + urlEncode(address)
        /**
         * Decodes the package-level MemResp rather than the one nested in this object.
         */
        val resp = withContext(Dispatchers.IO) { decodeOrNull<com.dalvitor.pyblock.data.blake.MemResp>(request(path)?.second) }
        return if (resp != null && resp.ok != false) resp.txs ?: emptyList() else null
    }

    /** pushtx's reply (PushTx): ok, the node's errors, whether a refusal is transient, and the result. */
    @Serializable
    data class PushResp(
        val ok: Boolean = false,
        val errors: List<String> = emptyList(),
        val transient: Boolean = false,
        val result: PushResult? = null,
    )

    /** The pushed transaction's txid and whether the node accepted it (null: not said). */
    @Serializable
    data class PushResult(val txid: String? = null, val accepted: Boolean? = null)

    /**
     * Pushes a raw transaction ({"rawtx", "chain"}) and returns the txid the node accepted. A
     * refusal throws [ApiErrorException] with the node's errors; no reply throws an IOException.
     */
    suspend fun broadcastTx(rawHex: String): String {
        /**
         * The chain goes in the JSON body as well as in the query string.
         */
        val payload = buildJsonObject {
            put("rawtx", JsonPrimitive(rawHex))
            put("chain", JsonPrimitive("blake2b"))
        }.toString()
        /**
         * Only a thrown call becomes "no reply". An HTTP error status still goes on to body
         * parsing, since the node reports refusals in the body.
         */
        val (code, body) = withContext(Dispatchers.IO) { request("/api/pushtx.php?chain=blake2b", body = payload) }
            ?: throw IOException("pushtx: no reply")
        /**
         * A body that is missing, is not JSON or is not an object throws with the status code.
         * Example: a 502 HTML page gives "pushtx: HTTP 502".
         */
        val reply = body?.let { runCatching { Json.parseToJsonElement(it) as? JsonObject }.getOrNull() }
            ?: throw IOException("pushtx: HTTP $code")
        /**
         * Errors come from the string items of "errors", or else from a single "error". With
         * neither, the list is empty.
         */
        val errors = (reply["errors"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }
            ?: listOfNotNull((reply["error"] as? JsonPrimitive)?.content)
        val result = reply["result"] as? JsonObject
        /**
         * The txid is taken from result.txid first, then from a top-level txid.
         */
        val txid = ((result?.get("txid") ?: reply["txid"]) as? JsonPrimitive)?.content
        /**
         * ok counts only when its content is exactly "true". A missing ok, or ok false, is a
         * refusal.
         */
        val ok = (reply["ok"] as? JsonPrimitive)?.content == "true"
        /**
         * Example: {"ok":true,"result":{"txid":"ab…"}} returns "ab…", and {"ok":false,"error":"x"}
         * throws with ["x"]. ok true without a txid also throws.
         */
        if (!ok || txid.isNullOrEmpty()) throw ApiErrorException(errors)
        return txid
    }

    /** Scans the wallets' addresses on the server; [viaChain] (the chain already stood in) changes nothing here. */
    suspend fun scanWallets(addresses: List<String>, viaChain: Boolean): ScanAttempt {
        // Goes through the relay or through batched server fetches, whichever fetchUtxosByKeys
        // picks.
        val fetched = fetchUtxosByKeys(addresses)
        val snap = fetched.snapshot
        // The chain client is seeded with the server's coins and checks them (UtxoScanJob), in its own scope.
        if (snap != null) NeutrinoManager.scope.launch { UtxoScanJob(snap, addresses, viaChain)() }
        // Maps the snapshot into ScanResult's order: coins per address, unchecked addresses, tip,
        // warming addresses.
        val result = snap?.let { ScanResult(it.utxosByAddress, it.uncheckedAddresses, it.tipHeight, it.warmingAddresses) }
        // The unreachable flag is set only when there is no result and the fetch reported itself
        // unreachable.
        return ScanAttempt(result, result == null && fetched.unreachable)
    }

    /**
     * && binds tighter than ||. A push-tx URL is private in any build, and any other path is
     * private only in a chain-only build that ChainProxy covers.
     */
    @JvmStatic fun isPrivateEndpoint(path: String): Boolean =
        BuildKnobs.isChainOnly && ChainProxy.covers(path) || RelayRouter.isPushTxUrl(path)

    // ==================== Balance ====================

    suspend fun fetchBalance(address: String): Pair<List<Utxo>, Int>? {
        // Queries the single address on walletClient.
        val path = "/api/wallet_utxos.php?chain=blake2b&addresses=" + urlEncode(address)
        val client = walletClient.value
        val resp = withContext(Dispatchers.IO) {
            request(path, client).let { res -> res?.second?.let { parseUtxosResp(it) } to res?.first }
        }.first ?: return null
        // Null when buildUtxoMap rejects the reply, for example when there is no utxos list or the
        // server is warming without a per-address list.
        val snap = buildUtxoMap(listOf(address), resp) ?: return null
        // Null also when the address was left unchecked (oversized or warming), since buildUtxoMap
        // gives it no entry. An empty list means it was checked and holds no coins.
        val list = snap.utxosByAddress[address] ?: return null
        // Maturity settings are pushed only after a reply has been accepted.
        UtxoMaturity.updateConfig(resp.maturityDepth, resp.relayDepth, resp.windowStart, resp.relayDepthByRange)
        // The tip reads 0 when the reply has none.
        return list to (resp.tipHeight ?: 0)
    }

    /**
     * Unlike fetchBalance, this hands back the whole snapshot and leaves UtxoMaturity as it is.
     */
    suspend fun fetchUtxosForAddress(address: String, host: String?): WalletSnapshot? {
        // With a host given and the relay closed, the request uses TorManager's client for that
        // host. In every other case it uses walletClient as is.
        val client = if (host != null) {
            if (!RelayState.isOpen()) TorManager.clientFor(walletClient.value, host) else walletClient.value
        } else {
            walletClient.value
        }
        // Builds the same single-address query as fetchBalance.
        val path = "/api/wallet_utxos.php?chain=blake2b&addresses=" + urlEncode(address)
        val resp = withContext(Dispatchers.IO) {
            request(path, client).let { res -> res?.second?.let { parseUtxosResp(it) } to res?.first }
        }.first ?: return null
        return buildUtxoMap(listOf(address), resp)
    }

    /**
     * Works only over Tor. With Tor disabled, or with no client from TorManager, it returns null
     * without sending anything.
     */
    suspend fun fetchWalletUtxos(address: String): WalletSnapshot? {
        val base = walletClient.value
        // A new random tag on each call, drawn from SecureRandom.
        val tag = "w" + SecureRandom().nextInt(1073741824)
        // Tor off and no Tor client end the same way, with null and no request.
        val client = (if (!TorManager.enabled) null else TorManager.clientFor(base, tag)) ?: return null
        val path = "/api/wallet_utxos.php?chain=blake2b&addresses=" + urlEncode(address)
        val resp = withContext(Dispatchers.IO) {
            request(path, client).let { res -> res?.second?.let { parseUtxosResp(it) } to res?.first }
        }.first ?: return null
        return buildUtxoMap(listOf(address), resp)
    }

    /**
     * Fetches addresses in batches through fetchBatch and merges the results into one snapshot.
     * Batches that fail, run out of budget or only warm are recorded as unchecked, so they are not
     * lost.
     */
    suspend fun collectUtxos(
        addresses: List<String>,
        retryDelayMs: Long,
        fetchBatch: suspend (List<String>) -> UtxosResp?
    ): WalletSnapshot? {
        // Blank and duplicate addresses are dropped first, so each address is asked for at most
        // once.
        val unique = addresses.filter { !it.isBlank() }.distinct()
        // With nothing to ask for, the result is an empty non-null snapshot with tip 0, not null.
        if (unique.isEmpty()) return WalletSnapshot(emptyMap(), emptySet(), 0, emptySet())
        val all = HashMap<String, List<Utxo>>()
        val inited = HashSet<String>()
        val warmingSkipped = HashSet<String>()
        // Batches of up to 50. Example: 120 addresses give 50, 50 and 20, and the budget below is
        // then 120*2+3 = 243.
        val batches = ArrayDeque(unique.chunked(50))
        // Upper bound on fetched batches, splits included.
        var budget = unique.size * 2 + batches.size
        // Keeps the highest tip seen across batches.
        var maxTip = 0
        var aggregated = false
        // The queue also takes the halves of split batches at its front, so splitting goes
        // depth-first.
        while (batches.isNotEmpty()) {
            val batch = batches.removeFirst()
            // Once the budget is spent, each remaining batch is marked unchecked without a
            // request.
            if (budget <= 0) {
                inited += batch
                continue
            }
            // One unit per popped batch. A retry of the same batch costs nothing more.
            budget--
            var resp = fetchBatch(batch)
            if (resp?.utxos == null) {
                // A reply that is missing or has no utxos list gets one retry, after the delay
                // when that is positive.
                if (retryDelayMs > 0L) delay(retryDelayMs)
                resp = fetchBatch(batch)
            }
            // The server is warming but named no warming addresses, so this batch cannot be split
            // by address from the reply itself.
            if (resp != null && resp.utxos != null && resp.warming == true && resp.warmingAddresses == null) {
                // Splits in half: 50 becomes 25 and 25, then 25 becomes 12 and 13, down to single
                // addresses.
                if (batch.size > 1) {
                    val mid = batch.size / 2
                    // The second half is added first, so the first half ends up at the head of the
                    // queue and is fetched next.
                    batches.addFirst(batch.subList(mid, batch.size))
                    batches.addFirst(batch.subList(0, mid))
                } else {
                    // A single address that is still warming is marked both unchecked and
                    // warming-skipped.
                    inited += batch
                    warmingSkipped += batch
                }
            } else {
                // This also covers a reply still missing after the retry. buildUtxoMap then gives
                // null and the whole batch goes to unchecked.
                val snap = buildUtxoMap(batch, resp)
                if (snap != null) {
                    // Each accepted batch pushes its own maturity settings, in batch order.
                    UtxoMaturity.updateConfig(resp?.maturityDepth, resp?.relayDepth, resp?.windowStart, resp?.relayDepthByRange)
                    if (snap.tipHeight > maxTip) maxTip = snap.tipHeight
                    all.putAll(snap.utxosByAddress)
                    // Addresses the reply left unchecked (oversized or warming) join the unchecked
                    // set. The batch's other addresses have entries in the merged map.
                    inited += snap.uncheckedAddresses
                    warmingSkipped += snap.warmingAddresses
                    aggregated = true
                } else {
                    inited += batch
                }
            }
        }
        // Null only when no batch was accepted, even if some were marked unchecked.
        return if (aggregated) WalletSnapshot(all, inited, maxTip, warmingSkipped) else null
    }

    /**
     * Runs collectUtxos while counting, for each fetchBatch call, whether it returned a utxos
     * list. Retries count as calls.
     */
    suspend fun collectUtxosResult(
        addresses: List<String>,
        retryDelayMs: Long,
        fetchBatch: suspend (List<String>) -> UtxosResp?
    ): UtxoFetchResult {
        var succeeded = 0
        var failed = 0
        val lock = Any()
        // The wrapper counts each reply and passes it on unchanged, so collectUtxos behaves as it
        // would without it.
        val snap = collectUtxos(addresses, retryDelayMs) { batch ->
            val resp = fetchBatch(batch)
            // The counters are changed and read only under the lock, whichever thread the fetch
            // resumes on.
            synchronized(lock) {
                if (resp?.utxos != null) succeeded++ else failed++
            }
            resp
        }
        // Example: two batches that each fail twice give succeeded 0 and failed 4, so the flag is
        // true.
        val allFailed = synchronized(lock) {
            succeeded == 0 && failed > 0
        }
        // The unreachable flag is set only when there is no snapshot and no call ever got a utxos
        // list. A budget-only or warming-only empty outcome does not set it.
        return UtxoFetchResult(snap, snap == null && allFailed)
    }

    /**
     * height and hash are required, so a block row without them fails the whole BlocksResp decode.
     */
    @Serializable
    data class Block(
        val height: Int,
        val hash: String,
        val miner: String? = null,
        val time: Long? = null,
        val txcount: Int = 0,
        val confirmed: Boolean? = null,
        // the block's stratum (BlakePoolRefresher's top block and its event read it, as PoolFeed.Block's).
        val stratum: String? = null,
        // The pool panel's block card reads these as it reads PoolFeed.Block's (the same api.php reply).
        @SerialName("finder_masked") val finderMasked: String? = null,
        val reward: Double? = null,
        val via: String? = null,
        @SerialName("gateway_name") val gatewayName: String? = null,
        // The block's detail view (BlockDetailContent) reads these three, as the same reply gives them.
        val difficulty: Double? = null,
        @SerialName("protocol_name") val protocolName: String? = null,
        val timestamp: Double? = null,
    ) {
        /** True when the block was submitted through datum (`via`, any case). */
        val builtOnDatum: Boolean get() = via?.lowercase() == "datum"
    }

    /**
     * found is passed through by fetchBlocks as given, apart from the block list.
     */
    @Serializable
    data class BlocksResp(
        val blocks: List<Block> = emptyList(),
        val found: Int? = null
    )

    /** Miner prestige mark: a rune glyph and its level. */
    @Serializable
    data class Mark(val rune: String = "", val level: Int = 1)

    // The pool dashboard's replies (wavicles_api.php, chirp_api.php, carousel.php), with the
    // fields the screens read.

    /** Pool stats: whether the reply is good, the current window and the miners in it. */
    @Serializable
    data class WaviclesStats(
        val ok: Boolean? = null,
        val window: WWindow? = null,
        val miners: List<WMiner>? = null,
    )

    /** The pool's share window: the work it targets and the pool's hashrate. */
    @Serializable
    data class WWindow(
        @SerialName("target_work") val targetWork: Double? = null,
        @SerialName("hashrate_ghs") val hashrateGhs: Double? = null,
    )

    /** One miner of the window: its identity, its share of the work (percent) and its payout. */
    @Serializable
    data class WMiner(
        val identity: String? = null,
        @SerialName("share_pct") val sharePercent: Double? = null,
        @SerialName("payout_sats") val payoutSats: Long? = null,
    )

    /** A block the pool found. */
    @Serializable
    data class WBlock(val height: Int? = null)

    /** The caller's carousel standing (its extension fields are read as PoolFeed.CarouselMeX). */
    @Serializable
    class CarouselMe

    /** One chirp miner (its extension fields are read as PoolFeed.ChirpMe). */
    @Serializable
    class ChirpMiner

    /**
     * The start reply carries job. Poll replies carry progress, status and, once done, utxos.
     */
    @Serializable
    data class SeedScanResp(
        val job: String? = null,
        val progress: Double? = null,
        val status: String? = null,
        val utxos: List<SeedScanUtxo>? = null
    )

    /**
     * Both fields are required, so a row without them fails that poll's decode.
     */
    @Serializable
    data class SeedScanUtxo(
        val address: String,
        val value: Long
    )

    /**
     * Returns the body for any HTTP status, and null only when the call throws.
     */
    suspend fun fetchRawTx(path: String): String? = withContext(Dispatchers.IO) {
        request(path)?.second
    }

    /**
     * Adds up the values of the outputs whose script equals spk byte for byte. Malformed data
     * before the outputs gives 0, and truncated outputs give the total reached so far.
     */
    fun sumValueForScript(spk: ByteArray, txHex: String): Long {
        // Hex that hexToBytes cannot turn into bytes gives 0.
        val bytes = WalletScanner.hexToBytes(txHex) ?: return 0L
        val reader = ByteReader(bytes)
        // Skips the 4-byte version.
        if (!reader.skip(4)) return 0L
        reader.consumeHeader()
        // The input count is a varint, as is each script length.
        val inputCount = reader.readVarInt() ?: return 0L
        // Each input is skipped: a 36-byte outpoint, its script and a 4-byte sequence.
        for (i in 0 until inputCount) {
            if (!reader.skip(36)) return 0L
            val scriptLen = reader.readVarInt()
            if (scriptLen == null || !reader.skip(scriptLen) || !reader.skip(4)) return 0L
        }
        // The output count follows the inputs.
        val outputCount = reader.readVarInt() ?: return 0L
        var total = 0L
        for (i in 0 until outputCount) {
            // Each output begins with an 8-byte value.
            val valueBytes = reader.readBytes(8) ?: return total
            val scriptLen = reader.readVarInt() ?: break
            val script = reader.readBytes(scriptLen) ?: return total
            // Only exact script matches are counted.
            if (script.contentEquals(spk)) {
                // Output values are little-endian.
                var value = 0L
                // Example: bytes 00 e1 f5 05 00 00 00 00 give 0x05f5e100 = 100000000.
                for (j in valueBytes.indices) {
                    value = value or ((valueBytes[j].toLong() and 0xffL) shl (j * 8))
                }
                // Skips values outside 0..2100000000000000, which includes negative readings from
                // a set top bit.
                if (value in 0L..2100000000000000L) {
                    // The running sum is capped at the same bound, so adding many outputs cannot
                    // overflow.
                    total = (total + value).coerceAtMost(2100000000000000L)
                }
            }
        }
        return total
    }

    /**
     * Returns a SeedScanState (FAILED or UNAVAILABLE) or a SeedScanFunds with per-address totals.
     * Callers must test the type.
     */
    suspend fun fetchSeedScan(list: ArrayList<String>, range: Int, onProgress: (Double) -> Unit): Any {
        // Private key descriptors are never sent.
        for (descriptor in list) {
            // A single descriptor containing "prv" fails the whole call before anything is sent.
            if (descriptor.contains("prv")) return SeedScanState.FAILED
        }
        // A private endpoint fails, and an open relay reports unavailable. Both cases return
        // before any request.
        if (isPrivateEndpoint("/api/seed_scan.php")) return SeedScanState.FAILED
        if (RelayState.isOpen()) return SeedScanState.UNAVAILABLE
        // The descriptors go as a JSON array together with the derivation range.
        val payload = buildJsonObject {
            put("descriptors", JsonArray(list.map { JsonPrimitive(it) }))
            put("range", JsonPrimitive(range))
        }.toString()
        val response = withContext(Dispatchers.IO) {
            request("/api/seed_scan.php?chain=blake2b", body = payload)
        } ?: return SeedScanState.FAILED
        // 404 means the server has no seed scan.
        if (response.first == 404) return SeedScanState.UNAVAILABLE
        // Only a 200 with a body is decoded into a job. Any other status, or no job, reports
        // unavailable.
        val started = if (response.first == 200 && response.second != null) {
            decodeOrNull<SeedScanResp>(response.second)
        } else {
            null
        }
        val job = started?.job ?: return SeedScanState.UNAVAILABLE

        // At most 300 polls with 2 s before each, about 10 minutes after the start.
        var polls = 0
        while (polls < 300) {
            delay(2000L)
            val resp = withContext(Dispatchers.IO) {
                decodeOrNull<SeedScanResp>(request("/api/seed_scan.php?chain=blake2b&job=" + urlEncode(job))?.second)
            }
            // An undecodable or failed poll just counts as one poll.
            if (resp != null) {
                val progress = resp.progress
                if (progress != null) {
                    // Progress is clamped to 0..1 before the callback sees it.
                    onProgress(progress.toDouble().coerceIn(0.0, 1.0))
                }
                val status = resp.status
                if (status == "done") {
                    // A done reply without a utxos list counts as failed.
                    val utxos = resp.utxos ?: return SeedScanState.FAILED
                    val totals = HashMap<String, Long>()
                    for (utxo in utxos) {
                        // Coins at the same address add up. Example: [{a,5},{a,7},{b,1}] gives
                        // {a:12,b:1}.
                        totals[utxo.address] = (totals[utxo.address] ?: 0L) + utxo.value
                    }
                    return SeedScanFunds(totals)
                }
                // Any status other than done or error keeps polling.
                if (status == "error") return SeedScanState.FAILED
            }
            polls++
        }
        // Running out of polls counts as failed.
        return SeedScanState.FAILED
    }

    /**
     * The body is trimmed and read as a plain integer. A non-numeric body, or no reply, gives
     * null. The HTTP status is not checked.
     */
    suspend fun fetchTipHeight(): Int? = withContext(Dispatchers.IO) {
        request("/api/tip.php?chain=blake2b")?.second?.trim()?.toIntOrNull()
    }

    /**
     * The chain status (/api/chain_status.php, as ChainStatusFetcher reads it, asked with no-cache);
     * null on any failure and, with no request, for a private endpoint.
     */
    suspend fun fetchStatus(): Status? {
        // Unlike request(), this builds its own URL on its own host and checks the status.
        val path = "/api/chain_status.php?chain=blake2b"
        // Returns before any request when the path is private.
        if (isPrivateEndpoint(path)) return null
        return withContext(Dispatchers.IO) {
            runCatching {
                val url = "https://node.example:8443$path"
                // The no-cache header asks for a fresh chain status.
                val req = Request.Builder().url(url).header("Cache-Control", "no-cache").build()
                // A non-2xx status gives null, and a decode error is caught by runCatching and
                // also gives null.
                applyTorRoute(httpClient, url).newCall(req).execute().use { r ->
                    if (r.isSuccessful) r.body?.string()?.let { json.decodeFromString(Status.serializer(), it) } else null
                }
            }.getOrNull()
        }
    }

    /**
     * Returns an empty list and a null count when there is no usable reply.
     */
    suspend fun fetchBlocks(limit: Int?): Pair<List<Block>, Int?> {
        // limit is appended only when given. Otherwise the server picks how many blocks to send.
        val params = buildString {
            if (limit != null) append("&limit=$limit")
        }
        val path = "/api.php?mode=blocks&chain=bip110$params"
        val resp = withContext(Dispatchers.IO) { decodeOrNull<BlocksResp>(request(path)?.second) }
        // Drops only blocks marked confirmed false and keeps unknown ones, then sorts highest
        // first. Example: heights 5, 7, 6 become 7, 6, 5.
        val blocks = (resp?.blocks ?: emptyList())
            .filter { it.confirmed != false }
            .sortedWith(compareByDescending<Block> { it.height })
        return blocks to resp?.found
    }

    /**
     * Turns a UTXO reply into per-address coin lists for exactly the addresses in chunk. Addresses
     * the server did not check are kept apart.
     */
    fun buildUtxoMap(chunk: List<String>, resp: UtxosResp?): WalletSnapshot? {
        // There is no snapshot without a utxos list.
        val list = resp?.utxos ?: return null
        // The tip reads 0 when the reply has none.
        val snapshot = resp.tipHeight ?: 0
        // Warming without a per-address list cannot be split by address, so it is rejected.
        // collectUtxos splits such batches itself.
        if (resp.warming == true) {
            val hasWarmingAddrs = resp.warmingAddresses != null
            if (!hasWarmingAddrs) return null
        }
        // A reply whose ok is not true is still accepted when it names oversized addresses, or
        // when it is warming with a per-address list.
        if (resp.ok != true) {
            val hasOversized = !resp.oversized.isNullOrEmpty()
            val hasWarmingAddrs = resp.warmingAddresses != null
            if (!hasOversized && !(resp.warming == true && hasWarmingAddrs)) return null
        }
        // The server's lists are filtered to the addresses actually asked for.
        val queried = chunk.toHashSet()
        // Warming addresses from the chunk, which are reported both as warming and as unchecked.
        val warmingChecked = (resp.warmingAddresses ?: emptyList())
            .filter { it in queried }
            .toHashSet()
        // Unchecked addresses are the warming ones plus the oversized ones from this chunk.
        val unchecked = HashSet(warmingChecked).apply {
            addAll((resp.oversized ?: emptyList()).filter { it in queried })
        }
        // Every checked address gets a list, even an empty one. An empty list means no coins, and
        // a missing entry means unchecked.
        val perAddress = HashMap<String, ArrayList<Utxo>>()
        for (addr in chunk) {
            if (addr !in unchecked) perAddress[addr] = ArrayList()
        }
        for (u in list) {
            // UTXOs for addresses not asked for, or left unchecked, are dropped. Example: chunk
            // [a,b,c] with oversized [b] and coins for a and b gives {a:[coin], c:[]} with b
            // unchecked.
            perAddress[u.address]?.add(u)
        }
        // Returns, in order, the per-address coin lists, the unchecked addresses, the tip and the
        // warming addresses.
        return WalletSnapshot(perAddress, unchecked, snapshot, warmingChecked)
    }

    /**
     * The single entry point for wallet coin lookups. It goes through the relay when that is open,
     * and through batched server fetches otherwise.
     */
    suspend fun fetchUtxosByKeys(leaves: List<String>): UtxoFetchResult {
        // With the relay open, the batching and retry logic below is not used.
        if (RelayState.isOpen()) {
            // A private UTXO endpoint gives no snapshot and no unreachable flag, without a
            // request.
            if (isPrivateEndpoint("/api/wallet_utxos.php")) return UtxoFetchResult(null, false)
            // The router calls this for each key. Each key is fetched alone on walletClient and
            // mapped through buildUtxoMap, giving null on any failure.
            return RelayRouter.fetchTxInfo(leaves) { key -> val batch = listOf(key)
                withContext(Dispatchers.IO) {
                    request(
                        "/api/wallet_utxos.php?chain=blake2b&addresses=" + urlEncode(batch.joinToString(",")),
                        walletClient.value
                    )?.second?.let { buildUtxoMap(batch, parseUtxosResp(it)) }
                }
            }
        }
        // Otherwise batches of up to 50 are fetched on walletClient, with a 1.5 s pause before the
        // single retry.
        return collectUtxosResult(leaves, 1500L) { batch ->
            withContext(Dispatchers.IO) {
                request(
                    "/api/wallet_utxos.php?chain=blake2b&addresses=" + urlEncode(batch.joinToString(",")),
                    walletClient.value
                )?.second?.let { parseUtxosResp(it) }
            }
        }
    }

    /** [fetchUtxosByKeys] under WaitJob's name: through the relay when it is open, else from the server. */
    suspend fun fetchUtxosAuto(addresses: List<String>): UtxoFetchResult = fetchUtxosByKeys(addresses)

    /**
     * Drops the unreachable flag, so a null here does not say why.
     */
    suspend fun fetchSnapshot(addresses: List<String>): WalletSnapshot? =
        fetchUtxosByKeys(addresses).snapshot

    /**
     * Looks up marks and tiers for up to 100 keys. Any failure gives an empty map with null tiers,
     * not null.
     */
    suspend fun fetchMarks(list: ArrayList<String>): Pair<Map<String, List<Mark>>?, Map<String, String>?> {
        // Keeps only 64-character entries, removes duplicates, and sends at most the first 100.
        val zList = list
            .filter { it.length == 64 }
            .distinct()
            .take(100)
        // Nothing valid to ask for means no request is made.
        if (zList.isEmpty()) return emptyMap<String, List<Mark>>() to null
        // No default client from NetCache also means no request is made.
        val client = NetCache.awaitDefault(httpClient) ?: return emptyMap<String, List<Mark>>() to null
        // The keys are joined with commas and not URL-encoded.
        val path = "/api/app/marks.php?chain=blake2b&pubkeys=" + zList.joinToString(",")
        val marksResp = withContext(Dispatchers.IO) {
            request(path, client).let { res -> decodeOrNull<MarksResp>(res?.second) to res?.first }
        }.first ?: return emptyMap<String, List<Mark>>() to null
        // Only ok true returns the server's marks, which may be null, together with its tiers.
        return if (marksResp.ok) {
            marksResp.marks to marksResp.tiers
        } else {
            emptyMap<String, List<Mark>>() to null
        }
    }

    @Serializable
    data class MarksResp(
        val ok: Boolean = false,
        val marks: Map<String, List<Mark>>? = null,
        val tier: String? = null,
        val tiers: Map<String, String>? = null,
        val error: String? = null
    )

    /**
     * Lists each input's spent outpoint as "txid:index" in input order. Bad hex or a bad header
     * gives an empty list, and truncation gives the outpoints parsed so far.
     */
    fun parseOutpoints(txHex: String): List<String> {
        val bytes = WalletScanner.hexToBytes(txHex) ?: return emptyList()
        val reader = ByteReader(bytes)
        /**
         * Skips the 4-byte version, as sumValueForScript does.
         */
        if (!reader.skip(4)) return emptyList()
        reader.consumeHeader()
        val inputCount = reader.readVarInt() ?: return emptyList()
        /**
         * An outpoint is added before its script is checked, so a truncated script still keeps
         * that input's outpoint.
         */
        val outpoints = ArrayList<String>()
        for (i in 0 until inputCount) {
            val hash = reader.readBytes(32) ?: return outpoints
            val indexBytes = reader.readBytes(4) ?: return outpoints
            // Txids are shown in reversed byte order.
            val txid = hash.reversed().joinToString("") { "%02x".format(it) }
            // The index is little-endian and held in a Long, so 4 bytes never come out negative.
            // Example: 01 00 00 00 gives 1.
            var index = 0L
            for (j in indexBytes.indices) {
                index = index or ((indexBytes[j].toLong() and 0xffL) shl (j * 8))
            }
            // The same txid:index form as Utxo.id.
            outpoints.add("$txid:$index")
            val scriptLen = reader.readVarInt()
            // A missing script or sequence ends the scan with the outpoints collected so far.
            if (scriptLen == null || !reader.skip(scriptLen) || !reader.skip(4)) break
        }
        return outpoints
    }

    /**
     * Only a 5xx can be transient. Example: a 503 with an HTML or empty body is transient, a 500
     * with {"error":…} is not, and a 404 never is.
     */
    @JvmStatic fun isTransientFailure(code: Int, body: String?): Boolean {
        if (!isRetryableFailure(null, code)) return false
        // A blank body counts as transient.
        if (body != null && !body.isBlank()) {
            // A body that is not JSON at all fails to parse, becomes null and counts as transient,
            // as does a bare JSON string or number.
            val element = runCatching { Json.parseToJsonElement(body) }.getOrNull()
            // A JSON object or array body is an answer from the server.
            if (element is JsonObject || element is JsonArray) return false
        }
        return true
    }

    /**
     * When a code is given it alone decides: only 500–599 are retryable.
     */
    @JvmStatic fun isRetryableFailure(exception: Throwable?, code: Int?): Boolean = when {
        code != null -> code in 500..599
        // These exception types are checked in this order. SocketTimeoutException is an
        // InterruptedIOException, so it is caught by the list before the message check is reached.
        exception != null -> when (exception) {
            is SocketTimeoutException,
            is UnknownHostException,
            is SocketException,
            is SSLException,
            is CertificateException,
            is ProtocolException,
            is EOFException -> true

            is InterruptedIOException ->
                exception.message?.lowercase()?.contains("timeout") == true

            else ->
                exception.cause?.let { it != exception && exception is IOException && exception.message?.lowercase() != "canceled" && isRetryableFailure(
                    it,
                    null
                ) } ?: false
        }

        else -> false
    }

    /**
     * Returns the lineage reply body for any HTTP status, and null for a bad txid, a negative vout
     * or a thrown call.
     */
    suspend fun fetchLineage(txid: String, vout: Int): String? {
        // A txid must be exactly 64 hex digits, as in fetchTxStatus.
        if (txid.length != 64 || txid.any { it !in "0123456789abcdefABCDEF" }) {
            return null
        }
        if (vout < 0) {
            return null
        }

        // A full URL is used, so request() sends it as is rather than adding the host.
        val url = "https://b.node-host.example:8443/api/app/blake2b_lineage.php?txid=$txid&vout=$vout"

        // The body is passed on undecoded.
        return withContext(Dispatchers.IO) {
            request(url)?.second
        }
    }

    /**
     * Every field has a default, so partial rows still decode. A null for a non-null field falls
     * back to its default through coerceInputValues.
     */
    @Serializable
    data class Utxo(
        val address: String = "",
        val txid: String = "",
        val vout: Int = 0,
        val value: Long = 0L,
        val height: Int = 0,
        val coinbase: Boolean = false,
        @SerialName("script_hex") val scriptHex: String = "",
        val hex: String = "",
        @SerialName("fork_native") val forkNativeSaid: Boolean? = null,
        @SerialName("spent_in_mempool") val spentInMempool: Boolean = false,
        val confirmations: Int? = null,
        @SerialName("spendable") val serverSpendable: Boolean? = null,
        @SerialName("relayable_here") val relayableHere: Boolean? = null,
        @SerialName("fork_native_via") val forkNativeVia: String? = null,
        @SerialName("maturity_rule") val maturityRule: String? = null,
        @SerialName("immature_until_height") val immatureUntilHeight: Int? = null,
        @SerialName("immature_until_mtp") val immatureUntilMtp: Long? = null,
        @SerialName("spendable_eta_ts") val spendableEtaTs: Long? = null,
        @SerialName("relay_until_height") val relayUntilHeight: Int? = null,
    ) {
        // A missing or null fork_native counts as false.
        val forkNative: Boolean get() = forkNativeSaid == true

        /**
         * The same txid:vout form that parseOutpoints produces for spent inputs.
         */
        val id: String get() = "$txid:$vout"
    }

    /**
     * All fields are optional, and buildUtxoMap decides whether a reply is usable from utxos, ok,
     * warming, warming_addresses and oversized.
     */
    @Serializable
    data class UtxosResp(
        val ok: Boolean? = null,
        val utxos: List<Utxo>? = null,
        @SerialName("tip_height") val tipHeight: Int? = null,

        val warming: Boolean? = null,
        @SerialName("maturity_depth") val maturityDepth: Int? = null,

        @SerialName("relay_depth") val relayDepth: Int? = null,
        @SerialName("window_start") val windowStart: Int? = null,

        @SerialName("relay_depth_by_range") val relayDepthByRange: List<RelayRange>? = null,

        val oversized: List<String>? = null,
        @SerialName("warming_addresses") val warmingAddresses: List<String>? = null,
    )

    // Pool dashboard replies that only their serializer holders name (no file reads their fields).
    /** A client of the wavicles pool (WaviclesStats' clients). */
    @Serializable
    class WClient

    /** A wavicles datum entry. */
    @Serializable
    class WDatum

    /** A wavicles hashrate entry. */
    @Serializable
    class WHashrate

    /** A wavicles pool entry. */
    @Serializable
    class WPool

    /** A wavicles entry. */
    @Serializable
    class WWav

    /** A chirp split. */
    @Serializable
    class ChirpSplit

    /** A prime split. */
    @Serializable
    class PrimeSplit

    /** One of the carousel's next runners as the carousel screen shows it: its name and address. */
    @Serializable
    data class CarouselNext(val name: String? = null, val addr: String? = null)

    /** [json] in the wrapped form (x4.c_2) the Java fetchers read. */
    @JvmField val jsonWrapped = x4.b_2(json)

    /** blake_stats.php's reply as the pool panel reads it: hashrates (TH/s), counts, the per-stratum breakdown, the flagship stratum and the tip. */
    @Serializable
    data class PoolStats(
        @SerialName("pool_hashrate_ths") val poolHashrateThs: Double? = null,
        @SerialName("chain_hashrate_ths") val chainHashrateThs: Double? = null,
        val workers: Int? = null,
        val miners: Int? = null,
        @SerialName("hashrate_by_stratum") val hashrateByStratum: Map<String, Double>? = null,
        val flagship: String? = null,
        @SerialName("block_height") val blockHeight: Int? = null,
    )

    /** carousel.php's lap as the carousel screen reads it: hashrate (H/s), miners, ring size, live flag, cycle and lap lengths (s), the current runner and the next ones. */
    @Serializable
    data class CarouselLap(
        val hashrate: Double? = null,
        val miners: Int? = null,
        @SerialName("ring_n") val ringN: Int? = null,
        val live: Boolean? = null,
        @SerialName("cycle_s") val cycleS: Int? = null,
        @SerialName("lap_s") val lapS: Int? = null,
        val current: String? = null,
        val next: List<CarouselNext>? = null,
    )

    /** datum_modes_api.php's product info as the carousel and chirp screens read it: runners, registered node runners, hashrate (GH/s). */
    @Serializable
    data class PrimeInfo(
        val runners: List<PrimeRunner>? = null,
        @SerialName("node_runners_registered") val nodeRunnersRegistered: Int? = null,
        @SerialName("hashrate_ghs") val hashrateGhs: Double? = null,
    )

    /** chirp_api.php's pool reply (no file reads its fields). */
    @Serializable
    class ChirpPool

    // The pool dashboard fetches the screens call (their bodies are the Java fetchers); null on any failure.
    /** blake_stats.php's pool stats (FetchPoolStats). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchPoolStats(): PoolStats? =
        withContext(Dispatchers.IO, FetchPoolStats(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> PoolStats?)

    /** datum_modes_api.php's product info at [url] (FetchPrimeInfo). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchPrimeInfo(url: String): PrimeInfo? =
        withContext(Dispatchers.IO, FetchPrimeInfo(url, null) as suspend kotlinx.coroutines.CoroutineScope.() -> PrimeInfo?)

    /** carousel.php's current lap (CarouselLapFetch). */
    @Suppress("UNCHECKED_CAST")
    suspend fun carouselLap(): CarouselLap? =
        withContext(Dispatchers.IO, CarouselLapFetch(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> CarouselLap?)
}
