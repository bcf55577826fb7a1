/*
 * Exposes a suspend call that returns ChannelService.getNewAddress() unchanged.
 */
package com.dalvitor.pyblock.ui.blake

import app.norravio.ChannelService

internal suspend fun fetchState() = ChannelService.getNewAddress()
