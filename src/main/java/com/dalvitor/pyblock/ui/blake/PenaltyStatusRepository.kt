/*
 * Keeps the last looked-up address and its penalty status as state flows. Input is normalized and
 * validated before BlakeFeed.fetchPenaltyStatus is called, and repeat lookups of the same address
 * are throttled.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.wallet.BlakeContactSerializers.isValidAddress
import com.dalvitor.pyblock.data.blake.NodeErrorPatterns.normalizeAddress as normalizeRaw
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object PenaltyStatusRepository {
    private val lastAddressState: MutableStateFlow<String?> = MutableStateFlow("")
    @JvmField internal val lastAddressFlow: StateFlow<String?> = lastAddressState.asStateFlow()
    private var lastLookupTime: Long = 0
    private val penaltyStatusState: MutableStateFlow<PoolFeed.PenaltyStatus?> = MutableStateFlow(null)
    val penaltyStatusFlow: StateFlow<PoolFeed.PenaltyStatus?> = penaltyStatusState.asStateFlow()

    suspend fun lookupPenaltyStatus(input: String?) {
        val address = normalizeRaw(input)
        // An invalid address clears both the status and the remembered address.
        if (!isValidAddress(address)) {
            penaltyStatusState.value = null
            lastAddressState.value = ""
            return
        }
        // The same address within 60 000 ms of the last attempt returns early, so a repeat 30 s
        // later sends no request.
        if (address == lastAddressState.value) {
            val now = System.currentTimeMillis()
            if (now - lastLookupTime < 60_000L) return
        }
        // Stamped before the fetch, so a failed request also starts the one-minute window.
        lastLookupTime = System.currentTimeMillis()
        val status = BlakeFeed.fetchPenaltyStatus(address)
        // A failed fetch keeps the older status only if it belongs to this same address.
        if (status == null) {
            if (address != lastAddressState.value) {
                penaltyStatusState.value = null
            }
            lastAddressState.value = address
        } else {
            penaltyStatusState.value = status
            lastAddressState.value = address
        }
    }
}
