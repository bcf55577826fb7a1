package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls to the last entry of a non-empty list. */
private suspend fun listDelayTask(listState: List<*>, elapsedTime: LazyListState) {
    // Skipped when empty, since the last index would be -1.
    if (listState.isNotEmpty()) {
        elapsedTime.scrollToItem(listState.size - 1)
    }
}
