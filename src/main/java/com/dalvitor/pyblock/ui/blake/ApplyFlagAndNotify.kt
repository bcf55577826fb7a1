package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.zaldanix.GeboRepository

/**
 * Writes [fallback] through [GeboRepository.setEnabled] once
 * [RequestGate] lets [id] through.
 */
class ApplyFlagAndNotify(
    private val context: Context,
    private val id: String,
    private val fallback: Boolean,
) {
    suspend fun run() {
        // When RequestGate does not let id through, nothing is written.
        if (!RequestGate.runIfReady(id)) return
        GeboRepository.setEnabled(context, fallback)
    }
}
