/*
 * Runs ChannelService.refreshAll as one suspending call and does nothing else.
 */
package com.dalvitor.pyblock.ui.blake

import app.norravio.ChannelService

class RefreshCoroutine {
    suspend fun run() {
        ChannelService.refreshAll()
    }
}
