/*
 * Forwards the dependencies and the typing and seen states to ChatComponents.syncStates.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState

private suspend fun SyncStatesCoroutine(
    chatViewModel: ScreenDependencies,
    isTyping: MutableState<Any?>,
    peerSeen: MutableState<Any?>
): Unit = ChatComponents.syncStates(chatViewModel, isTyping, peerSeen)
