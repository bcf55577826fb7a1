/*
 * Opens a channel through ChannelService, passing the three arguments in order, and returns its
 * result.
 */
package com.dalvitor.pyblock.ui.blake

import app.norravio.ChannelService
import app.norravio.PeerAddress
import app.norravio.PeerUri
import app.vault.AddressRecord

private suspend fun requestRunTask(request: PeerAddress, preflightStart: AddressRecord, budgetMs: PeerUri) =
    ChannelService.openChannel(request, preflightStart, budgetMs)
