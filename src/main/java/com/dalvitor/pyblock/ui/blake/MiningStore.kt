/*
 * Keeps the mining screen's shared state in flows: the selected segment, persisted under "segment"
 * in the "pyblockb.mining" preferences, the started, loading and connected flags, and the rental
 * order list. selectSegment restores the saved segment once, then saves the new one and sets
 * started.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import com.dalvitor.pyblock.data.blake.BlakeRentals
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object MiningStore {
    val selectedSegment = MutableStateFlow(MiningSegment.POOL)
    val selectedSegmentReadOnly: StateFlow<MiningSegment> = selectedSegment.asStateFlow()

    @JvmField val connected = l4.W_2.Of(MutableStateFlow<Any?>(false))

    @JvmField val loading = l4.W_2.Of(MutableStateFlow<Any?>(false))
    val wallets = MutableStateFlow<List<BlakeRentals.DeviceOrder>>(emptyList())
    val walletsReadOnly: StateFlow<List<BlakeRentals.DeviceOrder>> = wallets.asStateFlow()
    @JvmField val started = l4.W_2.Of(MutableStateFlow<Any?>(false))
    @Volatile private var initialized = false

    @JvmStatic fun restoreSegment(context: Context) {
        // The saved segment is read once per process; later calls return at once.
        if (initialized) return
        context.applicationContext
        val prefs = context.getSharedPreferences("pyblockb.mining", Context.MODE_PRIVATE)
        val saved = MiningSegment.fromKey(prefs.getString("segment", null))
        // With nothing saved, or fromKey giving null, POOL stays selected.
        if (saved != null) selectedSegment.value = saved
        initialized = true
    }

    @JvmStatic fun selectSegment(activity: MainActivity, segment: MiningSegment?) {
        restoreSegment(activity)
        if (segment != null) saveSegment(activity, segment)

        started.value = true
    }

    @JvmStatic fun saveSegment(context: Context, segment: MiningSegment) {
        // Reselecting the current segment writes nothing; selectSegment restores first, so this
        // compares against the saved value.
        if (selectedSegment.value == segment) return
        selectedSegment.value = segment
        context
            .getSharedPreferences("pyblockb.mining", Context.MODE_PRIVATE)
            .edit()
            .putString("segment", segment.key)
            .apply()
    }

    suspend fun refreshWallets() {
        val orders = BlakeRentalClient.fetchOrders()
        // The flow is reassigned only when the fetched list differs by equality.
        if (orders != wallets.value) wallets.value = orders
    }
}
