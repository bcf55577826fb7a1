package com.dalvitor.pyblock.data.chain

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.UtxoMaturity
import com.dalvitor.pyblock.data.blake.scanBalance
import com.dalvitor.pyblockb.chain.neutrino.Neutrino
import org.pelrador.Address
import org.pelrador.Network
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * The compact-block-filter chain client (the bound Go "neutrino" node, [Neutrino]): its settings
 * (prefs "pyblockb_neutrino": on, chainOnly, direct, peers), the running node's config, state and
 * status, and the calls the wallet makes through it.
 */
object NeutrinoManager {
    /** The application context, set by [init]; appContext is the same value for nullable reads. */
    lateinit var appCtx: Context

    @JvmField
    var appContext: Context? = null

    /** Bumped by each start or stop, so that work of an older request can tell it is stale. */
    @JvmField @Volatile
    var generation = 0

    /** True while a background verify scan is scheduled or running. */
    @JvmField @Volatile
    var restoring = false

    /** When the last verify scan was scheduled (ms). */
    @JvmField @Volatile
    var seedHeight = 0L

    @JvmField @Volatile
    var lastVerifyAt = 0L

    /** The config the node runs with, null while it is stopped. */
    @JvmField @Volatile
    var currentScan: NeutrinoConfig? = null

    /** The config the next start uses. */
    @JvmField @Volatile
    var activeScan: NeutrinoConfig? = null

    /** The last scan result kept for the settings screen; dropped when the mode changes. */
    @JvmField @Volatile
    var cachedResult: Any? = null

    @JvmField
    val pauseSummariesFlow: l4.W_2 = l4.n_2.b(emptySet<String>())

    /** The verify alert: Idle, Scanning, Match, Mismatch, Disagreement or Failed. */
    @JvmField
    val alertFlow: l4.W_2 = l4.n_2.b(Idle.INSTANCE)

    /** The node state: null (stopped), DecodeError (starting), NeutrinoReady or BaseLink(reason). */
    @JvmField
    val stateFlow = MutableStateFlow<Any?>(null)

    @JvmField
    val stateFlowCopy = stateFlow

    /** The node's last status report. */
    @JvmField
    val statusFlow = MutableStateFlow(NeutrinoService.Status())

    @JvmField
    val statusFlowCopy = statusFlow

    /** The node state under the name TorReadinessCollector reads. */
    @JvmField
    val status = stateFlow

    /** Mempool transactions of the wallet already reported. */
    @JvmField
    val seenMempoolTxids = MutableStateFlow<Set<String>>(emptySet())

    /** Txids the chain scans found spending wallet coins in a block (filled by fetchSpentCoins). */
    val minedTxids = MutableStateFlow<Set<String>>(emptySet())

    /** The node's calls run one at a time on this dispatcher. */
    @JvmField
    val dispatcher = Dispatchers.IO.limitedParallelism(1)

    @JvmField
    val scope: n4.c_2 = n4.c_2.Adapter(SupervisorJob() + dispatcher)

    /** The chain's Json under the name the Java readers use (x4; Kotlin decodes through its decodeFromString/encodeToString). */
    @JvmField
    val json = x4.b_2(Json { ignoreUnknownKeys = true })

    private var statusJob: Job? = null

