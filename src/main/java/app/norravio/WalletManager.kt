/*
 * Keeps one wallet connection to a remote wallet hub over Nostr relays and exposes its state to
 * the UI through StateFlows. loadConnection or connectWithUri set the connection and its derived
 * keys. openPool and connectRelays then find a direct or Tor route to the relays, and fetchInfo
 * reads the hub's capability event. Only after that does sendRequest carry encrypted, signed
 * requests and wait for the matching responses registered in pendingRequests. The epoch counter,
 * bumped by every wipeSession, lets suspended connect steps notice that their session was torn
 * down. Payments with an unknown outcome stay in UnknownPayStore so payInvoice refuses to repeat
 * them until settleOpenInvoices resolves them.
 */
package app.norravio

import android.content.Context
import app.crypto.AeadCipher as Nip44
import app.dm.NostrEvent
import app.dm.NostrEvents
import app.guard.GuardScope
import app.guard.SpendGuard
import app.guard.SpendToken
import app.nwc.NorravioStore
import app.nwc.deriveCipher
import app.nwc.parseNwcUri
import app.tor.TorManager
import app.util.Hex
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.norravio.NorravioBalance
import com.dalvitor.pyblock.data.norravio.NorravioBudget
import com.dalvitor.pyblock.data.norravio.NorravioConnection
import com.dalvitor.pyblock.data.norravio.NorravioNodeInfo
import com.dalvitor.pyblock.data.norravio.NorravioPayResult
import com.dalvitor.pyblock.data.norravio.NorravioTx
import com.dalvitor.pyblock.data.norravio.NorravioTxList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Locale

/**
 * All state lives in this single object, so a new connection replaces the previous one rather than
 * running beside it.
 */
object WalletManager {

    /**
     * Coroutines launched here run on the main thread, and the SupervisorJob keeps one failing
     * launch, such as a refreshWallet, from cancelling the others.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val _connected = MutableStateFlow(false)
    val connectedState: StateFlow<Boolean> = _connected.asStateFlow()

    private val _saved = MutableStateFlow(false)
    val savedState: StateFlow<Boolean> = _saved.asStateFlow()

    /**
     * Starts at IDLE and moves through CONNECTING to READY or a failure; refreshWallet and
     * settleOpenInvoices do nothing unless it is READY.
     */
    private val _status = MutableStateFlow<ActionBundle>(StatusPhase.IDLE)
    val statusState: StateFlow<ActionBundle> = _status.asStateFlow()

    /**
     * The capabilities read from the hub's info event; supportedMethods falls back to these when
     * get_info returned no methods.
     */
    private val _capabilities = MutableStateFlow<HubInfo?>(null)
    val capabilitiesState: StateFlow<HubInfo?> = _capabilities.asStateFlow()

    private val _nodeInfo = MutableStateFlow<NorravioNodeInfo?>(null)
    val nodeInfoState: StateFlow<NorravioNodeInfo?> = _nodeInfo.asStateFlow()

    private val _balance = MutableStateFlow<Long?>(null)
    val balanceState: StateFlow<Long?> = _balance.asStateFlow()

    private val _budget = MutableStateFlow<NorravioBudget?>(null)
    val budgetState: StateFlow<NorravioBudget?> = _budget.asStateFlow()

    private val _hasBudget = MutableStateFlow(false)
    val hasBudgetState: StateFlow<Boolean> = _hasBudget.asStateFlow()

    internal val _transactions = MutableStateFlow<List<NorravioTx>?>(null)
    val transactionsState: StateFlow<List<NorravioTx>?> = _transactions.asStateFlow()

    /**
     * Set by refreshWallet when the balance or transaction fetch fails; the balance error is kept
     * when both fail.
     */
    private val _balanceError = MutableStateFlow<UiText?>(null)
    val balanceErrorState: StateFlow<UiText?> = _balanceError.asStateFlow()

    @JvmField val _relays = MutableStateFlow<Set<String>>(emptySet())
    @JvmField val relaysState: StateFlow<Set<String>> = _relays.asStateFlow()

    private val _lastError = MutableStateFlow<UiText?>(null)
    val lastErrorState: StateFlow<UiText?> = _lastError.asStateFlow()

    /**
     * A pairing link (nostr+walletconnect:) handed in by MainActivity, waiting for the connection
     * panel; set back to null once taken.
     */
    @JvmField val lastError: l4.W_2 = l4.n_2.b(null)

    /**
     * Route of the current relay pool, set by connectRelays on success and cleared by wipeSession
     * or a failed route search.
     */
    val _activeRoute = MutableStateFlow<ConnectionRoute?>(null)
    val activeRouteState: StateFlow<ConnectionRoute?> = _activeRoute.asStateFlow()

    // True once the whole transaction history is held, so refreshes merge instead of replacing.
    @JvmField val _allTxLoaded = MutableStateFlow(false)
    val allTxLoadedState: StateFlow<Boolean> = _allTxLoaded.asStateFlow()

    /**
     * Requests awaiting a response, keyed by the signed event id; each entry holds its response
     * subscription id and the deferred that sendRequest waits on.
     */
    @JvmField val pendingRequests = LinkedHashMap<String, PendingRequest>()
    /**
     * Candidate capability events gathered for fetchInfo and cleared at the start of each fetch.
     */
    @JvmField val infoEvents = ArrayList<NostrEvent>()

    // Set while the whole transaction history loads (TransactionPager), so it starts once.
    @JvmField var transactionsLoading = false

    /**
     * Remembers which route last worked for each wallet and relay list, with a timestamp that
     * limits how long a Tor route is reused.
     */
    private val routeCache = RouteCache()
    private val torEnabled: () -> Boolean = { TorManager.enabled }

