package chat

import android.content.Context

/**
 * The payments sent from a chat (BlakeSendJob's PayNym sends): per chat id, each txid with the
 * chat message it was sent for and whether it was a new message, kept in "pyblockb.sentmessages".
 */
object SentMessageLog {
    fun record(context: Context, chatId: String, txid: String, messageId: Long, fresh: Boolean) {
        val prefs = context.getSharedPreferences("pyblockb.sentmessages", Context.MODE_PRIVATE)
        val entries = prefs.getStringSet(chatId, emptySet()).orEmpty() + "$txid:$messageId:$fresh"
        prefs.edit().putStringSet(chatId, entries).apply()
    }
}
