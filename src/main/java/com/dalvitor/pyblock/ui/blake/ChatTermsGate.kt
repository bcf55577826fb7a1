package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.dm.NostrEvents

/**
 * Runs a chat action only once the chat terms are accepted (the flag cached in NostrEvents, else
 * "accepted_v1" in pyblock_chat_terms, cached on first read); until then the action waits in
 * pendingAction, which the terms dialog runs on acceptance or clears.
 */
class ChatTermsGate {
    @JvmField
    val pendingAction: MutableState<(() -> Unit)?> = mutableStateOf(null)

    fun checkTerms(context: Context, action: () -> Unit) {
        val accepted = NostrEvents.cachedFlag ?: runCatching {
            context.getSharedPreferences("pyblock_chat_terms", Context.MODE_PRIVATE).getBoolean("accepted_v1", false)
        }.getOrDefault(false).also { NostrEvents.cachedFlag = it }
        if (accepted) action() else pendingAction.value = action
    }
}
