/*
 * Delegates to BlakeWalletSync.syncAll, suspending until it completes.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeWalletSync

internal suspend fun dataSync(context: Context) {
    BlakeWalletSync.syncAll(context)
}
