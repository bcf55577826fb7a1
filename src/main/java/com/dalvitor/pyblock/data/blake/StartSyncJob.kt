/*
 * Runs LoadStatsJob in a coroutineScope, returning once its fetches finish.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.coroutines.coroutineScope

class StartSyncJob {
    suspend operator fun invoke() {
        coroutineScope { LoadStatsJob()(this) }
    }
}
