// The chat tab's readers over the chat state (MessageUtils.chatScreen: the inbox badge and the feed's hidden posts as app.dm.Links).
package chat

import app.dm.DmMessage
import app.dm.NostrEvent
import app.dm.NostrUiState
import app.dm.Links

object ChatQueries {

    /** Received DMs newer than the read marker of their conversation (myReadUpTo, seconds; 0 when unread). */
    @JvmStatic
    fun unreadCount(state: NostrUiState): Int {
        var count = 0
        for ((peer, list) in state.conversations as Map<*, *>) {
            val mark = (state.myReadUpTo?.get(peer) as? Number)?.toLong() ?: 0L
            for (message in list as? List<*> ?: continue) {
                if (message is DmMessage && !message.mine && message.createdAt > mark) count++
            }
        }
        return count
    }

    /** The feed's hidden posts (Links: no companions; hidden = the ids of the posts that a deletion (kind 5) by the same author in the feed names by an "e" tag). */
    @JvmStatic
    fun hiddenMessages(messages: List<*>): Links {
        val authors = HashMap<String, String>()
        for (message in messages) if (message is NostrEvent) authors[message.id] = message.pubkey
        val ids = HashSet<String>()
        for (message in messages) {
            if (message !is NostrEvent || message.kind != 5) continue
            for (tag in message.tags) {
                if (tag.size > 1 && tag[0] == "e" && authors[tag[1]] == message.pubkey) ids.add(tag[1])
            }
        }
        return Links(emptyMap<String, Any>(), ids)
    }
}
