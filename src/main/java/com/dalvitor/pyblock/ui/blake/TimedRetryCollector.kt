package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import flow.FlowScope
import retry.RetryUtil

/** Runs [flowScope] through [RetryUtil.runWithHandlers] with a [RetryAction] and a [SeekFromDrag] built from the same timing values. */
private suspend fun collectWithRetry(
    flowScope: FlowScope,
    firstDelayTime: Long,
    secondDelayTime: Long,
    pageSize: Long,
    pageState: MutableState<Any?>,
    chainKey: (Int, String) -> Any?,
) {
    // SeekFromDrag takes its arguments in a different order: firstDelayTime before chainKey,
    // secondDelayTime after pageSize.
    RetryUtil.runWithHandlers(
        flowScope,
        RetryAction(flowScope, firstDelayTime, secondDelayTime, pageSize, pageState),
        SeekFromDrag(flowScope, firstDelayTime, chainKey, pageSize, secondDelayTime, pageState),
    )
}
