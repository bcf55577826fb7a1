/*
 * Suspending block that positions a chat list after posts change. On the first run it reads a
 * stored read time and finds unread posts from others. It jumps to the first unread post when
 * there are at least three, otherwise to the end, then sets isLoading. Later runs follow new posts
 * to the bottom, or count them in unreadCount.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.dm.NostrEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadPostsCoroutine(
    private val entries: List<NostrEvent>,
    private val username: String,
    private val skipRead: Boolean,
    private val prefs: SharedPreferences,
    private val pager: LazyListState,
    private val items: List<ChatRow>,
    private val isLoading: MutableState<Boolean>,
    private val isLounge: MutableState<Boolean>,
    private val selectedAuthor: MutableState<String?>,
    private val filter: State<Boolean>,
    private val unreadCount: MutableState<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no entries nothing changes, and isLoading stays as it was.
        if (entries.isEmpty()) return

        // A post counts as own when the newest entry's pubkey equals username.
        val mine  = entries.last().pubkey == username

        // After the first load only new posts arrive: follow them when at the bottom or own, else count them.
        if (isLoading.value) {
            // Own posts always count as at the bottom, so they are followed.
            val atBottom = MessageUtils.isAtBottom(filter as v0.O0_2) || mine
            if (!atBottom) {
                unreadCount.value = unreadCount.value + 1
                return
            }
            pager.animateScrollToItem(items.size - 1)
            // Resets the pending count to zero after following.
            MessageUtils.setPendingCount(0, unreadCount as v0.U_2)
            return
        }

        // With skipRead the time is 0, so no post counts as unread.
        val lastReadAt  = if (skipRead) 0L else
            prefs.getLong(if (isLounge.value) "read.lounge" else "read.community", 0L)
        // With lastReadAt 1000 and posts from others at 900, 1100, 1200 and 1300, three are
        // unread, so the post at 1100 is selected.
        val unread = if (lastReadAt > 0L)
            entries.filter { it.createdAt > lastReadAt && it.pubkey != username } else emptyList()
        selectedAuthor.value = if (unread.size >= 3) unread.first().id else null

        // An id that is not in items gives null, and the list falls back to the last index.
        val startIndex = selectedAuthor.value?.let { id -> items.indexOfFirst { it.message.id == id }.takeIf { it >= 0 } }
        pager.scrollToItem(startIndex ?: items.lastIndex)

        delay(150)

        // After the delay, scrolls to the end again only when there was no unread target.
        if (startIndex == null) pager.scrollToItem(items.lastIndex)
        isLoading.value = true
    }
}
