/*
 * Scans the payment addresses for authorKey and accountIndex and keeps two kinds. It keeps those
 * with UTXOs, and those without UTXOs that checkAddressUsed reports used within five indexes past
 * the receive index. It then registers the kept addresses as BIP47 peers under subId while holding
 * PaynymLock. Any failure ends the job silently.
 */
package app.dm

import app.crypto.PaynymLock
import app.crypto.PaynymUtils
import com.dalvitor.pyblock.data.net.UtxoRepo

suspend fun ChatViewModel.syncRelayJob(authorKey: String, accountIndex: Int, subId: String) {
    // Failures are swallowed; the job simply ends.
    runCatching {
        val app = requireApp()
        val entries = PaynymUtils.listPaymentAddresses(app, authorKey, accountIndex, false)
        if (entries.isEmpty()) return
        val batch = UtxoRepo.fetchUtxosByAddress(entries.map { it.address }, "blake2b")
        val recvIndex = PaynymUtils.getRecvIndex(requireApp(), authorKey)
        val collected = buildList {
            for (n in entries) {
                // An address absent from the batch counts as having no UTXOs.
                val used = batch.byAddress[n.address] ?: emptyList()
                if (used.isEmpty()) {
                    // With recvIndex 10, only indexes 10 through 14 get the extra check.
                    val index = n.index
                    // Addresses without UTXOs are only checked within a window of 5 past the receive index.
                    if (index >= recvIndex && index < recvIndex + 5 && checkAddressUsed(n.address)) {
                        add(n)
                    }
                } else {
                    add(n)
                }
            }
        }
        if (collected.isEmpty()) return
        // The lock is released in finally, so a throwing registration never leaves it held.
        val lock = PaynymLock.lock
        lock.lock(null)
        try {
            registerBip47Peers(subId, collected)
        } finally {
            lock.unlock(null)
        }
    }
}
