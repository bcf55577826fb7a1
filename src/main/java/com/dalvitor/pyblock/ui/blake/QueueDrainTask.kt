package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

/** Scrolls to the last entry when the list isn't empty. */
private suspend fun queueDrainTask(
    elapsedTime: LazyListState,
    anchorOffsets: State<List<*>>
) {
    // Jumps without animation. An empty list would give index -1.
    if (anchorOffsets.value.isNotEmpty()) elapsedTime.scrollToItem(anchorOffsets.value.size - 1)
}
