/*
 * Triggers a full ChannelService refresh only when the page model reports idle.
 */
package com.dalvitor.pyblock.ui.blake

import app.norravio.ChannelService

internal suspend fun refreshIfNeededJob(model: NorravioPageModel) {
    if (model.isIdle()) {
        ChannelService.refreshAll()
    }
}
