/*
 * Fetches spent coins for a fixed address list through NeutrinoManager and passes any non-null
 * result to BlakeWalletSync.reconcileSpends before resetting scanStarted.
 */
package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.NeutrinoManager

class AddressSyncJob(private val addresses: List<String>) {
    suspend operator fun invoke() {
        // The scan flag is cleared however the fetch ends.
        try {
            val spent = NeutrinoManager.fetchSpentCoins(addresses, 90_000)
            if (spent != null) BlakeWalletSync.reconcileSpends(spent)
        } finally {
            BlakeWalletSync.scanStarted.set(false)
        }
    }
}
