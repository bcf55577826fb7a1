/*
 * Calls ChannelService.refreshAll once and suspends until it returns.
 */
package com.dalvitor.pyblock.ui.blake

import app.norravio.ChannelService

class BackgroundInitTask {
    suspend fun run() {
        ChannelService.refreshAll()
    }
}
