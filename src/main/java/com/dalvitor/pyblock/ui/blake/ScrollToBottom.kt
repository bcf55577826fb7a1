package com.dalvitor.pyblock.ui.blake

import c0.y_2

/** Scrolls the list to the end of its last item (AdvanceToNextItem's follow). */
suspend fun scrollToBottom(state: y_2) {
    val last = state.h().m - 1
    if (last >= 0) state.a.scrollToItem(last, Int.MAX_VALUE)
}
