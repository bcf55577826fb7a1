package app.group

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow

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

    /** The gid whose leave confirmation is showing, if any. */
    @JvmField
    val myInvitesFlow: l4.W_2 = l4.n_2.b(null)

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
     * Starts polling. The engine is loaded on the group thread by app.canary.BackgroundTask kind 9,
     * which is started here once it is in the build.
     */
    @Synchronized
    fun startPolling(context: Context) {
        appContext = context.applicationContext
        publishPending = true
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
