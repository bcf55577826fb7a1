/*
 * Refreshes pool data: pool stats are fetched on the IO dispatcher, status is fetched next, and
 * each result that arrives is stored. The code then derives the tip height and refetches the block
 * list only when it is needed. A successful block fetch updates the list, the recorded tip, the
 * stage-clear notifier and the highest height seen. It queues an event when that height rises past
 * a stored baseline. Returns whether pool stats arrived.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshPool(
    poolStatsState: MutableState<BlakeApi.PoolStats?>,
    statusState: MutableState<com.dalvitor.pyblock.data.blake.Status?>,
    blocksState: MutableState<List<BlakeApi.Block>>,
    lastHeightState: MutableState<Int>,
    netHeightState: MutableState<Int?>,
    maxHeightState: MutableState<Int>,
    notifyCountState: MutableState<Int>,
    refreshingState: MutableState<Boolean>,
): Boolean {
    val stats = withContext(Dispatchers.IO) { BlakeApi.fetchPoolStats() }
    stats?.let { poolStatsState.value = it }
    BlakeApi.fetchStatus()?.let { statusState.value = it }
    // The tip falls back from fresh stats to the last stored status, then to 0. For example, with
    // no stats and a stored status height of 500, the tip is 500.
    val newTip = stats?.blockHeight ?: statusState.value?.blockHeight ?: 0
    // Only refetch the block list when it is empty or the tip height moved.
    if (blocksState.value.isEmpty() || newTip != lastHeightState.value) {
        val (blocks, netH) = BlakeApi.fetchBlocks(40)
        if (netH != null) netHeightState.value = netH
        // A null or empty result leaves the old list and the recorded tip untouched, so the next
        // call tries again.
        if (blocks != null && blocks.isNotEmpty()) {
            blocksState.value = blocks
            lastHeightState.value = newTip
            val maxH = blocks.maxOfOrNull { it.height } ?: -1
            val topBlock = blocks.firstOrNull { it.height == maxH }
            StageClearNotifier.onStageClear(maxH, topBlock?.stratum)
            // A stored max of 0 means there is no baseline, so the first load only records a
            // height. With 100 stored and a new max of 102, one event is queued and the max
            // becomes 102.
            if (maxHeightState.value > 0 && maxH > maxHeightState.value) {
                val top = blocks.first { it.height == maxH }
                // Queue one event for each newly seen top block.
                val stratum = top.stratum ?: "pool"
                JobQueue.enqueue(BlockEvent(maxH, stratum))
                notifyCountState.value += 1
            }
            maxHeightState.value = maxOf(maxHeightState.value, maxH)
        }
    }
    refreshingState.value = true
    return stats != null
}
