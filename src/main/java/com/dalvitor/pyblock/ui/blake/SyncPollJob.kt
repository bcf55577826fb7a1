/*
 * Performs one full ChannelService refresh for each call.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import keys.WalletKeys
import app.norravio.ChannelService

internal suspend fun syncPollJob(
  sessionStore: WalletKeys,
  loadingState: MutableState<Boolean>,
  resultState: MutableState<Any?>
) {
    ChannelService.refreshAll()
}
