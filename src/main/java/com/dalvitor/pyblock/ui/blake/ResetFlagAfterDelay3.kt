package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 1.5 seconds, then sets the flag to false without any check.
 */
suspend fun ResetFlagAfterDelay3(walletMenuVisible: MutableState<Boolean>) {
  delay(1500)
  walletMenuVisible.value = false
}
