/*
 * Same delegation as dataSync: suspends until BlakeWalletSync.syncAll returns.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeWalletSync

internal suspend fun initData(context: Context) {
    BlakeWalletSync.syncAll(context)
}
