/*
 * Keeps one process-wide view of the wallet's coins, chain tip, pending mempool transactions and
 * our own unconfirmed sends, and drives its refresh. syncAll runs under syncMutex: it loads the
 * stores, asks the server scan for every wallet address, falls back to an on-device chain scan
 * when needed, applies the result, reads the mempool and reconciles our sends. Results go into
 * MutableStateFlows that callers observe through read-only views, while localMarks, the in-flight
 * sends and the status cache hold the send bookkeeping that persistState writes to preferences.
 * startWatching picks the transport: the alternate gate, the chain-only mempool watch loop, or a
 * websocket stream whose subscription resubscribe keeps current. Each full scan bumps
 * scanGeneration, so a partial chain scan that was started before it is discarded instead of
 * merged.
 */
package com.dalvitor.pyblock.data.blake

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.dalvitor.pyblock.data.chain.AlertState
import com.dalvitor.pyblock.data.chain.ChainAlerts
import com.dalvitor.pyblock.data.chain.ChainEvent
import com.dalvitor.pyblock.data.chain.ChainHints
import com.dalvitor.pyblock.data.chain.ChainPrefs
import com.dalvitor.pyblock.data.chain.ChainState
import com.dalvitor.pyblock.data.chain.FoundUtxoCache
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.chain.NeutrinoService
import com.dalvitor.pyblock.data.chain.PartialScan
import com.dalvitor.pyblock.data.chain.SpendInfo
import com.dalvitor.pyblock.data.blake.TxOutboxStore
import app.vault.SeedStore
import com.dalvitor.pyblock.data.wallet.VanityWallet
import com.dalvitor.pyblock.ui.blake.JobQueue
import com.dalvitor.pyblock.ui.blake.SendHeld
import com.dalvitor.pyblock.ui.blake.SendLost
import com.dalvitor.pyblockb.chain.neutrino.Neutrino
import ids.PendingId
import keys.WalletSetKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.pelrador.Address
import org.pelrador.Network
import org.json.JSONArray
import org.json.JSONObject
import pending.PendingTxs
import pending.TxDecoder
import push.LocalPush
import com.dalvitor.pyblock.data.blake.UtxoMaturity
import send.SendSession
import app.canary.TxBroadcastGate as AltTransport
import app.dm.HexCodec
import app.vault.WalletStore as VanityWalletStore
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BlakeApi as BlakeBase
import com.dalvitor.pyblock.data.blake.TxKind as FailureReason
import com.dalvitor.pyblock.data.blake.ApiErrorException as BroadcastException
import verdict.SpendVerdict
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

object BlakeWalletSync {

    /**
     * Set when runPartialScan starts and reset to null by applyScanResult.
     */
    @Volatile var scanStartedAt: Long? = null
    /**
     * Highest useful tip reported by the server, seeded from "neutrino.lastServerTip" in
     * initStores and passed to the chain scanners as their target height.
     */
    @Volatile var serverTip: Int = 0
    /**
     * Incremented by every applyScanResult; runPartialScan reads it before scanning and drops its
     * result if it changed meanwhile.
     */
    @Volatile var scanGeneration: Int = 0
    /**
     * Set by initStores; the reconnect thread and triggerThrottledSync need it because they run
     * without a caller's context.
     */
    @Volatile var appContext: Context? = null
    /**
     * Total value at the last trackReceived round; null until then, and used by syncAll as the
     * baseline for emitConfirmedIncoming.
     */
    var lastKnownTotal: Long? = null
    /**
     * Incremented for each BalanceEvent, so two events with the same amount still differ and a
     * StateFlow, which skips equal values, emits both.
     */
    var eventSeq: Long = 0L
    /**
     * Read and replaced only under pendingLock in ensurePruneJob.
     */
    var pruneJob: Job? = null
    /**
     * The "blake_inflight" preferences holding marks, sends and the last server tip; being
     * non-null also tells initStores it already ran.
     */
    var inflightPrefs: SharedPreferences? = null
    /**
     * Holds the "wallet.lastKnown.v1" snapshot; opened lazily by syncAll, so refreshLastKnown and
     * updateSyncState read or write nothing before that.
     */
    @Volatile var walletPrefs: SharedPreferences? = null

    /** Balance from the on-device chain scan and the time it was taken. */
    @Volatile var chainOnlyBalance: Pair<Long, Long>? = null
    /**
     * Set by syncAll when no server result was usable; refreshLastKnown then labels the saved
     * snapshot OFFLINE instead of UPDATING.
     */
    @Volatile var serverUnavailable: Boolean = false
    /**
     * The running syncAll job; startWatching and triggerThrottledSync launch a new one only when
     * this is null or finished.
     */
    var streamJob: Job? = null
    /**
     * Time the not-loaded period began, or 0 when loaded or not yet measured.
     */
    @Volatile var notLoadedSince: Long = 0L
    /**
     * The chain-only mempool watch loop; cancelled when startWatching switches to the websocket.
     */
    var chainAlertJob: Job? = null
    /**
     * Null until the first updateCoinbaseEvents, so that first round only records a baseline and
     * raises no event.
     */
    var matureCoinbaseIds: Set<String>? = null
    /**
     * Replaced under socketLock; onSocketClosed compares by identity so a close from an old socket
     * cannot clear a newer one.
     */
    @Volatile var socket: WebSocket? = null
    /**
     * Stops onSocketClosed from starting a second reconnect thread before the first has begun
     * running.
     */
    @Volatile var reconnectScheduled: Boolean = false

    /**
     * Address to its unspent outputs; both server and chain scans write here, and the total,
     * spendable and spent sums all read it.
     */
    val balancesState = MutableStateFlow<Map<String, List<BlakeApi.Utxo>>>(emptyMap())
    val balances: StateFlow<Map<String, List<BlakeApi.Utxo>>> = balancesState.asStateFlow()
    val tipState = MutableStateFlow(0)
    val tip: StateFlow<Int> = tipState.asStateFlow()
    val loadedState = MutableStateFlow(false)
    val isLoaded: StateFlow<Boolean> = loadedState.asStateFlow()
    /**
     * Last non-empty wallet list given to refreshLastKnown; its WalletSetKey decides whether a
     * saved snapshot belongs to these wallets.
     */
    @Volatile var currentAddresses: List<String> = emptyList()
    val slowState = MutableStateFlow(false)
    val isSlow: StateFlow<Boolean> = slowState.asStateFlow()
    val chainRefreshingState = MutableStateFlow(false)
    val isChainRefreshing: StateFlow<Boolean> = chainRefreshingState.asStateFlow()
    val lastKnownState = MutableStateFlow<BalanceSnapshot?>(null)
    val lastKnown: StateFlow<BalanceSnapshot?> = lastKnownState.asStateFlow()
    /**
     * Wallets the server reported as still warming; applyServerScan replaces entries with each
     * result's list, and they count as pending and block the offline-coins write.
     */
    @JvmField val warmingIdsState = MutableStateFlow<Set<String>>(emptySet())
    val warmingIds: StateFlow<Set<String>> = warmingIdsState.asStateFlow()
    /**
     * Number of wallets not loaded or still warming, recomputed by updateSyncState.
     */
    val pendingWalletCountState = MutableStateFlow(0)
    val pendingWalletCount: StateFlow<Int> = pendingWalletCountState.asStateFlow()
    val firstSyncDoneState = MutableStateFlow(false)
    val firstSyncDone: StateFlow<Boolean> = firstSyncDoneState.asStateFlow()
    val syncingState = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = syncingState.asStateFlow()

    /** True while balances hold results from a partial chain scan not yet confirmed by a full scan. */
    val partialState = MutableStateFlow(false)
    val isPartial: StateFlow<Boolean> = partialState.asStateFlow()

    /** Addresses merged from a partial scan, cleared again when a full scan result arrives. */
    @JvmField val pendingAddresses = HashSet<String>()
    @JvmField val receivedEventState = MutableStateFlow<BalanceEvent?>(null)
    @JvmField val receivedEvents: StateFlow<BalanceEvent?> = receivedEventState.asStateFlow()
    /**
     * Addresses with results; changed only through addLoadedIds and removeLoadedIds, which hold
     * the object lock.
     */
    val loadedIdsState = MutableStateFlow<Set<String>>(emptySet())
    val loadedIds: StateFlow<Set<String>> = loadedIdsState.asStateFlow()
    var lastWalletList: List<String> = emptyList()
    /**
     * Address to the summed incoming value of its pending mempool transactions, rewritten together
     * with pendingTxsState under pendingLock.
     */
    val pendingAmountsState = MutableStateFlow<Map<String, Long>>(emptyMap())
    val pendingAmounts: StateFlow<Map<String, Long>> = pendingAmountsState.asStateFlow()
    /**
     * UTXO ids that must not be spent again: inputs of local marks and inputs seen spent in the
     * mempool.
     */
    val spentUtxoIdsState = MutableStateFlow<Set<String>>(emptySet())
    val spentUtxoIds: StateFlow<Set<String>> = spentUtxoIdsState.asStateFlow()
    val pendingTxsState = MutableStateFlow<List<PendingTx>>(emptyList())
    val pendingTxs: StateFlow<List<PendingTx>> = pendingTxsState.asStateFlow()
    /**
     * Guards the paired writes of pendingTxsState and pendingAmountsState, and pruneJob.
     */
    val pendingLock = Any()
    @Volatile var onRefreshed: suspend () -> Unit = {}
    /**
     * Our broadcast sends with time, amount and fee; persisted as "sends" and kept until settled,
     * lost or a day old.
     */
    val inFlightSendsState = MutableStateFlow<List<BlakeBalanceStore.InFlightSend>>(emptyList())
    val inFlightSends: StateFlow<List<BlakeBalanceStore.InFlightSend>> = inFlightSendsState.asStateFlow()

