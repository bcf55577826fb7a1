package com.dalvitor.pyblock.data.blake

import android.content.Context

/**
 * Returns normally whether or not syncAll succeeds, so callers get no failure signal.
 */
suspend fun contextCoroutine(context: Context) {
  // failures are caught and ignored
  runCatching {
    BlakeWalletSync.syncAll(context)
  }
}
