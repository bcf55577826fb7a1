/*
 * A suspending pass-through that returns ChannelService.closeChannel's String? for the given
 * session and options.
 */
package com.dalvitor.pyblock.ui.blake

import app.norravio.ChannelService
import app.norravio.PeerAddress
import app.vault.AddressRecord

internal suspend fun runTask(session: PeerAddress, options: AddressRecord): String? =
    ChannelService.closeChannel(session, options)