    /**
     * Cleared by onAppBackgrounded and set again by start; onPaymentFinished retires the session
     * only while it is false.
     */
    @Volatile
    var isAppForeground = true

    // Keeps the session from being retired when the app goes to the background.
    @Volatile
    var keepSessionAlive = false

    // Set when the session should have been retired while a payment was in flight.
    @Volatile
    var retirePending = false

    /**
     * The relay pool that carries requests; while it is null, sendRequest refuses with
     * NOT_CONNECTED.
     */
    @JvmField var subscription: RelayPool? = null
    var infoSubscription: RelayPool? = null
    @JvmField var connection: NorravioConnection? = null
    @JvmField var conversationKeys: PayloadCipher? = null
    /**
     * Used until a hub's info event is read; resumeSession and saveConnection then choose it per
     * hub.
     */
    @JvmField var cipher: CipherType = CipherType.NIP44
    /**
     * Incremented by every wipeSession. openPool copies it into pendingEpoch while a connect runs,
     * so pendingEpoch == epoch means a connect for the current session is in progress, and -1
     * means none is.
     */
    @JvmField var epoch = 0L
    @JvmField var pendingEpoch = -1L
    /**
     * Set by subscribeNotifications to one minute before the notification subscription opened.
     */
    @JvmField var notifySince = 0L
    /**
     * Reset by fetchInfo and compared there with the relay count to tell when every relay has
     * answered the info query.
     */
    @JvmField var responseCount = 0
    /**
     * Keeps refreshWallet runs from overlapping.
     */
    private var refreshing = false
    // Set when a stored connection reload had to wait for a payment in flight.
    private var reloadPending = false
    /**
     * True while connectWithUri saves a new connection; loadConnection returns early meanwhile, so
     * it cannot swap out the connection being paired.
     */
    private var pairing = false
    /**
     * Makes init launch settleOpenInvoices at most once per process.
     */
    private var started = false
    var appContext: Context? = null

    /**
     * Retires the relay session when the app leaves the foreground. It returns early when there is
     * neither a live pool nor a connect running for the current epoch, or when keepSessionAlive is
     * set. If a payment is awaiting its answer, it only marks retirePending, and onPaymentFinished
     * finishes the job later.
     */
    @JvmStatic fun onAppBackgrounded() {
        isAppForeground = false
        if ((subscription == null && pendingEpoch != epoch) || keepSessionAlive) return
        if (hasPaymentInFlight()) {
            retirePending = true
            return
        }
        wipeSession()
        // Status drops to IDLE only for a saved connection, which lets a later resumeSession
        // reconnect it.
        if (_connected.value) _status.value = StatusPhase.IDLE
    }

    /**
     * Fails every waiting request with NOT_CONNECTED so their sendRequest calls return instead of
     * running to their timeout. It then bumps epoch so suspended connects see the change, and
     * closes both relay pools. The waiters are copied out and the map cleared before completing
     * them, so the map is already empty when their callers resume.
     */
    fun wipeSession() {
        val waiting = pendingRequests.values.toList()
        pendingRequests.clear()
        for (request in waiting) {
            request.deferred.completeExceptionally(NwcException(NwcFailure.NOT_CONNECTED))
        }
        epoch += 1
        infoSubscription?.disconnectAll()
        infoSubscription = null
        subscription?.disconnectAll()
        subscription = null
        _activeRoute.value = null
    }

    /**
     * Reconnects a stored connection, for example after start. It does nothing without a
     * connection, when a pool is already open, or while a connect for this epoch is running. After
     * each suspension it checks that connection and subscription are still the ones it began with,
     * because loadConnection or wipeSession may have replaced them; a stale pool is closed and
     * dropped.
     */
    suspend fun resumeSession() {
        val conn = connection
        if (conn == null || subscription != null || pendingEpoch == epoch) return
        _status.value = StatusPhase.CONNECTING
        val (pool, error) = openPool(conn)
        if (connection !== conn) {
            pool?.disconnectAll()
            return
        }
        if (pool == null) {
            if (error != null) _status.value = StatusFailed(error.message())
            return
        }
        subscription = pool
        val info = fetchInfo(pool)
        if (subscription !== pool) return
        if (info == null) {
            // No connected relay at all reports NO_RELAY, while connected relays without a valid
            // info event report NO_INFO.
            val message = (if (pool.countConnected() == 0) NwcFailure.NO_RELAY else NwcFailure.NO_INFO).message()
            wipeSession()
            _status.value = StatusFailed(message)
            return
        }
        _capabilities.value = info
        // Only the nip44_v2 tag selects NIP-44; a hub advertising nothing else, or only nip04, is
        // spoken to with NIP-04.
        cipher = if (info.encryptions.contains("nip44_v2")) CipherType.NIP44 else CipherType.NIP04
        // A get_info failure tears the session down even though the info event was read; hubs that
        // don't list get_info skip this step and keep the node info they had.
        if (info.methods.contains("get_info")) {
            try {
                val response = sendRequest("get_info")
                _nodeInfo.value = decodeResult(response, NorravioNodeInfo.serializer())
                    ?: throw NwcException(NwcFailure.BAD_RESPONSE)
            } catch (e: Exception) {
                if (subscription !== pool) return
                wipeSession()
                _status.value = StatusFailed(failureOf(e).message())
                return
            }
        }
        if (subscription !== pool) return
        _status.value = StatusPhase.READY
        // Notifications, the wallet refresh and the open-payment check start only after status is
        // READY, since refreshWallet and settleOpenInvoices return early otherwise.
        subscribeNotifications()
        refreshWallet()
        settleOpenInvoices()
    }

