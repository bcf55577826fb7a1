/*
 * Loads a prompt string and runs the confirm step with items and onDone only if
 * RequestGate.checkIdle accepts it.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context

suspend fun ShowConfirmationDialog(
  context: Context,
  items: List<*>,
  onDone: () -> Unit,
) {
  val message = context.getString(2131755862)
  if (RequestGate.checkIdle(message)) {
    onConfirmWithOnePackage(context, items, onDone)
  }
}
