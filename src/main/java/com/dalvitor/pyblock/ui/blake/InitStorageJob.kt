/*
 * Delegates straight to ScamGuard initialization with the supplied context.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.assistant.ScamGuard

internal suspend fun initStorageJob(context: Context) {
    ScamGuard.initialize(context)
}
