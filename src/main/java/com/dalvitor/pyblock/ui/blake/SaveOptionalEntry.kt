package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.dm.ChatViewModel

/**
 * Asks [viewModel] for a value for [npub] and stores it in [dest];
 * the entry is removed when no value comes back.
 */
class SaveOptionalEntry(
    private val viewModel: ChatViewModel,
    private val npub: String,
    private val content: String,
    private val displayName: String,
    private val dest: SnapshotStateMap<String, String>,
) {
    suspend fun run() {
        val redeemed = viewModel.redeemAsk(npub, content, displayName)
        // A null answer removes any earlier entry for this npub, so no old value stays behind.
        if (redeemed != null) {
            dest.put(npub, redeemed)
        } else {
            dest.remove(npub)
        }
    }
}
