/*
 * Animates the list to its last pending item; with nothing pending it does nothing, which avoids a
 * scroll to index -1.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.lazy.LazyListState

class PendingItemsFlusher(
    private val pending: List<Any>,
    private val listState: LazyListState
) {
    suspend fun run() {
        if (pending.isNotEmpty()) {
            listState.animateScrollToItem(pending.size - 1)
        }
    }
}
