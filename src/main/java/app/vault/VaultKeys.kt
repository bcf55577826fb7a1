package app.vault

import android.content.Context
import android.content.SharedPreferences
import app.account.SecurePrefsStore
import app.crypto.AddressCodec
import app.crypto.PaynymUtils
import app.crypto.VaultCrypto
import app.crypto.WrappedKeyCodec
import app.prefs.VanityVaultPrefs
import app.canary.SpaceRegistry
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manages the Vault Master Key (VMK) used to encrypt wallet WIFs at rest.
 *
 * The VMK is a random 256-bit key. It is stored wrapped with the user's password.
 */
object VaultKeys {
    /** Live VMK in RAM. */
    @JvmField internal var masterKey: ByteArray? = null

    /** Whether the flags have been loaded from prefs. */
    private var initialized = false

    /** Unlock generation. Increments on lock(). */
    @Volatile
    var generation = 0
        private set

    @JvmField internal val hasPasswordFlow = MutableStateFlow(false)
    @JvmField val hasPassword = hasPasswordFlow.asStateFlow()

    private val unlockedFlow = MutableStateFlow(false)
    @JvmField val unlocked = unlockedFlow.asStateFlow()

    @JvmStatic fun vaultPrefs(context: Context): SharedPreferences? = runCatching {
        SecurePrefsStore.getEncryptedPrefs(
            context,
            "pyblock_vault",
            "pyblock_vault_legacy",
            false
        )
    }.getOrNull()

    /** Checks the indicators in prefs to update flags (UI hints only). Runs once. */
    fun initFlags(context: Context) {
        if (initialized) return
        val prefs = vaultPrefs(context) ?: return
        // Set only after prefs open, so a failed open is retried on the next call.
        initialized = true
        hasPasswordFlow.value = prefs.getString(KEY_PASSWORD, null) != null
        val biometricPrefs = BiometricVault.sharedPrefs(context)
        BiometricVault._enrolled.value = biometricPrefs.getString("blob", null) != null
        BiometricVault._invalidatedNotice.value = biometricPrefs.getBoolean("invalidated_notice", false)
    }

    /**
     * Store a known-key check value (KCV) for the VMK, unless one is stored already.
     * Used for unlock verification, no need to touch wallet blobs.
     */
    fun storeKcv(context: Context, vmk: ByteArray) {
        val prefs = vaultPrefs(context) ?: return
        // The first stored KCV is kept, even when a different VMK is passed later.
        if (prefs.getString(KEY_KCV, null) != null) return
        try {
            prefs.edit().putString(KEY_KCV, computeKcv(vmk)).apply()
        } catch (e1: Throwable) { }
    }

