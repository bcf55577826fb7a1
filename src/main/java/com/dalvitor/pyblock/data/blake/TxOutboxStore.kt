package com.dalvitor.pyblock.data.blake

import android.content.Context
import com.dalvitor.pyblock.data.mesh.MeshRelay
import app.account.KeystoreCipher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Durable store for signed outgoing transfers, keyed by txid. The entry list is persisted
 * through [KeystoreCipher] and exposed as a read-only StateFlow.
 *
 * Thread safety: [init], [upsert], [removeByTxid], and [updateEntry] synchronize on `this`.
 */
object TxOutboxStore {
    @Volatile private var store: KeystoreCipher? = null
    private val entries = MutableStateFlow<List<TxOutbox.Entry>>(emptyList())
    val read = entries.asStateFlow()

    private val json = Json { ignoreUnknownKeys = true }

    private fun serialize(list: List<TxOutbox.Entry>): ByteArray =
        json.encodeToString(ListSerializer(TxOutbox.Entry.serializer()), list).toByteArray(Charsets.UTF_8)

    /** First entry matching [txid] (case-insensitive), or null. */
    fun findByTxid(txid: String): TxOutbox.Entry? =
        entries.value.firstOrNull { it.txid.equals(txid, ignoreCase = true) }

    /** True when the outbox still holds a PENDING entry for [txid] — i.e. an in-flight send exists. */
    fun hasPending(txid: String): Boolean =
        entries.value.any { it.txid.equals(txid, ignoreCase = true) && it.pending }

    /** The txids of the entries still pending. */
    fun txids(): List<String> = entries.value.filter { it.pending }.map { it.txid }

    fun init(context: Context) {
        // Lock-free fast path for repeat calls; the check at 46 repeats it under the lock so
        // concurrent first calls build only one cipher.
        store?.let { return }
        var loaded: List<TxOutbox.Entry> = emptyList()
        synchronized(this) {
            store?.let { return }
            val s = KeystoreCipher(context, "tx_outbox.v1", "pyblock_tx_outbox_v1")
            val sealed = s.read()

            loaded = sealed?.let {
                // A corrupt sealed blob resets the outbox to empty.
                runCatching { json.decodeFromString(ListSerializer(TxOutbox.Entry.serializer()), String(it, Charsets.UTF_8)) }
                    .getOrNull()
            } ?: emptyList()

            entries.value = loaded
            appContext = context.applicationContext
            // `store` is set last, so the unlocked check at 43 only passes once entries and
            // appContext are in place.
            store = s
        }
        // Mesh loading and the retry launch run outside the lock; the retry runs on the IO scope,
        // so init returns before any network call.
        MeshRelay.ensureLoaded(context)
        scope.launch { appContext?.let { retryPending(it) } }
    }

    /** Insert or replace the entry keyed by txid. */
    @Synchronized
    fun upsert(entry: TxOutbox.Entry): Boolean {
        // Before init this returns false and changes nothing.
        val s = store ?: return false
        val newList = entries.value.filter { it.txid != entry.txid } + entry
        val plain = serialize(newList)
        // Memory is replaced only after the sealed write succeeds, so `read` never shows an
        // unpersisted entry; a replaced entry moves to the end.
        if (!s.write(plain)) return false
        entries.value = newList
        return true
    }

    /** Drop the entry for [txid]. */
    @Synchronized
    fun removeByTxid(txid: String) {
        val s = store ?: return
        val newList = entries.value.filter { !it.txid.equals(txid, ignoreCase = true) }
        // No match means nothing to persist, so the write is skipped.
        if (newList.size == entries.value.size) return
        val plain = serialize(newList)
        if (!s.write(plain)) return
        entries.value = newList
    }

