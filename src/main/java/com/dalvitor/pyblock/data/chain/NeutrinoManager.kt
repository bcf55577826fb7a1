package com.dalvitor.pyblock.data.chain

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.dalvitor.pyblockb.chain.neutrino.Neutrino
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
import kotlinx.serialization.json.Json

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

    @JvmField @Volatile
    var verifyRunning = false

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

    @JvmField
    val status = statusFlow

    /** Mempool transactions of the wallet already reported. */
    @JvmField
    val seenMempoolTxids = MutableStateFlow<Set<String>>(emptySet())

    /** The node's calls run one at a time on this dispatcher. */
    @JvmField
    val dispatcher = Dispatchers.IO.limitedParallelism(1)

    @JvmField
    val scope: n4.c_2 = n4.c_2.Adapter(SupervisorJob() + dispatcher)

    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    private var statusJob: Job? = null

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        appCtx = app
        appContext = app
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

    /** The node runs, has synced its headers with its peers and checked them against the checkpoints. */
    @JvmStatic
    fun isSyncedViaPeers(): Boolean {
        val s = statusFlow.value
        return isEnabled() && isRunning() && s.running && s.synced && s.checkpoints == "ok"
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
}
