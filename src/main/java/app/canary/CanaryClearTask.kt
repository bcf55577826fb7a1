/*
 * Clears the canary by overwriting the "canary" blob with 4096 random bytes, but only when the
 * input resolves to a raw key. Other keys only ensure that records exist and return the same empty
 * AddressState.
 */
package app.canary

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CanaryClearTask(private val context: Context, private val input: String) {

    suspend fun run(): Any {
        val appContext = context.applicationContext
        val key = withContext(Dispatchers.IO) {
            SpacesKeyManager.createRepository(appContext).lookup(input)
        } ?: return SimpleState.Stop
        val isRaw = key is RawKeyHandle
        // The key is only needed for its type, so it is wiped before either branch runs.
        key.wipe()
        if (!isRaw) { runCatching { CanaryMonitor.store(appContext).ensureRecords() }; return AddressState(null) }
        CanaryMonitor.store(appContext).store.let { s ->
            val ok = synchronized(s) { s.writeBlob(CryptoHelper.randomBytes(4096), "canary") }
            // The cache is cleared only on success; a failed overwrite keeps the record and
            // returns Start.
            if (ok) CanaryMonitor.record = null
            return if (ok) AddressState(null) else SimpleState.Start
        }
    }
}
