// The ids hidden from the chat feed (chat.ChatQueries.hiddenMessages; MessageUtils.chatScreen filters them out).
package com.dalvitor.pyblock.ui.blake

data class HiddenMessages(val ids: Set<String>)
