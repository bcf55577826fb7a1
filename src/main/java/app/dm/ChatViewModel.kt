package app.dm

import android.app.Application
import android.content.Context
import app.assistant.RequestContext
import app.util.AppUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * The chat engine behind the chat tab: Nostr relays, direct messages and groups, and their state
 * for the screens. One instance per activity (viewModel(ChatViewModel::class)); the names
 * MeshSessionHandle and C2.f2_2 that some files gave it are pointed at this class.
 */
class ChatViewModel : androidx.lifecycle.V_2() {
    /** Runs the engine's work off the main thread, one task at a time. */
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "pyblock-chat") }

    /** Ids of the events already handled, so a relay repeating one is ignored. */
    @JvmField
    val seenIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    /** The relay sockets still connecting. */
    @JvmField
    val connecting: MutableSet<Any> = ConcurrentHashMap.newKeySet()

    /** The identity (hex) this user's events are signed as. */
    @JvmField
    val ownPubkey: String = runCatching { ChatOps.getNostrPubkey(AppUtils.context) }.getOrDefault("")

    /** The engine state the chat screens draw. */
    @JvmField
    val stateFlow: l4.W_2 = l4.n_2.b(emptyState())

    /** Gift wraps sent and not yet taken by a relay or a mesh peer; saved as "unsent". */
    @JvmField
    val outbox = WrapCache().also { cache -> enginePrefs().getString("unsent", null)?.let { runCatching { cache.load(it) } } }

    /** Reaction event id to the message id and reaction it carries, for this user's reactions. */
    @JvmField
    val eoseRelays: MutableMap<String, Pair<String, String>> = ConcurrentHashMap()

    /** Lightning asks this user sent, by ask id; saved as "asks". */
    @JvmField
    val asks = MutableStateFlow<Map<String, Node>>(emptyMap())

    /** The own pubkeys DMs are addressed to and sent from: the identity and this device's key. */
    @JvmField
    val myPubkeys: List<String> = listOf(ownPubkey, runCatching { ChatOps.getDmKey(AppUtils.context) }.getOrDefault(ownPubkey)).distinct()

    /** The job that watches the open subscriptions (RelayListener starts it once a socket opens). */
    @JvmField
    var subsJob: i4.i0_2? = null

    /** The periodic sync job. */
    @JvmField
    var periodicJob: i4.i0_2? = null

    /** Subscription id to (the event that asks, when it was sent) for requests waiting on the mesh. */
    @JvmField
    val pendingSubs: MutableMap<String, I3.k_2> = ConcurrentHashMap()

    /** The subscription ids open on the chat socket. */
    @JvmField
    val openSubs: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** True once the subscriptions were sent on the open socket. */
    @JvmField
    @Volatile
    var subscriptionsOpen = false

    /** Reconnect attempts since the socket last opened, and whether a reconnect is scheduled. */
    @JvmField
    @Volatile
    var retryAttempt = 0

    @JvmField
    @Volatile
    var retryScheduled = false

    /** Set once the engine is shut down. */
    @JvmField
    @Volatile
    var closed = false

    /** DMs received before their conversation could take them ("pendingDMs"). */
    @JvmField
    val deferredEvents: MutableList<DmMessage> = Collections.synchronizedList(ArrayList())

    /** Wraps handed to the mesh, by event id, until a gateway confirms them. */
    @JvmField
    val ageMap: MutableMap<String, NostrEvent> = ConcurrentHashMap()

    /** Event ids whose mesh delivery is still wanted. */
    @JvmField
    val activeJobs2: MutableMap<String, Long> = ConcurrentHashMap()

    /** Event ids already tried over the mesh. */
    @JvmField
    val meshAttempted: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The gateway backfill of gift wraps (RelayListener sets it on each open): its pager, filter, start and whether it runs. */
    @JvmField
    var gwPager: Any? = null

    @JvmField
    var gwFilter: String? = null

    @JvmField
    @Volatile
    var gwStartedAt = 0L

    @JvmField
    @Volatile
    var gwPending = false

    /** The pubkeys whose profiles were asked for on this socket. */
    @JvmField
    @Volatile
    var requested: Set<String> = emptySet()

    /** Whether the identity's key is on this device (not a linked device or an outside signer). */
    @JvmField
    val isPrimary: Boolean = runCatching { ownPubkey == ChatOps.getDmKey(AppUtils.context) }.getOrDefault(true)

    /** Whether the room subscription goes out on the chat socket (RelayListener). */
    @JvmField
    @Volatile
    var roomSubEnabled = true

    /** Whether this identity's prekey event was found on the relay since the last ask. */
    @JvmField
    @Volatile
    var prekeyFound = false

    /** This device's own key (hex): the key its device certificate must carry. */
    @JvmField
    val ownDeviceKey: String = runCatching { ChatOps.getDmKey(AppUtils.context) }.getOrDefault(ownPubkey)

    /** The subscription id of the prekey REQ. */
    @JvmField
    val prekeySubId = "pyblock-prekey"

    /** Peer conversation key to its key handshake in progress (ScreenContent's session details). */
    @JvmField
    val handshakes: MutableMap<String, Any> = ConcurrentHashMap()

    /** The HTTP client the chat's relay sockets and relay info requests go through (TorManager.clientFor wraps it). */
    @JvmField
    val relayPool: okhttp3.OkHttpClient = chatClient

    /** Ticks when the DM sessions change, so the session details recompose. */
    @JvmField
    val refreshTick: StateFlow<Long> = sessionsVersion

    init {
        // Paynym receipts and group control messages queued in DirectMessenger go out as DMs from now on.
        DirectMessenger.INSTANCE.setSink(PairHandler(this, 0))
    }

    /** A socket finished opening. */
    fun onSocketOpen(socket: Any?) {
        connecting.remove(socket)
        relays.add(socket)
    }

    /** The chat sockets opened since the last reset (a chat setting's change sends on them). */
    @JvmField
    val relays: MutableList<Any?> = Collections.synchronizedList(ArrayList())

    /** Asks the socket for the profiles (kind 0) of the peers in the conversations not asked for yet. */
    fun subscribeMore(socket: N4.f_2) {
        val peers = (stateFlow.value as NostrUiState).conversations.keys.map { it as String }.filter { it !in requested }
        if (peers.isEmpty()) return
        requested = requested + peers
        val filter = JSONObject().put("kinds", JSONArray().put(0)).put("authors", JSONArray(peers))
        socket.g(JSONArray().put("REQ").put("pyblock-profiles").put(filter).toString())
    }

    /** Whether the event [id] differs from the one last published under [key]; the new id is kept. */
    fun shouldPublish(key: String, id: String): Boolean {
        val prefs = enginePrefs()
        if (prefs.getString("published.$key", null) == id) return false
        prefs.edit().putString("published.$key", id).apply()
        return true
    }

    /** How the DMs with [peer] are sealed now (DmStore's view of the peer's sessions). */
    fun encryptionModeFor(peer: String): SessionMode = DmStore.getPeerStatus(requireApp(), peer, nowSeconds())

    /** The display name of [pubkey]: its profile name, else its short key. */
    fun displayName(pubkey: String): String = findPeerName(pubkey) ?: NostrEvents.shortenKey(pubkey)

    /** The profile name of [pubkey], if one is known. */
    fun findPeerName(pubkey: String): String? = ((stateFlow.value as NostrUiState).profiles[pubkey] as String?)?.takeIf { it.isNotBlank() }

    /** Whether this user has a conversation with [pubkey]. */
    fun isContact(pubkey: String): Boolean = (stateFlow.value as NostrUiState).conversations.containsKey(pubkey)

    /** Whether [peer] is one of this user's contacts (a conversation): MessageBubble2 shows its pictures and links as a contact's. */
    fun isPeerReachable(peer: String): Boolean = isContact(peer)

    /**
     * Where the message of [peer] at [createdAt] came, for the scam shield of MessageBubble2's peer footer: the
     * first DM of the conversation (none before it) or a later one.
     */
    fun receiptFor(createdAt: Long, peer: String): RequestContext {
        val list = (stateFlow.value as NostrUiState).conversations[peer] as List<*>? ?: emptyList<Any>()
        return if (list.none { (it as DmMessage).createdAt < createdAt }) RequestContext.DM_FIRST else RequestContext.DM
    }

    /** Whether [pubkey] has a known profile or a conversation. */
    fun isKnown(pubkey: String): Boolean = findPeerName(pubkey) != null || isContact(pubkey)

    /** The newest DM's time (seconds) across the conversations, 0 when there is none. */
    fun newestDmAt(): Long = (stateFlow.value as NostrUiState).conversations.values
        .maxOfOrNull { list -> (list as List<*>).maxOfOrNull { (it as DmMessage).createdAt } ?: 0L } ?: 0L

    private fun enginePrefs() = AppUtils.context.getSharedPreferences("pyblock_chat_engine", 0)

    /** The relays DMs and events go to: the primary relay, then the backups when they are on. */
    fun relayUrls(): List<String> {
        val app = requireApp()
        val urls = LinkedHashSet<String>()
        urls.add(RelayPool.primaryRelay(app))
        if (RelayPool.isBackupEnabled(app)) RelayPool.loadBackupRelays(app).forEach { urls.add(it as String) }
        return urls.toList()
    }

    /** Publishes a signed event to every relay; each relay's answer goes to ScreenContent's relay-reply kind (0). */
    fun enqueueEvent(ev: NostrEvent) {
        EventPublisher.publishToRelays(relayUrls(), toJson(ev).toString(), ev.id) { _, reply ->
            ScreenContent(this, ev.id, ev, 0).f(null, OkReply(reply.ok, reply.message))
        }
    }

    /** Adds [pubkey]'s [reaction] to message [messageId] in the state. */
    fun addReaction(messageId: String, reaction: String, pubkey: String) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val current = s.reactions as Map<String, Map<String, Set<String>>>
            val forMessage = current[messageId] ?: emptyMap()
            val reactions = current + (messageId to (forMessage + (reaction to ((forMessage[reaction] ?: emptySet()) + pubkey))))
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                reactions, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 20).inv(), 15)
        }
    }

    /** Saves the unsent wraps. */
    fun saveUnsent() {
        enginePrefs().edit().putString("unsent", outbox.toJson()).apply()
    }

    /** A mesh peer took this user's message [rumorId] to the relays. */
    fun markMeshState(rumorId: String) = setSendStatus(rumorId, SendStatus.MESH)

    /** A mesh gateway confirmed that [ev] reached the relays. */
    fun onRumorTaken(ev: NostrEvent) = setSendStatus(ev.id, SendStatus.SENT)

    private fun setSendStatus(id: String, status: SendStatus) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, s.sendStatus + (id to status), null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 22).inv(), 15)
        }
    }

    /** Adds a public chat event to its room's list (the lounge's to whaleMessages, the rest to messages), once, in time order. */
    fun addMessage(ev: NostrEvent) {
        val lounge = usesAltRelay(ev)
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val messages = (if (lounge) s.whaleMessages else s.messages) as List<NostrEvent>
            if (messages.any { it.id == ev.id }) return@update s
            val sorted = (messages + ev).sortedBy { it.createdAt }
            NostrUiState.copy(s, if (lounge) null else sorted, if (lounge) sorted else null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (if (lounge) 2 else 1).inv(), 15)
        }
    }

    /**
     * Adds a DM (a rumor opened from a gift wrap) to its conversation, once. A rumor sealed under a
     * DM session (its session header tag) is opened by DmStore.decryptIncoming; one that can't be
     * opened shows as unopened. This user's own sealed copies are skipped: the text was added when sent.
     */
    private fun addDm(rumor: Rumor) {
        @Suppress("UNCHECKED_CAST")
        val tags = rumor.tags as List<List<String>>
        val mine = rumor.pubkey == ownPubkey
        val peer = if (mine) tags.firstOrNull { it.size > 1 && it[0] == "p" }?.get(1) ?: return else rumor.pubkey
        val replyTo = tags.firstOrNull { it.size > 1 && it[0] == "e" }?.get(1)
        val text = when {
            DmStore.findHeaderTag(tags) == null -> rumor.content
            mine -> return
            else -> DmStore.decryptIncoming(requireApp(), rumor.id, rumor.pubkey, tags, rumor.content, rumor.createdAt, rumor.kind, "chat", null, 544)
                ?: "pyblock:dmfs?unopened=1"
        }
        // A peer's pyblock:pjb- message moves its IxdeRex session on.
        if (!mine) app.ixderex.IxdeRexRegistry.coordinator?.receive(peer, text)
        // A peer's pyblock:group? control goes to the group engine, on its thread; the sender's
        // key is its device, and a value sealed under a DM session may carry a group secret.
        if (!mine && text.startsWith("pyblock:group?")) app.group.GroupSyncManager.runOnScheduler(null,
            app.group.GroupLinkHandler(text, rumor.pubkey, peer, DmStore.findHeaderTag(tags) != null))
        // A peer's pyblock:hello names its PayNym code: the code is bound to the chat and the payments to it are looked for.
        if (!mine && text.startsWith("pyblock:hello?")) {
            val code = text.substringAfter("&pm=", "").substringBefore('&')
            if (app.crypto.PaynymUtils.isValidPaynymCode(code)) {
                paynymBindings().edit().putString(peer, code).apply()
                viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { syncPaynymLinks() }
            }
        }
        addDmMessage(DmMessage(rumor.id, peer, mine, text, rumor.createdAt, NostrEvents.parseTtlTag(text)?.let { rumor.createdAt + it },
            null, null, replyTo, null))
    }

    /** Adds [message] to its conversation, once, in time order. */
    private fun addDmMessage(message: DmMessage) {
        val peer = message.peer
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val conversations = s.conversations as Map<String, List<DmMessage>>
            val list = conversations[peer] ?: emptyList()
            if (list.any { it.id == message.id }) return@update s
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                conversations + (peer to (list + message).sortedBy { it.createdAt }), null, null, null, null, null, null, null, null, false, false, null, false, false, false,
                null, null, null, false, (1 shl 17).inv(), 15)
        }
    }

    /** Puts the DMs kept in the archive (NostrEvents.loadArchive) into their conversations. */
    fun loadArchive() {
        for ((_, messages) in NostrEvents.loadArchive(requireApp())) for (message in messages) addDmMessage(message)
    }

    /** When the relays last had nothing newer for this user (EOSE of the DM subscription), seconds. */
    fun caughtUpAt(): Long = enginePrefs().getLong("caught_up_at", 0L)

    /** A wrap a mesh peer published for this user: its relay copy is not handled again. */
    fun deliverViaMesh(ev: NostrEvent) {
        seenIds.add(ev.id)
    }

    /** Loads the saved lightning asks. */
    fun loadAsks() {
        val raw = enginePrefs().getString("asks", null) ?: return
        val o = runCatching { JSONObject(raw) }.getOrNull() ?: return
        asks.value = o.keys().asSequence().associateWith { id ->
            val a = o.getJSONObject(id)
            Node(a.getLong("amount"), a.getLong("at"), a.getString("peer"))
        }
    }

    /** Saves the lightning asks. */
    fun saveAsks() {
        val o = JSONObject()
        for ((id, ask) in asks.value) o.put(id, JSONObject().put("amount", ask.amount).put("at", ask.at).put("peer", ask.peer))
        enginePrefs().edit().putString("asks", o.toString()).apply()
    }

    /**
     * Sends [text] to [peer] as a gift-wrapped DM (kind 14) on the relays, replying to message
     * [replyTo] if given; false if it can't be built.
     */
    fun sendEventRequest(peer: String, text: String, replyTo: String? = null): Boolean = sendDm(peer, text, replyTo)

    /**
     * Sends [text] to the peer [category] as a DM replying to message [attachment] (if any),
     * unless the text is blank or the peer is muted.
     */
    fun sendTextIfAccepted(category: String, text: String, attachment: String?): Boolean {
        if (text.isBlank() || isPubkeyMuted(category)) return false
        return sendDm(category, text, attachment)
    }

    /**
     * Posts [text] to the public room (the lounge when [lounge], else the community room) as a
     * kind-42 channel message, replying to [replyTo] if given.
     */
    fun sendMessage(text: String, replyTo: NostrEvent?, lounge: Boolean) {
        val rooms = IdentityKeys.KEYS
        val tags = ArrayList<List<String>>()
        tags.add(listOf("e", if (lounge) rooms.lounge else rooms.community, "", "root"))
        if (replyTo != null) {
            tags.add(listOf("e", replyTo.id, "", "reply"))
            tags.add(listOf("p", replyTo.pubkey))
        }
        viewModelScope.launch {
            val ev = ChatOps.signEvent(requireApp(), 42, text, tags, nowSeconds(), true) ?: return@launch
            addMessage(ev)
            enqueueEvent(ev)
        }
    }

    /** Sets this user's own verified handle ([handle] null drops it). */
    fun setHandle(handle: String?) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val handles = s.verifiedHandles as Map<String, String>
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, false, false, if (handle != null) handles + (ownPubkey to handle) else handles - ownPubkey,
                false, false, false, null, null, null, false, (1 shl 28).inv(), 15)
        }
    }

    /** Changes whenever DmStore saves a peer's DM sessions. */
    val sessionsState: StateFlow<Long> get() = sessionsVersion

    /**
     * The kind-0 name and picture of [pubkeyHex], asked of the primary relay; null when none
     * arrives within [timeoutMs].
     */
    suspend fun fetchPreview(pubkeyHex: String, timeoutMs: Long): ProfilePreview? {
        val url = relayUrls().firstOrNull() ?: return null
        val result = i4.A_2.a<ProfilePreview?>()
        val socket = app.tor.TorManager.clientFor(chatClient, "chat")
            .newWebSocket(okhttp3.Request.Builder().url(url).build(), RelaySubscription(pubkeyHex, result, 0))
        try {
            return withTimeoutOrNull(timeoutMs) { result.await() }
        } finally {
            socket.close(1000, null)
        }
    }

    /** Whether the app's own rooms (community and lounge) are set, so the room subscription applies. */
    fun hasRoom(): Boolean = IdentityKeys.KEYS.own

    /** Asks [socket] for the room messages (kind 42) and pins (1010) of the community and lounge rooms. */
    fun subscribeRoom(socket: N4.f_2) {
        val rooms = IdentityKeys.KEYS
        val filter = JSONObject().put("kinds", JSONArray().put(42).put(1010))
            .put("#e", JSONArray().put(rooms.community).put(rooms.lounge)).put("limit", 300)
        socket.g(JSONArray().put("REQ").put("pyblock-room").put(filter).toString())
    }

    /** Opens the chat subscriptions (room and profiles) on each of [sockets]. */
    fun subscribeAll(sockets: List<*>) {
        for (socket in sockets) {
            if (socket !is N4.f_2) continue
            if (roomSubEnabled && hasRoom()) subscribeRoom(socket)
            subscribeMore(socket)
        }
    }

    /** Republishes this identity's stored key event (kind 30078, kept by ChatOps.storeEvent) once per id. */
    fun syncStored() {
        val raw = appContext().getSharedPreferences("pyblock_chat_published", 0).getString("own.30078", null) ?: return
        val ev = GiftWrap.parseEvent(raw) ?: return
        if (shouldPublish("k30078", ev.id)) enqueueEvent(ev)
    }

    /** Loads the engine's saved state besides the outbox (the lightning asks). */
    fun restoreState() = loadAsks()

    /** Starts synchronizing: opens the chat socket unless it is connected or connecting. */
    fun startSync() = updateConnection()

    /** Publishes again the wraps still waiting in the outbox (neither meshed nor in flight). */
    fun sendPending() {
        @Suppress("UNCHECKED_CAST")
        for (entry in outbox.getPending() as List<QueueEntry>) sendQueued(entry)
    }

    /** Publishes one waiting wrap to the relays. */
    fun sendQueued(entry: QueueEntry) {
        GiftWrap.parseEvent(entry.event)?.let { enqueueEvent(it) }
    }

    /** Hands the DMs held back (deferredEvents) to their conversations. */
    fun flushDeferred() {
        val held = synchronized(deferredEvents) { ArrayList(deferredEvents).also { deferredEvents.clear() } }
        for (message in held) addDmMessage(message)
    }

    /** The message a wrap carried: its rumor id in the outbox, else the id itself. */
    private fun rumorIdOf(id: String): String = outbox.findByWrapId(id)?.rumorId ?: id

    /** No relay took [ev]: its message is marked failed. */
    fun markFailed(ev: NostrEvent) = setSendStatus(rumorIdOf(ev.id), SendStatus.FAILED)

    /** Whether [ev] can go over the mesh: a gift wrap (kind 1059) a gateway peer can publish. */
    fun isMeshEligible(ev: NostrEvent): Boolean = ev.kind == 1059

    /** Hands [ev] to the mesh once; [onResult] gets MeshRuntime.sendWrap's status (0 a mesh peer took it, null no mesh). */
    fun sendViaMesh(ev: NostrEvent, onResult: W3.c_2) {
        meshAttempted.add(ev.id)
        ageMap[ev.id] = ev
        com.dalvitor.pyblock.data.mesh.MeshRuntime.sendWrap(ev.id, toJson(ev).toString(), onResult)
    }

    /** Sets the delivery mark of this user's message [rumorId]. */
    fun updateDeliveryStatus(rumorId: String, status: DeliveryStatus) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val conversations = s.conversations as Map<String, List<DmMessage>>
            val peer = conversations.entries.firstOrNull { (_, list) -> list.any { it.id == rumorId } }?.key ?: return@update s
            val list = conversations.getValue(peer).map { if (it.id == rumorId) DmMessage.copy(it, null, null, null, null, status, 2 or 8 or 32 or 64) else it }
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                conversations + (peer to list), null, null, null, null, null, null, null, null, false, false, null, false, false, false,
                null, null, null, false, (1 shl 17).inv(), 15)
        }
    }

    /** Whether [peer] has a verified handle. */
    fun isPeerVerified(peer: String): Boolean = (stateFlow.value as NostrUiState).verifiedHandles.containsKey(peer)

    /** The profile name of [pubkey], if one is known. */
    fun displayNameFor(pubkey: String): String? = findPeerName(pubkey)

    /** The short form of [pubkey]. */
    fun shortLabelFor(pubkey: String): String = NostrEvents.shortenKey(pubkey)

    /** Forgets the chat socket's state (connection, subscriptions, profiles asked), so startSync opens it anew. */
    fun reset() {
        connecting.clear()
        relays.clear()
        openSubs.clear()
        subscriptionsOpen = false
        requested = emptySet()
        stateFlow.update { state ->
            NostrUiState.copy(state as NostrUiState, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, -5, 15)
        }
    }

    /** Publishes this user's DM relay list (kind 10050) to the relays. */
    fun publishDmRelays() {
        ChatOps.buildChatPage(requireApp(), 10050, null, relayUrls(), nowSeconds())?.let { enqueueEvent(it) }
    }

    /** Shows [message] as the chat's last refusal (NostrUiState.lastRejection). */
    fun showError(message: String) {
        stateFlow.update { state ->
            NostrUiState.copy(state as NostrUiState, null, null, false, null, false, null, null, null, null, null, null, null, null, null, message, null, null, null,
                null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 14).inv(), 15)
        }
    }

    /** Whether this user may edit [message]: only their own. */
    fun canEdit(message: DmMessage): Boolean = message.mine

    /** Whether this user may edit [event]: only their own. */
    fun canEdit(event: NostrEvent): Boolean = event.pubkey == ownPubkey

    /**
     * Applies an edit (kind 1010, tagged ["e", id, "", "edit"]) to the room message it names, when
     * both have the same author; the message id goes into the edited set.
     */
    fun applyEdit(ev: NostrEvent) {
        val target = ev.tags.firstOrNull { it.size >= 4 && it[0] == "e" && it[3] == "edit" }?.get(1) ?: return
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val messages = s.messages as List<NostrEvent>
            if (messages.none { it.id == target && it.pubkey == ev.pubkey }) return@update s
            val edited = messages.map { if (it.id == target) NostrEvent(it.id, it.pubkey, it.createdAt, it.kind, it.tags, ev.content, it.sig) else it }
            NostrUiState.copy(s, edited, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, HashSet(s.edited + target), null, null, false, false, null, false, false, false, null, null, null, false,
                (1 or (1 shl 23)).inv(), 15)
        }
    }

    /** Sends a raw relay frame: an ["EVENT", sub, event] frame goes to every relay (its id counts as seen). */
    fun sendRaw(frame: String, subId: String, publish: Boolean, retry: Boolean) {
        val array = runCatching { JSONArray(frame) }.getOrNull() ?: return
        if (array.optString(0) != "EVENT") return
        val event = array.optJSONObject(2) ?: return
        seenIds.add(event.optString("id"))
        EventPublisher.publishToRelays(relayUrls(), event.toString(), event.optString("id")) { _, _ -> }
    }

    /** Whether this user blocked [pubkey]. */
    fun isPubkeyMuted(pubkey: String): Boolean = (stateFlow.value as NostrUiState).blockedUsers.contains(pubkey)

    /**
     * Sends [text] to [peer] as a kind-14 gift wrap. The text is sealed under the DM session with
     * the peer, or one begun on the peer's published prekey (DmStore.encryptPlaintext, its session
     * tags added to the rumor) while the peer is reachable; otherwise it goes as it is.
     */
    private fun sendDm(peer: String, text: String, replyTo: String?): Boolean {
        val now = nowSeconds()
        val app = requireApp()
        val identity = DmCache.resolveIdentity(app, peer)
        val sealed = if (isPeerOnline(peer)) DmStore.encryptPlaintext(app, identity, text, now) else null
        val content = sealed?.b as String? ?: text
        @Suppress("UNCHECKED_CAST")
        val sessionTags = sealed?.n as List<List<String>>? ?: emptyList()
        val rumorTags = (if (replyTo != null) listOf(listOf("e", replyTo)) else emptyList()) + sessionTags
        val set = GiftWrap.createGiftWraps(content, identity, ChatOps.loadKey(app), now, emptyList(), rumorTags, 14) ?: return false
        // marked sending before any wrap goes out, so that a fast relay's OK lands after it; the
        // outbox holds one wrap a message (WrapCache.put), the peer's, whose OK marks the message
        addDmMessage(DmMessage(set.key.id, peer, true, text, now, NostrEvents.parseTtlTag(text)?.let { now + it }, null, null, replyTo, null))
        setSendStatus(set.key.id, SendStatus.SENDING)
        outbox.put(set.left.id, now, set.key.id, GiftWrap.toJson(set.left))
        saveUnsent()
        for (wrap in listOf(set.left, set.middle, set.right)) enqueueEvent(wrap)
        return true
    }

    /**
     * Opens the chat socket (RelayListener mode 2, which subscribes once it is open) to the first
     * relay, unless one is connected or still connecting.
     */
    fun updateConnection() {
        if (connecting.isNotEmpty() || (stateFlow.value as NostrUiState).connected) return
        val url = relayUrls().firstOrNull() ?: return
        val client = app.tor.TorManager.clientFor(chatClient, "chat")
        connecting.add(client.newWebSocket(okhttp3.Request.Builder().url(url).build(), app.norravio.RelayListener(2, this)))
    }

    /** The application; the app context is set when the process starts. */
    fun requireApp(): Application = AppUtils.context.applicationContext as Application

    fun getApp(): Application = requireApp()

    fun app(): Application = requireApp()

    fun appContext(): Context = requireApp()

    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = requireApp() as T

    // ---- Members other parts' callers read (session 10)

    /** Ids of this user's deletions (kind 5) still waiting for a relay's OK (ScreenContentLambda kind 0 drops them). */
    @JvmField
    val deletedIds2: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    /** Publishes this user's profile (kind 0: the name and about text kept in the chat prefs) to the relays. */
    fun publishProfile() {
        val prefs = ChatOps.prefs(requireApp())
        val content = JSONObject()
        prefs.getString("nostr-name", null)?.let { content.put("name", it) }
        prefs.getString("nostr-about", null)?.let { content.put("about", it) }
        viewModelScope.launch {
            val ev = ChatOps.signEvent(requireApp(), 0, content.toString(), emptyList(), nowSeconds(), false) ?: return@launch
            enqueueEvent(ev)
        }
    }

    /** Sends again this user's message [id]: the wraps of that DM still in the outbox, else the room event itself. */
    fun processReceipt(id: String) {
        setSendStatus(id, SendStatus.SENDING)
        @Suppress("UNCHECKED_CAST")
        val wraps = (outbox.snapshot() as List<QueueEntry>).filter { it.rumorId == id }
        if (wraps.isNotEmpty()) {
            for (entry in wraps) sendQueued(entry)
            return
        }
        @Suppress("UNCHECKED_CAST")
        ((stateFlow.value as NostrUiState).messages as List<NostrEvent>).firstOrNull { it.id == id }?.let { enqueueEvent(it) }
    }

    /** Whether [peer] can be reached now: the chat is connected to its relays. */
    fun isPeerOnline(peer: String): Boolean = (stateFlow.value as NostrUiState).connected

    /** Records [edit] of the DM [originalId] with [peer]: the message takes the edit's text and time. */
    fun recordDmMessage(peer: String, mine: Boolean, edit: ChatEdit, originalId: String) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val conversations = s.conversations as Map<String, List<DmMessage>>
            val list = conversations[peer] ?: return@update s
            if (list.none { it.id == originalId && it.mine == mine }) return@update s
            val edited = list.map { if (it.id == originalId) DmMessage.copy(it, null, edit.content, null, edit.createdAt, null, 2 or 32 or 512) else it }
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                conversations + (peer to edited), null, null, null, null, null, null, null, null, false, false, null, false, false, false,
                null, null, null, false, (1 shl 17).inv(), 15)
        }
    }

    /** Queues the other wraps of [set] (the copies besides the peer's, sent first by the caller) in the outbox and publishes them. */
    fun enqueueDmPrekeys(set: RelaySet) {
        val now = nowSeconds()
        for (wrap in listOf(set.middle, set.right)) {
            outbox.put(wrap.id, now, set.key.id, GiftWrap.toJson(wrap))
            enqueueEvent(wrap)
        }
        saveUnsent()
    }

    /**
     * Takes a moderation list (kind 30000, "d" tag its id) of the room: its "e" and "p" tags are the
     * allowed events and authors; the newest list of each id is kept in moderatedIds.
     */
    fun applyOfficialListEvent(ev: NostrEvent) {
        if (ev.kind != 30000) return
        val listId = ev.tags.firstOrNull { it.size >= 2 && it[0] == "d" }?.get(1) ?: return
        val events = HashSet(ev.tags.filter { it.size >= 2 && it[0] == "e" }.map { it[1].lowercase(java.util.Locale.ROOT) })
        val pubkeys = HashSet(ev.tags.filter { it.size >= 2 && it[0] == "p" }.map { it[1].lowercase(java.util.Locale.ROOT) })
        val list = ModerationList(listId, ev.createdAt, events, pubkeys, ev)
        stateFlow.update { state ->
            val s = state as NostrUiState
            val old = s.moderatedIds[listId] as ModerationList?
            if (old != null && old.createdAt >= ev.createdAt) return@update s
            val lists = LinkedHashMap<Any?, Any?>(s.moderatedIds)
            lists[listId] = list
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, false, false, null, false, false, false, lists, null, null, false, -1, 14)
        }
    }

    /** The address of [pubkey]'s verified profile, null unless its handle is verified. */
    fun getVerifiedAddress(pubkey: String): String? {
        val s = stateFlow.value as NostrUiState
        return if (s.verifiedHandles.containsKey(pubkey)) s.peerAddresses[pubkey] as String? else null
    }

    /** The flair colour name [pubkey] chose (peerColors), if any. */
    fun colorOf(pubkey: String): String? = (stateFlow.value as NostrUiState).peerColors[pubkey] as String?

    /** Our own flair colour, as the flair picker saved it ("nostr-flair-color"), into peerColors. */
    fun refreshFlair() {
        val color = ChatOps.prefs(getApp()).getString("nostr-flair-color", null) ?: return
        stateFlow.update { state ->
            val s = state as NostrUiState
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, s.peerColors + (ownPubkey to color), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 11).inv(), 15)
        }
    }

    /** The preferences this user's moderation choices are kept in ("blocked", "reported" sets). */
    fun getModerationPrefs(): android.content.SharedPreferences = AppUtils.context.getSharedPreferences("pyblock_chat_moderation", 0)

    /** Blocks [pubkey] ([block] true) or unblocks it: blockedUsers changes and is saved as "blocked". */
    fun blockPubkey(pubkey: String, block: Boolean) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val current = s.blockedUsers as Set<String>
            val blocked = if (block) current + pubkey else current - pubkey
            getModerationPrefs().edit().putStringSet("blocked", blocked).apply()
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                blocked, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 18).inv(), 15)
        }
    }

    /**
     * Fetches the rooms' older messages (kind 42 of the community and lounge rooms) from the relay
     * [url] into archiveMessages / archiveLoungeMessages; archiveLoading is set while it runs.
     */
    fun requestArchive(url: String) {
        val rooms = IdentityKeys.KEYS
        setArchive(null, null, true, 1 or 2 or 4)
        val filter = JSONObject().put("kinds", JSONArray().put(42)).put("#e", JSONArray().put(rooms.community).put(rooms.lounge)).put("limit", 500)
        val found = Collections.synchronizedList(ArrayList<NostrEvent>())
        val done = java.util.concurrent.atomic.AtomicBoolean(false)
        fun finish() {
            if (!done.compareAndSet(false, true)) return
            val events = synchronized(found) { found.distinctBy { it.id }.sortedBy { it.createdAt } }
            val (lounge, community) = events.partition { usesAltRelay(it) }
            setArchive(community, lounge, false, 1)
        }
        app.tor.TorManager.clientFor(chatClient, "chat").newWebSocket(okhttp3.Request.Builder().url(url).build(), object : okhttp3.WebSocketListener() {
            override fun onOpen(webSocket: okhttp3.WebSocket, response: okhttp3.Response) {
                webSocket.send(JSONArray().put("REQ").put("pyblock-archive").put(filter).toString())
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                val frame = runCatching { JSONArray(text) }.getOrNull() ?: return
                when (frame.optString(0)) {
                    "EVENT" -> GiftWrap.parseEvent(frame.optJSONObject(2)?.toString() ?: return)?.takeIf { NostrEvents.verify(it) }?.let { found.add(it) }
                    "EOSE" -> {
                        finish()
                        webSocket.close(1000, null)
                    }
                }
            }

            override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: okhttp3.Response?) = finish()
        })
    }

    /** The name the archive channel is shown under ("#name"): the host of the relay requestArchive reads (the first relay). */
    fun channelName(): String = relayUrls().firstOrNull()?.let { runCatching { java.net.URI(it).host }.getOrNull() } ?: ""

    private fun setArchive(messages: List<NostrEvent>?, lounge: List<NostrEvent>?, loading: Boolean, mask2: Int) {
        stateFlow.update { state ->
            NostrUiState.copy(state as NostrUiState, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, messages, lounge, loading, -1, mask2)
        }
    }

    // BM: BlakeMessageContent.RenderTextBlock's profile card reads a peer's note and label; no file holds either (none).
    fun noteOf(pubkey: String): String? = null

    fun labelOf(pubkey: String): String? = null

    override fun onCleared() {
        (executor as java.util.concurrent.ExecutorService).shutdown()
    }

    // MSG: "Load earlier" above the oldest room message (BackgroundAction kind 1, PeriodicSyncJob; onPrimaryAction in the first).
    /**
     * Asks the primary relay (MeshRuntime.fetchFiltered) for one page of the room messages older than
     * the oldest shown, as subscribeRoom asks; they join the rooms as relay events do. A page that
     * brings nothing marks the start reached.
     */
    fun subscribeOlder() {
        val s = stateFlow.value as NostrUiState
        if (s.loadingEarlier || !hasRoom()) return
        setEarlier(true, false)
        @Suppress("UNCHECKED_CAST")
        val oldest = ((s.messages as List<NostrEvent>) + (s.whaleMessages as List<NostrEvent>)).minOfOrNull { it.createdAt }
        val rooms = IdentityKeys.KEYS
        val filter = JSONObject().put("kinds", JSONArray().put(42).put(1010))
            .put("#e", JSONArray().put(rooms.community).put(rooms.lounge)).put("limit", 300)
        if (oldest != null) filter.put("until", oldest - 1)
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            com.dalvitor.pyblock.data.mesh.MeshRuntime.fetchFiltered(requireApp(), filter.toString()) { events ->
                @Suppress("UNCHECKED_CAST")
                val page = events as List<String>?
                page?.forEach { onRelayMessage(this@ChatViewModel, "[\"EVENT\",\"pyblock-room\",$it]") }
                setEarlier(false, page != null && page.isEmpty())
            }
        }
    }

    // MSG: MessageRowContent shows the tier mark beside a header when the peer's tier is verified (pro or whale, PerkTierUpdater).
    fun isPeerAllowed(pubkey: String, verified: Boolean): Boolean = (stateFlow.value as NostrUiState).verifiedTiers[pubkey] != null

    private fun setEarlier(loading: Boolean, reachedStart: Boolean) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, false, false, null, loading, reachedStart || s.reachedStart, false, null, null, null, false,
                ((1 shl 29) or (1 shl 30)).inv(), 15)
        }
    }

    // DmSendCoroutine (after a DM notification) and the DM list's moves: the conversation with [peer] is read up
    // to now (myReadUpTo, seconds, as ChatQueries.unreadCount reads it).
    fun markConversationRead(peer: String) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null,
                s.myReadUpTo + (peer to nowSeconds()), null,
                null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 16).inv(), 15)
        }
    }

    // ChatSettingsAction and ReachFilterAction: this user's sigil, the rune names (lowercase) the way
    // BlakeMessageContent.parseRunes reads a sigil (comma-separated), set as their own entry in peerSigils (as setHandle
    // sets their handle; the files don't say how a sigil reaches peers).
    fun saveSigil(runes: List<*>) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null,
                s.peerSigils + (ownPubkey to runes.joinToString(",")), null, null, null, null,
                null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 13).inv(), 15)
        }
    }

    // ClearAfterDelay clears it before restarting the sync; no file starts a full sweep, so it stays null.
    @JvmField
    var fullSweepJob: kotlinx.coroutines.Job? = null

    // ResumeEngineCoroutine (Tor not ready): opens the chat socket again after 2 s doubling to 5 min
    // per attempt (retryAttempt, cleared when the socket opens), one reconnect scheduled at a time.
    fun scheduleReconnect() {
        if (closed || retryScheduled) return
        retryScheduled = true
        val wait = minOf(2_000L shl minOf(retryAttempt, 8), 300_000L)
        retryAttempt++
        viewModelScope.launch {
            kotlinx.coroutines.delay(wait)
            retryScheduled = false
            if (!closed) startSync()
        }
    }

    // PrefsProvider kind 4 reads its "peers" set: the DM peers' plain prefs file (pyblock_dmfs_peers, which DataWiper clears).
    @JvmField
    val contactsLazy: Lazy<android.content.SharedPreferences> = lazy { requireApp().getSharedPreferences("pyblock_dmfs_peers", 0) }

    // The chat settings' switches (ShareToggleAction) call the engine under these names.
    /** The own-prekey subscription's id (its CLOSE ends it). */
    @JvmField
    val dmKeyTag = prekeySubId

    /** Publishes what waits in the outbox after a setting changed. */
    fun flushPending() = sendPending()

    /** Publishes this device's prekey event (kind 30078), made anew when due. */
    fun pendingEvent() {
        DmStore.getOrCreateOwnEvent(requireApp(), nowSeconds())?.let { enqueueEvent(it) }
    }

    /** Publishes the waiting wraps and hands on the held-back DMs. */
    fun checkDmHistory(force: Boolean, deferred: Boolean) = sync(this, force, if (deferred) 0 else 2)

    /** Asks each socket again for this device's own prekey event. */
    fun sendSubscriptionRequest(sockets: List<*>) {
        val filter = JSONObject().put("kinds", JSONArray().put(30078)).put("authors", JSONArray().put(ownPubkey))
            .put("#d", JSONArray().put("pyblock-dm-prekey")).put("limit", 1)
        val request = JSONArray().put("REQ").put(prekeySubId).put(filter).toString()
        for (socket in sockets) (socket as? N4.f_2)?.g(request)
    }

    /** Asks the open sockets for the device lists and DM prekeys (kind 30078) of [identities], which the groups' keys need. */
    fun requestKeys(identities: Collection<String>) {
        val filter = JSONObject().put("kinds", JSONArray().put(30078)).put("authors", JSONArray(identities))
            .put("#d", JSONArray().put("pyblock-devices").put("pyblock-dm-prekey"))
        val request = JSONArray().put("REQ").put("pyblock-keys").put(filter).toString()
        for (socket in synchronized(relays) { relays.toList() }) (socket as? N4.f_2)?.g(request)
    }

    /** Opens the chat subscriptions again on the open sockets. */
    fun subscribeDmKeys() = subscribeAll(synchronized(relays) { relays.toList() })

    /** Tells the session views that the DM sessions changed. */
    fun notifyStateChanged() = sessionsChanged()

    companion object {
        /** sendEventRequest with its optional arguments left out (the form the Java callers use). */
        @JvmStatic
        fun `sendEventRequest${'$'}default`(vm: ChatViewModel, peer: String, text: String, unused: Any?, mask: Int) {
            vm.sendEventRequest(peer, text)
        }

        /**
         * Handles one message from a chat relay: EVENT (gift-wrapped DMs, reactions, profiles and
         * public chat events, each once), OK (the relay took or refused an event this user sent)
         * and EOSE of the DM subscription (the caught-up time).
         */
        @JvmStatic
        fun onRelayMessage(vm: ChatViewModel, text: String) {
            val frame = runCatching { JSONArray(text) }.getOrNull() ?: return
            when (frame.optString(0)) {
                "EVENT" -> {
                    val ev = GiftWrap.parseEvent(frame.optJSONObject(2)?.toString() ?: return) ?: return
                    if (!vm.seenIds.add(ev.id) || !NostrEvents.verify(ev)) return
                    when (ev.kind) {
                        1059 -> GiftWrap.openRumor(ev, ChatOps.loadKey(vm.requireApp()), GiftWrap.getKinds())?.let { vm.addDm(it) }
                        7 -> {
                            @Suppress("UNCHECKED_CAST")
                            val target = (ev.tags as List<List<String>>).lastOrNull { it.size > 1 && it[0] == "e" }?.get(1) ?: return
                            vm.addReaction(target, ev.content, ev.pubkey)
                        }
                        0 -> {
                            val name = runCatching { JSONObject(ev.content).optString("name") }.getOrNull()?.takeIf { it.isNotBlank() } ?: return
                            vm.stateFlow.update { state ->
                                val s = state as NostrUiState
                                NostrUiState.copy(s, null, null, false, s.profiles + (ev.pubkey to NostrEvents.sanitizeDisplayName(name)), false, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, false, false, false,
                                    null, null, null, false, (1 shl 3).inv(), 15)
                            }
                        }
                        4 -> {
                            // A NIP-04 DM: opened with PairHandler's decrypt kind, then to its conversation.
                            val mine = ev.pubkey in vm.myPubkeys
                            val peer = if (mine) ev.tags.firstOrNull { it.size > 1 && it[0] == "p" }?.get(1) ?: return else ev.pubkey
                            val text = PairHandler(vm, 2).f(ev.content, peer) as String? ?: return
                            vm.addDmMessage(DmMessage(ev.id, peer, mine, text, ev.createdAt, null, null, null, null, null))
                        }
                        30078 -> {
                            // DM prekeys: this identity's own one is checked and kept, a peer's one read for its sessions;
                            // a peer's device list is kept for the groups. Either may let a waiting joiner in.
                            if (ev.pubkey == vm.ownPubkey) vm.prekeyFound = DmStore.acceptOwnEvent(vm.requireApp(), ev, nowSeconds())
                            else {
                                if ((ev.tags as List<List<String>>).any { it.size > 1 && it[0] == "d" && it[1] == "pyblock-devices" })
                                    IdentityVerifier.ingest(IdentityVerifier.INSTANCE.getStore(vm.requireApp()), ev, nowSeconds())
                                else DmStore.findNewerHeader(vm.requireApp(), ev)
                                app.group.GroupSyncManager.runOnScheduler(null, { engine: app.group.GroupEngine -> engine.flushBook() })
                            }
                        }
                        30000 -> vm.applyOfficialListEvent(ev)
                        else -> vm.addMessage(ev)
                    }
                }
                "OK" -> {
                    val id = frame.optString(1)
                    vm.setSendStatus(id, if (frame.optBoolean(2, false)) SendStatus.SENT else SendStatus.FAILED)
                }
                "EOSE" -> when (frame.optString(1)) {
                    "pyblock-dms" -> vm.enginePrefs().edit().putLong("caught_up_at", nowSeconds()).apply()
                    // No current prekey of this identity on the relay: publish it.
                    vm.prekeySubId -> if (!vm.prekeyFound) DmStore.getOrCreateOwnEvent(vm.requireApp(), nowSeconds())?.let {
                        vm.prekeyFound = true
                        vm.enqueueEvent(it)
                    }
                }
            }
        }

        /** sync with its optional arguments left out: publishes the waiting wraps and the held-back DMs. */
        @JvmStatic
        fun sync(vm: ChatViewModel, force: Boolean, mask: Int) {
            vm.sendPending()
            vm.flushDeferred()
        }

        /** Hands the held-back DMs to their conversations. */
        @JvmStatic
        fun flushQueue(vm: ChatViewModel) = vm.flushDeferred()

        /** A relay's OK reply to a wrap this user sent: acked wraps leave the outbox, the message is marked sent or failed. */
        @JvmStatic
        fun recordRelayReply(vm: ChatViewModel, json: String) {
            val frame = runCatching { JSONArray(json) }.getOrNull() ?: return
            if (frame.optString(0) != "OK") return
            val id = frame.optString(1)
            val accepted = frame.optBoolean(2, false)
            val rumorId = vm.rumorIdOf(id)
            if (accepted && vm.outbox.markAcked(id)) vm.saveUnsent()
            vm.setSendStatus(rumorId, if (accepted) SendStatus.SENT else SendStatus.FAILED)
        }

        /**
         * The delivery mark MessageBubble2 shows for [message]: none for the peer's messages; for this
         * user's, the live send status, DELIVERED once a mesh-carried wrap reached the relays
         * (DeliveryStatus.OK), none when nothing is known.
         */
        @JvmStatic
        fun mapDeliveryState(message: DmMessage, status: SendStatus?): SendResult = when {
            !message.mine -> SendResult.NONE
            status == SendStatus.SENDING -> SendResult.SENDING
            status == SendStatus.FAILED -> SendResult.FAILED
            message.delivery == DeliveryStatus.OK -> SendResult.DELIVERED
            status == SendStatus.MESH -> SendResult.MESH
            status == SendStatus.SENT -> SendResult.SENT
            else -> SendResult.NONE
        }

        /** Bumped by DmStore each time it saves a peer's sessions (sessionsState). */
        @JvmField
        val sessionsVersion = MutableStateFlow(0L)

        @JvmStatic
        fun sessionsChanged() = sessionsVersion.update { it + 1 }

        private val chatClient = okhttp3.OkHttpClient.Builder().readTimeout(0L, java.util.concurrent.TimeUnit.MILLISECONDS).build()

        private fun emptyState() = NostrUiState(
            emptyList<Any>(), emptyList<Any>(), false, emptyMap<Any, Any>(), false, emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(),
            emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), null,
            emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), savedSet("blocked"), savedSet("reported"), emptyMap<Any, Any>(), null,
            emptyMap<Any, Any>(), emptySet<Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), false, false, emptyMap<Any, Any>(), false, false, false,
            emptyMap<Any, Any>(), emptyList<Any>(), emptyList<Any>(), false,
        )

        /** A set this user's moderation choices saved (blockPubkey, ReportActionTask), empty before any. */
        private fun savedSet(key: String): Set<String> = runCatching {
            AppUtils.context.getSharedPreferences("pyblock_chat_moderation", 0).getStringSet(key, null)?.toSet()
        }.getOrNull() ?: emptySet()

        @JvmStatic
        fun nowSeconds(): Long = System.currentTimeMillis() / 1000

        @JvmStatic
        fun now(): Long = nowSeconds()

        /** Whether [event] is a lounge event (its "e" tags name the lounge room), so its edits go to the lounge. */
        @JvmStatic
        fun usesAltRelay(event: NostrEvent): Boolean = event.tags.any { it.size >= 2 && it[0] == "e" && it[1] == IdentityKeys.KEYS.lounge }

        /**
         * Signs a [kind] event of [content] and [tags] (asking an outside signer if there is one) and hands it to
         * [onSigned]; when it can't be signed, [draft] goes back to the composer as the rejected draft.
         */
        @JvmStatic
        fun publish(vm: ChatViewModel, kind: Int, content: String, tags: List<*>, draft: String?, onSigned: Function1<Any?, Any?>, mask: Int) {
            vm.viewModelScope.launch {
                @Suppress("UNCHECKED_CAST")
                val ev = ChatOps.signEvent(vm.requireApp(), kind, content, tags as List<List<String>>, nowSeconds(), true)
                if (ev != null) {
                    onSigned.invoke(ev)
                    return@launch
                }
                vm.stateFlow.update { state ->
                    NostrUiState.copy(state as NostrUiState, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, draft, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 21).inv(), 15)
                }
            }
        }

        /** The NIP-01 JSON of [event], as relays take it in an EVENT frame. */
        @JvmStatic
        fun toJson(event: NostrEvent): JSONObject = JSONObject()
            .put("id", event.id).put("pubkey", event.pubkey).put("created_at", event.createdAt).put("kind", event.kind)
            .put("tags", JSONArray(event.tags.map { JSONArray(it) })).put("content", event.content).put("sig", event.sig)

        // Only the never-created continuation helper ResumeState names it.
        @JvmStatic
        suspend fun refreshMempool(vm: ChatViewModel) {}

        // only CatchUpContinuation (never constructed) names it, with "caught up".
        @JvmStatic
        fun onSyncStatusChanged(vm: ChatViewModel, status: String) {}
    }

    /** The chats' PayNym codes (peer to code), from the peers' pyblock:hello messages. */
    private fun paynymBindings() = PrefsProvider(this, 5).a() as android.content.SharedPreferences

    /** The PayNym receive scan (syncRelayJob) for each chat's bound code, over a window of 20 addresses. */
    suspend fun syncPaynymLinks() {
        for ((peer, code) in paynymBindings().all) if (code is String) syncRelayJob(code, 20, peer)
    }

    /** Whether the wallet server has a transaction paying [address]: unconfirmed, or a confirmed coin. */
    suspend fun checkAddressUsed(address: String): Boolean =
        com.dalvitor.pyblock.data.blake.BlakeApi.fetchMempool(address)?.isNotEmpty() == true ||
            com.dalvitor.pyblock.data.blake.BlakeApi.fetchBalance(address)?.first?.isNotEmpty() == true

    /**
     * Takes the payment addresses the scan [found] for the code bound to the chat [peer] into the
     * wallet: each address's key is imported as a wallet, and the code's receive index moves past it.
     */
    fun registerBip47Peers(peer: String, found: List<app.crypto.DelayedTask>) {
        val context = requireApp()
        val code = paynymBindings().getString(peer, null) ?: return
        for (n in found) {
            val item = app.crypto.PaynymUtils.getPaymentAddress(context, code, n.index, n.derivation) ?: continue
            if (app.vault.WalletStore.wallets.value.none { it.address == item.address }) {
                com.dalvitor.pyblock.ui.blake.importWif(context, item.key, false)
            }
            // An address whose key could not be stored (a locked vault) is looked at again next time.
            if (app.vault.WalletStore.wallets.value.any { it.address == item.address }) {
                app.crypto.PaynymUtils.updateRecvIndex(context, code, n.index)
            }
        }
    }

    // Only the never-created continuation helper SuspendContinuation names it.
    suspend fun continueTask(arg: String?) {}

    // Only the never-created continuation helper FetchContinuation names it.
    suspend fun redeemAsk(url: String?, detail: String?, ask: LightningAsk?) {}

    // Only never-constructed TaskRunner2 kind 0 names it.
    fun onQueueAndRetry(arg: Callback) {}

    // Only never-constructed TaskRunner2 kind 1 names it.
    fun onBindRumor(arg: Callback) {}

    // Only never-constructed TaskRunner2 kind 2 names it.
    fun onBridgeGift(arg: Callback) {}

    // Only never-constructed TaskRunner2's default kind names it.
    fun onBridgeGiftFallback(arg: Callback) {}

    init {
        // The mesh reaches this chat engine (its connection, outbox and identity) through its publisher.
        com.dalvitor.pyblock.data.mesh.MeshRuntime.groupSession = MeshPublisher(this)
    }
}
