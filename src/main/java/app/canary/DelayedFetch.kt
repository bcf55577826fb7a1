/*
 * Wraps a snapshot fetcher so that each request waits a random delay first, then returns the key
 * paired with the snapshot.
 */
package app.canary

import com.dalvitor.pyblock.data.blake.WalletSnapshot
import kotlinx.coroutines.delay

class DelayedFetch(
    private val delegate: suspend (String) -> WalletSnapshot?,
) : suspend (String) -> Pair<String, WalletSnapshot?> {
    override suspend fun invoke(key: String): Pair<String, WalletSnapshot?> {
        // Random 400–3500 ms delay before each request
        delay((TxBroadcastGate.random.nextDouble() * 3100).toLong() + 400L)
        // An exception from the delegate becomes a null snapshot.
        return key to runCatching { delegate(key) }.getOrNull()
    }
}