    /** Follows Tor's state for the node (ChainRefreshTask), from the first init on. */
    private var torWatch: Job? = null

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        appCtx = app
        appContext = app
        synchronized(this) {
            if (torWatch == null) torWatch = scope.launch { ChainRefreshTask().run() }
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean = appContext != null

    @JvmStatic
    fun prefs(): SharedPreferences = appCtx.getSharedPreferences("pyblockb_neutrino", Context.MODE_PRIVATE)

    @JvmStatic
    fun isEnabled(): Boolean = appContext != null && prefs().getBoolean("pyblockb.neutrino.on", false)

    /** Chain-only mode needs the client on as well. */
    @JvmStatic
    fun isChainOnly(): Boolean = isEnabled() && prefs().getBoolean("pyblockb.neutrino.chainOnly", false)

    @get:JvmName("chainOnly")
    val isChainOnly: Boolean get() = isChainOnly()

    /** Peers are reached directly rather than through Tor. */
    @JvmStatic
    fun isDirect(): Boolean = prefs().getBoolean("pyblockb.neutrino.direct", false)

    @JvmStatic
    fun usesTor(): Boolean = !isDirect()

    @JvmStatic
    fun peersRaw(): String = prefs().getString("pyblockb.neutrino.peers", "") ?: ""

    /** host:port entries separated by commas, spaces or lines, trimmed, without blanks or repeats. */
    @JvmStatic
    fun parsePeers(raw: String): List<String> =
        raw.split(',', ' ', '\n', '\r', '\t', ';').map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    @JvmStatic
    fun peersFor(raw: String): List<String> = parsePeers(raw)

    @JvmStatic
    fun isRunning(): Boolean = currentScan != null

    @JvmStatic
    fun isReady(): Boolean = isEnabled() && stateFlow.value is NeutrinoReady && statusFlow.value.synced

    @get:JvmName("ready")
    val isReady: Boolean get() = isReady()

    /** The light client is on but not yet ready, so the wallet's coins may be behind (BlakeStateContent's submit). */
    @JvmStatic
    fun isBlocked(): Boolean = isEnabled() && !isReady()

    /** The node runs, has synced its headers with its peers and checked them against the checkpoints. */
    @JvmStatic
    fun isSyncedViaPeers(): Boolean {
        val s = statusFlow.value
        return isEnabled() && isRunning() && s.running && s.synced && s.checkpoints == "ok"
    }

    /**
     * Where the node's headers come from: a synced node whose checkpoints failed follows peers on
     * another chain (SyncedState at its header height); otherwise its own (LocalPeerSource).
     */
    @JvmStatic
    fun pickPeerSource(): ChainState {
        val s = statusFlow.value
        return if (s.synced && s.checkpoints != "ok" && s.checkpoints != "pending") SyncedState(s.headerHeight) else LocalPeerSource
    }

    @JvmStatic
    fun isMempoolReady(): Boolean = isChainOnly() && isRunning() && runCatching { Neutrino.mempoolWatching() }.getOrDefault(false)

    /**
     * Starts the node with [activeScan] (stopping one that runs with another config) and follows its
     * status while it runs. Returns the start error, or null.
     */
    @JvmStatic
    suspend fun startNeutrino(): String? {
        val gen = generation
        val config = activeScan
        @Suppress("UNCHECKED_CAST")
        val error = withContext(dispatcher, NeutrinoRestart(config, null) as suspend CoroutineScope.() -> Any?) as String?
        if (gen != generation) return error
        if (error != null) {
            Log.w("Neutrino", "start: $error")
            stateFlow.value = BaseLink(error)
        } else if (config != null) {
            stateFlow.value = NeutrinoReady
            followStatus(gen)
        }
        return error
    }

    private fun followStatus(gen: Int) {
        statusJob?.cancel()
        statusJob = scope.launch {
            while (isActive && gen == generation && currentScan != null) {
                runCatching { json.decodeFromString(NeutrinoService.Status.serializer(), Neutrino.status()) }
                    .onSuccess { statusFlow.value = it }
                delay(2000L)
            }
        }
    }

    /** Stops the node; a start still under way is made stale. */
    @JvmStatic
    fun stopScan() {
        synchronized(this) {
            generation++
            activeScan = null
        }
        statusJob?.cancel()
        stateFlow.value = null
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            withContext(dispatcher, NeutrinoRestart(null, null) as suspend CoroutineScope.() -> Any?)
            statusFlow.value = NeutrinoService.Status()
        }
    }

    /** Starts the node when the client is on: through Tor unless direct, with the stored peers. */
    @JvmStatic
    fun startScan() {
        if (appContext == null || !isEnabled()) return
        val gen = synchronized(this) { ++generation }
        val peers = ArrayList(parsePeers(peersRaw()))
        val viaTor = usesTor()
        scope.launch { NeutrinoStartTask(viaTor, gen, peers).run() }
    }

