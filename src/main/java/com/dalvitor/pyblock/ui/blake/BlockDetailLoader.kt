/*
 * Fetches the detail and maturity for a block's height, publishes both into the given states, and
 * then clears the loading flag.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeApi

internal suspend fun loadBlockDetail(
    block: BlakeApi.Block,
    detailState: MutableState<com.dalvitor.pyblock.data.blake.BlockDetail?>,
    maturityState: MutableState<PoolFeed.BlockMaturity?>,
    loadingState: MutableState<Boolean>,
) {
        val (detail, maturity) = BlakeFeed.fetchBlockInfo(block.height)
        detailState.value = detail
        maturityState.value = maturity
        loadingState.value = false
}
