package app.dm

import android.app.Application
import android.content.Context
import app.util.AppUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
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