    /**
     * Called after payment-type requests end. It reruns a reload that loadConnection deferred, and
     * retires the session if the app went to the background meanwhile and nothing else is still in
     * flight.
     */
    fun onPaymentFinished() {
        if (reloadPending && !hasPaymentInFlight()) {
            loadConnection()
        }
        if (retirePending && !isAppForeground && !keepSessionAlive && !hasPaymentInFlight()) {
            retirePending = false
            wipeSession()
            if (_connected.value) _status.value = StatusPhase.IDLE
        }
    }

    /**
     * Undoes a failed pairing attempt by wiping the new session and restoring the previous
     * connection and keys. With no previous connection the status returns to IDLE. With one, the
     * failure is shown and connected stays true. Capabilities and node info are cleared either
     * way, so a restored connection has none until it reconnects.
     */
    private fun failConnect(previous: Pair<NorravioConnection?, PayloadCipher?>, message: UiText): FailureResult {
        wipeSession()
        connection = previous.first
        conversationKeys = previous.second
        _capabilities.value = null
        _nodeInfo.value = null
        val restored = previous.first
        _status.value = if (restored == null) StatusPhase.IDLE else StatusFailed(message)
        _connected.value = restored != null
        return FailureResult(message)
    }

    /**
     * Any exception that is not an NwcException, such as a decode error, is reported as
     * BAD_RESPONSE.
     */
    fun failureOf(e: Exception): NwcError = (e as? NwcException)?.reason ?: NwcFailure.BAD_RESPONSE

    /**
     * Completes and removes the waiter for one request id and closes its response subscription.
     * Unknown or already handled ids are ignored, so a late or duplicate response changes nothing.
     */
    fun resolvePending(requestId: String, response: NorravioResponse?, error: NwcException?) {
        val pending = pendingRequests.remove(requestId) ?: return
        subscription?.unsubscribe(pending.subId)
        if (response != null) {
            pending.deferred.complete(response)
        } else {
            pending.deferred.completeExceptionally(error ?: NwcException(NwcFailure.BAD_RESPONSE))
        }
    }

    /**
     * Methods from get_info take priority when non-empty, otherwise those from the info event are
     * used; an empty result means capabilities are not known yet.
     */
    fun supportedMethods(): Set<String> {
        val methods = _nodeInfo.value?.methods
        if (methods != null && methods.isNotEmpty()) return methods.toSet()
        return (_capabilities.value?.methods as Set<String>?) ?: emptySet()
    }

    /**
     * Keeps the application context and loads the open payments persisted under "open.v1", both
     * only once. It also starts the open-payment check once, then reloads the stored connection on
     * every call.
     */
    @JvmStatic fun init(context: Context) {
        if (appContext == null) appContext = context.applicationContext
        if (UnknownPayStore.prefs == null) {
            val prefs = context.applicationContext.getSharedPreferences("pyblock_norravio_unknown_pay", Context.MODE_PRIVATE)
            UnknownPayStore.prefs = prefs
            val raw = prefs?.getString("open.v1", null)
            if (raw != null) {
                // A stored value that isn't a JSON object leaves the entries unchanged; inside it,
                // each hash missing "at" or "exp" is skipped on its own.
                runCatching {
                    val stored = JSONObject(raw)
                    val open = HashMap<String, OpenPayment>()
                    for (hash in stored.keys()) {
                        runCatching {
                            val entry = stored.getJSONObject(hash)
                            open[hash] = OpenPayment(entry.getLong("at"), entry.getLong("exp"), hash)
                        }
                    }
                    UnknownPayStore.entries.value = open
                }
            }
        }
        if (!started) {
            started = true
            scope.launch { settleOpenInvoices() }
        }
        loadConnection()
    }

    fun hasPaymentInFlight(): Boolean {
        for (pending in pendingRequests.values) {
            val method = pending.request.method
            // Besides pay_invoice, every norravio_ method counts as a payment in flight.
            if (method == "pay_invoice" || method.startsWith("norravio_")) return true
        }
        return false
    }

    /**
     * Syncs the in-memory connection with what NorravioStore holds, treating a read failure as an
     * empty store. A locked store yields no usable connection, which would wipe the live session,
     * so while a payment is in flight the reload is deferred through reloadPending. When the
     * loaded value differs from the current one, the session is wiped and keys are rederived. When
     * it is null, every wallet flow is reset.
     */
    @JvmStatic fun loadConnection() {
        val ctx = appContext ?: return
        if (pairing) return
        val stored = runCatching { NorravioStore.load(NorravioStore.prefs(ctx)) }.getOrElse { StoreEmpty }
        val locked = stored is StoreLocked
        // Don't swap the connection out from under a payment; retry once it finishes.
        if (locked && connection != null && hasPaymentInFlight()) {
            reloadPending = true
            return
        }
        reloadPending = false
        // savedState reports only whether the store is locked: true for StoreLocked, false for an
        // empty store or a readable connection.
        _saved.value = locked
        val loaded = (stored as? StoredConnection)?.connection
        if (loaded != connection) {
            wipeSession()
            connection = loaded
            // deriveCipher may return null; the connection is then kept, but sendRequest refuses
            // with NOT_CONNECTED.
            conversationKeys = loaded?.let { deriveCipher(it.secretBytes, it.walletPubkey) }
            if (loaded == null) {
                _status.value = StatusPhase.IDLE
                _capabilities.value = null
                _nodeInfo.value = null
                _balance.value = null
                _budget.value = null
                _hasBudget.value = false
                _transactions.value = null
                _allTxLoaded.value = false
                _balanceError.value = null
                _relays.value = emptySet()
            }
        }
        _connected.value = connection != null
    }

