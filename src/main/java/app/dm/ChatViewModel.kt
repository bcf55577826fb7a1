package app.dm

import android.app.Application
import android.content.Context
import app.util.AppUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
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
    val seenIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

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

    /** The display name of [pubkey]: its profile name, else its short key. */
    fun displayName(pubkey: String): String = findPeerName(pubkey) ?: NostrEvents.shortenKey(pubkey)

    /** The profile name of [pubkey], if one is known. */
    fun findPeerName(pubkey: String): String? = ((stateFlow.value as NostrUiState).profiles[pubkey] as String?)?.takeIf { it.isNotBlank() }

    /** Whether this user has a conversation with [pubkey]. */
    fun isContact(pubkey: String): Boolean = (stateFlow.value as NostrUiState).conversations.containsKey(pubkey)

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

    /** Publishes a signed event to every relay. */
    fun enqueueEvent(ev: NostrEvent) {
        EventPublisher.publishToRelays(relayUrls(), toJson(ev).toString(), ev.id) { _, _ -> }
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

    /** Marks this user's message [rumorId] delivered (a mesh peer took it to the relays). */
    fun markMeshState(rumorId: String) {
        stateFlow.update { state ->
            val s = state as NostrUiState
            @Suppress("UNCHECKED_CAST")
            val conversations = (s.conversations as Map<String, List<DmMessage>>).mapValues { (_, list) ->
                list.map { if (it.id == rumorId && it.mine) DmMessage.copy(it, null, null, null, null, DeliveryStatus.OK, 2 or 8 or 32 or 64) else it }
            }
            NostrUiState.copy(s, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                conversations, null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, (1 shl 17).inv(), 15)
        }
    }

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
            Node(a.getLong("sats"), a.getLong("at"), a.getString("peer"))
        }
    }

    /** Saves the lightning asks. */
    fun saveAsks() {
        val o = JSONObject()
        for ((id, ask) in asks.value) o.put(id, JSONObject().put("sats", ask.sats).put("at", ask.at).put("peer", ask.peer))
        enginePrefs().edit().putString("asks", o.toString()).apply()
    }

    /** Sends [text] to [peer] as a gift-wrapped DM (kind 14) on the relays; false if it can't be built. */
    fun sendEventRequest(peer: String, text: String): Boolean {
        val now = nowSeconds()
        val set = GiftWrap.createGiftWraps(text, peer, ChatOps.loadKey(requireApp()), now, emptyList(), emptyList(), 14) ?: return false
        for (wrap in listOf(set.left, set.middle, set.right)) {
            outbox.put(wrap.id, now, set.key.id, GiftWrap.toJson(wrap))
            enqueueEvent(wrap)
        }
        saveUnsent()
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

    override fun onCleared() {
        (executor as java.util.concurrent.ExecutorService).shutdown()
    }

    companion object {
        /** sendEventRequest with its optional arguments left out (the form the Java callers use). */
        @JvmStatic
        fun `sendEventRequest${'$'}default`(vm: ChatViewModel, peer: String, text: String, unused: Any?, mask: Int) {
            vm.sendEventRequest(peer, text)
        }

        private val chatClient = okhttp3.OkHttpClient.Builder().readTimeout(0L, java.util.concurrent.TimeUnit.MILLISECONDS).build()

        private fun emptyState() = NostrUiState(
            emptyList<Any>(), emptyList<Any>(), false, emptyMap<Any, Any>(), false, emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(),
            emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), null,
            emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), emptySet<Any>(), emptySet<Any>(), emptyMap<Any, Any>(), null,
            emptyMap<Any, Any>(), emptySet<Any>(), emptyMap<Any, Any>(), emptyMap<Any, Any>(), false, false, emptyMap<Any, Any>(), false, false, false,
            emptyMap<Any, Any>(), emptyList<Any>(), emptyList<Any>(), false,
        )

        @JvmStatic
        fun nowSeconds(): Long = System.currentTimeMillis() / 1000

        @JvmStatic
        fun now(): Long = nowSeconds()

        /** The NIP-01 JSON of [event], as relays take it in an EVENT frame. */
        @JvmStatic
        fun toJson(event: NostrEvent): JSONObject = JSONObject()
            .put("id", event.id).put("pubkey", event.pubkey).put("created_at", event.createdAt).put("kind", event.kind)
            .put("tags", JSONArray(event.tags.map { JSONArray(it) })).put("content", event.content).put("sig", event.sig)
    }
}
