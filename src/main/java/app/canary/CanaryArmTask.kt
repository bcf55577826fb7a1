/*
 * Arms a canary by resolving a key from the input, generating a fresh 12-word mnemonic and its
 * first five P2WPKH addresses, and returning the mnemonic with the first address. Only a raw key
 * gets an encrypted record of all five addresses and a starting height, which is then cached and
 * monitored. A failed lookup returns Stop, and an open space or any failure returns Start.
 */
package app.canary

import android.content.Context
import app.vault.ScriptType
import app.vault.SeedStore
import app.vault.VaultKeys
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.space.CanaryRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CanaryArmTask(private val context: Context, private val input: String) {

    suspend fun run(): Any {
        val appContext = context.applicationContext
        // An open space aborts before the key lookup, so there is nothing to wipe yet.
        if (SpaceRegistry.isOpen()) return SimpleState.Start

        val key = withContext(Dispatchers.IO) {
            SpacesKeyManager.createRepository(appContext).lookup(input)
        } ?: return SimpleState.Stop

        return try {
            val mnemonic = runCatching { SeedStore.generateMnemonic(12) }.getOrNull() ?: return SimpleState.Start
            val addresses = runCatching {
                // Indices 0..4 give five addresses; all of them go into the record, but only the
                // first is returned.
                SeedStore.deriveAddresses(mnemonic, "", ScriptType.P2WPKH, 0, 0, 0..4)
                    .map { it.address }
            }.getOrNull() ?: return SimpleState.Start

            // A non-raw key writes nothing but still returns an address pair, just as a successful
            // raw write does.
            if (key !is RawKeyHandle) {
                runCatching { CanaryMonitor.store(appContext).ensureRecords() }
                return AddressState(AddressPair(mnemonic, addresses.first()))
            }

            // Base height: the tracked tip when positive, else the header height
            val liveTip = BlakeWalletSync.tip.value
            val baseHeight = if (liveTip > 0) liveTip else NeutrinoManager.statusFlowCopy.value.headerHeight
            val record = CanaryRecord.Content(
                created = CanaryMonitor.nowSeconds(),
                from = baseHeight,
                addresses = addresses,
            )
            val ok = key.keyBytes().let { keyBytes ->
                val k = CryptoHelper.hkdfExpand(CryptoHelper.instance, keyBytes, CanaryCodec.aad)
                try { CanaryMonitor.store(appContext).writeCanary(k, record) } finally { k.fill(0) }
            }
            if (!ok) return SimpleState.Start
            // The record is cached only after a successful write, so the check loop sees only a
            // record that is on disk.
            CanaryMonitor.record = record
            if (VaultKeys.isUnlocked()) CanaryMonitor.start(appContext)
            AddressState(AddressPair(mnemonic, addresses.first()))
        } finally {
            // The key is wiped on every path after the lookup, including the early returns inside
            // the try.
            key.wipe()
        }
    }
}
