package com.dalvitor.pyblock.data.blake

/**
 * Refreshes activation through [BlakeWalletSync] once an app context is available;
 * failures are ignored.
 */
class ActivationRefreshJob {
  suspend operator fun invoke() {
    // With no context yet, the job returns without syncing.
    val ctx = BlakeWalletSync.appContext ?: return
    runCatching { BlakeWalletSync.syncAll(ctx) }
  }
}
