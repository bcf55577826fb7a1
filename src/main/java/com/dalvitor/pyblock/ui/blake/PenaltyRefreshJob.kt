/*
 * Triggers a penalty refresh, which skips the network while the cached value is under a minute
 * old.
 */
package com.dalvitor.pyblock.ui.blake

suspend fun penaltyRefreshJob() {
    PenaltyCache.refreshPenalty()
}
