package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * MessageUtils.chatScreen's keyboard effect: when the keyboard opens while the list follows the
 * newest message ([follow], which PersistValueCoroutine copies from [atBottom] while the keyboard
 * is closed), the list scrolls to its last row so the newest message stays above the keyboard.
 */
class KeyboardScrollEffect(
    private val imeShown: Boolean,
    private val rows: List<*>,
    private val listState: c0.y_2,
    private val follow: MutableState<Any?>,
    private val atBottom: State<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (imeShown && follow.value == true && rows.isNotEmpty()) listState.a.scrollToItem(rows.lastIndex)
    }
}