    /**
     * Foreground entry point: clears any pending retirement and resumes the session in the
     * background when a connection exists without a pool.
     */
    @JvmStatic fun start(context: Context) {
        init(context)
        isAppForeground = true
        retirePending = false
        if (connection != null && subscription == null) {
            scope.launch { resumeSession() }
        }
    }

    /**
     * Subscribes to both notification kinds sent by the wallet key to this app's key. The relay
     * filter reaches back five seconds, while notifySince is set a minute back.
     */
    fun subscribeNotifications() {
        val conn = connection ?: return
        val pool = subscription ?: return
        val now = System.currentTimeMillis() / 1000
        notifySince = now - 60
        val filter = JsonObject(
            mapOf(
                "kinds" to JsonArray(listOf(JsonPrimitive(23197), JsonPrimitive(23196))),
                "authors" to JsonArray(listOf(JsonPrimitive(conn.walletPubkey))),
                "#p" to JsonArray(listOf(JsonPrimitive(conn.appPubkey))),
                "since" to JsonPrimitive(now - 5),
            ),
        )
        pool.subscribe("lz-notify", filter)
    }

    /**
     * Returns false for every method while capabilities are unknown, because the set is empty
     * then.
     */
    @JvmStatic fun supportsMethod(m: String): Boolean = supportedMethods().contains(m)

    /** ChannelService's form of [runCommand]: a request without a confirmation token is sent as it is. */
    suspend fun request(request: PeerAddress, sink: app.vault.NoticeSink?): NorravioResponse =
        if (sink != null) runCommand(request, sink) else sendRequest(request.all, request.endpointRaw.real, request.expiresAt)

    /**
     * Sends one wallet request and suspends until its response, an error or timeoutSec seconds. It
     * checks the connection and the method, encrypts {"method","params"} with the session cipher
     * and signs a request event. It then subscribes for the response that references the event id,
     * registers the waiter and only then sends to every relay. Registering first means a fast
     * response already finds its entry, since resolvePending ignores unknown ids.
     */
    suspend fun sendRequest(
        method: String,
        params: JsonObject = JsonObject(emptyMap()),
        timeoutSec: Long = 20L,
    ): NorravioResponse {
        val conn = connection
        val keys = conversationKeys
        val pool = subscription
        if (conn == null || keys == null || pool == null) throw NwcException(NwcFailure.NOT_CONNECTED)
        // Only refuse a method once the hub's capabilities are known.
        if (method != "get_info" && supportedMethods().isNotEmpty() && !supportsMethod(method)) {
            throw NwcException(UnsupportedMethod(method))
        }
        // Read once, so the encryption used and the encryption tag added below always agree.
        val requestCipher = cipher
        val now = System.currentTimeMillis() / 1000
        val plaintext = JsonObject(mapOf("method" to JsonPrimitive(method), "params" to params)).toString()
        val content = when (requestCipher) {
            CipherType.NIP44 -> {
                // Each message gets a fresh random 32-byte nonce for the NIP-44 encryptor, used
                // with the session key.
                val nonce = ByteArray(32)
                PayloadCipher.random.nextBytes(nonce)
                Nip44.encrypt(plaintext, keys.legacyKey, nonce)
            }
            CipherType.NIP04 -> {
                val sharedKey = keys.key
                val iv = ByteArray(16)
                AesCipher.random.nextBytes(iv)
                // NIP-04 content is "base64(ciphertext)?iv=base64(iv)". A shared key that isn't 32
                // bytes, or a failed encryption, leaves content null and ends in an ENCRYPTION
                // error.
                if (sharedKey.size == 32) {
                    AesCipher.aes256CbcCrypt(1, plaintext.toByteArray(Charsets.UTF_8), sharedKey, iv)?.let { ciphertext ->
                        val encoder = Base64.getEncoder()
                        "${encoder.encodeToString(ciphertext)}?iv=${encoder.encodeToString(iv)}"
                    }
                } else {
                    null
                }
            }
        }

        var request: SignedRequest? = null
        if (content != null) {
            // The expiration is the creation time plus the timeout, for example 1000 with a
            // 20-second timeout gives 1020, matching how long this side waits.
            val tags = mutableListOf(
                listOf("p", conn.walletPubkey),
                listOf("expiration", (now + timeoutSec).toString()),
            )
            if (requestCipher == CipherType.NIP44) {
                // The encryption tag goes first in the list and only for NIP-44; NIP-04 requests
                // carry none.
                tags.add(0, listOf("encryption", "nip44_v2"))
            }
            val secret = conn.secretBytes
            // The event id is the SHA-256 of the serialized event, signed with a Schnorr signature
            // using 32 fresh random bytes. Any failure here, including a null public key, yields
            // null and so an ENCRYPTION error.
            val signed = try {
                val pubkey = Hex.encode(SecpKeyDerivation.compressedPubkey(secret)!!)
                val serialized = NostrEvents.serialize(pubkey, now, 23194, tags, content)
                val id = MessageDigest.getInstance("SHA-256").digest(serialized.toByteArray(Charsets.UTF_8))
                val auxRand = ByteArray(32)
                SecureRandom().nextBytes(auxRand)
                val sig = SecpKeyDerivation.getSecp256k1().signSchnorr(id, secret, auxRand)
                NostrEvent(Hex.encode(id), pubkey, now, 23194, tags, content, Hex.encode(sig))
            } catch (e: Throwable) {
                null
            }
            if (signed != null) request = SignedRequest(signed, method, requestCipher)
        }
        if (request == null) throw NwcException(NwcFailure.ENCRYPTION)

        val event = request.event
        val requestId = event.id
        // The subscription id stays short: "lz-" plus the first 20 hex characters of the event id.
        val subscriptionId = "lz-" + requestId.take(20)
        // Matches only responses from the wallet key that are addressed to this app and reference
        // this request's id.
        val filter = JsonObject(
            mapOf(
                "kinds" to JsonArray(listOf(JsonPrimitive(23195))),
                "authors" to JsonArray(listOf(JsonPrimitive(conn.walletPubkey))),
                "#p" to JsonArray(listOf(JsonPrimitive(conn.appPubkey))),
                "#e" to JsonArray(listOf(JsonPrimitive(requestId))),
            ),
        )
        pool.subscribe(subscriptionId, filter)
        val deferred = CompletableDeferred<NorravioResponse>()
        pendingRequests[requestId] = PendingRequest(request, subscriptionId, deferred)

        val eventJson = JsonObject(
            mapOf(
                "id" to JsonPrimitive(requestId),
                "pubkey" to JsonPrimitive(event.pubkey),
                "created_at" to JsonPrimitive(event.createdAt),
                "kind" to JsonPrimitive(event.kind),
                "tags" to JsonArray(event.tags.map { tag -> JsonArray(tag.map { JsonPrimitive(it) }) }),
                "content" to JsonPrimitive(event.content),
                "sig" to JsonPrimitive(event.sig),
            ),
        )
        // Relays without an open socket are skipped; the timeout below covers the case where no
        // relay received the event.
        val message = listOf<JsonElement>(JsonPrimitive("EVENT"), eventJson).joinToString(",", "[", "]")
        for (relay in pool.relays) {
            relay.socket?.send(message)
        }

        val response: NorravioResponse
        try {
            response = withTimeout(timeoutSec * 1000) { deferred.await() }
        } catch (e: TimeoutCancellationException) {
            // A timeout removes the waiter and its subscription before the error reaches the
            // caller.
            resolvePending(requestId, null, NwcException(RequestTimeout(method)))
            throw NwcException(RequestTimeout(method))
        } finally {
            // Drop the entry if it is still ours and nobody answered it.
            if (pendingRequests[requestId]?.deferred === deferred && !deferred.isCompleted) {
                // Reached when the caller's coroutine was cancelled while waiting, which leaves
                // the waiter neither answered nor timed out.
                resolvePending(requestId, null, NwcException(NwcFailure.NOT_CONNECTED))
            }
        }
        // A delivered response can still carry a hub error code; it is raised as HubError with the
        // hub's message, or an empty one.
        val errorCode = response.errorCode
        if (errorCode != null) {
            throw NwcException(HubError(errorCode, response.errorMessage ?: ""))
        }
        return response
    }

