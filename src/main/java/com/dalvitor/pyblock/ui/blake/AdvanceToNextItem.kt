/*
 * Runs once for each new latest-item key. On the first call, while busyFlag is false, it calls
 * y_2.j with an index, scrolls to the bottom, sets busyFlag and marks the conversation read. Later
 * calls compare the key with the one held before in selectedItem to choose a ReadAction. The
 * chosen action decides whether to scroll, to bump retryCount, or only to mark the conversation
 * read.
 */
package com.dalvitor.pyblock.ui.blake

import c0.y_2
import app.dm.ChatViewModel
import app.dm.DmMessage
import app.dm.LastInKey
import dm.ReadAction
import androidx.compose.runtime.State as O0_2
import androidx.compose.runtime.MutableState as U_2

/**
 * Reacts to a new latest-item key for [items]: scrolls the list, counts the
 * item as unseen or does nothing, then marks the conversation read.
 */
private class AdvanceToNextItem(
    private val items: ArrayList<DmMessage>,
    private val currentItem: LastInKey,
    private val pagerState: y_2,
    private val navigator: ChatViewModel,
    private val targetId: String,
    private val selectedItem: U_2<LastInKey?>,
    private val busyFlag: U_2<Boolean>,
    private val hasMore: U_2<Boolean>,
    private val isFiltering: O0_2<Boolean>,
    private val retryCount: U_2<Int>,
) {
    suspend fun run() {
        if (items.isEmpty()) return
        val lastInPeerId = currentItem.lastInPeerId
        val previous = selectedItem.value
        selectedItem.value = currentItem
        if (!busyFlag.value) {
            // i2 is the larger of i1 and size. For example, with m = 5 and 10 items, i1 = 4 and i2
            // = 10.
            val i1 = pagerState.h().m - 1
            val size = items.size
            val i2 = if (i1 < size) size else i1
            y_2.j(pagerState, i2)
            busyFlag.value = true
            scrollToBottom(pagerState)
            navigator.markConversationRead(targetId)
            return
        }
        val mine = items.last().mine
        val moreOrFiltering = hasMore.value || isFiltering.value
        // A key that is new or unchanged always gives NONE. The when picks the first branch that
        // matches, so a changed peer with an own last item wins over a newer inbound item.
        val action: ReadAction = if (previous != null && previous != currentItem) {
            val lastInChanged = lastInPeerId != null &&
                lastInPeerId != previous.lastInPeerId &&
                currentItem.lastInAt >= previous.lastInAt
            val peerChanged = currentItem.lastPeerId != null &&
                currentItem.lastPeerId != previous.lastPeerId
            when {
                peerChanged && mine -> ReadAction.FOLLOW
                lastInChanged -> if (moreOrFiltering) ReadAction.FOLLOW else ReadAction.COUNT
                peerChanged && moreOrFiltering -> ReadAction.FOLLOW
                else -> ReadAction.NONE
            }
        } else {
            ReadAction.NONE
        }
        // Only ordinal 1 goes on to the next-item step below. Ordinals 2 and 0 mark the
        // conversation read and return.
        when (action.ordinal) {
            1 -> scrollToBottom(pagerState)
            2 -> {
                retryCount.value++
                navigator.markConversationRead(targetId)
                return
            }
            0 -> {
                navigator.markConversationRead(targetId)
                return
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val index = items.indexOfFirst { it.id == lastInPeerId }
        // next is the item after lastInPeerId. With the id at index 3 of 6 items, next is 4. At
        // index 5, or when the id is absent, next is null.
        val next = if (index >= 0 && index != items.lastIndex) index + 1 else null
        if (next != null) {
            val known = pagerState.h().j
            // y_2.f is skipped when h().j already holds an entry whose a equals next.
            val alreadyKnown = known.isNotEmpty() && known.any { it.a == next }
            if (!alreadyKnown) {
                y_2.f(next, pagerState)
            }
        }
        navigator.markConversationRead(targetId)
    }
}
