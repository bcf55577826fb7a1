package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.wallet.VanityWallet
import kotlinx.coroutines.CoroutineScope

suspend fun ShowConfirmationDialog(
  context: Context,
  items: List<*>,
  balanceFor: (String) -> Long,
) {
  val message = context.getString(2131755862)
  // If the gate is not idle, this returns without exporting.
  if (RequestGate.checkIdle(message)) {
    loadOverview(context, items as List<VanityWallet>, balanceFor)
  }
}

/** The confirmed key export ActionRunner (kind 20) launches: [ShowConfirmationDialog] with its arguments. */
class ShowConfirmation(
  private val context: Context,
  private val items: List<*>,
  private val balanceFor: (String) -> Long,
  completion: Any?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) = ShowConfirmationDialog(context, items, balanceFor)
}
