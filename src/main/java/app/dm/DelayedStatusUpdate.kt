/*
 * After five seconds, passes pubkey and status to refreshConvoIfStatus.
 */
package app.dm

import kotlinx.coroutines.delay

internal suspend fun ChatViewModel.delayedStatusUpdate(
    pubkey: String,
    status: String,
) { delay(5000); refreshConvoIfStatus(pubkey, status) }