    /** Stops and starts the node again, e.g. after the mode or the peers changed. */
    @JvmStatic
    fun restart() {
        stopScan()
        startScan()
    }

    /** The stored peers changed (PeerSettingsAction): a running node takes them. */
    @JvmStatic
    fun reloadPeers() {
        if (isRunning() || activeScan != null) restart()
    }

    /** Tor's SOCKS port or mode changed: a node that reaches its peers through Tor restarts. */
    @JvmStatic
    fun restartIfTor() {
        if (isEnabled() && usesTor() && (isRunning() || activeScan != null)) restart()
    }

    /** Stops the node and drops its chain data and everything learnt from it. */
    @JvmStatic
    fun resetChain() {
        stopScan()
        cachedResult = null
        seenMempoolTxids.value = emptySet()
        scope.launch {
            runCatching { Neutrino.restoreReset() }
            File(appCtx.noBackupFilesDir, "neutrino").deleteRecursively()
        }
    }

    /** Waits up to timeoutMs for the mempool to move past lastVersion; null when it can't be read. */
    @JvmStatic
    suspend fun awaitMempoolChange(lastVersion: Long, timeoutMs: Long): NeutrinoService.MempoolChange? {
        if (!isRunning()) return null
        return withContext(Dispatchers.IO) {
            runCatching { json.decodeFromString(NeutrinoService.MempoolChange.serializer(), Neutrino.waitChange(lastVersion, timeoutMs)) }.getOrNull()
        }
    }

    /** Hands a raw transaction to the node's peers; returns the node's answer, null when it has none. */
    @JvmStatic
    suspend fun broadcastFallback(raw: String): String? {
        if (!isRunning()) return null
        return withContext(dispatcher) { Neutrino.broadcast(raw) }.takeIf { it.isNotBlank() }
    }

    /** The first height the client's scans cover (just below the BLAKE2b activation). */
    private const val SCAN_FROM = 961632L

