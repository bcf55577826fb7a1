package app.vault

import com.dalvitor.pyblock.data.blake.BlakeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Unused addresses in a row after which a chain (script type, change) counts as exhausted. */
private const val GAP_LIMIT = 20

/**
 * SeedStore's restore scan (WalletScanner2, through runSeedScan): for the legacy and native segwit
 * script types, receive and change chains, the seed's addresses are looked up in windows of
 * [GAP_LIMIT] (BlakeApi.fetchUtxosByKeys) until a whole window past the last funded one is
 * empty. Funded addresses are reported as they are found; an unanswered lookup ends the scan as
 * unreachable, an address the server left unchecked makes it incomplete.
 */
suspend fun SeedStore.scanAccounts(
    words: String,
    passphrase: String,
    account: Int,
    onProgress: (Double) -> Unit,
    onFound: (ScanUpdate) -> Unit,
): ScanResult2 {
    val scripts = listOf(ScriptType.P2PKH, ScriptType.P2WPKH)
    val total = scripts.size * 2
    val found = ArrayList<FoundAddress>()
    val settled = LinkedHashSet<ScriptType>()
    var incomplete = false
    var current = 0
    for (script in scripts) {
        for (change in 0..1) {
            var start = 0
            var lastUsed = -1
            while (start <= lastUsed + GAP_LIMIT) {
                val window = withContext(Dispatchers.Default) {
                    deriveAddresses(words, passphrase, script, account, change, start until start + GAP_LIMIT)
                }
                val result = BlakeApi.fetchUtxosByKeys(window.map { it.address })
                val snapshot = result.snapshot ?: return ScanResult2(found, true, true)
                for (address in window) {
                    if (address.address in snapshot.unknown) incomplete = true
                    val coins = (snapshot.found[address.address] as? List<*>).orEmpty().filterIsInstance<BlakeApi.Utxo>()
                    if (coins.isEmpty()) continue
                    found.add(FoundAddress(address, coins.sumOf { it.value }))
                    lastUsed = address.index
                }
                start += GAP_LIMIT
            }
            current++
            onProgress(current.toDouble() / total)
            onFound(ScanUpdate(current, total, found.toList(), settled.toSet()))
        }
        settled.add(script)
    }
    return ScanResult2(found, false, incomplete)
}
