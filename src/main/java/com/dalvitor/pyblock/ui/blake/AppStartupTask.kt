/*
 * Loads the wallets, chain sync, outbox, fork registry, saved labels and config in a fixed order.
 * It then syncs all wallets, starts watching them, waits for the chain tip and refreshes the
 * status. After that it loops with no exit, pausing 30 s each time.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import com.dalvitor.pyblock.data.blake.BlakeStatusUpdater
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.ChainSync
import com.dalvitor.pyblock.data.blake.ForkNativeRegistry
import com.dalvitor.pyblock.data.blake.LabelStore
import com.dalvitor.pyblock.data.blake.TxOutboxStore
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import vault.AppConfig
import app.vault.WalletStore

class AppStartupTask(private val context: Context) {
    suspend fun run() {
        WalletStore.loadWallets(context)
        ChainSync.init(context)
        TxOutboxStore.init(context)
        ForkNativeRegistry.load(context)
        // Restore the saved labels only once; unreadable data falls back to an empty map.
        if (LabelStore.prefs == null) {
            val prefs = context.getSharedPreferences("pyblockb_labels", Context.MODE_PRIVATE)
            LabelStore.prefs = prefs
            if (prefs != null) {
                val raw = prefs.getString("labels.v1", null)
                if (raw != null) {
                    LabelStore.labels.value = runCatching {
                        LabelStore.json.decodeFromString(
                            MapSerializer(String.serializer(), String.serializer()),
                            raw
                        )
                    }.getOrDefault(emptyMap())
                }
            }
        }
        AppConfig.load(context)
        BlakeWalletSync.syncAll(context)
        BlakeWalletSync.startWatching(context)
        ChainSync.awaitTip()
        BlakeStatusUpdater.refreshStatus()
        while (true) {
            // A full resync runs only while the socket is down; otherwise each 30 s pass only
            // waits for the tip and refreshes the status.
            if (!BlakeWalletSync.socketConnected.value) {
                BlakeWalletSync.syncAll(context)
            }
            delay(30000L)
            ChainSync.awaitTip()
            BlakeStatusUpdater.refreshStatus()
        }
    }
}
