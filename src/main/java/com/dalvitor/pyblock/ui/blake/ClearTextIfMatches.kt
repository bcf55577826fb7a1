/*
 * Waits 1.5 seconds, then nulls the text state only if it still equals the given version, leaving
 * newer values in place.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ClearTextIfMatches(
  transactionHistoryText: MutableState<String?>,
  version: String,
) {
  delay(1500)
  if (transactionHistoryText.value == version) {
    transactionHistoryText.value = null
  }
}