    /**
     * Pairs with a new connection link. Parse and key-derivation failures return before the
     * current session is touched. Otherwise the live session is wiped and the current connection
     * and keys are kept as the fallback for failConnect. pairing stays set until saveConnection
     * returns, which blocks loadConnection.
     */
    suspend fun connectWithUri(context: Context, raw: String): ConnectResult {
        init(context)
        val conn = when (val parsed = parseNwcUri(raw)) {
            is ParsedFailure -> return FailureResult(UiText((parsed.error as NwcParseError).messageRes))
            else -> (parsed as ParsedSuccess).value as NorravioConnection
        }
        val keys = deriveCipher(conn.secretBytes, conn.walletPubkey)
            ?: return FailureResult(UiText(NwcParseError.NOT_NWC.messageRes))
        wipeSession()
        val previous = Pair(connection, conversationKeys)
        pairing = true
        try {
            return saveConnection(context, conn, keys, previous)
        } finally {
            pairing = false
        }
    }

    /**
     * Installs the new connection, connects, and reads capabilities and node info. The connection
     * is persisted only after all of that succeeds, and every failure goes through failConnect to
     * restore the previous one. If the connection was replaced while relays opened, the new pool
     * is closed and NOT_CONNECTED returned without restoring anything. The result carries the node
     * info, which is null when the hub doesn't offer get_info.
     */
    suspend fun saveConnection(
        context: Context,
        conn: NorravioConnection,
        keys: PayloadCipher,
        previous: Pair<NorravioConnection?, PayloadCipher?>,
    ): ConnectResult {
        connection = conn
        conversationKeys = keys
        _capabilities.value = null
        _nodeInfo.value = null
        _balance.value = null
        _budget.value = null
        _hasBudget.value = false
        _transactions.value = null
        _allTxLoaded.value = false
        _status.value = StatusPhase.CONNECTING

        val (pool, error) = openPool(conn)
        if (connection !== conn) {
            pool?.disconnectAll()
            return FailureResult(NwcFailure.NOT_CONNECTED.message())
        }
        if (pool == null) {
            return failConnect(previous, (error ?: NwcFailure.NOT_CONNECTED).message())
        }
        subscription = pool
        val info = fetchInfo(pool)
            ?: return failConnect(
                previous,
                (if (pool.countConnected() == 0) NwcFailure.NO_RELAY else NwcFailure.NO_INFO).message(),
            )
        if (subscription !== pool) return failConnect(previous, NwcFailure.NOT_CONNECTED.message())
        _capabilities.value = info
        cipher = if (info.encryptions.contains("nip44_v2")) CipherType.NIP44 else CipherType.NIP04
        if (info.methods.contains("get_info")) {
            try {
                val response = sendRequest("get_info")
                _nodeInfo.value = decodeResult(response, NorravioNodeInfo.serializer())
                    ?: throw NwcException(NwcFailure.BAD_RESPONSE)
            } catch (e: Exception) {
                return failConnect(previous, failureOf(e).message())
            }
        }

        val saved = runCatching {
            NorravioStore.save(
                NorravioStore.prefs(context),
                NwcJson.json.encodeToString(NorravioConnection.serializer(), conn),
            )
        }.getOrDefault(false)
        if (!saved) return failConnect(previous, UiText(R.string.wallet_uri_save_error))
        _connected.value = true
        // A freshly saved connection is readable, so the store is reported as not locked.
        _saved.value = false
        _status.value = StatusPhase.READY
        subscribeNotifications()
        // Launched rather than awaited, so the caller gets its result without waiting for balance
        // and history.
        scope.launch { refreshWallet() }
        return NodeInfoResult(_nodeInfo.value)
    }

