package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ClearTextIfMatches(
  transactionHistoryText: MutableState<String?>,
  version: String,
) {
  delay(1500)
  // Clears only if the text still equals version, so newer text stays.
  if (transactionHistoryText.value == version) {
    transactionHistoryText.value = null
  }
}

/** TaggedMessageSender (its other kinds) launches this after storing the tag: the suspend function above on the state. */
class ClearTextIfMatches(
  private val version: String,
  private val state: androidx.compose.runtime.MutableState<Any?>,
  completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
    ClearTextIfMatches(state as MutableState<String?>, version)
}
