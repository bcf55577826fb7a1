/*
 * Asks RequestGate for a record matching the query in the given store and passes it to the
 * callback only when one is found.
 */
package com.dalvitor.pyblock.ui.blake

import app.vault.AddressRecord
import app.vault.ChainMode

class LookupAndDeliver(
    private val query: String,
    private val store: ChainMode,
    private val callback: (AddressRecord) -> Unit
) {
    suspend fun run() {
        val record = RequestGate.acquireLease(query, store)
        if (record != null) {
            callback(record)
        }
    }

}
