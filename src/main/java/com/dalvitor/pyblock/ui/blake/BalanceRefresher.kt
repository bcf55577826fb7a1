package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.vault.AddressRecord

class BalanceRefresher(private val context: Context) {
    /**
     * Passes every argument straight through and returns whatever sendToReservedAddress returns.
     */
    suspend fun refresh(addressRecord: AddressRecord?, set: Set<*>?, amount: Long, callback: (String) -> Any?): Any? {
        return CollabAddressResolver().sendToReservedAddress(context, addressRecord!!, set as Set<String>, amount) { callback(it) }
    }
}
