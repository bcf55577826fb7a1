// Who is typing in the chat rooms (MessageUtils.chatScreen collects typists and keeps those of the shown room).
package com.dalvitor.pyblock.ui.blake

import kotlinx.coroutines.flow.MutableStateFlow

/** One typist: room is "lounge" or "room" (the feed it types in), pubkey who types. */
class TypingEntry(@JvmField val room: String, @JvmField val pubkey: String)

object TypingStore {
    /** The current typists; no file publishes typing events yet, so it stays empty. */
    @JvmField
    val typists = MutableStateFlow<List<TypingEntry>>(emptyList())
}
