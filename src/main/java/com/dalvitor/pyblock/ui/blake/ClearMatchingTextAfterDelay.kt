/*
 * Clears a message state 1.5 seconds later, but only if it still holds the same text. The class
 * wraps this as a coroutine block that takes a scope and calls the function on its state.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ClearMatchingTextAfterDelay(
  errorMessage: MutableState<String?>,
  transactionHistoryText: String,
) {
  delay(1500)
  // A newer message set during the delay no longer matches, so it survives.
  if (errorMessage.value == transactionHistoryText) {
    errorMessage.value = null
  }
}

/** TaggedMessageSender (kind 0) launches this after storing the tag: the suspend function above on the state. */
class ClearMatchingTextAfterDelay(
  private val text: String,
  private val state: androidx.compose.runtime.MutableState<Any?>,
  completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
    ClearMatchingTextAfterDelay(state as MutableState<String?>, text)
}
