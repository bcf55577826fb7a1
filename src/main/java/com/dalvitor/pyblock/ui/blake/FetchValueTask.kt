package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import app.assistant.RequestContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The lookup runs on Dispatchers.Default; the result is assigned back on the caller's context.
internal suspend fun fetchValueTask(
    ctx: Context,
    uniqAddressIndices: String,
    uniqBlocksIndices: String,
    counterRuneFrames: String,
    rcVal: RequestContext,
    valForSections: ProduceStateScope<Any?>
) {
    // The lookup runs off the caller's thread. The state is assigned only after it completes, so a
    // cancelled call leaves the previous value.
    val result = withContext(Dispatchers.Default) {
        cacheValByIndex(ctx, uniqAddressIndices, uniqBlocksIndices, counterRuneFrames, rcVal)
    }
    valForSections.value = result
}