    /**
     * Reads the hub's capability event. The loop polls every 150 ms for at most 8 s and ends early
     * once every relay has answered, or once at least one answer and one event are in and 2 s have
     * passed. For example, with three relays where one delivers an event at 0.5 s and the others
     * stay silent, it stops just after 2 s. It ends at once if the session is replaced.
     */
    suspend fun fetchInfo(pool: RelayPool): HubInfo? {
        val conn = connection ?: return null
        infoEvents.clear()
        responseCount = 0
        val filter = JsonObject(
            mapOf(
                "kinds" to JsonArray(listOf(JsonPrimitive(13194))),
                "authors" to JsonArray(listOf(JsonPrimitive(conn.walletPubkey))),
                "limit" to JsonPrimitive(2),
            ),
        )
        pool.subscribe("lz-info", filter)
        val startedAt = System.currentTimeMillis()
        // Wait for every relay to answer, but stop early once one has delivered an info event.
        while (System.currentTimeMillis() - startedAt < 8000L &&
            subscription === pool &&
            responseCount < pool.relays.size &&
            (responseCount < 1 || infoEvents.isEmpty() || System.currentTimeMillis() - startedAt <= 2000L)
        ) {
            delay(150L)
        }
        pool.unsubscribe("lz-info")
        // Only events of the info kind, from the wallet key compared in lower case, and with a
        // valid signature count; the newest wins, and none gives null.
        val newest = infoEvents
            .filter {
                it.kind == 13194 &&
                    it.pubkey.lowercase(Locale.ROOT) == conn.walletPubkey &&
                    NostrEvents.verify(it)
            }
            .maxByOrNull { it.createdAt }
            ?: return null
        // The content is a whitespace-separated list of method names, so "pay_invoice
        // get_balance\nget_info" gives three methods.
        val methods = newest.content.split(' ', '\n', '\t').filter { it.isNotEmpty() }.toSet()
        val encryption = NorravioStore.tagValues(newest, "encryption")
        val notifications = NorravioStore.tagValues(newest, "notifications")
        return HubInfo(methods, encryption, notifications, newest.createdAt)
    }

    /**
     * Waits 15 seconds instead of the default 20; a missing or undecodable result is BAD_RESPONSE.
     */
    suspend fun lookupInvoice(paymentHash: String): NorravioTx {
        val response = sendRequest(
            "lookup_invoice",
            JsonObject(mapOf("payment_hash" to JsonPrimitive(paymentHash))),
            15L,
        )
        return decodeResult(response, NorravioTx.serializer()) ?: throw NwcException(NwcFailure.BAD_RESPONSE)
    }

    /**
     * Asks the hub for an invoice and checks the decoded invoice against the request before
     * returning both.
     */
    suspend fun makeInvoice(
        sats: Long,
        memo: String,
        expirySec: Int,
    ): Pair<NorravioTx, Invoice> {
        // Amounts go to the hub in millisatoshis, so 250 sats becomes 250000.
        val params = linkedMapOf<String, JsonElement>(
            "amount" to JsonPrimitive(1000 * sats),
            "expiry" to JsonPrimitive(expirySec),
        )
        val trimmed = memo.trim()
        // A blank memo sends no description; any other memo is trimmed and cut to 300 characters.
        if (trimmed.isNotEmpty()) params["description"] = JsonPrimitive(trimmed.take(300))
        val response = sendRequest("make_invoice", JsonObject(params))
        val tx = decodeResult(response, NorravioTx.serializer()) ?: throw NwcException(NwcFailure.BAD_RESPONSE)
        val raw = tx.invoice ?: throw NwcException(NwcFailure.BAD_RESPONSE)
        val invoice = (InvoiceDecoder.decodeInvoice(raw) as? ParsedSuccess)?.value as? Invoice
            ?: throw NwcException(NwcFailure.BAD_RESPONSE)
        // The hub's invoice must match what was asked for.
        if (!invoice.isBitcoin()) throw NwcException(NwcFailure.BAD_RESPONSE)
        // The value read here must equal the requested millisatoshis, so 250 sats needs exactly
        // 250000, and a missing value is rejected as well.
        val amount = invoice.timestamp
        if (amount == null || amount != sats * 1000) throw NwcException(NwcFailure.BAD_RESPONSE)
        val paymentHash = tx.payment_hash
        // When the hub reports a payment hash, it must equal the invoice's in lower case; a hub
        // that omits it skips this check.
        if (paymentHash != null && paymentHash.lowercase(Locale.ROOT) != Hex.encode(invoice.key)) {
            throw NwcException(NwcFailure.BAD_RESPONSE)
        }
        scope.launch { refreshWallet() }
        return Pair(tx, invoice)
    }

