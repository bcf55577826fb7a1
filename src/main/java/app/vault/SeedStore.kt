package app.vault

import android.content.Context
import android.content.SharedPreferences
import app.crypto.AddressCodec
import com.dalvitor.pyblock.data.wallet.SeedInfo
import com.dalvitor.pyblock.data.wallet.SeedVault
import com.dalvitor.pyblock.data.wallet.VanityWallet
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.MnemonicCode
import java.security.SecureRandom
import java.text.Normalizer
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The seeds of the wallet store: their non-secret info ("seeds-json") and, per seed, its words and
 * passphrase ("seed-<id>", vault-encrypted while a vault password is set), beside the wallets in
 * the same store. Wallets derive from a seed along m/purpose'/0'/account'/change/index.
 * Callers that load, change and save the list hold the SeedStore lock.
 */
object SeedStore {
    @JvmField val instance = this
    @JvmField val INSTANCE = this

    /** The stored seeds, in the order they were added. */
    @JvmField val seedsState = MutableStateFlow<List<SeedInfo>>(emptyList())
    @JvmField val seedsFlow = seedsState
    @JvmField val seeds = seedsState

    /** The files reach the list through these names of the store too. */
    val seedCache: SeedStore get() = this
    val holder: SeedStore get() = this

    /** False until the list was read from the store; nothing is saved before, so an unread list never overwrites the stored one. */
    @Volatile
    var seedsLoaded = false
        private set

    private val random = SecureRandom()

    @Synchronized
    fun loadSeeds(context: Context) {
        if (seedsLoaded) return
        val prefs = WalletStore.openPrefs(context) ?: return
        val raw = prefs.getString("seeds-json", null)
        if (raw != null) {
            // An unreadable list stays unloaded, so the stored copy is kept.
            seedsState.value = runCatching { Json.decodeFromString(ListSerializer(SeedInfo.serializer()), raw) }.getOrNull() ?: return
        }
        seedsLoaded = true
    }

    fun load(context: Context) = loadSeeds(context)

    fun ensureLoaded(context: Context) = loadSeeds(context)

    fun init(context: Context) = loadSeeds(context)

    /** Writes the list; false before it was loaded or when the write fails. */
    @Synchronized
    fun saveSeeds(prefs: SharedPreferences): Boolean {
        if (!seedsLoaded) return false
        return prefs.edit().putString("seeds-json", Json.encodeToString(ListSerializer(SeedInfo.serializer()), seedsState.value)).commit()
    }

    fun secretPrefKey(seedId: String): String = "seed-$seedId"

    fun blobKey(seedId: String): String = secretPrefKey(seedId)

    /** The seed's words and passphrase; null when absent, unreadable, or sealed by a locked vault. */
    fun loadSecret(context: Context, seedId: String): SeedVault.Secret? {
        val raw = WalletStore.openPrefs(context)?.getString(secretPrefKey(seedId), null) ?: return null
        val plain = if (raw.startsWith("PBV1:")) VaultKeys.decrypt(raw) ?: return null else raw
        return runCatching { Json.decodeFromString(SeedVault.Secret.serializer(), plain) }.getOrNull()
    }

    fun secret(context: Context, seedId: String): SeedVault.Secret? = loadSecret(context, seedId)

    /** NFKD, lower case, single spaces: the form BIP-39 seeds are computed from. */
    fun normalizeMnemonic(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFKD).lowercase().trim().split(Regex("\\s+")).joinToString(" ")

    /** A new English mnemonic of [words] words (12 to 24, a multiple of 3). */
    fun generateMnemonic(words: Int): String {
        require(words in 12..24 && words % 3 == 0)
        val entropy = ByteArray(words * 4 / 3)
        random.nextBytes(entropy)
        return MnemonicCode.toMnemonics(entropy).joinToString(" ")
    }

    /** The id of the stored seed with these words, passphrase and account, if any. */
    fun findSeedId(context: Context, words: String, passphrase: String, account: Int): String? {
        loadSeeds(context)
        val normalized = normalizeMnemonic(words)
        return seedsState.value.firstOrNull { info ->
            info.account == account && loadSecret(context, info.id)?.let { normalizeMnemonic(it.words) == normalized && it.passphrase == passphrase } == true
        }?.id
    }

