/*
 * Suspend job that loads ShieldPrefs and then initializes ScamGuard, both with the same context,
 * in that order.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class InitSdkJob(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.assistant.ShieldPrefs.INSTANCE.load(context)
        app.assistant.ScamGuard.initialize(context)
    }
}
