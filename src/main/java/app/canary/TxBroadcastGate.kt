package app.canary

import app.mesh.task.FixedCancel
import app.tor.TorManager
import com.dalvitor.pyblock.data.blake.RigStatusLookup
import com.dalvitor.pyblock.data.blake.SnapshotReach
import com.dalvitor.pyblock.data.blake.WalletSnapshot
import com.dalvitor.pyblock.data.chain.ChainEndpoints
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import java.security.SecureRandom

object TxBroadcastGate {
    /** Null until set; only `true` enables the gate. */
    @Volatile
    @JvmField var enabled: Boolean? = null

    val random = SecureRandom()

    private val limiter = FixedCancel(20)

    @JvmStatic fun isEnabled(): Boolean = SpaceRegistry.isOpen() && enabled == true

    /** True for known push-tx endpoints or a URL whose part before `?` ends in pushtx.php. */
    @JvmStatic fun isPushTxUrl(url: String): Boolean =
        ChainEndpoints.isPushTxHost(url) || url.substringBefore('?', url).endsWith("pushtx.php")

    /** True when a space is open, the gate is enabled and [url] is a push-tx URL. */
    @JvmStatic fun canBroadcast(url: String): Boolean = SpaceRegistry.isOpen() && enabled == true && isPushTxUrl(url)

    /** Returns true at once when Tor is ready; otherwise waits up to [timeoutMs] for it. */
    suspend fun awaitEnabled(timeoutMs: Long): Boolean {
        if (runCatching { TorManager.isReady() }.getOrDefault(false)) return true
        // Failures to acquire the limiter are ignored, and the wait still proceeds.
        runCatching { limiter.acquire() }
        // A timeout yields false.
        return withTimeoutOrNull(timeoutMs) { TorManager.waitForTor() } ?: false
    }

    suspend fun fetchTxInfo(
        addresses: List<String>,
        balanceFetch: suspend (String) -> WalletSnapshot?,
    ): SnapshotReach {
        // Blank and duplicate addresses are dropped before fetching.
        val idx = addresses.filter { it.isNotBlank() }.distinct()
        if (idx.isEmpty()) {
            // With nothing to look up, returns an empty snapshot at tip 0.
            return SnapshotReach(WalletSnapshot(emptyMap(), emptySet(), 0, emptySet()), false)
        }
        // With a space open and the gate not enabled, wait up to 40 s first.
        if (SpaceRegistry.isOpen() && enabled != true) {
            // The result is ignored, so fetching proceeds whether or not Tor came up.
            awaitEnabled(40_000L)
        }
        val delayed = DelayedFetch(balanceFetch)
        return coroutineScope {
            // All addresses are fetched concurrently, each behind its own random delay.
            val results = idx.map { key -> async { delayed(key) } }.awaitAll()

            val found = mutableMapOf<String, List<*>>()
            val unknown = mutableSetOf<String>()
            val warming = mutableSetOf<String>()
            var anyResponded = false
            var tip = 0
            // A null result marks that address unknown without counting as a response.
            results.forEach { (key, res) ->
                if (res == null) { unknown.add(key); return@forEach }
                anyResponded = true
                // The reported tip is the highest tip any response gave.
                tip = maxOf(tip, res.tip)
                (res.found[key] as List<*>?)?.let { found[key] = it }
                if (key in res.unknown) unknown.add(key)
                if (key in res.warming) warming.add(key)
            }
            // With no response at all, the snapshot is null.
            SnapshotReach(
                if (anyResponded) WalletSnapshot(found, unknown, tip, warming) else null,
                false,
            )
        }
    }
}
