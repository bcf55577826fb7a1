package app.group

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The encrypted groups' runtime. Every group task runs on one thread (executor) against the loaded
 * engine (groupState): a task is a function of the engine that throws GroupException to refuse,
 * and its callback gets null on success or the refusal's message, on the main thread. Tasks that
 * arrive before the engine is loaded wait in pending. Polling follows the groups setting (prefs
 * "pyblock_groups_debug").
 */
object GroupSyncManager {
    /** The group thread. */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "groups") }
    private val main = Handler(Looper.getMainLooper())

    /** Guards [pending], the group tasks that arrived before the engine was loaded. */
    @JvmField
    val lock = Any()
    @JvmField
    val pending = ArrayList<Any?>()

    /** The loaded engine, set on the group thread (app.canary.BackgroundTask kind 9). */
    @JvmField
    @Volatile
    var groupState: GroupEngine? = null

    /** The group snapshot the screens draw. */
    @JvmField
    val groupsFlow: l4.W_2 = l4.n_2.b(GroupSnapshot())

    /** A group link waiting to be opened in the chat tab (deep link, pasted or scanned). */
    @JvmField
    val groupsFlowHolder: l4.W_2 = l4.n_2.b(null)

    /** The gids of the groups this device is in, as mesh peers are told. */
    @JvmField
    @Volatile
    var snapshot: List<String> = emptyList()

    /** The group thread on screen, whose notifications are not shown. */
    @JvmField
    @Volatile
    var syncToken: String? = null

    /** The group last opened. */
    @JvmField
    @Volatile
    var currentId: String? = null

    /** True while MainActivity is resumed. */
    @JvmField
    @Volatile
    var paused = false

    /** True while polling runs: group events from the relays are then handed to the engine. */
    @JvmField
    @Volatile
    var publishPending = false

    /** The app context polling was last started with. */
    @Volatile
    private var appContext: Context? = null

    /** Whether groups are on (the groups setting). */
    @JvmStatic
    fun isDebugEnabled(context: Context): Boolean =
        context.getSharedPreferences("pyblock_groups_debug", 0).getBoolean("on", false)

    /** Whether groups are on and the engine is loaded. */
    @JvmStatic
    fun isRunning(context: Context): Boolean = isDebugEnabled(context) && groupState != null

    /**
     * Groups switched on (the setting) while the chat is connected: this device's list, which the
     * chat makes on connecting only with groups on (RelayListener), is made now if it is missing.
     */
    @JvmStatic
    fun registerDevice(context: Context) {
        val chat = com.dalvitor.pyblock.data.mesh.MeshRuntime.groupSession?.service ?: return
        if (!(chat.stateFlow.value as app.dm.NostrUiState).connected || app.dm.IdentityVerifier.INSTANCE.getStore(context).signed[chat.ownPubkey] != null) return
        val job = app.dm.DeviceRegisterJob(System.currentTimeMillis() / 1000, chat, null)
        chat.viewModelScope.launch { job(this) }
    }

    /**
     * Starts polling: the group relay sockets open (GroupManager.init) and hand their carrier
     * events to the engine (FieldSelector kind 12); the engine is loaded on the group thread
     * (app.canary.BackgroundTask kind 9) unless it is loaded already.
     */
    @Synchronized
    fun startPolling(context: Context) {
        val ctx = context.applicationContext
        appContext = ctx
        publishPending = true
        GroupManager.eventListener = app.zaldanix.FieldSelector(12)
        GroupManager.INSTANCE.init(ctx)
        executor.execute { if (groupState == null) app.canary.BackgroundTask(ctx, 9).run() }
    }

    /**
     * The engine's change listener (app.dm.ActionRunner kind 24), on the group thread: the
     * screens' snapshot of the engine's groups, threads, invites, links and requests.
     */
    @JvmStatic
    fun publishSnapshot(engine: GroupEngine) {
        val info = LinkedHashMap<Any?, Any?>()
        for ((gid, group) in engine.groups) {
            val roster = group.epoch?.meta ?: continue
            val members = roster.members as List<KeyBundle>
            info[gid] = GroupInfo(
                gid, roster.epoch, ArrayList(members.map { Member(it.type, GroupProtocol.toHex(it.key), ArrayList((it.recipients as List<ByteArray>).map { d -> GroupProtocol.toHex(d) })) }), engine.roleOf(gid),
                engine.threads[gid]?.muted == true, false, roster.createdAt, roster.createdAt,
                !group.closed && engine.roleOf(gid) != null, roster.updatedAt, roster.name ?: "", roster.picture,
                members.firstOrNull { it.type == 2 }?.let { GroupProtocol.toHex(it.key) } ?: "",
            )
        }
        val tokens = engine.meta.book.tokens
        val links = LinkedHashMap<Any?, Any?>()
        for ((ref, t) in tokens) {
            val link = "pyblockb://group?t=" + (t.signed ?: continue)
            @Suppress("UNCHECKED_CAST")
            (links.getOrPut(t.gid) { ArrayList<Any?>() } as ArrayList<Any?>)
                .add(GroupLinkRow(ref, t.gid, link, t.expires, t.uses, t.maxUses, t.auto, t.revoked, t.rows.size))
        }
        val rows = tokens.flatMap { (ref, t) -> t.rows.map { GroupJoinRow(t.gid, ref, it.identity, it.at) } }
        groupsFlow.value = GroupSnapshot(
            publishPending,
            engine.threads.values.sortedByDescending { it.lastAt },
            engine.meta.invites.filter { it.state == "open" },
            info, rows, links,
            engine.meta.requests.filter { it.welcomedAt == null },
        )
    }

    /** Stops polling; the loaded engine stays. */
    @Synchronized
    fun stopPolling() {
        publishPending = false
    }

    /** Picks polling up again (PyBlockApp, once a space is unlocked), when groups are on. */
    fun resume() {
        val context = appContext ?: return
        if (isDebugEnabled(context)) startPolling(context)
    }

    /** Runs [action] on the engine; [callback] gets null or the refusal's message. */
    @JvmStatic
    fun runOnScheduler(callback: Function1<*, *>?, action: Function1<*, *>) {
        executor.execute {
            val outcome: String? = try {
                val engine = groupState ?: throw GroupException("not loaded")
                @Suppress("UNCHECKED_CAST")
                (action as (GroupEngine) -> Any?).invoke(engine)
                null
            } catch (e: GroupException) {
                e.message ?: "group"
            } catch (t: Throwable) {
                t.message ?: t.javaClass.simpleName
            }
            if (callback != null) {
                @Suppress("UNCHECKED_CAST")
                main.post { (callback as (String?) -> Any?).invoke(outcome) }
            }
        }
    }

    @JvmStatic
    fun launch(callback: Function1<*, *>?, action: Function1<*, *>) = runOnScheduler(callback, action)

    @JvmStatic
    fun sync(callback: Function1<*, *>?, action: Function1<*, *>) = runOnScheduler(callback, action)

    @JvmStatic
    fun sendAction(callback: Function1<*, *>?, action: Function1<*, *>) = runOnScheduler(callback, action)

    /**
     * Posts a line to group [gid]: [text] and/or a [media] link, replying to line [replyTo], naming
     * [mentions] (identity hex); [callback] gets null or the refusal.
     */
    @JvmStatic
    fun sendMentions(gid: String, text: String?, media: String?, replyTo: String?, mentions: List<String>, callback: Function1<*, *>?) {
        runOnScheduler(callback, { engine: GroupEngine ->
            val body = text?.trim().orEmpty()
            if (body.isEmpty() && media == null) throw GroupException("text")
            if (GroupProtocol.toUtf8Bytes(body).size > 2000) throw GroupException("text")
            val payload = kotlinx.serialization.json.buildJsonObject {
                put("at", kotlinx.serialization.json.JsonPrimitive(engine.host.currentTimeSeconds()))
                media?.let { put("media", kotlinx.serialization.json.JsonPrimitive(it)) }
                if (mentions.isNotEmpty()) put("mentions", kotlinx.serialization.json.JsonArray(mentions.map { kotlinx.serialization.json.JsonPrimitive(it) }))
                replyTo?.let { put("reply", kotlinx.serialization.json.JsonPrimitive(it)) }
                put("t", kotlinx.serialization.json.JsonPrimitive("text"))
                put("text", kotlinx.serialization.json.JsonPrimitive(body))
                put("v", kotlinx.serialization.json.JsonPrimitive(1))
            }
            engine.sendMessage(gid, payload.toString())
        })
    }

    /** Runs [action] on the engine without a callback. */
    @JvmStatic
    fun update(action: Function1<*, *>) = runOnScheduler(null, action)

    @JvmStatic
    fun tick(action: Function1<*, *>) = runOnScheduler(null, action)

    @JvmStatic
    fun forceSync(action: Function1<*, *>) = runOnScheduler(null, action)

    /** Tells the mesh which groups this device is in: [snapshot] becomes the engine's gids. */
    @JvmStatic
    fun publishState(engine: GroupEngine) {
        snapshot = engine.groups.keys.map { it as String }
    }

    /** Runs the actions that waited in [pending] for the engine to be loaded. */
    @JvmStatic
    fun applyState(engine: GroupEngine) {
        val waiting = synchronized(lock) { ArrayList(pending).also { pending.clear() } }
        for (action in waiting) runOnScheduler(null, action as Function1<*, *>)
    }

    /** Runs [action] on the engine, or keeps it until the engine is loaded. */
    @JvmStatic
    fun scheduleTask(action: Function1<*, *>) {
        if (groupState == null) {
            synchronized(lock) { pending.add(action) }
            return
        }
        runOnScheduler(null, action)
    }
}