    private fun computeKcv(vmk: ByteArray): String {
        // Derive a key check value from the VMK: HMAC-SHA256 over a fixed label, first 16 bytes as hex.
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(vmk, "HmacSHA256"))
        val input = "pyblock/vault/kcv".toByteArray(Charsets.US_ASCII)
        val digest = mac.doFinal(input)
        // The 32-byte HMAC is cut to 16 bytes, giving a 32-character lowercase hex string.
        return digest.copyOf(16).joinToString("") { "%02x".format(it) }
    }

    /**
     * Verify a recovered key against the stored known key check.
     * For the in-memory VMK we do a direct compare. For recovered keys, we recompute
     * the candidate KCV and compare it to the stored value.
     */
    @JvmStatic fun verifyKey(context: Context, key: ByteArray): Boolean {
        if (!hasPassword.value || key.size != 32) return false
        // With a live VMK, the candidate must equal it byte for byte, and the stored KCV is not
        // consulted.
        masterKey?.let { return MessageDigest.isEqual(it, key) }
        val prefs = vaultPrefs(context)
        prefs?.getString(KEY_KCV, null)?.let { kcvStored ->
            // HMAC-based KCV never writes the recovered key, only compare values in RAM.
            val kcvCandidate = computeKcv(key)
            // Both KCVs are hex strings of equal length, compared in constant time.
            return MessageDigest.isEqual(
                kcvCandidate.toByteArray(Charsets.UTF_8),
                kcvStored.toByteArray(Charsets.UTF_8)
            )
        }
        // Compatibility fallback for pre-KCV vaults: try the first encrypted wallet blob.
        WalletStore.ensureLoaded(context)
        for (wallet in WalletStore.walletsHolder.value) {
            val blob = WalletStore.readBlob(context, wallet.id) ?: continue
            if (!blob.startsWith(ENCRYPTED_VALUE_PREFIX)) continue
            val sealed = runCatching {
                Base64.getDecoder().decode(blob.removePrefix(ENCRYPTED_VALUE_PREFIX))
            }.getOrNull() ?: continue
            val plain = VaultCrypto.decryptAesGcm(sealed, key)
            plain?.fill(0)
            // Only the first wallet with a decodable encrypted blob decides the result. Later
            // wallets are never tried.
            return plain != null
        }
        return false
    }

    /**
     * Try to unwrap the password-protected VMK from vault prefs.
     * Returns null if no password is set or if unwrap fails.
     */
    @JvmStatic fun deriveVmkFromPassword(context: Context, password: String): ByteArray? {
        val prefs = vaultPrefs(context) ?: return null
        val blobStr = prefs.getString(KEY_PASSWORD, null) ?: return null
        val wrapped = WrappedKeyCodec.decode(blobStr) ?: return null
        return VaultCrypto.unwrap(wrapped, password)
    }

    /**
     * Decrypt a "PBV1:" value with the live VMK.
     * Returns null if the value isn't encrypted, the vault is locked or decryption fails.
     */
    @JvmStatic fun decrypt(value: String): String? {
        if (!value.startsWith(ENCRYPTED_VALUE_PREFIX)) return null
        val key = masterKey ?: return null
        val sealed = runCatching {
            Base64.getDecoder().decode(value.removePrefix(ENCRYPTED_VALUE_PREFIX))
        }.getOrNull() ?: return null
        val plain = VaultCrypto.decryptAesGcm(sealed, key) ?: return null
        return String(plain, Charsets.UTF_8)
    }

    /** Encrypt a value with the live VMK as "PBV1:" + Base64. Returns null while locked or on failure. */
    @JvmStatic fun encrypt(wif: String): String? {
        val key = masterKey ?: return null
        val sealed = VaultCrypto.encryptAesGcm(wif.toByteArray(Charsets.UTF_8), key) ?: return null
        return ENCRYPTED_VALUE_PREFIX + Base64.getEncoder().encodeToString(sealed)
    }

    /** Returns true if the VMK is currently in RAM. */
    @JvmStatic fun isUnlocked(): Boolean = masterKey != null

    /**
     * Unlock the vault by setting the live VMK in RAM.
     * Stores the KCV unless kcvVerified.
     * When a generation number is supplied, checks it matches (off-main unlock flows)
     */
    @JvmStatic fun unlock(context: Context, vmk: ByteArray, kcvVerified: Boolean = false, expectedGeneration: Int? = null): Boolean {
        if (!hasPassword.value || vmk.size != 32) return false
        // An unlock begun before a lock() carries the old generation and is refused, so it cannot
        // reopen a vault locked in the meantime.
        if (expectedGeneration != null && expectedGeneration != generation) return false
        masterKey?.fill(0)
        // A copy is kept so the caller may zero its own array. The previous key is zeroed first.
        masterKey = vmk.copyOf()
        if (!kcvVerified) storeKcv(context, vmk)
        unlockedFlow.value = true
        // Runs after the VMK is set because encrypt() and decrypt() return null while it is null.
        migrateLegacyStorage(context)
        WalletStore.loadWallets(context)
        // Resume background work once unlocked.
        try {
            if (!SpaceRegistry.isOpen()) {
                // The application context is handed on so the scans hold no shorter-lived
                // context.
                val appContext = context.applicationContext
                WalletScanner.resumePendingScans(appContext)
            }
        } catch (e1: Throwable) { }
        return true
    }

    /** Clear the vault: zero and drop the live VMK. */
    @JvmStatic fun lock() {
        // Bumped before the key is cleared, so flows holding the earlier generation fail their
        // checks in unlock() and setupPassword().
        generation++
        masterKey?.fill(0)
        masterKey = null
        // also drop PaynymUtils' cached copy
        PaynymUtils.cachedAccount = null
        unlockedFlow.value = false
    }

    /**
     * Re-encrypt legacy cleartext entries in SharedPreferences with the VMK.
     * Called after unlock, must be safe to call repeatedly.
     */
    private fun migrateLegacyStorage(context: Context) {
        if (masterKey == null) return
        // Migrate cleartext WIFs in vanity wallet blobs.
        WalletStore.ensureLoaded(context)
        for (wallet in WalletStore.walletsHolder.value) {
            val raw = WalletStore.readBlob(context, wallet.id) ?: continue
            if (raw.startsWith(ENCRYPTED_VALUE_PREFIX)) continue
            val encrypted = encrypt(raw) ?: continue
            // Each value must survive an encrypt/decrypt round trip and a read-back after writing,
            // or the cleartext is written back. Already prefixed values are skipped, so repeated
            // runs change nothing.
            if (decrypt(encrypted) != raw) continue
            val ok = WalletStore.writeBlob(context, wallet.id, encrypted)
            if (ok && WalletStore.readBlob(context, wallet.id) == encrypted) continue
            WalletStore.writeBlob(context, wallet.id, raw) // rollback
        }

        // Migrate cleartext seed blobs stored in WalletStore prefs.
        synchronized(SeedStore) {
            // Rechecked inside the SeedStore lock because lock() may have cleared the VMK since
            // the wallet pass.
            if (!isUnlocked()) return@synchronized
            SeedStore.loadSeeds(context)
            val prefs = WalletStore.prefs(context) ?: return@synchronized
            for (seed in SeedStore.seedsFlow.value) {
                val key = SeedStore.secretPrefKey(seed.id)
                val raw = prefs.getString(key, null) ?: continue
                if (raw.startsWith(ENCRYPTED_VALUE_PREFIX)) continue
                val encrypted = encrypt(raw) ?: continue
                if (decrypt(encrypted) != raw) continue
                val ok = prefs.edit().putString(key, encrypted).commit()
                if (ok && prefs.getString(key, null) == encrypted) continue
                prefs.edit().putString(key, raw).commit() // rollback
            }
        }

        // Migrate the PayNym id (paynym-id-v1) and rewrite paynym-pub-v1 from it.
        try {
            run paynym@{
                if (!isUnlocked()) return@paynym
                val prefs = PaynymUtils.getPaynymPrefs(context)
                val storedId = prefs.getString("paynym-id-v1", null) ?: return@paynym
                if (storedId.startsWith(ENCRYPTED_VALUE_PREFIX)) return@paynym
                val idBytes = PaynymUtils.decodePaynymId(storedId) ?: return@paynym
                // The id must decode to 64 bytes: bytes 0-31 are the private key and bytes 32-63
                // the chain code.
                if (idBytes.size != 64) return@paynym
                val privateKey = idBytes.copyOfRange(0, 32)
                val chainCode = idBytes.copyOfRange(32, 64)
                val encryptedId = encrypt(storedId) ?: return@paynym
                if (decrypt(encryptedId) != storedId) return@paynym
                val editor = prefs.edit().putString("paynym-id-v1", encryptedId)
                val publicKey = AddressCodec.derivePublicKey(privateKey)
                // Id and public key go in one commit. With no public key, only the 32-byte chain
                // code is written, giving 64 hex characters.
                val ok = editor
                    .putString(
                        "paynym-pub-v1",
                        ((publicKey ?: ByteArray(0)) + chainCode).joinToString("") { "%02x".format(it) }
                    )
                    .commit()
                if (!ok || prefs.getString("paynym-id-v1", null) != encryptedId) {
                    // Rollback restores only paynym-id-v1.
                    prefs.edit().putString("paynym-id-v1", storedId).commit() // rollback
                }
            }
        } catch (e1: Throwable) { }

        // Finally run the VanityVaultPrefs step.
        try {
            VanityVaultPrefs.needsEncryption(VanityVaultPrefs.preferences(context))
        } catch (e1: Throwable) { }
    }

    // ---- Password-based VMK ----

    /**
     * Set up password-based VMK: generate random VMK, wrap with password, store wrapped blob.
     * The VMK stays in memory so the current session is immediately unlocked.
     */
    @JvmStatic suspend fun setupPassword(context: Context, password: String): Boolean {
        if (SpaceRegistry.isOpen()) return false
        if (hasPassword.value) return false
        val prefs = vaultPrefs(context) ?: return false
        // Captured before the slow wrap and unwrap. If lock() runs meanwhile, the generation
        // differs and the stored blob is removed again.
        val startGeneration = generation

        val vmk = ByteArray(32).also { VaultCrypto.rng.nextBytes(it) }
        // Wrapping runs on Dispatchers.Default, off the caller's thread.
        val wrapped = withContext(Dispatchers.Default) { VaultCrypto.wrap(vmk, password) } ?: return false

        if (!prefs.edit().putString(KEY_PASSWORD, wrapped.encode()).commit()) {
            return false
        }

        // Read the stored blob back and check that it unwraps to the same VMK.
        val written = prefs.getString(KEY_PASSWORD, null) ?: return false
        val readback = WrappedKeyCodec.decode(written)
        if (readback == null) {
            prefs.edit().remove(KEY_PASSWORD).commit()
            return false
        }
        val decryptedVmk = withContext(Dispatchers.Default) { VaultCrypto.unwrap(readback, password) }
        // The blob is kept only if it unwraps back to the same 32 bytes, so a setup that cannot be
        // reopened with this password is never left stored.
        if (decryptedVmk == null || !decryptedVmk.contentEquals(vmk) || startGeneration != generation) {
            prefs.edit().remove(KEY_PASSWORD).commit()
            return false
        }

        // The generated array itself becomes the live key. It is not shared with any caller.
        masterKey = vmk
        unlockedFlow.value = true
        hasPasswordFlow.value = true
        storeKcv(context, vmk)
        migrateLegacyStorage(context)
        return true
    }
}

private val KEY_KCV = "vmk-kcv"
private val KEY_PASSWORD = "vmk-pw"
/**
 * Values with this prefix are treated as encrypted. Migration encrypts any stored value without
 * it.
 */
private val ENCRYPTED_VALUE_PREFIX = "PBV1:"
