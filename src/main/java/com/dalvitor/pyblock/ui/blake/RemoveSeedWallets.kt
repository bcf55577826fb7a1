/*
 * Builds one set of lowercase script hex strings that IxdeRex still uses: receiver entry scripts,
 * the change and input scripts and receive address of each open or stored session, and scripts for
 * recovered session ids. Each wallet address is turned into script hex and checked against that
 * set. Any match sets deleteError, clears deleteBusy and stops. Otherwise, once
 * RequestGate.checkIdle passes, it reloads seeds and wallets while holding the SeedStore lock. It
 * then removes the wallets that carry this seed id, deletes the seed secret and saves the filtered
 * seed list.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ixderex.IxdeRexRegistry
import app.vault.SeedStore
import app.vault.WalletStore
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.wallet.VanityWallet
import kotlinx.coroutines.CoroutineScope
import org.pelrador.Address
import org.pelrador.Network

/**
 * Remove a seed and every wallet derived from it after confirming
 * none of those wallets' scripts is still referenced by an active
 * IxdeRex session. If one is, an error is shown and nothing is removed.
 */
class RemoveSeedWallets(
    private val context: Context,
    private val wallets: List<VanityWallet>,
    private val onDeleted: () -> Unit,
    private val deleteError: MutableState<String?>,
    private val deleteBusy: MutableState<Boolean>,
    private val deleteParsingParams: MutableState<String>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    // DeferredAction launches this as its coroutine block.
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Returns null for any address the library rejects on mainnet, so that wallet never counts as
     * in use. Each byte becomes two lowercase hex digits, for example 0x0a becomes "0a", which
     * matches the lowercased set.
     */
    private fun scriptHexOf(address: String): String? = runCatching {
        Address(address, Network.BITCOIN)
            .scriptPubkey().toBytes().joinToString("") { "%02x".format(it) }
    }.getOrNull()

    suspend fun run() {
        val inFlightReceiveScripts = mutableSetOf<String>()
        val resolver = IxdeRexRegistry.INSTANCE.getInstance(context)
        for (entry in resolver.receiverEntries().values) {
            inFlightReceiveScripts += entry.scripts.values
                .map { it.lowercase() }
        }
        val store = resolver.sessionStore
        for (state in resolver.records().values) {
            // A record counts as alive if it is open or if the store still holds sessions under
            // its id.
            val alive = state.isOpen() ||
                store.sessionsFor(state.session.id).isNotEmpty()
            if (!alive) continue
            state.original?.let { prepared ->
                inFlightReceiveScripts += prepared.changeScriptHex.lowercase()
                inFlightReceiveScripts += prepared.inputs.map { it.scriptHex.lowercase() }
            }
            state.receiveAddress
                ?.let { scriptHexOf(it) }
                ?.let { inFlightReceiveScripts += it }
        }
        val recovered = store.getSessions()
        for ((id, _) in recovered) {
            resolver.scriptFor(id as String)?.let { inFlightReceiveScripts += it }
        }

        val busy = wallets.any { wallet ->
            val script = scriptHexOf(wallet.address)
            script != null && script in inFlightReceiveScripts
        }
        if (busy) {
            deleteError.value = context.getString(R.string.ixderex_seed_delete_busy)
            deleteBusy.value = false
            return
        }

        if (!RequestGate.checkIdle(
                context.getString(R.string.seedvault_seed_not_ready),
            )
        ) return

        val seedId = deleteParsingParams.value
        // Seeds and wallets are reloaded before filtering, so removal works from what storage
        // currently holds.
        synchronized(SeedStore) {
            SeedStore.loadSeeds(context)
            if (SeedStore.seedsLoaded) {
                val prefs = WalletStore.openPrefs(context)
                if (prefs != null) {
                    WalletStore.loadWallets(context)
                    val affected = WalletStore.wallets.value.filter { it.seedId == seedId }
                    affected.forEach {
                        WalletStore.removeWallet(context, it.id)
                    }
                    // commit writes synchronously, so the secret is gone from prefs before
                    // seedsState is updated and saved.
                    prefs.edit()
                        .remove(SeedStore.secretPrefKey(seedId))
                        .commit()
                    SeedStore.seedsState.value = SeedStore.seedsState.value.filter { it.id != seedId }
                    SeedStore.saveSeeds(prefs)
                }
            }
        }
        // Runs whenever the busy check and idle gate pass, even if the seeds did not load or the
        // prefs were null.
        onDeleted()
    }
}
