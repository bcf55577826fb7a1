/*
 * Returns whether ChannelService reports the given peer as connected.
 */
package com.dalvitor.pyblock.ui.blake

import app.norravio.ChannelService
import app.norravio.PeerUri

private suspend fun prefetchAccount(repository: PeerUri) = ChannelService.isConnected(repository)
