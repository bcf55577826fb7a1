/*
 * Waits 1.5 seconds, then clears the message state only if it still holds the given text, so a
 * newer message is kept.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ClearMatchingTextAfterDelay(
  errorMessage: MutableState<String?>,
  transactionHistoryText: String,
) {
  delay(1500)
  if (errorMessage.value == transactionHistoryText) {
    errorMessage.value = null
  }
}