    /** Last fetched status per txid and the time it was fetched. */
    val statusCache = HashMap<String, Pair<Long, BlakeApi.TxStatus?>>()
    /**
     * UTXO id to the mark left by our own send (time, txid, address); every access synchronizes on
     * this map, and persistState saves a copy.
     */
    val localMarks = HashMap<String, BlakeBalanceStore.LocalMark>()
    val scriptCache = HashMap<String, ByteArray>()
    /**
     * Serialises syncAll, so a stream update and a startup sync never apply scans at the same
     * time.
     */
    val syncMutex = Mutex()
    /**
     * Keeps a single outbox rebroadcast pass running at a time.
     */
    val outboxRetryStarted = AtomicBoolean(false)
    /**
     * Keeps a single trackTxids pass running; calls made while it runs are dropped, not queued.
     */
    val trackingStarted = AtomicBoolean(false)
    /** Set while an address spend scan (AddressSyncJob) runs. */
    val scanStarted = AtomicBoolean(false)
    /**
     * Txid to the time checkSettledNotSent last queried it, used for its back-off.
     */
    val lastStatusCheck = HashMap<String, Long>()
    /**
     * Txids already queried by checkConfirmations; an entry is removed only when the fetch failed,
     * so each successful query happens once per process.
     */
    val confirmChecks = HashSet<String>()
    /**
     * Lowercased txids already given their one rebroadcast in this process.
     */
    val rebroadcastTried = HashSet<String>()
    /**
     * SupervisorJob so one failing background job does not cancel the others; IO dispatcher
     * because the jobs do network and disk work.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField val confirmedEventState = MutableStateFlow<BalanceEvent?>(null)
    @JvmField val confirmedEvents: StateFlow<BalanceEvent?> = confirmedEventState.asStateFlow()
    @JvmField val coinbaseEventState = MutableStateFlow<BalanceEvent?>(null)
    @JvmField val coinbaseEvents: StateFlow<BalanceEvent?> = coinbaseEventState.asStateFlow()
    val socketConnectedState = MutableStateFlow(false)
    val socketConnected: StateFlow<Boolean> = socketConnectedState.asStateFlow()
    val httpClient = OkHttpClient()
    val json = Json { ignoreUnknownKeys = true }
    @Volatile var streamAddresses: List<String> = emptyList()
    /**
     * Addresses last sent on the stream; null means the next resubscribe must send the full list.
     */
    val subscription = SubscriptionState()
    val socketLock = Any()
    val streamListener = BalanceStreamListener()
    @Volatile var onStreamUpdate: () -> Unit = {}

    /** Publishes the cached balance to show while the wallets are still loading. */
    fun refreshLastKnown(wallets: List<String>) {
        // An empty list keeps the previous addresses, so the snapshot key does not change to that
        // of an empty wallet set.
        if (wallets.isNotEmpty()) {
            currentAddresses = wallets
        }
        val loaded = loadedState.value
        val raw = walletPrefs?.getString("wallet.lastKnown.v1", null)
        var saved: LastKnown? = null
        if (raw != null) {
            // The stored value is "total|at|key" as written by updateSyncState; any other number
            // of parts or a non-numeric total or time leaves saved null.
            val parts = raw.split('|')
            if (parts.size == 3) {
                val total = parts[0].toLongOrNull()
                if (total != null) {
                    val at = parts[1].toLongOrNull()
                    if (at != null) {
                        saved = LastKnown(total, at, parts[2])
                    }
                }
            }
        }
        val key = WalletSetKey.of(currentAddresses)
        val chainBalance = chainOnlyBalance
        val offline = serverUnavailable
        var display: BalanceSnapshot? = null
        // Once loaded, display becomes null and the live balances take over; before that a chain
        // balance wins over the saved one, which is shown only for the same wallet set.
        if (!loaded) {
            if (chainBalance != null) {
                display = BalanceSnapshot(chainBalance.first, chainBalance.second, SnapshotSource.UNVERIFIED_CHAIN)
            } else if (saved != null && saved.key == key) {
                val source = if (offline) SnapshotSource.OFFLINE else SnapshotSource.UPDATING
                display = BalanceSnapshot(saved.total, saved.at, source)
            }
        }
        lastKnownState.value = display
    }

    fun prunePendingTxs() {
        // PendingTxs.prune works from the address index of the current balances and the current
        // time; the flows are rewritten only when it removed something, so observers are not woken
        // for nothing.
        synchronized(pendingLock) {
            val current = pendingTxsState.value
            if (current.isEmpty()) return
            val pruned = PendingTxs.prune(current, PendingTxs.indexByAddress(balancesState.value), System.currentTimeMillis())
            if (pruned.size != current.size) {
                pendingTxsState.value = pruned
                pendingAmountsState.value = PendingTxs.amountsByAddress(pruned)
            }
        }
    }

    fun ensurePruneJob() {
        // Checked under pendingLock, so two callers that both see no active job cannot each launch
        // one.
        synchronized(pendingLock) {
            val job = pruneJob
            if (job == null || !job.isActive) {
                pruneJob = scope.launch { prunePendingTxs() }
            }
        }
    }

    /** Sends the current address list to the wallet stream, unless it was already sent. */
    fun resubscribe() {
        // Without a socket nothing is sent; the subscription stays as it was until a socket
        // exists.
        val ws = socket ?: return
        val list = synchronized(subscription) {
            // Blanks dropped, duplicates removed and sorted, so the same addresses in another
            // order do not cause a resend.
            val wanted = streamAddresses.filter { !it.isBlank() }.distinct().sorted()
            if (wanted == subscription.addresses) {
                null
            } else {
                subscription.addresses = wanted
                wanted
            }
        } ?: return
        val message = JSONObject().put("op", "subscribe").put("addresses", JSONArray(list)).toString()
        // A refused send resets the remembered list to null, so the next call sends again instead
        // of believing it is current.
        if (!ws.send(message)) {
            synchronized(subscription) {
                subscription.addresses = null
            }
        }
    }

    fun trackTxids(txids: HashSet<String>) {
        val isReady: () -> Boolean = { isChainReady() }
        val fetchSpends: suspend () -> Map<String, SpendInfo>? = { NeutrinoManager.fetchSpends() }
        // Only one pass runs at a time; a second caller returns here and its txids are not
        // tracked.
        if (!trackingStarted.compareAndSet(false, true)) return
        val targets = synchronized(localMarks) {
            txids.associateWith { txid ->
                localMarks.entries.filter { it.value.txid == txid }.map { it.key }.toSet()
            }
        }
        scope.launch {
            try {
                // Chain readiness is read again for each txid; when false, resolveTxid treats the
                // tx as never seen.
                for (txid in targets.keys) resolveTxid(txid, isReady(), fetchSpends)
            } finally {
                // Reset in finally so a failed or cancelled pass does not block later calls.
                trackingStarted.set(false)
            }
        }
    }

    /** True iff the tx is still waiting in the outbox or in the fork coin checks. */
    @JvmStatic fun hasTxid(txid: String): Boolean {
        if (!TxOutboxStore.hasPending(txid)) {
            if (!ForkCoinChecks.contains(txid)) return false
        }
        return true
    }

    /** Mature, not reserved and not mempool-spent value. */
    fun spendableBalance(): Long {
        val tip = tipState.value
        // Reserved ids are the spent set plus what the current send session holds. Example: UTXOs
        // of 5 and 3, both mature, with the 3 reserved, gives 5.
        val reserved = spentUtxoIdsState.value + (SendSession.current?.reservedIds() ?: emptySet())
        var sum = 0L
        for (utxo in allUtxos()) {
            if (UtxoMaturity.isSpendable(utxo, tip) && utxo.id !in reserved && !utxo.spentInMempool) sum += utxo.value
        }
        return sum
    }