    /** The key at m/purpose'/0'/account'/change/index of the seed, with its address, WIF and path. */
    fun deriveKey(words: String, passphrase: String, script: ScriptType, account: Int, change: Int, index: Int): SeedKey {
        val path = "m/${script.purpose}'/0'/$account'/$change/$index"
        val key = DeterministicWallet.generate(MnemonicCode.toSeed(normalizeMnemonic(words), passphrase)).derivePrivateKey(path)
        val pub = key.publicKey
        val chain = Block.LivenetGenesisBlock.hash
        val address = when (script) {
            ScriptType.P2PKH -> pub.p2pkhAddress(chain)
            ScriptType.P2SH_P2WPKH -> pub.p2shOfP2wpkhAddress(chain)
            ScriptType.P2WPKH -> pub.p2wpkhAddress(chain)
            ScriptType.P2TR -> pub.p2trAddress(chain)
        }
        return SeedKey(address, AddressCodec.encodePrivateKey(key.privateKey.value.toByteArray()), pub.toHex(), path)
    }

    /**
     * Stores a seed with the wallets of [keys]: the seed already stored with these words,
     * passphrase and account is reused, else a new one is added under [label]. Each wallet is
     * labelled by [walletLabel], or "<label> #<index>". The next index per purpose moves past the
     * highest stored one. Fails (throws) when the store can't be opened or written.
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
        walletLabel: Function1<SeedKeyEntry, Any?>?,
    ): SeedInfo {
        loadSeeds(context)
        check(seedsLoaded) { "seed store unavailable" }
        val prefs = WalletStore.openPrefs(context) ?: throw IllegalStateException("seed store unavailable")
        val normalized = normalizeMnemonic(words)
        var info = findSeedId(context, normalized, passphrase, account)?.let { id -> seedsState.value.first { it.id == id } }
        if (info == null) {
            val plain = Json.encodeToString(SeedVault.Secret.serializer(), SeedVault.Secret(normalized, passphrase))
            // With a vault password the secret is stored sealed and read back; a locked vault stores nothing.
            val stored = if (VaultKeys.hasPassword.value) {
                VaultKeys.encrypt(plain)?.takeIf { VaultKeys.decrypt(it) == plain } ?: throw IllegalStateException("vault locked")
            } else {
                plain
            }
            info = SeedInfo(UUID.randomUUID().toString(), label, System.currentTimeMillis(), normalized.split(" ").size, passphrase.isNotEmpty(), account, createdHere)
            check(prefs.edit().putString(secretPrefKey(info.id), stored).commit()) { "seed not stored" }
            seedsState.value = seedsState.value + info
        }
        for (entry in keys) {
            val name = walletLabel?.invoke(entry) as? String ?: "${info.label} #${entry.index}"
            val wallet = VanityWallet(UUID.randomUUID().toString(), name, entry.key.address, true, pubkeyHex = entry.key.pubkeyHex,
                segwit = entry.script == ScriptType.P2WPKH, seedId = info.id, path = entry.key.path)
            check(WalletStore.addWallet(context, wallet, entry.key.wif)) { "wallet not stored" }
        }
        val next = HashMap(info.nextIndex)
        for (entry in keys) {
            val purpose = entry.script.purpose.toString()
            next[purpose] = maxOf(next[purpose] ?: 0, entry.index + 1)
        }
        val updated = info.copy(nextIndex = next)
        seedsState.value = seedsState.value.map { if (it.id == updated.id) updated else it }
        check(saveSeeds(prefs)) { "seed list not stored" }
        return updated
    }

    /** The Gebo pool's name for [createSeed]. */
    fun saveSecret(
        context: Context,
        words: String,
        passphrase: String,
        account: Int,
        createdHere: Boolean,
        keys: List<SeedKeyEntry>,
        label: String,
        walletLabel: Function1<SeedKeyEntry, Any?>?,
    ): SeedInfo = createSeed(context, words, passphrase, account, createdHere, keys, label, walletLabel)

    /** Derives and stores the seed's next receive wallet of [script]; null when the seed or its secret can't be read or the store refuses. */
    fun createVanityWallet(context: Context, seedId: String, script: ScriptType): VanityWallet? = runCatching {
        loadSeeds(context)
        val info = seedsState.value.firstOrNull { it.id == seedId } ?: return null
        val secret = loadSecret(context, seedId) ?: return null
        val index = info.nextIndex[script.purpose.toString()] ?: 0
        val key = deriveKey(secret.words, secret.passphrase, script, info.account, 0, index)
        createSeed(context, secret.words, secret.passphrase, info.account, info.createdHere, listOf(SeedKeyEntry(script, key, 0, index)), info.label, null)
        WalletStore.walletsHolder.value.firstOrNull { it.address == key.address }
    }.getOrNull()

    fun deriveWallet(context: Context, seedId: String, script: ScriptType): VanityWallet? = createVanityWallet(context, seedId, script)

    /** Checks the derivation against BIP-84's published test vector before any key is handed out. */
    fun selfTest(): Boolean = runCatching {
        deriveKey("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", "",
            ScriptType.P2WPKH, 0, 0, 0).address == "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
    }.getOrDefault(false)
}