    /**
     * Read-modify-write the entry for [txid]. Resolved entries are dropped 7 days after they
     * settled; the new list is kept in memory even when the sealed write fails.
     */
    @Synchronized
    fun updateEntry(txid: String, transform: (TxOutbox.Entry) -> TxOutbox.Entry) {
        val current = entries.value
        val updated = current.map { e ->
            if (e.txid.equals(txid, ignoreCase = true)) transform(e) else e
        }
        // Structural equality: if transform changed nothing, neither the write nor the expiry pass
        // runs.
        if (updated == current) return
        // Auto-expire: pending entries never expire; resolved ones drop after 7 days.
        val now = System.currentTimeMillis()
        // 604_800_000 ms = 7 × 24 × 3600 × 1000.
        val cutoff = now - 604_800_000L
        // A resolved entry with no settledAt counts as settling now, so it is kept.
        val cleaned = updated.filter { it.pending || (it.settledAt ?: now) > cutoff }
        store?.write(serialize(cleaned))
        entries.value = cleaned
    }

    /**
     * Maps a node [SendResult] to outbox mutations: a sent transfer retires its destinations,
     * a rejected one is forgotten and marked as never seen.
     */
    fun applyOutcome(entry: TxOutbox.Entry, result: SendResult) {
        updateEntry(entry.txid) { result.applied(it) }
        when (result) {
            is Sent -> AttemptStore.INSTANCE.removeDestinations(entry.dests.toSet())
            is Rejected -> {
                BlakeWalletSync.forgetTxid(entry.txid)
                SendHistory.setFailure(entry.txid, TxKind.NEVER_SEEN)
            }
            is NoOpStore -> Unit
        }
    }

    /**
     * Re-check one entry against the node by posting the stored raw hex. When the node path
     * signals a [BroadcastFallbackException], [fallback] is asked for the route instead.
     */
    suspend fun checkTxStatus(txid: String, rawHex: String, fallback: suspend (String) -> String?): SendResult {
        // Success, fallback and unexpected errors return directly; only ApiErrorException reaches
        // the error-message checks below.
        val errors: List<String> = try {
            val serverTxid = BlakeApi.broadcastTx(rawHex)
            return if (NodeErrorPatterns.isSameAddress(serverTxid, txid)) {
                Sent("server")
            } else {
                NoOpStore.INSTANCE
            }
        } catch (e: ApiErrorException) {
            e.errors
        } catch (e: BroadcastFallbackException) {
            val via = fallback(rawHex)
            return if (via != null) Sent(via) else NoOpStore.INSTANCE
        } catch (e: CancellationException) {
            // Rethrown so the generic Exception catch cannot swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            return NoOpStore.INSTANCE
        }
        val message = errors.joinToString(" ")
        if (NodeErrorPatterns.isAlreadyKnown(message)) return Sent("server")
        if (!NodeErrorPatterns.isTxConflict(message)) {
            // An empty error list gives no verdict, so the entry stays pending.
            return if (errors.isNotEmpty()) Rejected(message) else NoOpStore.INSTANCE
        }
        // A conflict alone does not prove the tx was mined; ask the node for its status.
        val status: BlakeApi.TxStatus? = runCatching { BlakeApi.fetchTxStatus(txid) }.getOrNull()
        return when {
            status != null && (status.inMempool || status.confirmed) -> Sent("server")
            status?.unknown == true -> Rejected(message)   // confirmed per server: never seen
            else -> NoOpStore.INSTANCE                        // stay pending
        }
    }

    /**
     * Check every pending entry against the node and apply terminal outcomes, then let the mesh
     * relay process its queue.
     */
    suspend fun retryPending(context: Context) {
        // Serializes passes started from init and from other callers, suspending instead of
        // blocking a thread.
        mutex.lock()
        try {
            // Iterates a copy because applyOutcome replaces `entries` during the loop.
            for (entry in entries.value.toList()) {
                if (!entry.pending) continue
                val txid = entry.txid
                val result = checkTxStatus(txid, entry.rawHex) { raw -> errorCheck(raw) }
                // NoOp leaves the entry pending for the next pass.
                if (result is NoOpStore) continue
                applyOutcome(entry, result)
            }
            MeshRelay.tick(context)
        } finally {
            mutex.unlock()
        }
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    // Application context captured at init.
    @Volatile var appContext: Context? = null
}
