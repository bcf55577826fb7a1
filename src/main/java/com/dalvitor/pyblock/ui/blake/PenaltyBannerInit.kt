/*
 * Restores the penalty banner's expanded flag from preferences, defaulting to false, on the first
 * run only. The penalty is refreshed on every run.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context

class PenaltyBannerInit(
    private val context: Context
) {
    suspend fun run() {
        if (!StateFlags.enabled) {
            val prefs = context.getSharedPreferences("pyblockb.penaltyBanner", Context.MODE_PRIVATE)
            StateFlags.stateFlow.value = prefs.getBoolean("expanded", false)
            StateFlags.enabled = true
        }
        PenaltyCache.refreshPenalty()
    }
}
