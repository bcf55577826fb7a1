package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.vault.SeedCard
import app.vault.ServiceStopper
import app.vault.WalletEntry

/**
 * A key backup asked for by the wallet screen, published on FlowHolder.defaultFlow: the backup
 * writer (password → encrypted PDF bytes, null when it can't be written) and what runs once the
 * file is saved.
 */
class ExportRequest(@JvmField val onDone: () -> Unit, @JvmField val task: (String) -> Any?)

/**
 * The wallet screen's key backup: the keyed wallets, the ricochet hop keys and the seeds, written
 * by ServiceStopper.restoreWallet under the password the user types.
 */
class KeyExport(
    private val context: Context,
    private val wallets: List<WalletEntry>,
    private val hops: List<WalletEntry>,
    private val xpub: String?,
    private val timestamp: String,
    @Suppress("unused") private val fingerprint: String?,
    private val seeds: List<SeedCard>,
) : (String) -> Any? {
    override fun invoke(password: String): ByteArray? =
        ServiceStopper.restoreWallet(context, wallets, hops, timestamp, xpub, seeds, password)
}
