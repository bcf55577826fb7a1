/*
 * Watches a set of canary addresses in the background and records an alarm when coins on them
 * move. start launches one loop on an IO scope, and the loop calls checkCanary every 60 to 105
 * seconds. checkCanary runs only while the vault is unlocked, no space is open and a chain backend
 * is ready. It prefers NeutrinoManager (matchAddresses) over per-address queries (queryCoins) when
 * TorManager is ready. Both paths yield a Verdict from CanaryCodec.buildReport. A move is
 * confirmed against the stored record before the alarm is written; otherwise the cached record is
 * refreshed with what was seen.
 */
package app.canary

import android.content.Context
import app.tor.TorManager
import app.vault.VaultKeys
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.space.CanaryRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.security.SecureRandom
import java.util.HashMap

object CanaryMonitor {

    fun store(context: Context) = SpaceRegistry.INSTANCE.getStore0(context.applicationContext)
    val random = SecureRandom()

    /**
     * Cached canary content shared by the loop and its callers; it is volatile so a write from an
     * IO thread is seen by the next check. Null or unarmed means there is nothing to watch yet.
     */
    @Volatile
    var record: CanaryRecord.Content? = null

    /**
     * SupervisorJob keeps the scope usable if the loop fails. A throwing checkCanary ends only
     * that job, so the next start sees it inactive and launches a new one.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var job: Job? = null

    fun start(context: Context) {
        if (job?.isActive == true) return
        job = scope.launch {
            while (true) {
                delay(60_000L + random.nextLong(45_000L))
                checkCanary(context, false)
            }
        }
    }

    // Derives the canary key from the master key, hands it to block and wipes it afterwards.
    // Returns null while no master key is loaded.
    fun <T> useKeyBytes(block: (ByteArray) -> T): T? {
        val master = VaultKeys.masterKey ?: return null
        val key = CryptoHelper.hkdfExpand(CryptoHelper.instance, master, CanaryCodec.aad)
        try {
            return block(key)
        } finally {
            key.fill(0)
        }
    }

    @JvmStatic fun nowSeconds(): Long = System.currentTimeMillis() / 1000

    suspend fun checkCanary(context: Context, skipTor: Boolean) {
        if (SpaceRegistry.isOpen()) return
        if (!VaultKeys.isUnlocked()) return

        val neutrino = NeutrinoManager.isEnabled() && NeutrinoManager.isRunning()
        val tor = !skipTor && TorManager.enabled && TorManager.isReady()
        if (!neutrino && !tor) return

        val r = record
        // With no armed record, this only makes sure both stores hold their records. useKeyBytes
        // limits this to times when a master key is loaded, and any failure is swallowed so the
        // next tick tries again.
        if (r == null || !r.armed) {
            useKeyBytes {
                runCatching { store(context).ensureRecords(); SpaceRegistry.INSTANCE.getStore1(context.applicationContext).ensureRecords() }
            }
            return
        }

        // The Neutrino path wins whenever it runs. A null result is inconclusive, and nothing is
        // written.
        val res = if (neutrino) matchAddresses(r) else queryCoins(r)

        if (res == null) return

        if (res.moved) {
            val master = VaultKeys.masterKey
            // The move is confirmed against the record as stored now: it triggers only if the
            // stored addresses still equal the cached ones. A missing master key or unreadable
            // content aborts.
            val triggered = if (master != null) {
                val key = CryptoHelper.hkdfExpand(CryptoHelper.instance, master, CanaryCodec.aad)
                try {
                    store(context).readContent(key)?.addresses == r.addresses
                } finally {
                    key.fill(0)
                }
            } else {
                null
            }
            if (triggered != true) return

            // The moved marker is written first. If that fails or throws, the canary stays armed
            // and the next tick repeats the whole check.
            if (!runCatching { SpaceRegistry.INSTANCE.getStore1(context.applicationContext).writeRecord(MeshService.CANARY_MOVED, nowSeconds()) }
                    .getOrDefault(false)) return
            if (useKeyBytes { k -> store(context).writeCanary(k, r.copy(addresses = emptyList(), alarmAt = nowSeconds())) } == true) {
                record = null
            }
        } else {
            // The cache is replaced only when writeCanary reports success, so it never gets ahead
            // of storage.
            val updated = useKeyBytes { k -> r.copy(seen = res.seen as List<String>, funded = res.funded, checkedAt = nowSeconds()).takeIf { store(context).writeCanary(k, it) } }
            if (updated != null) record = updated
        }
    }

    suspend fun matchAddresses(r: CanaryRecord.Content): Verdict? {
        // Keyed by the hex form of each address's script, as the restore answer reports scripts.
        val hashToAddr = r.addresses.associateBy {
            BlakeWalletSync.scriptPubkeyFor(it).joinToString("") { b -> "%02x".format(b) }
        }.filterKeys { it.isNotEmpty() }
        if (hashToAddr.isEmpty()) return null

        val res = NeutrinoManager.waitForRestore(hashToAddr.keys.toList(), r.from, timeoutMs = 120_000) ?: return null

        val current = HashMap<String, MutableList<String>>()
        for (c in res.coins) {
            val addr = hashToAddr[c.script.lowercase()]
            if (addr != null) current.getOrPut(addr) { mutableListOf() }.add("${c.txid.lowercase()}:${c.vout}")
        }
        val answered = res.used
            .mapNotNull { hashToAddr[it.lowercase()] }
            .toSet()
        // Every address counts as answered, since one restore covers them all. The last set holds
        // addresses reported used that hold no coin now.
        return CanaryCodec.buildReport(r, r.addresses.toSet(), current, answered - current.keys)
    }

    suspend fun queryCoins(r: CanaryRecord.Content): Verdict {
        // Each address is fetched through BlakeApi.fetchWalletUtxos with a 1 to 4 s pause passed
        // in. Only addresses in res.answered count as answered, and no used-but-empty set exists
        // on this path.
        val res = SpacesKeyManager.primary.collectUtxos(
            r.addresses,
            { delay(1_000L + random.nextLong(3_000L)) },
            { address -> com.dalvitor.pyblock.data.blake.BlakeApi.fetchWalletUtxos(address) },
            SecureRandom(),
        )
        return CanaryCodec.buildReport(r, res.answered, res.current, emptySet())
    }
}