    /**
     * Sends a command that needs a spend token, where funding methods require a NODE-scope token.
     * The method must appear in the known capabilities, so while they are unknown every command is
     * refused here. onPaymentFinished runs whether the request succeeds or throws.
     */
    suspend fun runCommand(command: NwcCommand, token: SpendToken): NorravioResponse {
        if (NorravioMethods.FUNDING_METHODS.contains(command.all)) {
            SpendGuard.require(token, GuardScope.NODE)
        }
        val method = command.all
        if (!supportsMethod(method)) throw NwcException(UnsupportedMethod(method))
        try {
            return sendRequest(method, command.endpointRaw.real, command.expiresAt)
        } finally {
            onPaymentFinished()
        }
    }

    /**
     * Marks a connect as running for the current epoch while connectRelays works. The mark is
     * cleared afterwards only if no later openPool replaced it with its own epoch.
     */
    suspend fun openPool(conn: NorravioConnection): Pair<RelayPool?, NwcError?> {
        val sessionEpoch = epoch
        pendingEpoch = sessionEpoch
        try {
            return connectRelays(conn, sessionEpoch)
        } finally {
            if (pendingEpoch == sessionEpoch) pendingEpoch = -1L
        }
    }

    /**
     * Pays a Lightning invoice with a LIGHTNING-scope token. The payment hash is recorded as open
     * and persisted before sending, so an outcome lost to a timeout or a dropped relay blocks
     * repeats until settleOpenInvoices resolves it. A hash that is already open is refused with
     * the same timeout error the first attempt produced.
     */
    suspend fun payInvoice(token: SpendToken, invoice: Invoice, amountMsat: Long?): NorravioPayResult {
        SpendGuard.require(token, GuardScope.LIGHTNING)
        if (!invoice.isBitcoin()) throw NwcException(UnsupportedMethod("not-xbt"))
        // A payment whose outcome is still unknown must not be sent twice.
        val open = UnknownPayStore.entries.value as Map<*, *>
        if (open.containsKey(Hex.encode(invoice.key).lowercase(Locale.ROOT))) {
            throw NwcException(RequestTimeout("pay_invoice"))
        }
        if (connection == null || conversationKeys == null || subscription == null) {
            throw NwcException(NwcFailure.NOT_CONNECTED)
        }
        val params = linkedMapOf<String, JsonElement>("invoice" to JsonPrimitive(invoice.id))
        // An amount is sent only for an invoice without its own amount; otherwise amountMsat is
        // ignored.
        if (invoice.timestamp == null && amountMsat != null) {
            params["amount"] = JsonPrimitive(amountMsat)
        }
        // This expiry is stored with the open entry, and settleOpenInvoices gives up on the entry
        // one day after it.
        val expiresAt = invoice.startTime + invoice.duration
        val key = Hex.encode(invoice.key).lowercase(Locale.ROOT)
        UnknownPayStore.entries.value = (UnknownPayStore.entries.value as Map<String, OpenPayment>) +
            Pair(key, OpenPayment(System.currentTimeMillis() / 1000, expiresAt, key))
        UnknownPayStore.persist()

        val response = try {
            // Waits up to 60 seconds, three times the default.
            sendRequest("pay_invoice", JsonObject(params), 60L)
        } catch (e: Exception) {
            try {
                // A hub error means the payment definitely failed; anything else leaves it unknown.
                if ((e as? NwcException)?.reason is HubError) {
                    UnknownPayStore.remove(Hex.encode(invoice.key))
                    throw e
                }
                throw NwcException(RequestTimeout("pay_invoice"))
            } finally {
                onPaymentFinished()
            }
        } catch (t: Throwable) {
            onPaymentFinished()
            throw t
        }
        onPaymentFinished()
        UnknownPayStore.remove(Hex.encode(invoice.key))
        // A confirmed payment whose result can't be decoded still returns an empty
        // NorravioPayResult instead of failing.
        val result = decodeResult(response, NorravioPayResult.serializer()) ?: NorravioPayResult()
        scope.launch { refreshWallet() }
        return result
    }

    /**
     * Refreshes balance, budget and recent history, each only if the hub supports it and each
     * failing on its own. It runs only when READY and not already running.
     */
    suspend fun refreshWallet() {
        if (_status.value != StatusPhase.READY || refreshing) return
        refreshing = true
        try {
            _balanceError.value = null
            if (supportsMethod("get_balance")) {
                try {
                    val balance = decodeResult(sendRequest("get_balance"), NorravioBalance.serializer())
                        ?: throw NwcException(NwcFailure.BAD_RESPONSE)
                    _balance.value = balance.balance
                } catch (e: Exception) {
                    _balance.value = null
                    _balanceError.value = failureOf(e).message()
                }
            }
            if (supportsMethod("get_budget")) {
                try {
                    _budget.value = decodeResult(sendRequest("get_budget"), NorravioBudget.serializer())
                    // A successful call sets hasBudget even when the result decodes to null.
                    _hasBudget.value = true
                } catch (e: Exception) {
                    _budget.value = null
                    _hasBudget.value = false
                }
            }
            if (supportsMethod("list_transactions")) {
                try {
                    // Only the newest 40 are requested. When the full history is already held, the
                    // fresh page goes first and older entries with other ids follow, so nothing
                    // loaded is dropped. Otherwise the page replaces the list, and fewer than 40
                    // entries marks it as the whole history: 25 sets allTxLoaded, 40 does not.
                    val response = sendRequest(
                        "list_transactions",
                        JsonObject(mapOf("limit" to JsonPrimitive(40))),
                    )
                    val list = decodeResult(response, NorravioTxList.serializer())
                        ?: throw NwcException(NwcFailure.BAD_RESPONSE)
                    val transactions = list.transactions ?: emptyList()
                    val current = _transactions.value
                    if (_allTxLoaded.value && current != null) {
                        val freshIds = HashSet<Any?>()
                        for (tx in transactions) freshIds.add(tx.id)
                        _transactions.value = transactions + current.filter { !freshIds.contains(it.id) }
                    } else {
                        _transactions.value = transactions
                        _allTxLoaded.value = transactions.size < 40
                    }
                } catch (e: Exception) {
                    // A balance error, when there is one, is kept in preference to this one.
                    if (_balanceError.value == null) {
                        _balanceError.value = failureOf(e).message()
                    }
                }
            }
        } finally {
            refreshing = false
        }
    }

