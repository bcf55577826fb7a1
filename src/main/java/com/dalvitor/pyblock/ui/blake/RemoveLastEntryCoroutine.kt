/*
 * When the given list is not empty, scrolls to the last item, with the index clamped at zero, and
 * ignores any scroll failure.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.lazy.LazyListState

suspend fun RemoveLastEntryCoroutine(iterator: ArrayList<*>, sink: LazyListState) {
    if (iterator.isEmpty()) return
    runCatching {
        (sink.layoutInfo.totalItemsCount - 1).let { if (it < 0) 0 else it }.let { sink.scrollToItem(it) }
    }
}
