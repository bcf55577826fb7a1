/*
 * Polls stats, history and status for the entered address every 30 seconds. Each result is written
 * to its state until the calling coroutine is cancelled.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dalvitor.pyblock.data.blake.BlakeMiner
import com.dalvitor.pyblock.data.blake.BlakeMinerApi
import kotlinx.coroutines.delay

suspend fun pollMinerStats(
    addressInput: State<String>,
    loadingFlag: MutableState<Boolean>,
    statsState: MutableState<BlakeMiner.Stats?>,
    connectState: MutableState<BlakeMiner.Connect?>,
    filterState: MutableState<String>,
    minersState: MutableState<List<BlakeMiner.Point>>,
    historyState: MutableState<List<com.dalvitor.pyblock.data.blake.PrimeMatch>>,
) {
    if (addressInput.value.isEmpty()) return
    // The flag stays false while the first round is fetched and is set true after each completed
    // round.
    loadingFlag.value = false
    while (true) {
        // The address is read again each round, so an edited input is picked up on the next poll.
        val s = BlakeMinerApi.fetchMiner(addressInput.value)
        // A null stats result keeps the previous stats and connect values.
        if (s != null) {
            statsState.value = s
            s.connect?.let { connectState.value = it }
        }
        minersState.value = BlakeMinerApi.fetchHistory(addressInput.value, filterState.value)
        historyState.value = BlakeMinerApi.fetchMinerStatus(addressInput.value)
        loadingFlag.value = true
        delay(30_000)
    }
}