    /**
     * Resolves payments left open by payInvoice, looking each up by hash when the hub supports
     * lookup_invoice and treating a failed lookup as no answer. Settled or with a preimage counts
     * as paid, and a failed or expired state counts as failed. More than a day past the invoice
     * expiry is given up, for example expiry 1000 and now 87401. Every outcome except still-open
     * removes the entry.
     */
    suspend fun settleOpenInvoices() {
        val open = (UnknownPayStore.entriesRef.value as Map<String, OpenPayment>).values.toList()
        if (open.isEmpty() || _status.value != StatusPhase.READY) return
        for (entry in open) {
            val tx = if (supportsMethod("lookup_invoice")) {
                runCatching { lookupInvoice(entry.hash) }.getOrNull()
            } else {
                null
            }
            val now = System.currentTimeMillis() / 1000
            val outcome = when {
                tx != null && (tx.settled || !tx.preimage.isNullOrEmpty()) -> PayOutcome.PAID
                tx != null && (tx.state == "failed" || tx.state == "expired") -> PayOutcome.FAILED
                now > entry.expiresAt + 86400L -> PayOutcome.EXPIRED
                else -> PayOutcome.OPEN
            }
            when (outcome) {
                PayOutcome.OPEN -> Unit
                else -> UnknownPayStore.remove(entry.hash)
            }
        }
    }

    /**
     * Finds a working route to the connection's relays. A Tor route that worked recently for this
     * wallet and relay list is tried first, otherwise the direct route is. With Tor off, only the
     * direct route is tried.
     */
    suspend fun connectRelays(conn: NorravioConnection, sessionEpoch: Long): Pair<RelayPool?, NwcError?> {
        val cacheKey = conn.walletPubkey + "|" + conn.relays.joinToString(",")
        val torOn = torEnabled()
        val cached = routeCache.entries[cacheKey]
        var lastPath: ConnectionRoute? = null
        if (cached != null) {
            lastPath = cached.first
            // A remembered Tor route is only trusted for a limited time.
            if (lastPath == ConnectionRoute.TOR && routeCache.clock() - cached.second > routeCache.torTtlMs) {
                routeCache.entries.remove(cacheKey)
                lastPath = null
            }
        }
        val paths = when {
            !torOn -> listOf(ConnectionRoute.DIRECT)
            lastPath == ConnectionRoute.TOR -> listOf(ConnectionRoute.TOR, ConnectionRoute.DIRECT)
            else -> listOf(ConnectionRoute.DIRECT, ConnectionRoute.TOR)
        }
        // Each path is probed through relayProbe for this sessionEpoch; a success caches its route
        // with the current time.
        return when (val outcome = NorravioRequests.collectResults(paths) { path -> relayProbe(path, sessionEpoch, conn) }) {
            is FoundPath -> {
                routeCache.entries[cacheKey] = Pair(outcome.path, routeCache.clock())
                _activeRoute.value = outcome.path
                Pair(outcome.pool, null)
            }
            is RouteFailed -> {
                _activeRoute.value = null
                // The cache entry is dropped only when no route was attempted at all.
                if (outcome.tried.isEmpty()) routeCache.entries.remove(cacheKey)
                val relays = conn.relays
                val offerTor = !torOn && !TorManager.hasOptedOut()
                val tried = outcome.tried as Map<ProbeMode, Map<String, FailureReason>>
                val relay = relays.firstOrNull() ?: ""
                val afterScheme = relay.substringAfter("://", "")
                val hostPort = afterScheme.substringBefore('/')
                val host = when {
                    hostPort.isEmpty() -> null
                    hostPort.startsWith("[") -> hostPort.substringBefore(']') + "]"
                    else -> hostPort.substringBefore(':')
                } ?: relay.removePrefix("wss://")
                // The first relay's direct failure wins over its Tor failure; with neither
                // recorded, the reason is TIMEOUT.
                val reason = tried[ConnectionRoute.DIRECT]?.get(relay)
                    ?: tried[ConnectionRoute.TOR]?.get(relay)
                    ?: FailureReason.TIMEOUT
                val triedTor = tried.containsKey(ConnectionRoute.TOR)
                // Tor is offered only when it is off, TorManager reports no opt-out, and no Tor
                // attempt was made.
                Pair(null, RelayUnreachable(host, reason, triedTor, offerTor && !triedTor))
            }
            else -> Pair(null, null)
        }
    }

    /**
     * Returns null both when the response has no result and when the result doesn't decode,
     * leaving each caller to decide whether that is an error.
     */
    private fun <T> decodeResult(response: NorravioResponse, deserializer: DeserializationStrategy<T>): T? {
        val element = response.result?.real() ?: return null
        return try {
            NwcJson.json.decodeFromJsonElement(deserializer, element)
        } catch (e: Exception) {
            null
        }
    }
}