    /**
     * Scans the chain for the given addresses until the scan completes or timeoutMs passes;
     * withSpent also reports the coins already spent. Null when the client is not running, the
     * scan fails or does not finish in time.
     */
    private suspend fun scanAddresses(addrs: List<String>, timeoutMs: Long, withSpent: Boolean): ScanResultFull? {
        if (!isRunning() || addrs.isEmpty()) return null
        val joined = addrs.joinToString(",")
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < timeoutMs && isRunning()) {
            val result = withContext(dispatcher) {
                runCatching { json.decodeFromString(ScanResultFull.serializer(), Neutrino.scanWith(joined, SCAN_FROM, withSpent)) }.getOrNull()
            } ?: return null
            if (!result.ok) {
                Log.w("Neutrino", "scan: ${result.error}")
                return null
            }
            if (result.complete) return result
            delay(500L)
        }
        return null
    }

    /** The wallet's coins the chain shows as spent, keyed by outpoint ("txid:vout", lowercase). */
    @JvmStatic
    suspend fun fetchSpentCoins(addrs: List<String>, timeoutMs: Long): Map<String, SpendInfo>? {
        val result = scanAddresses(addrs, timeoutMs, true) ?: return null
        val spends = HashMap<String, SpendInfo>()
        for (coin in result.coins) {
            val by = coin.spentBy ?: continue
            spends["${coin.txid}:${coin.vout}".lowercase()] = SpendInfo(by.lowercase(), coin.spentHeight)
        }
        minedTxids.value = minedTxids.value + spends.values.filter { it.height > 0 }.map { it.spendingTxid }
        return spends
    }

    /** The unspent coins of the given addresses as the chain shows them; the spent ones too when [withSpent]. */
    @JvmStatic
    suspend fun queryAddresses(addrs: List<String>, timeoutMs: Long, withSpent: Boolean = false): ScanResultFull? = scanAddresses(addrs, timeoutMs, withSpent)

    /** Starts or polls the restore scan of the given scripts from height from; the raw answer. */
    @JvmStatic
    fun pollRestore(joined: String, from: Long = SCAN_FROM): String? =
        runCatching { Neutrino.restoreScan(joined, from) }.getOrNull()?.takeIf { it.isNotBlank() }

    /** How far the restore scan is, 0..1; null when it can't be read. */
    @JvmStatic
    fun rescanProgress(): Float? = runCatching {
        val at = json.real.parseToJsonElement(Neutrino.restoreProgress()).jsonObject
        val from = at.getValue("from").jsonPrimitive.long
        val target = at.getValue("target").jsonPrimitive.long
        val pos = at.getValue("at").jsonPrimitive.long
        if (target <= from) null else ((pos - from).toFloat() / (target - from)).coerceIn(0f, 1f)
    }.getOrNull()

    /** Runs the restore scan of the given scripts from height from until it completes; null on failure or timeout. */
    @JvmStatic
    suspend fun waitForRestore(scripts: List<String>, from: Int, timeoutMs: Long): NeutrinoService.RestoreAnswer? {
        if (!isRunning()) return null
        val joined = scripts.joinToString(",")
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < timeoutMs && isRunning()) {
            val raw = withContext(dispatcher) { pollRestore(joined, from.toLong()) } ?: return null
            val answer = runCatching { json.decodeFromString(NeutrinoService.RestoreAnswer.serializer(), raw) }.getOrNull() ?: return null
            if (!answer.ok) {
                Log.w("Neutrino", "restore: ${answer.error}")
                return null
            }
            if (answer.complete) return answer
            delay(500L)
        }
        return null
    }

    /** Where the node's scan starts per address (set when a key is made), in "pyblockb.neutrino.starts.v1". */
    val startsSerializer = MapSerializer(String.serializer(), Int.serializer())

    fun starts(): Map<String, Int> = runCatching {
        json.decodeFromString(startsSerializer, prefs().getString("pyblockb.neutrino.starts.v1", null) ?: return emptyMap())
    }.getOrDefault(emptyMap())

    /** Starts the node when the client is on and neither runs nor is starting. */
    @JvmStatic
    fun ensureStarted(context: Context) {
        if (!isInitialized()) init(context)
        if (!isRunning() && activeScan == null) startScan()
    }

    /** The server tip the node's scan was last seeded at. */
    @Volatile private var seededTip = 0

    /**
     * Seeds the node's scan with the server's view after a server scan (UtxoScanJob): the output
     * scripts of all the wallet's addresses ([second]), the scans' start, the server's tip [height]
     * and the coins the server reported ([first], by address) in the node's own coin form, so that
     * the node goes on from there. Skipped while the node is not running; a tip seeded before is
     * seeded again only with [force].
     */
    suspend fun seedFromServer(first: Any?, second: Any?, height: Int, force: Boolean) {
        if (!isRunning() || height <= 0 || (!force && height <= seededTip)) return
        @Suppress("UNCHECKED_CAST")
        val utxos = first as Map<String, List<BlakeApi.Utxo>>
        @Suppress("UNCHECKED_CAST")
        val endpoint = buildScripts(second as List<String>)
        val coins = utxos.values.flatten().map { u ->
            NeutrinoService.ScanCoin(endpoint.scriptByAddress[u.address] ?: "", u.txid, u.vout, u.value, u.height)
        }
        val scripts = endpoint.scriptByAddress.values.filter { it.isNotEmpty() }.joinToString(",")
        val answer = withContext(dispatcher) {
            runCatching {
                Neutrino.seedScan(scripts, SCAN_FROM, height.toLong(), json.real.encodeToString(ListSerializer(NeutrinoService.ScanCoin.serializer()), coins))
            }.getOrNull()
        }
        if (answer != null) seededTip = height
        else Log.w("Neutrino", "seed: ${coins.size} coins at $height not taken")
    }

    /** The balance of [addresses] as the chain's scan shows it at the [count]-high tip (scanBalance under its other name). */
    suspend fun sumBalance(addresses: Any?, count: Int): Long? {
        @Suppress("UNCHECKED_CAST")
        return scanBalance(addresses as List<String>, count)
    }

    // Only the never-created continuation helper DateLambda names it.
    suspend fun scan(address: String?, index: Int, from: Long) {
    }

    /** The height the chain scans start above (no file seeds them higher than [SCAN_FROM]); VerifyScanCoroutine compares from the next block. */
    @JvmStatic fun getSeedHeight(): Int = SCAN_FROM.toInt()

    /**
     * VerifyScanCoroutine's comparison of the server's coins (UtxoScanJob's CoinRefs) with the coins the chain scan found,
     * keyed "txid:vout" (lowercase), at the lower of the server's tip and the scan height: server
     * coins below [from] are counted as not covered, unconfirmed ones and coins above that height
     * are left out on both sides.
     */
    @JvmStatic
    fun computeSpendable(tip: Int, scannedTo: Int, from: Int, serverCoins: List<CoinRef>, chainCoins: List<NeutrinoService.ScanCoin>): Comparison {
        val height = minOf(tip, scannedTo)
        var notCovered = 0
        val server = HashMap<String, Long>()
        for (u in serverCoins) {
            if (u.height in 1 until from) notCovered++
            else if (u.height in from..height) server[u.id.lowercase()] = u.value
        }
        val chain = HashMap<String, Long>()
        for (c in chainCoins) if (c.height in from..height) chain["${c.txid}:${c.vout}".lowercase()] = c.value
        val differs = chain.keys.filter { it in server && server[it] != chain[it] }.toSet()
        return Comparison(height, server.size, notCovered, chain.keys - server.keys, server.keys - chain.keys, differs)
    }

    /** The scan endpoint of these addresses (UtxoScanJob): their list as the client takes it and each one's output script. */
    @JvmStatic
    fun buildScripts(addresses: List<String>): ScanEndpoint {
        val distinct = addresses.distinct()
        val scripts = HashMap<String, String>()
        for (address in distinct) {
            scripts[address] = runCatching {
                Address(address, Network.BITCOIN).scriptPubkey().toBytes().joinToString("") { "%02x".format(it) }
            }.getOrDefault("")
        }
        return ScanEndpoint(distinct.joinToString(","), scripts)
    }

    /** Runs VerifyScanCoroutine (UtxoScanJob): the chain's scan of [endpoint] compared with the server's coins [mine]. */
    @JvmStatic
    suspend fun verifyScan(gen: Int, mine: List<CoinRef>, tip: Int, endpoint: ScanEndpoint, watched: Set<String>) {
        @Suppress("UNCHECKED_CAST")
        withContext(dispatcher, VerifyScanCoroutine(gen, ArrayList(mine), tip, endpoint, watched, null) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * The fallback scan (ChainLookupTask): the coins of the addresses in [key] (joined with ",") as
     * the chain itself shows them, spent ones included, built into a Snapshot by SnapshotBuilder
     * with the client's coinbase rules and the configured maturity depth, [strict] as given; null
     * when the client is not running or the scan fails (90 s, as the spend checks wait).
     */
    @JvmStatic
    suspend fun runFallbackScan(key: String, strict: Boolean): Snapshot? {
        val addresses = key.split(",").filter { it.isNotBlank() }
        val walked = scanAddresses(addresses, 90000L, true) ?: return null
        val rules = runCatching { json.decodeFromString(Rules.serializer(), Neutrino.coinbaseRules()) }.getOrNull() ?: Rules()
        val builder = SnapshotBuilder(walked, buildScripts(addresses), rules, walked.headerHeight,
            UtxoMaturity.defaultMaturityBlocks, strict, UtxoMaturity.coinbaseMaturity, null)
        @Suppress("UNCHECKED_CAST")
        return withContext(dispatcher, builder as suspend CoroutineScope.() -> Any?) as Snapshot?
    }
}
