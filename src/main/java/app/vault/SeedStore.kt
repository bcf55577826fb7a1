package app.vault

import android.content.Context
import android.content.SharedPreferences
import app.crypto.AddressCodec
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.WalletSnapshot
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.chain.RestoreScanJob
import com.dalvitor.pyblock.data.chain.restoreWaitLoop
import com.dalvitor.pyblock.data.wallet.SeedInfo
import com.dalvitor.pyblock.data.wallet.SeedVault
import com.dalvitor.pyblock.data.wallet.VanityWallet
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.MnemonicCode
import fr.acinq.bitcoin.PublicKey
import java.security.SecureRandom
import java.text.Normalizer
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The stored BIP-39 seeds. Their non-secret metadata ([SeedInfo]) is the list "seeds-json" of the
 * wallet store (WalletStore.prefs); each secret (words and passphrase, [SeedVault.Secret] as JSON)
 * is "seed-<id>" there, vault-encrypted ("PBV1:") while a password vault exists, as
 * WalletStateMigrator and VaultKeys read them. Keys derive on m/purpose'/0'/account'/change/index
 * (bitcoin-kmp's BIP-32), and each stored key is a wallet of WalletStore carrying seedId and path.
 */
object SeedStore {
    @JvmField val seedsState = MutableStateFlow<List<SeedInfo>>(emptyList())

    /** Read-only view of the seed list. */
    @JvmField val seedsFlow = l4.H_2(seedsState)

    /** False until the stored list decoded (or none was stored); saveSeeds refuses to write before. */
    @Volatile var seedsLoaded = false
        private set

    /** Unused addresses in a row after which a chain (script type, change) counts as exhausted. */
    private const val GAP_LIMIT = 20

    private val random = SecureRandom()
    private val chain = Block.LivenetGenesisBlock.hash

    @JvmStatic fun secretPrefKey(id: String): String = "seed-$id"

    @Synchronized
    fun loadSeeds(context: Context) {
        if (seedsLoaded) return
        val prefs = WalletStore.prefs(context) ?: return
        val raw = prefs.getString("seeds-json", null)
        if (raw == null) {
            seedsLoaded = true
            return
        }
        // An unreadable list stays unloaded, so no save can overwrite it.
        val decoded = runCatching { Json.decodeFromString(ListSerializer(SeedInfo.serializer()), raw) }.getOrNull() ?: return
        seedsState.value = decoded
        seedsLoaded = true
    }

    @Synchronized
    fun saveSeeds(prefs: SharedPreferences): Boolean {
        if (!seedsLoaded) return false
        return prefs.edit().putString("seeds-json", Json.encodeToString(ListSerializer(SeedInfo.serializer()), seedsState.value)).commit()
    }

    /** The seed's words and passphrase; null when missing, unreadable or the vault is locked. */
    fun loadSecret(context: Context, seedId: String?): SeedVault.Secret? {
        if (seedId == null) return null
        val stored = WalletStore.prefs(context)?.getString(secretPrefKey(seedId), null) ?: return null
        val plain = if (stored.startsWith("PBV1:")) VaultKeys.decrypt(stored) ?: return null else stored
        return runCatching { Json.decodeFromString(SeedVault.Secret.serializer(), plain) }.getOrNull()
    }

    /** The id of the stored seed with these words, passphrase and account, if any. */
    fun findSeedId(context: Context, words: String, passphrase: String, account: Int): String? {
        loadSeeds(context)
        val normalized = normalizeMnemonic(words)
        return seedsState.value.firstOrNull { info ->
            info.account == account && loadSecret(context, info.id)?.let { normalizeMnemonic(it.words) == normalized && it.passphrase == passphrase } == true
        }?.id
    }

    /**
     * Stores the seed (or reuses the stored one with the same words, passphrase and account) and
     * adds each derived key as a wallet of it, labelled by [labeler] where it gives a String, else
     * "<label> #<index>". Returns the seed's info; throws when the secret can't be stored.
     */
    @Synchronized
    fun createSeed(
        context: Context,
        words: String,
        passphrase: String,
        account: Int,
        createdHere: Boolean,
        keys: List<SeedKeyEntry>,
        label: String,
        labeler: Function1<SeedKeyEntry, Any?>?,
    ): SeedInfo {
        loadSeeds(context)
        check(seedsLoaded) { "seed list unreadable" }
        val prefs = WalletStore.prefs(context) ?: throw IllegalStateException("store")
        val normalized = normalizeMnemonic(words)
        var info = findSeedId(context, normalized, passphrase, account)?.let { id -> seedsState.value.first { it.id == id } }
        if (info == null) {
            info = SeedInfo(UUID.randomUUID().toString(), label, System.currentTimeMillis(), normalized.split(" ").size, passphrase.isNotEmpty(), account, createdHere)
            val json = Json.encodeToString(SeedVault.Secret.serializer(), SeedVault.Secret(normalized, passphrase))
            val value = if (VaultKeys.hasPassword.value) {
                VaultKeys.encrypt(json)?.takeIf { VaultKeys.decrypt(it) == json } ?: throw IllegalStateException("vault locked")
            } else json
            check(prefs.edit().putString(secretPrefKey(info.id), value).commit()) { "store" }
            seedsState.value = seedsState.value + info
            saveSeeds(prefs)
        }
        for (entry in keys) {
            val name = labeler?.invoke(entry) as? String ?: "${info.label} #${entry.index}"
            val wallet = VanityWallet(
                UUID.randomUUID().toString(), name, entry.key.address,
                pubkeyHex = entry.key.pubkeyHex, segwit = entry.script != ScriptType.P2PKH,
                seedId = info.id, path = entry.key.path,
            )
            WalletStore.addWallet(context, wallet, entry.key.wif)
        }
        // The next free index per purpose follows the highest receive index stored.
        val next = info.nextIndex.toMutableMap()
        for (entry in keys) {
            if (entry.change != 0) continue
            val key = entry.script.purpose.toString()
            next[key] = maxOf(next[key] ?: 0, entry.index + 1)
        }
        if (next != info.nextIndex) info = updateInfo(prefs, info.copy(nextIndex = next))
        return info
    }

    private fun updateInfo(prefs: SharedPreferences, info: SeedInfo): SeedInfo {
        seedsState.value = seedsState.value.map { if (it.id == info.id) info else it }
        saveSeeds(prefs)
        return info
    }

    /**
     * Derives the seed's next receive address of [script] (its nextIndex), stores it as a wallet
     * and returns it; null without the seed or its secret.
     */
    fun createVanityWallet(context: Context, seedId: String?, script: ScriptType): VanityWallet? {
        loadSeeds(context)
        val info = seedsState.value.firstOrNull { it.id == seedId } ?: return null
        val secret = loadSecret(context, info.id) ?: return null
        val index = info.nextIndex[script.purpose.toString()] ?: 0
        val key = deriveKey(secret.words, secret.passphrase, script, info.account, 0, index)
        createSeed(context, secret.words, secret.passphrase, info.account, info.createdHere, listOf(SeedKeyEntry(script, key, 0, index)), info.label, null)
        return WalletStore.wallets.value.firstOrNull { it.address == key.address }
    }

    private fun accountKey(words: String, passphrase: String, script: ScriptType, account: Int): DeterministicWallet.ExtendedPrivateKey {
        val master = DeterministicWallet.generate(MnemonicCode.toSeed(normalizeMnemonic(words), passphrase))
        return master.derivePrivateKey("m/${script.purpose}'/0'/$account'")
    }

    private fun addressOf(script: ScriptType, pub: PublicKey): String = when (script) {
        ScriptType.P2PKH -> pub.p2pkhAddress(chain)
        ScriptType.P2SH_P2WPKH -> pub.p2shOfP2wpkhAddress(chain)
        ScriptType.P2WPKH -> pub.p2wpkhAddress(chain)
        ScriptType.P2TR -> pub.xOnly().p2trAddress(chain)
    }

    private fun keyOf(accountKey: DeterministicWallet.ExtendedPrivateKey, script: ScriptType, account: Int, change: Int, index: Int): SeedKey {
        val child = accountKey.derivePrivateKey(change.toLong()).derivePrivateKey(index.toLong())
        val pub = child.publicKey
        return SeedKey(addressOf(script, pub), AddressCodec.encodePrivateKey(child.privateKey.value.toByteArray()), pub.toHex(), "m/${script.purpose}'/0'/$account'/$change/$index")
    }

    @JvmStatic
    fun deriveKey(words: String, passphrase: String, script: ScriptType, account: Int, change: Int, index: Int): SeedKey =
        keyOf(accountKey(words, passphrase, script, account), script, account, change, index)

    @JvmStatic
    fun deriveAddresses(words: String, passphrase: String, script: ScriptType, account: Int, change: Int, indexes: Iterable<Int>): List<SeedAddress> {
        val accountKey = accountKey(words, passphrase, script, account)
        return indexes.map { i -> keyOf(accountKey, script, account, change, i).let { SeedAddress(script, change, i, it.address, it.path) } }
    }

    /** A new English mnemonic of [wordCount] words (12, 15, 18, 21 or 24). */
    @JvmStatic
    fun generateMnemonic(wordCount: Int): String {
        require(wordCount % 3 == 0 && wordCount in 12..24)
        val entropy = ByteArray(wordCount * 4 / 3).also { random.nextBytes(it) }
        return MnemonicCode.toMnemonics(entropy).joinToString(" ")
    }

    /** NFKD, lower case, words separated by single spaces. */
    @JvmStatic
    fun normalizeMnemonic(phrase: String): String =
        Normalizer.normalize(phrase, Normalizer.Form.NFKD).lowercase(Locale.ROOT).trim().split(Regex("\\s+")).joinToString(" ")

    /** BIP-84's first test vector: the derivation must give its first receive address. */
    @JvmStatic
    fun selfTest(): Boolean = runCatching {
        deriveAddresses(
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about",
            "", ScriptType.P2WPKH, 0, 0, 0..0,
        ).single().address == "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
    }.getOrDefault(false)

    /**
     * The restore scan (WalletScanner2, through runSeedScan): for the legacy and native segwit
     * script types, receive and change chains, the seed's addresses are looked up in windows of
     * [GAP_LIMIT] (BlakeApi.fetchUtxosByKeys) until a whole window past the last funded one is
     * empty. Funded addresses are reported as they are found; an unanswered lookup ends the scan as
     * unreachable, an address the server left unchecked makes it incomplete.
     */
    /** The restore scan (scanAccounts) reporting only each step's addresses found to [onFound] (RunnerStep's UiCallback). */
    @JvmStatic suspend fun discoverUsedAddresses(words: String, passphrase: String, account: Int, onFound: (ScanUpdate) -> Any?): ScanResult2 =
        scanAccounts(words, passphrase, account, {}, { onFound(it) })

    /**
     * A restore window in chain-only mode: the node's own restore scan of the addresses' output
     * scripts (RestoreScanJob starts it, restoreWaitLoop waits for it) in the server snapshot's
     * form; null when the node can't answer.
     */
    private suspend fun chainSnapshot(addresses: List<String>): WalletSnapshot? {
        val byScript = addresses.associateBy { a -> BlakeWalletSync.scriptPubkeyFor(a).joinToString("") { "%02x".format(it) } }
            .filterKeys { it.isNotEmpty() }
        val key = byScript.keys.joinToString(",")
        withContext(NeutrinoManager.dispatcher) { RestoreScanJob(key, null).invoke(n4.c_2.of(this), null) } ?: return null
        val answer = restoreWaitLoop(byScript.keys.toList(), 120_000L) {} ?: return null
        val found = addresses.associateWith { ArrayList<BlakeApi.Utxo>() }
        for (c in answer.coins) byScript[c.script.lowercase()]?.let { a -> found[a]?.add(BlakeApi.Utxo(a, c.txid, c.vout, c.value, c.height)) }
        return WalletSnapshot(found, emptySet(), answer.scannedTo.toInt(), emptySet())
    }

    suspend fun scanAccounts(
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
                    val addresses = window.map { it.address }
                    val snapshot = (if (NeutrinoManager.isChainOnly()) chainSnapshot(addresses) else BlakeApi.fetchUtxosByKeys(addresses).snapshot)
                        ?: return ScanResult2(found, true, true)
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
}
