package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

// Without onLaunched only the flag is refreshed; otherwise, once flagged, scrolls to the last
// section after a short delay.
private suspend fun delayedListUpdater(
    onLaunched: Boolean,
    segStack: List<*>,
    listState: LazyListState,
    textByteOffsetsLaunched: MutableState<Boolean>,
    isLoading: State<Boolean>
) {
    if (!onLaunched) {
        textByteOffsetsLaunched.value = isLoading.value
        return
    }
    // Nothing scrolls until the flag is set, and an empty list has no last index.
    if (!textByteOffsetsLaunched.value || segStack.isEmpty()) return
    delay(80L)
    // The scroll is animated; with 5 sections it ends at index 4.
    listState.animateScrollToItem(segStack.size - 1)
}