    fun startWatching(context: Context) {
        // Wallets, stores, seeds and deposits are loaded first so the address list below is
        // current.
        VanityWalletStore.loadWallets(context)
        initStores(context)
        SeedStore.loadSeeds(context)
        DepositTracker.init(context)
        // The encrypted node settings are opened once; if creation throws, prefs stays null and
        // the next call tries again.
        if (NodeSettings.prefs == null) {
            val prefs = runCatching {
                val masterKey = MasterKey.Builder(context.applicationContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                EncryptedSharedPreferences.create(
                    context.applicationContext,
                    "pyblockb.externalnode",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            }.getOrNull()
            if (prefs != null) {
                NodeSettings.prefs = prefs
                NodeSettings.urlState.value = prefs.getString("url", "") ?: ""
                // Only whether a non-empty token exists is published, not the token itself.
                NodeSettings.hasTokenState.value =
                    !NodeSettings.prefs?.getString("token", null).isNullOrEmpty()
            }
        }
        streamAddresses = VanityWalletStore.wallets.value.map { it.address }.filter { !it.isBlank() }
        // With no usable address there is nothing to watch: no socket, loop or sync is started.
        if (streamAddresses.isEmpty()) return
        // With the alternate gate on, only a sync is launched; neither socket nor watch loop is
        // used.
        if (AltTransport.isEnabled()) {
            val job = streamJob
            if (job == null || !job.isActive) {
                val app = context.applicationContext
                streamJob = scope.launch { syncAll(app) }
            }
            return
        }
        if (NeutrinoManager.isChainOnly()) {
            synchronized(socketLock) {
                // Chain-only mode closes the socket with the normal closure code 1000 and clears
                // the subscription, so a later switch back sends the whole list.
                socket?.close(1000, null)
                socket = null
                socketConnectedState.value = false
                synchronized(subscription) {
                    subscription.addresses = null
                }
            }
            val job = chainAlertJob
            if (job == null || !job.isActive) {
                val app = context.applicationContext
                // The loop object is invoked with this coroutine's scope and runs until cancelled.
                chainAlertJob = scope.launch { MempoolWatchLoop(app)(this) }
            }
            return
        }
        // Websocket mode stops the chain-only watch loop first.
        chainAlertJob?.cancel()
        chainAlertJob = null
        synchronized(socketLock) {
            // A new socket starts with a cleared subscription so the first resubscribe sends every
            // address; an open, connected socket only gets a resubscribe.
            if (socket == null) {
                synchronized(subscription) {
                    subscription.addresses = null
                }
                val request = Request.Builder()
                    .url("wss://stream.example:8443/wallet_stream?chain=blake2b")
                    .build()
                socket = httpClient.newWebSocket(request, streamListener)
            } else if (socketConnectedState.value) {
                resubscribe()
            }
        }
        val job = streamJob
        if (job == null || !job.isActive) {
            // Relies on appContext from initStores; when it is still null the launched job does
            // nothing.
            streamJob = scope.launch { appContext?.let { syncAll(it) } }
        }
    }

    /**
     * Time of the last sync started by triggerThrottledSync.
     */
    @Volatile var lastThrottledSync = 0L

    /** A stream update on partial scan data asks for a full sync: one at a time, at most one per 10 s. */
    fun triggerThrottledSync() {
        val now = System.currentTimeMillis()
        val job = streamJob
        // Example: a sync at 0 ms, a call at 4 000 ms is skipped; at 12 000 ms with no active job
        // a new sync starts.
        if (now - lastThrottledSync < 10_000L || job != null && job.isActive) return
        lastThrottledSync = now
        streamJob = scope.launch { appContext?.let { syncAll(it) } }
    }

    /** Total deposited value across all cached UTXOs. */
    @JvmStatic fun totalUtxoValue(): Long {
        var sum = 0L
        // Counts every cached UTXO, immature, reserved and mempool-spent ones included, unlike
        // spendableBalance.
        for (utxo in allUtxos()) sum += utxo.value
        return sum
    }

    /** Recomputes the loading flags and, once every wallet is loaded, persists the snapshots. */
    fun updateSyncState(wallets: List<String>) {
        // Loaded means at least one wallet has results, or there are none; it does not wait for
        // every wallet.
        loadedState.value = wallets.isEmpty() || wallets.any { it in getLoadedIds() }
        val loaded = getLoadedIds()
        val warming = warmingIdsState.value
        pendingWalletCountState.value = wallets.count { it !in loaded || it in warming }
        if (wallets.isNotEmpty()) {
            // While any wallet lacks results, only the snapshot display is refreshed; nothing is
            // saved.
            if (wallets.any { it !in getLoadedIds() }) {
                refreshLastKnown(wallets)
                return
            }
            // Every wallet is loaded, so the chain estimate is dropped and the live total is saved
            // with the current time and wallet-set key.
            chainOnlyBalance = null
            walletPrefs?.edit()
                ?.putString("wallet.lastKnown.v1", "${totalUtxoValue()}|${System.currentTimeMillis()}|${WalletSetKey.of(wallets)}")
                ?.apply()
            // Warming wallets stop here: no offline-coins write and no confirmation heights.
            if (warmingIdsState.value.any { it in wallets }) {
                refreshLastKnown(wallets)
                return
            }
            val found = balancesState.value
            val tip = tipState.value
            // Offline coins are saved only with a known tip and an entry for every wallet, keeping
            // only these wallets' addresses.
            if (tip > 0 && wallets.all { found.containsKey(it) }) {
                val file = OfflineCoins.file
                if (file != null) {
                    val key = WalletSetKey.of(wallets)
                    val now = System.currentTimeMillis()
                    val subset = LinkedHashMap<String, List<BlakeApi.Utxo>>()
                    for ((address, utxos) in found) {
                        if (address in wallets) subset[address] = utxos
                    }
                    val saved = OfflineCoins.Saved(key = key, tip = tip, at = now, found = subset)
                    // Rewritten only when the content changed or the last write is ten minutes old.
                    val hash = (saved.key.hashCode() * 31 + saved.found.hashCode()) * 31 + saved.tip
                    val at = System.currentTimeMillis()
                    if (hash != OfflineCoins.lastHash || at - OfflineCoins.lastSavedAt >= 600_000L) {
                        OfflineCoins.saved = saved
                        val bytes = OfflineCoins.json.encodeToString(OfflineCoins.Saved.serializer(), saved)
                            .toByteArray(Charsets.UTF_8)
                        // Hash and time are recorded only after a successful write, so a failed
                        // write is attempted again on the next call.
                        if (file.write(bytes)) {
                            OfflineCoins.lastHash = hash
                            OfflineCoins.lastSavedAt = at
                        }
                    }
                }
            }
            val ours = LinkedHashMap<String, List<BlakeApi.Utxo>>()
            for ((address, utxos) in balancesState.value) {
                if (address in wallets) ours[address] = utxos
            }
            // Every UTXO with a height above 0 names a confirmed txid; its height is recorded in
            // the send history in the background.
            val confirmed = ours.values.flatten().filter { it.height > 0 }.map { it.txid to it.height }
            if (confirmed.isNotEmpty()) {
                scope.launch {
                    for ((txid, height) in confirmed) SendHistory.setConfirmedHeight(height, txid)
                }
            }
        }
        refreshLastKnown(wallets)
    }

    fun onSocketClosed(ws: WebSocket) {
        socketConnectedState.value = false
        synchronized(socketLock) {
            // Only the closed socket, or an already empty slot, is cleared; a newer socket made
            // after this one stays.
            if (socket === ws || socket == null) {
                socket = null
                synchronized(subscription) {
                    subscription.addresses = null
                }
            }
        }
        // Reconnects on a new thread by rerunning startWatching, with no delay; the flag is
        // cleared when the thread starts so a later close can schedule again.
        if (!reconnectScheduled && streamAddresses.isNotEmpty()) {
            reconnectScheduled = true
            Thread {
                reconnectScheduled = false
                appContext?.let { startWatching(it) }
            }.start()
        }
    }

    /** All cached UTXOs. */
    @JvmStatic fun allUtxos(): ArrayList<BlakeApi.Utxo> =
        ArrayList(balancesState.value.values.flatten())

    /** Balance credited to one address. */
    fun balanceOf(address: String): Long {
        var sum = 0L
        for (utxo in balancesState.value[address].orEmpty()) sum += utxo.value
        return sum
    }

    /** Raises notifications for deposits that the on-device chain saw and that are not our own sends. */
    fun checkChainAlerts(context: Context) {
        // Runs only in chain-only mode, with partial results shown and at least one wallet loaded.
        if (!(NeutrinoManager.isChainOnly() && partialState.value && loadedState.value)) return
        val addresses = VanityWalletStore.wallets.value.map { it.address }.filter { !it.isBlank() }
        val loaded = getLoadedIds()
        val ready = addresses.filter { it in loaded }
        if (ready.isEmpty()) return
        // Our own txids come from history, marks, in-flight sends and the outbox, all lowercased
        // so case never hides a match.
        val history = SendHistory.rows.value.map { it.txid.lowercase(Locale.ROOT) }.toSet()
        val marked = synchronized(localMarks) {
            localMarks.values.mapNotNull { it.txid?.lowercase(Locale.ROOT) }
        }
        val own = history + marked +
            inFlightSendsState.value.map { it.txid.lowercase(Locale.ROOT) } +
            TxOutboxStore.txids().map { it.lowercase(Locale.ROOT) }
        val events = ArrayList<ChainEvent>()
        // Unconfirmed incoming mempool txs become unconfirmed events with height 0; confirmed
        // UTXOs on loaded addresses become confirmed events with their height.
        for (tx in pendingTxsState.value) {
            if (tx.incoming && tx.confirmedAt == null && tx.txid.isNotEmpty()) {
                if (tx.txid.lowercase(Locale.ROOT) !in own) {
                    events.add(ChainEvent(tx.txid, tx.address, tx.amount, false, 0))
                }
            }
        }
        for (utxo in allUtxos()) {
            if (utxo.height > 0 && utxo.address in ready) {
                if (utxo.txid.lowercase(Locale.ROOT) !in own) {
                    events.add(ChainEvent(utxo.txid, utxo.address, utxo.value, true, utxo.height))
                }
            }
        }
        if (!AltTransport.isEnabled()) {
            if (NeutrinoManager.isChainOnly()) {
                // The diff runs under ChainState.lock against the stored seen state and address
                // set; the init flag is false only before the first stored round.
                val alerts = synchronized(ChainState.lock) {
                    val prefs = context.getSharedPreferences("pyblockb.chainonly.alerts", 0)
                    val (alerts, state) = ChainAlerts.diff(
                        AlertState(
                            ChainAlerts.decodeState(prefs.getString("state", null)),
                            prefs.getStringSet("addresses", emptySet()) ?: emptySet(),
                        ),
                        prefs.getBoolean("init", false),
                        events,
                        ready,
                    )
                    prefs.edit()
                        .putString("state", ChainAlerts.encodeState(state.seen))
                        .putStringSet("addresses", HashSet(state.addresses))
                        .putBoolean("init", true)
                        .apply()
                    alerts
                }
                for (alert in alerts) {
                    // Each notification is wrapped on its own so one failure does not stop the
                    // rest; the payload is {"pyblock":{"txid":...}}.
                    runCatching {
                        val content = LinkedHashMap<String, JsonElement>()
                        content["pyblock"] = buildJsonObject { put("txid", alert.txid) }
                        LocalPush.show(context, JsonObject(content).toString())
                    }
                }
            }
        }
    }

    /** True once either path says the tip is about converged. */
    fun isChainReady(): Boolean =
        NeutrinoManager.isSyncedViaPeers() || NeutrinoManager.isSyncedViaTor()

    fun classifySpend(
        txid: String,
        inputs: Set<String>,
        enabled: Boolean,
        spends: Map<String, SpendInfo>?,
    ): SpendVerdict {
        // Checked in order: disabled, no spend data, spent by this tx, then conflict.
        if (!enabled) return NoVerdict.DISABLED
        if (spends == null) return NoVerdict.NO_SPENDS
        // The lowest height among inputs spent by this txid is the confirmation. Example: two
        // inputs spent by it at 100 and 98 give ConfirmedSpend(98).
        val height = spends.values
            .filter { it.spendingTxid.equals(txid, ignoreCase = true) }
            .minOfOrNull { it.height }
        if (height != null) return ConfirmedSpend(height)
        // Another transaction spent one of our inputs.
        val conflicted = inputs.any { input ->
            val spend = spends[input.lowercase(Locale.ROOT)]
            spend != null && !spend.spendingTxid.equals(txid, ignoreCase = true)
        }
        return ConflictedSpend(conflicted)
    }

    /** Emits an event when pending incoming value turned into confirmed value. */
    fun emitConfirmedIncoming(pendingBefore: Long, totalBefore: Long) {
        val pendingNow = pendingIncomingTotal()
        // An event needs pending value to have shrunk and the total not to have fallen. Example:
        // pending 5 000 to 2 000 with total 10 000 to 13 000 emits 3 000.
        if (pendingBefore > pendingNow && totalUtxoValue() >= totalBefore) {
            val id = ++eventSeq
            confirmedEventState.value = BalanceEvent(id, pendingBefore - pendingNow)
        }
    }


    fun getLoadedIds(): Set<String> = loadedIdsState.value

    fun initStores(context: Context) {
        // Runs once per process; inflightPrefs doubles as the done flag.
        if (inflightPrefs != null) return
        appContext = context.applicationContext
        TxOutboxStore.init(context.applicationContext)
        ForkCoinChecks.init(context)
        FoundUtxoCache.init(context.applicationContext.noBackupFilesDir)
        val prefs = context.applicationContext.getSharedPreferences("blake_inflight", 0)
        inflightPrefs = prefs
        // Never lowers a tip already known in memory.
        serverTip = kotlin.math.max(serverTip, prefs.getInt("neutrino.lastServerTip", 0))
        prefs.getString("sends", null)?.let { raw ->
            runCatching { Json.decodeFromString(BlakeBalanceStore.InFlightFile2.serializer(), raw).sends }
                .getOrNull()?.let { sends ->
                    val now = System.currentTimeMillis()
                    // Sends older than 24 hours are dropped unless their tx still waits in the
                    // outbox or fork coin checks; an unreadable list is ignored.
                    inFlightSendsState.value = sends.filter { now - it.at < 86_400_000L || hasTxid(it.txid) }
                }
        }
        val raw = prefs.getString("marks", null) ?: return
        // Missing or unreadable marks leave localMarks as it is.
        val marks = runCatching { Json.decodeFromString(BlakeBalanceStore.InFlightFile.serializer(), raw).marks }
            .getOrNull() ?: return
        val now = System.currentTimeMillis()
        val fresh = LinkedHashMap<String, BlakeBalanceStore.LocalMark>()
        for ((id, m) in marks) {
            // Marks older than a day are kept only while their tx is still waiting.
            val keep = if (now - m.at >= 86_400_000L) {
                val txid = m.txid
                txid != null && hasTxid(txid)
            } else {
                true
            }
            if (keep) fresh[id] = m
        }
        synchronized(localMarks) { localMarks.putAll(fresh) }
        // Restored marks are added to the spent set at once, so their UTXOs are not offered for
        // spending before the first sync.
        spentUtxoIdsState.value = spentUtxoIdsState.value + fresh.keys
    }

    fun markTxids(ids: Set<String>, txid: String?, wait: Boolean = false): Boolean {
        // An empty set changes nothing and reports success without writing.
        if (ids.isEmpty()) return true
        val at = System.currentTimeMillis()
        val keyToAddress = LinkedHashMap<String, String>()
        // Each mark records the address of its UTXO as currently cached; an unknown id gets a null
        // address.
        for (utxo in allUtxos()) keyToAddress[utxo.id] = utxo.address
        synchronized(localMarks) {
            for (id in ids) localMarks[id] = BlakeBalanceStore.LocalMark(at, txid, keyToAddress[id])
        }
        spentUtxoIdsState.value = spentUtxoIdsState.value + ids
        // With wait the result is commit's success, so the caller learns whether the marks reached
        // disk.
        return persistState(wait)
    }

    /** Copies the scanned UTXOs of every wallet the scan did not fail for; returns those wallets. */
    fun mergeWalletResults(
        allFound: LinkedHashMap<String, List<BlakeApi.Utxo>>,
        batch: List<String>,
        result: ScanResult,
    ): HashSet<String> {
        val readyIds = HashSet<String>()
        for (id in batch) {
            // A wallet the scan lists as unknown is skipped even when it has found entries, so its
            // previous balances stay.
            if (id in result.unknown) continue
            val list = result.found[id] ?: continue
            allFound[id] = list
            readyIds.add(id)
        }
        return readyIds
    }

    /** Flags a slow first load: nothing loaded, no cached balance and no chain work for 20 s. */
    fun updateSlowHint() {
        val now = System.currentTimeMillis()
        // The clock starts at the first call seen while not loaded and resets to 0 once loaded.
        if (loadedState.value) {
            notLoadedSince = 0L
        } else if (notLoadedSince == 0L) {
            notLoadedSince = now
        }
        val loaded = loadedState.value
        val hasSnapshot = lastKnownState.value != null
        val busy = isChainReady() || chainRefreshingState.value
        val waited = if (notLoadedSince != 0L) now - notLoadedSince else 0L
        // Example: not loaded for 25 s, no snapshot, chain not ready and not refreshing gives
        // slow; a snapshot or chain work keeps it false.
        val slow = !loaded && !hasSnapshot && !busy && waited >= 20_000L
        if (slowState.value != slow) {
            slowState.value = slow
        }
    }

    fun updateServerTip(tip: Int) {
        // A 0 or unchanged tip causes no write.
        if (tip > 0 && tip != serverTip) {
            serverTip = tip
            inflightPrefs?.edit()?.putInt("neutrino.lastServerTip", tip)?.apply()
        }
    }

    /** Incoming value seen in the mempool but not yet confirmed. */
    fun pendingIncomingTotal(): Long = pendingAmountsState.value.values.sum()

    /** Value of UTXOs marked as spent by our own sends. */
    fun spentUtxoValue(): Long {
        val spent = spentUtxoIdsState.value
        var sum = 0L
        for (utxo in allUtxos()) if (utxo.id in spent) sum += utxo.value
        return sum
    }

    /** Persists localMarks and in-flight sends. */
    fun persistState(wait: Boolean): Boolean {
        // Before initStores there is nowhere to write, and it reports success.
        val prefs = inflightPrefs ?: return true
        // A copy is taken under the lock so encoding does not hold it.
        val marksSnap = synchronized(localMarks) { HashMap(localMarks) }
        val e = prefs.edit()
            .putString(
                "marks",
                Json.encodeToString(BlakeBalanceStore.InFlightFile.serializer(), BlakeBalanceStore.InFlightFile(marksSnap)),
            )
            .putString(
                "sends",
                Json.encodeToString(
                    BlakeBalanceStore.InFlightFile2.serializer(),
                    BlakeBalanceStore.InFlightFile2(inFlightSendsState.value),
                ),
            )
        // commit blocks and returns whether the write reached disk; apply writes in the background
        // and is reported as success.
        return if (wait) {
            e.commit()
        } else {
            e.apply()
            true
        }
    }

    /**
     * Rechecks recent sends recorded as settled-not-sent. One the node now shows in its mempool or
     * confirmed is promoted to sent. At most four per round, throttled by the age of the send.
     */
    suspend fun checkSettledNotSent(now: Long) {
        // record.date is in seconds, hence the factor 1000; only sends under 30 days old and still
        // listed as settled-not-sent qualify.
        val candidates = SendHistory.rows.value.filter { record ->
            SendHistory.settledNotSent.value.containsKey(record.txid) && now - record.date * 1000 < 2_592_000_000L
        }
        var checked = 0
        for (record in candidates) {
            if (checked >= 4) break
            val last = synchronized(lastStatusCheck) { lastStatusCheck[record.txid] }
            val age = now - record.date * 1000
            if (age >= 2_592_000_000L) continue
            if (last != null) {
                // Back-off by age: under 6 hours every 2 minutes, under 3 days every 15 minutes,
                // else hourly. Example: a 2-hour-old send checked 1 minute ago is skipped.
                val gap = when {
                    age < 21_600_000L -> 120_000L
                    age < 259_200_000L -> 900_000L
                    else -> 3_600_000L
                }
                if (now - last < gap) continue
            }
            // Only actual fetches count toward the four-per-round cap.
            checked++
            synchronized(lastStatusCheck) {
                lastStatusCheck[record.txid] = now
            }
            val st = BlakeBase.fetchTxStatus(record.txid)
            // The check time is already stored, so a failed or negative fetch also waits out the
            // back-off.
            if (st == null || !st.inMempool && !st.confirmed) continue
            Log.i("BlakeWallet", "${record.txid} was settled not sent, the node now shows it (${st.status}) — sent")
            val settled = SendHistory.settledNotSent
            if (settled.value.containsKey(record.txid)) {
                settled.value = settled.value - record.txid
                SendHistory.save()
            }
            SendHistory.markSent(record.txid, true)
            if (st.confirmed) {
                val height = st.height
                if (height != null) SendHistory.setConfirmedHeight(height, record.txid)
            }
            synchronized(statusCache) {
                statusCache[record.txid] = now to st
            }
        }
    }

    suspend fun syncAll(context: Context) {
        // The whole sync holds syncMutex, so rounds run one after another and never interleave.
        syncMutex.withLock {
            VanityWalletStore.loadWallets(context)
            initStores(context)
            SeedStore.loadSeeds(context)
            DepositTracker.init(context)
            if (walletPrefs == null) {
                walletPrefs = context.applicationContext.getSharedPreferences("pyblockb.wallet", 0)
            }
            OfflineCoins.init(context)
            ForkCoinChecks.init(context)
            ChainPrefs.init(context)
            val wallets = VanityWalletStore.wallets.value.filter { !it.address.isBlank() }
            // No wallets: balances and the baseline are cleared and the flags recomputed for an
            // empty list.
            if (wallets.isEmpty()) {
                balancesState.value = emptyMap()
                lastKnownTotal = 0L
                updateSyncState(emptyList())
                return
            }
            syncingState.value = true
            val addresses = wallets.map { it.address }
            refreshLastKnown(addresses)
            val pendingBefore = pendingIncomingTotal()
            // The baseline is the last trackReceived total, or the current total before the first
            // one.
            val totalBefore = lastKnownTotal ?: totalUtxoValue()
            var usedChain = false
            val attempt = coroutineScope { BlakeBase.scanWallets(addresses, usedChain) }
            val emptyResult = attempt.result?.found?.isEmpty() == true
            // Falls to the chain only before the first load, when the server gave nothing or an
            // empty result and the chain is ready.
            if (!loadedState.value && !usedChain && (attempt.result == null || emptyResult) && isChainReady()) {
                usedChain = true
                refreshFromChain(addresses)
            }
            // When the chain was used, an empty server result is dropped so it cannot empty the
            // chain's balances.
            val result = attempt.result.takeUnless { usedChain && emptyResult }
            // partial is true only when balances now come from a chain scan instead of the server.
            val partial = if (result != null) {
                applyServerScan(result, addresses)
                false
            } else if (usedChain) {
                partialState.value
            } else if (attempt.chainFallback) {
                // The server asked for chain fallback, so a partial scan runs; it counts as
                // partial only when it produced a merged result.
                scanPartial(addresses, ListChunkTask()::invoke) != null
            } else {
                false
            }
            // Example: no server result and chain fallback asked, but the partial scan returned
            // null: the server counts as unavailable.
            serverUnavailable = result == null && (attempt.chainFallback || emptyResult) && !partial
            if (serverUnavailable && !loadedState.value && !usedChain) {
                // A plain chain balance estimate fills the snapshot while nothing is loaded.
                val balance = NeutrinoManager.scanBalance(addresses, serverTip)
                if (balance != null) {
                    chainOnlyBalance = balance to System.currentTimeMillis()
                }
            }
            updateSyncState(addresses)
            updateSlowHint()
            // Partial results read the mempool through the chain and raise chain alerts, then stop
            // before outbox retries, balance events and the cache write.
            if (partial) {
                syncMempool(wallets, true)
                syncingState.value = false
                checkChainAlerts(context)
                return
            }
            // Outbox rebroadcasts start only after a real server result, one pass at a time.
            if (result != null && TxOutboxStore.txids().isNotEmpty() && outboxRetryStarted.compareAndSet(false, true)) {
                scope.launch {
                    try {
                        for (txid in TxOutboxStore.txids()) rebroadcast(txid)
                    } finally {
                        outboxRetryStarted.set(false)
                    }
                }
            }
            val viaChain = partialState.value
            syncMempool(wallets, viaChain)
            syncingState.value = false
            // Received, confirmed and coinbase events are raised only from server data.
            if (!viaChain) {
                emitConfirmedIncoming(pendingBefore, totalBefore)
                updateCoinbaseEvents()
                trackReceived(addresses)
            }
            DepositTracker.update(allUtxos())
            if (result != null && !viaChain) {
                // The found cache is saved only when the scan answered for every address with no
                // unknown wallet.
                val complete = result.unknown.isEmpty() && addresses.all { result.found.containsKey(it) }
                scope.launch {
                    if (complete) FoundUtxoCache.save(result.found)
                }
            }
        }
    }

    /**
     * Stops believing a transaction is pending: its marks are dropped, the UTXOs it locked are
     * released unless they are spent in the mempool, and its in-flight row is removed.
     */
    fun forgetTxid(txid: String) {
        val removed = synchronized(localMarks) {
            // Every mark naming this txid is removed under the lock, and the removed ids are kept
            // for the release step.
            val ids = localMarks.filterValues { it.txid == txid }.keys.toSet()
            for (id in ids) localMarks.remove(id)
            ids
        }
        if (removed.isNotEmpty()) {
            val remaining = synchronized(localMarks) { localMarks.keys.toSet() }
            val current = spentUtxoIdsState.value
            // Released ids leave the spent set unless a UTXO is spent in the mempool. Example:
            // marks a and b removed, b spent in mempool: only a becomes spendable.
            val released = removed - remaining
            val mempoolSpent = allUtxos().filter { it.spentInMempool }.map { it.id }.toSet()
            spentUtxoIdsState.value = current - (released - mempoolSpent)
        }
        removeInFlightSend(txid)
        // Written with commit so the forgotten state is on disk before returning.
        persistState(true)
    }

    /** Broadcasts the tx once more; true unless the node rejected it for a reason other than already knowing it. */
    suspend fun rebroadcast(txid: String): Boolean {
        val key = txid.lowercase(Locale.ROOT)
        // Each txid gets one rebroadcast per process; a repeat call returns false without sending.
        val added = synchronized(rebroadcastTried) { rebroadcastTried.add(key) }
        if (!added) return false
        // Raw hex comes from the send history, else the outbox; with neither there is nothing to
        // send and the result is false.
        val raw = SendHistory.rawTxFor(key) ?: TxOutboxStore.findByTxid(key)?.rawHex ?: return false
        val error = runCatching { BlakeBase.broadcastTx(raw) }.exceptionOrNull()
        if (error is BroadcastException) {
            // A node rejection counts as success only when the message says the tx is already
            // known or in the chain; any other exception, or none, returns true.
            return error.errors.any { message ->
                val m = message.lowercase(Locale.ROOT)
                "already known" in m || "txn-already-in-mempool" in m ||
                    "already in block chain" in m || "already in the block chain" in m ||
                    "txn-already-known" in m
            }
        }
        return true
    }

    /** scriptPubkey bytes for an address, computed once and cached; empty when the address is invalid. */
    @Synchronized
    fun scriptPubkeyFor(address: String): ByteArray {
        // Failure to parse an address is cached too, so an invalid address is parsed only once and
        // always yields empty bytes.
        return scriptCache.getOrPut(address) {
            try {
                Address(address, Network.BITCOIN).scriptPubkey().toBytes()
            } catch (_: Throwable) {
                ByteArray(0)
            }
        }
    }

    /** Applies a full scan: addresses from the previous partial scan that are missing now are emptied. */
    fun applyScanResult(found: Map<String, List<BlakeApi.Utxo>>, tip: Int) {
        // Shares the object lock with runPartialScan and applyServerScan, so a partial merge
        // cannot interleave with a full apply.
        synchronized(this) {
            // Bumping the generation makes any partial scan already running discard its result.
            scanGeneration++
            scanStartedAt = null
            updateServerTip(tip)
            FoundUtxoCache.save(found)
            // A full scan replaces the chain hints, so they are cleared.
            ChainHints.current.update(emptyMap(), emptySet())
            // Example: a partial scan added A and B, the full scan found only A: B is dropped from
            // balances and loaded ids.
            val empty = pendingAddresses.filterTo(ArrayList()) { !found.containsKey(it) }
            if (empty.isNotEmpty()) {
                balancesState.value = balancesState.value - empty.toSet()
                removeLoadedIds(empty)
            }
            pendingAddresses.clear()
            if (partialState.value) {
                partialState.value = false
            }
        }
    }

    /**
     * Matches the spends a scan saw against our local marks. Marks spent by their own tx are
     * settled with the spend height; marks spent by another tx mean that send failed.
     */
    fun reconcileSpends(spends: Map<String, SpendInfo>) {
        val markTxids = synchronized(localMarks) {
            // Only marks that name a txid take part.
            localMarks.entries.mapNotNull { (id, m) -> m.txid?.let { id to it } }.toMap()
        }
        val confirmed = HashMap<String, Int>()
        val conflicted = HashSet<String>()
        for ((id, txid) in markTxids) {
            val spend = spends[id] ?: continue
            if (spend.spendingTxid.equals(txid, ignoreCase = true)) {
                confirmed[txid] = spend.height
                continue
            }
            conflicted.add(txid)
        }
        // A txid with at least one input spent by itself is confirmed, never also conflicted.
        conflicted.removeAll(confirmed.keys)
        val released = HashSet<String>()
        for ((txid, height) in confirmed) {
            SendHistory.markSent(txid, true)
            SendHistory.setConfirmedHeight(height, txid)
            removeInFlightSend(txid)
            TxOutboxStore.removeByTxid(txid)
            synchronized(localMarks) {
                // Only marks whose inputs appear among the spends are released; other marks of the
                // same tx stay.
                val done = localMarks.entries.filter { it.value.txid == txid && spends.containsKey(it.key) }
                for (entry in done) {
                    released.add(entry.key)
                    localMarks.remove(entry.key)
                }
            }
        }
        for (txid in conflicted) {
            SendHistory.clearSent(txid)
            if (SendHistory.failureOf(txid) == null) {
                SendHistory.setFailure(txid, FailureReason.NEVER_SEEN)
            }
            removeInFlightSend(txid)
            TxOutboxStore.removeByTxid(txid)
            synchronized(localMarks) {
                // A conflicted send releases every mark it holds.
                val gone = localMarks.entries.filter { it.value.txid == txid }
                for (entry in gone) {
                    released.add(entry.key)
                    localMarks.remove(entry.key)
                }
            }
        }
        for (send in inFlightSendsState.value) {
            if (send.txid in confirmed.keys) continue
            // In-flight sends without marks are matched by spending txid, compared against the
            // lowercased send txid.
            val spend = spends.values.firstOrNull { it.spendingTxid == send.txid.lowercase(Locale.ROOT) }
            if (spend != null) {
                val height = spend.height
                SendHistory.markSent(send.txid, true)
                SendHistory.setConfirmedHeight(height, send.txid)
                removeInFlightSend(send.txid)
                TxOutboxStore.removeByTxid(send.txid)
            }
        }
        if (released.isNotEmpty()) {
            val remaining = synchronized(localMarks) { localMarks.keys.toSet() }
            val current = spentUtxoIdsState.value
            val freed = released - remaining
            // Freed ids leave the spent set except UTXOs spent in the mempool, and the change is
            // committed at once.
            val mempoolSpent = allUtxos().filter { it.spentInMempool }.map { it.id }.toSet()
            spentUtxoIdsState.value = current - (freed - mempoolSpent)
            persistState(true)
        }
    }

    /** Decides whether an outbox tx made it, using the spends of its inputs. */
    suspend fun resolveTxid(
        txid: String,
        checkSpends: Boolean,
        fetchSpends: suspend () -> Map<String, SpendInfo>?,
    ) {
        // Without a ready chain there is no way to check, and the tx is treated as never seen:
        // outbox entry, marks and sent flag are dropped and NEVER_SEEN recorded unless another
        // failure is set.
        if (!checkSpends) {
            TxOutboxStore.removeByTxid(txid)
            forgetTxid(txid)
            SendHistory.clearSent(txid)
            if (SendHistory.failureOf(txid) == null) {
                SendHistory.setFailure(txid, FailureReason.NEVER_SEEN)
            }
            return
        }
        val markIds = synchronized(localMarks) {
            localMarks.entries.filter { it.value.txid == txid }.map { it.key }
        }
        val raw = TxOutboxStore.findByTxid(txid)?.rawHex
        val fromRaw = if (raw != null) BlakeBase.parseOutpoints(raw) else emptyList()
        // Inputs are the marked outpoints plus those parsed from the outbox raw hex, if any.
        val inputs = markIds.toSet() + fromRaw
        // No spend data or a tx already gone from the outbox leaves everything unchanged.
        val spends = fetchSpends() ?: return
        if (!TxOutboxStore.hasPending(txid)) return
        for (input in inputs) {
            val spend = spends[input.lowercase(Locale.ROOT)]
            // A missing spend compares false here; the first input spent by this txid settles it.
            if (spend?.spendingTxid.equals(txid, ignoreCase = true)) {
                reconcileSpends(spends)
                if (TxOutboxStore.hasPending(txid)) {
                    // reconcileSpends may already have removed it; otherwise it is marked sent
                    // with the first spend height found, and 0 skips the height.
                    val height = inputs.firstNotNullOfOrNull { spends[it.lowercase(Locale.ROOT)]?.height } ?: 0
                    SendHistory.markSent(txid, true)
                    if (height > 0) {
                        SendHistory.setConfirmedHeight(height, txid)
                    }
                    removeInFlightSend(txid)
                    TxOutboxStore.removeByTxid(txid)
                }
                return
            }
        }
        // No input was spent by this tx, so it is treated as never seen.
        TxOutboxStore.removeByTxid(txid)
        forgetTxid(txid)
        SendHistory.clearSent(txid)
        if (SendHistory.failureOf(txid) == null) {
            SendHistory.setFailure(txid, FailureReason.NEVER_SEEN)
        }
    }

    /** Records a send as failed and releases its marks; returns the lost value and whether coinbase held it. */
    fun markLost(txid: String): Pair<Long, Boolean>? {
        val marks = synchronized(localMarks) {
            localMarks.filterValues { it.txid == txid }
        }
        // The sent flag and the in-flight row go even when no marks exist.
        SendHistory.markSent(txid, false)
        removeInFlightSend(txid)
        if (marks.isEmpty()) {
            if (SendHistory.failureOf(txid) == null) {
                SendHistory.setFailure(txid, FailureReason.NEVER_SEEN)
            }
            return null
        }
        // Only marked UTXOs still in the cache are counted; held is true when any of them is an
        // immature coinbase.
        val spent = allUtxos().filter { it.id in marks.keys }
        val held = spent.any { CoinbaseRules.isImmatureCoinbase(it) }
        SendHistory.setFailure(txid, if (held) FailureReason.COINBASE_HELD else FailureReason.NEVER_SEEN)
        // The spent set is left to the caller: reviewUnknownTxids and syncMempool recompute it
        // afterwards.
        synchronized(localMarks) {
            for (id in marks.keys) localMarks.remove(id)
        }
        var sum = 0L
        for (utxo in spent) sum += utxo.value
        return sum to held
    }

    /** [reviewUnknownTxids] under publishTxOutboxJob's name: the txids, their inputs (the outpoints they mark), whether spends count, and the spends. */
    fun processTxids(txids: Set<String>, ins: Map<String, Set<String>>, checkSpends: Boolean, spends: Map<String, SpendInfo>?) =
        reviewUnknownTxids(txids, ins, checkSpends, spends)

    fun reviewUnknownTxids(
        txids: Set<String>,
        ins: Map<String, Set<String>>,
        checkSpends: Boolean,
        spends: Map<String, SpendInfo>?,
    ) {
        // Marks before processing, compared with those after to find what was released.
        val before = synchronized(localMarks) { localMarks.keys.toSet() }
        if (spends != null) {
            reconcileSpends(spends)
        }
        val lost = ArrayList<Pair<Long, Boolean>>()
        for (txid in txids) {
            // Only our own sends are judged: marked, or with an in-flight row.
            val marked = synchronized(localMarks) { localMarks.values.any { it.txid == txid } }
            if (!marked && inFlightSendsState.value.none { it.txid == txid }) continue
            val cached = synchronized(statusCache) { statusCache[txid] } ?: continue
            val status = cached.second
            // Requires a cached status the node reports as unknown, and a tx no longer waiting in
            // the outbox.
            if (status == null || !status.unknown || TxOutboxStore.hasPending(txid)) continue
            val verdict = classifySpend(txid, ins[txid] ?: emptySet(), checkSpends, spends)
            // Without spend data nothing can be decided, so the tx is left for a later round.
            if (verdict == NoVerdict.NO_SPENDS || verdict == NoVerdict.DISABLED) continue
            if (verdict is ConfirmedSpend) {
                SendHistory.markSent(txid, true)
                SendHistory.setConfirmedHeight(verdict.height, txid)
                removeInFlightSend(txid)
                synchronized(localMarks) {
                    // A confirmed tx releases only the marks whose inputs appear in the spends.
                    localMarks.entries.removeAll { it.value.txid == txid && spends?.containsKey(it.key) == true }
                }
                continue
            }
            if (verdict !is ConflictedSpend) throw NoWhenBranchMatchedException()
            // A conflicted tx is lost; the lost value, if any, is collected for the notifications.
            val result = markLost(txid)
            if (result != null) lost.add(result)
        }
        val after = synchronized(localMarks) { localMarks.keys.toSet() }
        val released = before - after
        if (released.isNotEmpty()) {
            val current = spentUtxoIdsState.value
            val mempoolSpent = allUtxos().filter { it.spentInMempool }.map { it.id }.toSet()
            // Released ids leave the spent set except those spent in the mempool.
            spentUtxoIdsState.value = current - (released - mempoolSpent)
        }
        persistState(true)
        for ((amount, held) in lost) {
            // Notifications are queued only after the state is committed.
            JobQueue.enqueue(if (held) SendHeld(amount) else SendLost(amount))
        }
    }

    @Synchronized
    fun removeLoadedIds(ids: ArrayList<String>) {
        if (ids.isEmpty()) return
        // Returns early when no id is loaded, so the flow is not rewritten for nothing.
        if (ids.none { it in getLoadedIds() }) return
        loadedIdsState.value = getLoadedIds() - ids.toSet()
    }

    suspend fun scanPartial(
        addresses: List<String>,
        scanner: suspend (List<String>, Int) -> PartialScan?,
    ): PartialScan? = runPartialScan(addresses, scanner)?.first

    /** Runs a partial chain scan and merges it unless a full scan was applied meanwhile. */
    suspend fun runPartialScan(
        addresses: List<String>,
        scanner: suspend (List<String>, Int) -> PartialScan?,
    ): Pair<PartialScan, Int>? {
        // The generation is read before the scanner suspends, so a full scan applied during the
        // scan is detected.
        scanStartedAt = System.currentTimeMillis()
        val generation = scanGeneration
        val scan = scanner(addresses, serverTip) ?: return null
        synchronized(this) {
            // A full scan arrived meanwhile, so this result is stale and nothing is merged.
            if (generation != scanGeneration) return null
            ChainHints.current.update(scan.hints, scan.hintTxids)
            val merged = balancesState.value.toMutableMap()
            val ready = HashSet<String>()
            for (id in addresses) {
                // Skipped addresses and those without a list keep their previous balances.
                if (id in scan.skipped) continue
                val list = scan.found[id] ?: continue
                merged[id] = list
                ready.add(id)
            }
            balancesState.value = merged
            addLoadedIds(ready)
            // Remembered so the next full scan can empty addresses it no longer reports.
            pendingAddresses.addAll(ready)
            if (scan.tip > 0) {
                tipState.value = scan.tip
            }
            if (!partialState.value) {
                partialState.value = true
            }
        }
        // Flags and spends are handled outside the lock; reconcileSpends settles marks against
        // this scan's spends.
        updateSyncState(addresses)
        reconcileSpends(scan.spends)
        return scan to generation
    }

    fun applyServerScan(result: ScanResult, wallets: List<String>) {
        synchronized(this) {
            // Runs inside the same lock; JVM monitors are reentrant, so the nested
            // synchronized(this) does not block.
            applyScanResult(result.found, result.tip)
            val merged = LinkedHashMap(balancesState.value)
            val ready = mergeWalletResults(merged, wallets, result)
            balancesState.value = merged
            addLoadedIds(ready)
            // Wallets with results stop warming, then the server's current warming list is added
            // back.
            warmingIdsState.value = (warmingIdsState.value - ready) + result.warming
            // The tip only moves forward.
            if (result.tip > tipState.value) {
                tipState.value = result.tip
            }
        }
        prunePendingTxs()
        updateSyncState(wallets)
    }

    /** Looks up the confirmation height of up to four recent sends without a known depth. */
    suspend fun checkConfirmations(now: Long) {
        var checked = 0
        // Only the 30 newest rows are examined, up to four queries per round, for sends over 10
        // minutes old with no depth and no failure.
        for (record in SendHistory.rows.value.take(30)) {
            if (checked >= 4) break
            if (SendHistory.depths.value[record.txid] == null &&
                SendHistory.failureOf(record.txid) == null &&
                now - record.date * 1000 >= 600_000L
            ) {
                val added = synchronized(confirmChecks) { confirmChecks.add(record.txid) }
                if (added) {
                    checked++
                    val status = BlakeBase.fetchTxStatus(record.txid)
                    if (status == null) {
                        // A failed fetch is forgotten so a later round asks again.
                        synchronized(confirmChecks) { confirmChecks.remove(record.txid) }
                        continue
                    }
                    if (status.confirmed) {
                        val height = status.height
                        if (height != null) SendHistory.setConfirmedHeight(height, record.txid)
                    }
                }
            }
        }
    }

    suspend fun refreshFromChain(addresses: List<String>) {
        chainRefreshingState.value = true
        try {
            // With peers synced a full partial scan runs; otherwise only a balance estimate is
            // taken.
            if (NeutrinoManager.isSyncedViaPeers()) {
                scanPartial(addresses, ListChunkTask()::invoke)
            } else {
                val balance = NeutrinoManager.scanBalance(addresses, serverTip)
                if (balance != null) {
                    chainOnlyBalance = balance to System.currentTimeMillis()
                }
            }
        } finally {
            // Cleared in finally, so the flag cannot stay set after a failed scan.
            chainRefreshingState.value = false
        }
        updateSyncState(addresses)
    }

    /** Emits an event for coinbase outputs that became mature since the last round. */
    @Synchronized
    fun updateCoinbaseEvents() {
        val tip = tipState.value
        val mature = allUtxos()
            .filter { it.coinbase && UtxoMaturity.isMature(it, tip) }
            .map { it.id }
            .toSet()
        val previous = matureCoinbaseIds
        matureCoinbaseIds = mature
        // First round sets the baseline only. Example: previous {a}, now {a, b} with b worth 50:
        // event 50.
        if (previous == null) return
        val newlyMature = mature - previous
        if (newlyMature.isEmpty()) return
        var amount = 0L
        for (utxo in allUtxos()) if (utxo.id in newlyMature) amount += utxo.value
        if (amount > 0L) {
            val id = ++eventSeq
            coinbaseEventState.value = BalanceEvent(id, amount)
        }
    }

    /** Emits an event when the total grew for the same fully loaded wallet list. */
    @Synchronized
    fun trackReceived(wallets: List<String>) {
        for (id in wallets) {
            // Any unloaded wallet ends the round with baseline unchanged.
            if (id !in getLoadedIds()) return
        }
        // A changed wallet list resets the baseline without an event, so adding a wallet is not
        // reported as received.
        if (wallets != lastWalletList) {
            lastWalletList = wallets
            lastKnownTotal = totalUtxoValue()
            return
        }
        val total = totalUtxoValue()
        val previous = lastKnownTotal
        // Example: 1 000 to 1 500 emits 500; a decrease only lowers the baseline.
        if (previous != null && total > previous) {
            val id = ++eventSeq
            receivedEventState.value = BalanceEvent(id, total - previous)
        }
        lastKnownTotal = total
    }

    /**
     * Settles our send [txid] against the chain's unspent wallet coins [utxos] (null: no answer):
     * when its marked inputs [ids] are all gone from them it landed (its in-flight row is dropped,
     * written at once with [wait]); when all are still there it is missing; otherwise null.
     */
    fun settle(txid: String, ids: Set<String>, wait: Boolean, utxos: Map<String, Any?>?): SettleResult? {
        if (utxos == null || ids.isEmpty()) return null
        // Ids are lowercased before lookup, so the map's keys must be lowercase. Example: ids {a,
        // b} with only b in the map is a partial answer and returns null.
        val gone = ids.filter { it.lowercase() !in utxos }.toSet()
        if (gone.isEmpty()) return SettleMissing
        if (gone.size != ids.size) return null
        inFlightSendsState.value = inFlightSendsState.value.filter { it.txid != txid }
        persistState(wait)
        return SettleLanded(gone)
    }

    fun removeInFlightSend(txid: String) {
        // Absent txids return early, skipping a write.
        if (inFlightSendsState.value.none { it.txid == txid }) return
        inFlightSendsState.value = inFlightSendsState.value.filter { it.txid != txid }
        persistState(false)
    }

    @Synchronized
    fun addLoadedIds(ids: Collection<String>) {
        if (!getLoadedIds().containsAll(ids)) {
            loadedIdsState.value = getLoadedIds() + ids
        }
    }

    fun addInFlightSend(amount: Long, fee: Long, txid: String) {
        if (txid.isBlank()) return
        // A send with the same txid is replaced, never duplicated; blank txids are ignored.
        inFlightSendsState.value = inFlightSendsState.value.filter { it.txid != txid } +
            BlakeBalanceStore.InFlightSend(txid, System.currentTimeMillis(), amount, fee)
        persistState(false)
    }

    /**
     * Reads the mempool for every wallet (or the on-device chain's matches), rebuilds the pending
     * list and the spent set, and checks the status of our own unconfirmed sends.
     */
    suspend fun syncMempool(wallets: List<VanityWallet>, viaChain: Boolean) {
        // UTXO ids are captured once at the start and used for input matching and mark pruning.
        val utxoIds = allUtxos().map { it.id }.toSet()
        val spentIds = HashSet<String>()
        val pendingByWallet = LinkedHashMap<String, List<PendingTx>?>()
        val seenIds = HashSet<String>()
        // Local matches are read only in chain mode with the mempool ready; a read or decode
        // failure gives null.
        val matches: List<NeutrinoService.MempoolMatch>? =
            if (viaChain && NeutrinoManager.isChainOnly() && NeutrinoManager.isMempoolReady()) {
                runCatching { Neutrino.mempoolMatches() }.getOrNull()?.let { raw ->
                    runCatching {
                        NeutrinoManager.json.decodeFromString(
                            ListSerializer(NeutrinoService.MempoolMatch.serializer()),
                            raw,
                        )
                    }.getOrNull()
                }
            } else {
                null
            }
        // Chain mode needs each output's value and script to find which of our UTXOs a tx spends;
        // the script comes from the UTXO's hex, else from its address.
        val outputs: Map<String, SpendableOut> = if (matches == null) {
            emptyMap()
        } else {
            allUtxos().associate { utxo ->
                val script = HexCodec.hexToBytesOrNull(utxo.scriptHex)?.takeIf { it.isNotEmpty() }
                    ?: scriptPubkeyFor(utxo.address)
                utxo.id to SpendableOut(utxo.value, script)
            }
        }
        for (wallet in wallets) {
            // Chain mode with no matches processes no wallet, and the pending list is emptied
            // below.
            if (viaChain && matches == null) break
            // In chain mode every wallet scans the same match list; its amount comes only from
            // outputs paying its own script.
            val txs: List<MemTx>? = matches?.map { MemTx(it.txid, it.hex, it.firstSeen) }
                ?: BlakeBase.fetchMempool(wallet.address)
            if (txs == null) {
                // A null entry records that this wallet's mempool could not be read.
                pendingByWallet[wallet.address] = null
                continue
            }
            val pending = ArrayList<PendingTx>()
            pendingByWallet[wallet.address] = pending
            for (tx in txs) {
                if (matches != null) {
                    // Chain mode decodes spent inputs against our outputs; server mode keeps
                    // parsed outpoints that are our cached UTXOs.
                    spentIds.addAll(TxDecoder.spentInputs(tx.hex, outputs))
                } else {
                    for (input in BlakeBase.parseOutpoints(tx.hex)) {
                        if (input in utxoIds) spentIds.add(input)
                    }
                }
                val id = PendingId.of(tx.txid, wallet.address)
                // One pending row per txid and address, even if the tx appears twice.
                if (id in seenIds) continue
                seenIds.add(id)
                val amount = BlakeBase.sumValueForScript(scriptPubkeyFor(wallet.address), tx.hex)
                if (amount > 0L) {
                    // Missing first-seen time falls back to now, in seconds.
                    val seen = tx.seen ?: (System.currentTimeMillis() / 1000)
                    pending.add(PendingTx(id, true, amount, wallet.address, seen, tx.txid, null))
                }
            }
        }
        if (matches != null) {
            // Our own sends found in the local mempool count as sent.
            val marked = synchronized(localMarks) {
                localMarks.values.mapNotNull { it.txid?.lowercase(Locale.ROOT) }.toSet()
            }
            val known = marked +
                inFlightSendsState.value.map { it.txid.lowercase(Locale.ROOT) } +
                TxOutboxStore.txids().map { it.lowercase(Locale.ROOT) }
            // Matches that are our own sends are marked sent and added to the seen mempool txids.
            val ours = matches.map { it.txid.lowercase(Locale.ROOT) }.filter { it in known }
            for (txid in ours) SendHistory.markSent(txid, true)
            val oursSet = ours.map { it.lowercase(Locale.ROOT) }.toSet()
            val seen = NeutrinoManager.seenMempoolTxids
            val fresh = oursSet - seen.value
            if (fresh.isNotEmpty()) {
                seen.value = seen.value + fresh
            }
        }
        val now = System.currentTimeMillis()
        // Server mode drops marks whose UTXO is gone; skipped when no UTXO is cached, so marks are
        // not all removed on an empty cache.
        if (utxoIds.isNotEmpty() && !viaChain) {
            synchronized(localMarks) {
                localMarks.entries.removeAll { it.key !in utxoIds }
            }
        }
        val lost = HashMap<String, Pair<Long, Boolean>>()
        val unknownTxids = HashSet<String>()
        val markedTxids = synchronized(localMarks) {
            localMarks.values.mapNotNull { it.txid }.toSet()
        }
        for (txid in markedTxids) {
            val marks = synchronized(localMarks) { localMarks.filterValues { it.txid == txid } }
            val oldest = marks.values.minOfOrNull { it.at } ?: continue
            // Chain mode checks no statuses; sends whose oldest mark is under 90 s old are given
            // time.
            if (viaChain || now - oldest < 90_000L) continue
            var cached = synchronized(statusCache) { statusCache[txid] }
            // A status fetched within 60 s is reused; a failed fetch keeps the older cached one.
            if (cached == null || now - cached.first > 60_000L) {
                val fetched = BlakeBase.fetchTxStatus(txid)
                if (fetched != null) {
                    val entry = now to fetched
                    cached = entry
                    synchronized(statusCache) { statusCache[txid] = entry }
                }
            }
            val status = cached?.second ?: continue
            // An outbox tx leaves the outbox when confirmed; when unknown it is rebroadcast in the
            // background and left for later.
            if (TxOutboxStore.hasPending(txid)) {
                if (status.confirmed) TxOutboxStore.removeByTxid(txid)
                if (status.unknown) {
                    if (TxOutboxStore.hasPending(txid)) {
                        scope.launch { rebroadcast(txid) }
                    }
                    continue
                }
            }
            // Unknown txs still in fork coin checks wait; with peers synced they go to trackTxids
            // for a spend check.
            if (status.unknown && ForkCoinChecks.contains(txid)) continue
            if (status.unknown && NeutrinoManager.isSyncedViaPeers()) {
                unknownTxids.add(txid)
                continue
            }
            if (status.confirmed) {
                val height = status.height
                if (height != null) SendHistory.setConfirmedHeight(height, txid)
            }
            if (status.inMempool || status.confirmed) {
                SendHistory.markSent(txid, true)
            }
            // A successful rebroadcast keeps waiting; otherwise an unknown tx is lost, and a
            // confirmed one leaves the in-flight list.
            if (status.unknown && rebroadcast(txid)) continue
            if (status.unknown) {
                val result = markLost(txid)
                if (result != null) lost[txid] = result
            } else if (!status.inMempool) {
                removeInFlightSend(txid)
            }
        }
        synchronized(localMarks) {
            // Marks older than a day are dropped regardless of status.
            localMarks.entries.removeAll { now - it.value.at >= 86_400_000L }
            localMarks.keys.toSet()
        }
        for (send in inFlightSendsState.value) {
            // In-flight sends with marks were handled above; only unmarked sends over 90 s old are
            // checked here.
            if (viaChain || now - send.at < 90_000L) continue
            val marked = synchronized(localMarks) { localMarks.values.any { it.txid == send.txid } }
            if (marked) continue
            var cached = synchronized(statusCache) { statusCache[send.txid] }
            if (cached == null || now - cached.first > 60_000L) {
                val fetched = BlakeBase.fetchTxStatus(send.txid)
                if (fetched != null) {
                    val entry = now to fetched
                    cached = entry
                    synchronized(statusCache) { statusCache[send.txid] = entry }
                }
            }
            val status = cached?.second ?: continue
            if (TxOutboxStore.hasPending(send.txid)) {
                if (status.confirmed) TxOutboxStore.removeByTxid(send.txid)
                if (status.unknown) {
                    val txid = send.txid
                    if (TxOutboxStore.hasPending(txid)) {
                        scope.launch { rebroadcast(txid) }
                    }
                    continue
                }
            }
            if (status.unknown && ForkCoinChecks.contains(send.txid)) continue
            if (status.unknown && NeutrinoManager.isSyncedViaPeers()) {
                unknownTxids.add(send.txid)
                continue
            }
            if (status.inMempool || status.confirmed) {
                SendHistory.markSent(send.txid, true)
            }
            // A send still in the mempool keeps its in-flight row.
            if (status.inMempool) continue
            if (status.confirmed) {
                val height = status.height
                if (height != null) SendHistory.setConfirmedHeight(height, send.txid)
            }
            if (status.unknown && rebroadcast(send.txid)) continue
            if (status.unknown) {
                // The lost value of unmarked sends is not notified: markLost returns null for
                // them.
                markLost(send.txid)
            } else {
                removeInFlightSend(send.txid)
            }
        }
        if (unknownTxids.isNotEmpty()) {
            trackTxids(unknownTxids)
        }
        // Settled-not-sent and confirmation checks query the server, so chain mode skips them.
        if (!viaChain) {
            checkSettledNotSent(now)
            checkConfirmations(now)
        }
        persistState(false)
        for ((amount, held) in lost.values) {
            JobQueue.enqueue(if (held) SendHeld(amount) else SendLost(amount))
        }
        var changed = false
        synchronized(pendingLock) {
            val old = pendingTxsState.value
            val index = PendingTxs.indexByAddress(balancesState.value)
            // Chain mode without matches clears pending; otherwise PendingTxs.merge combines old
            // rows with this round's per-wallet lists.
            val merged = if (viaChain && matches == null) {
                emptyList()
            } else {
                PendingTxs.merge(old, pendingByWallet, index, now)
            }
            // Newest first by seen time.
            pendingTxsState.value = merged.sortedWith(compareByDescending { it.seenAt })
            pendingAmountsState.value = PendingTxs.amountsByAddress(merged)
            // A new incoming tx starts a prune job, which drops entries once their coins appear.
            if ((!viaChain || matches != null) && PendingTxs.hasNewIncoming(old, merged, index)) {
                changed = true
            }
        }
        if (changed) {
            ensurePruneJob()
        }
        val markKeys = synchronized(localMarks) { localMarks.keys.toSet() }
        // The spent set is rebuilt from scratch: this round's mempool spends, remaining marks and
        // UTXOs flagged mempool-spent, so released reservations disappear here.
        spentUtxoIdsState.value = spentIds + markKeys + allUtxos().filter { it.spentInMempool }.map { it.id }
        // Set after the first mempool round, whichever mode ran it.
        if (!firstSyncDoneState.value) {
            firstSyncDoneState.value = true
        }
    }

    /** The start-up sync's end (InitDataTask): the first sync counts as done, also when no wallet was there to sync. */
    fun finishSync(context: Context) {
        firstSyncDoneState.value = true
    }

    // the object itself under the name Kotlin callers read (HandleVerificationResult, SeparateRunner, RequestAndReportResult).
    @JvmStatic val instance: BlakeWalletSync get() = this
}
