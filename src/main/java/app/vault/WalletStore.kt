package app.vault

import android.content.Context
import app.account.SecurePrefsStore
import app.crypto.AddressCodec
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.net.PushRegistrar
import com.dalvitor.pyblock.data.wallet.VanityWallet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object WalletStore {
    @JvmField val wallets = MutableStateFlow<List<VanityWallet>>(emptyList())

    /** Read-only view of the wallet list. */
    @JvmField val walletsHolder = l4.H_2(wallets)
    /**
     * Stays false until a successful decode or a store with no saved list. saveWallets refuses to
     * write while it is false.
     */
    private var loaded = false

    private fun saveWallets(prefs: android.content.SharedPreferences, sync: Boolean): Boolean {
        // Never overwrite storage that hasn't been loaded/verified — in-memory state may be empty.
        if (!loaded) return false
        val committed =
            prefs.edit()
                .putString("wallets-json", Json.encodeToString(ListSerializer(VanityWallet.serializer()), wallets.value))
        // apply() returns Unit, so the async path always reports true. Only commit() reflects
        // whether the write succeeded.
        return if (sync) committed.commit() else committed.apply().let { true }
    }

    // Opening the encrypted store can fail; any failure yields null so callers fail safe.
    @JvmStatic
    fun openPrefs(context: Context): android.content.SharedPreferences? =
        runCatching {
            SecurePrefsStore.getEncryptedPrefs(context, "pyblock_wallets", "pyblock_wallets_legacy", false)
        }.getOrNull()

    fun loadWif(context: Context, id: String): String? {
        val p = openPrefs(context) ?: return null
        return p.getString(prefKey(id), null)
    }

    fun loadWifPlain(context: Context, id: String): String? {
        // Stored WIFs may be vault-encrypted; a locked vault cannot decrypt PBV1:.
        if (VaultKeys.hasPassword.value && !VaultKeys.isUnlocked()) return null
        val stored = loadWif(context, id) ?: return null
        return if (stored.startsWith("PBV1:")) VaultKeys.decrypt(stored) else stored // legacy plaintext tolerated
    }

    private fun prefKey(id: String):  String = "wif-" + id

    /** The wallet store, for the vault's migration and the seed store. */
    fun prefs(context: Context): android.content.SharedPreferences? = openPrefs(context)

    fun ensureLoaded(context: Context) = loadWallets(context)

    fun readBlob(context: Context, id: String): String? = loadWif(context, id)

    fun writeBlob(context: Context, id: String, value: String): Boolean = saveWif(context, id, value)

    /**
     * A null wif is passed to putString, which for SharedPreferences removes the key.
     */
    fun saveWif(context: Context, id: String, wif: String?): Boolean =
        openPrefs(context)?.edit()?.putString(prefKey(id), wif)?.commit() ?: false

    /**
     * Stores the wallet's WIF (vault-encrypted when a password vault exists), then adds the wallet
     * to the persisted list. Returns true if the wallet was stored or its address is already present
     * under another id.
     */
    @Synchronized
    fun addWallet(
        context: Context,
        wallet: VanityWallet,
        wifPlain: String,
    ): Boolean {
        // Ensure the existing wallet set is loaded from disk before mutating; otherwise saveWallets
        // (which no-ops until loaded) would persist only the new item and lose every wallet on disk.
        loadWallets(context)

        val prefs = openPrefs(context) ?: return false
        // An entry with the same address under another id means the wallet is already stored:
        // report success without writing anything.
        if (wallets.value.any { it.address == wallet.address && it.id != wallet.id }) return true
        // With a password vault the WIF is stored encrypted and round-trip verified; any failure
        // aborts before anything is written. Without a vault it is stored as is.
        val valueToStore: String? =
            if (VaultKeys.hasPassword.value) {
                // A locked vault aborts before anything is written.
                if (!VaultKeys.isUnlocked()) return false
                VaultKeys.encrypt(wifPlain)
                    ?.takeIf { VaultKeys.decrypt(it) == wifPlain }
                    ?: return false
            } else {
                wifPlain
            }
        // Derive the pubkey now if it is missing; if derivation fails it stays null and
        // recoverPubkeys fills it in later.
        val withPubkey = if (wallet.pubkeyHex != null) wallet else wallet.copy(pubkeyHex = AddressCodec.derivePubkey(wifPlain, wallet.address))
        // The WIF is committed before the list changes. If that commit fails, the list and storage
        // stay as they were.
        if (!prefs.edit().putString(prefKey(withPubkey.id), valueToStore).commit()) return false
        // Publish the updated list, then persist it.
        wallets.update { current -> current.filterNot { it.id == withPubkey.id } + withPubkey }
        // Only a failed save of a loaded list fails the add. While the list is unloaded, the save
        // is skipped and the add still reports true, with the WIF already committed.
        if (!saveWallets(prefs, sync = true) && loaded) return false
        PushRegistrar.schedulePushRegistration(context)
        // Start transaction notifications for this wallet from an empty state.
        val walletId = withPubkey.id
        // Uses a separate plain preferences file, and the write is async.
        context.getSharedPreferences("pyblock_txnotif", Context.MODE_PRIVATE).edit()
            .putBoolean("init.$walletId", true)
            .putString("state.$walletId", "{}")
            .apply()
        return true
    }

    /** Derives and stores the pubkey for every wallet that lacks one, using its stored WIF.
     *  Loads the list first, since saveWallets no-ops until loaded and the writes below would
     *  otherwise be dropped. Best-effort and idempotent. */
    fun recoverPubkeys(context: Context) {
        loadWallets(context)                 // no-op once loaded — guarantees a complete base list
        for (wallet in wallets.value) {      // snapshot read
            if (wallet.pubkeyHex != null) continue
            // A locked vault yields null, so those wallets keep a null pubkey until a later call.
            val wif = loadWifPlain(context, wallet.id) ?: continue
            val pk = AddressCodec.derivePubkey(wif, wallet.address)
            if (pk == null) continue
            val id = wallet.id                   // id-keyed merge below, NOT positional (race-proof)
            // Patch by id under the lock so concurrent writers don't lose updates; persist only
            // if something actually changed.
            synchronized(this) {
                // This call and the @Synchronized methods all lock the WalletStore object, and the
                // lock is reentrant. loadWallets is a no-op here once the list is loaded.
                loadWallets(context)
                val prefsNow = openPrefs(context) ?: return@synchronized
                var dirty = false
                wallets.update { current ->
                    current.map {
                        // Compares against the current value, so an entry another writer already
                        // patched leaves dirty false and nothing is written.
                        if (it.id == id && it.pubkeyHex != pk) { dirty = true; it.copy(pubkeyHex = pk) } else it
                    }
                }
                if (dirty) saveWallets(prefsNow, sync = false)
            }
        }
    }

    @Synchronized
    fun loadWallets(context: Context) {
        if (loaded) return
        // Open failure: stay UNLOADED — don't "heal" an empty store that would let a later save
        // destroy the recoverable backup. addWallet/removeWallet re-load, so recovery is automatic.
        val prefs = openPrefs(context) ?: return
        val raw = prefs.getString("wallets-json", null)
        // First boot (no key): nothing to decode — a genuine empty store, safe to treat as loaded.
        if (raw == null) {
            loaded = true
            return
        }
        // If the blob exists but is unreadable, do NOT mark loaded and do NOT write back [] —
        // persisting an empty list over undecodable data would destroy the only recoverable copy
        // of every wallet.
        val decoded =
            runCatching { Json.decodeFromString(ListSerializer(VanityWallet.serializer()), raw) }.getOrNull()
        if (decoded == null) {
            android.util.Log.e("WalletStore", "wallet list unreadable — staying unloaded, nothing written")
            return
        }
        // Set before recoverPubkeys runs below, because recoverPubkeys calls loadWallets again.
        // With the flag already true, that nested call returns at once instead of recursing.
        loaded = true // decoded OK; valid decode (even true empty) persists normally from here on
        val decoded2 = decoded
        // Keeps the first entry for each address and drops later ones. For example, [A(x), B(y),
        // C(x)] becomes [A, B]; the size drops from 3 to 2, so the list is written back.
        val deduped =
            decoded2.fold(linkedMapOf<String, VanityWallet>()) { acc, w ->
                if (acc.containsKey(w.address)) acc else acc.also { it[w.address] = w }
            }.values.toList()
        wallets.value = deduped
        // Write back only when a duplicate was actually collapsed; otherwise this load was purely a read.
        if (deduped.size != decoded2.size) saveWallets(prefs, sync = false)
        // Fill in pubkeys for wallets that lack one.
        if (wallets.value.any { it.pubkeyHex == null }) recoverPubkeys(context)
    }

    @Synchronized
    fun removeWallet(
        context: Context,
        id: String,
    ) {
        // Load first so the remove→saveWallets write-back persists against the real set, not an
        // unloaded no-op.
        loadWallets(context)
        val prefs = openPrefs(context) ?: return
        // Same key as prefKey(id). apply() is async, so a failed removal is not reported.
        prefs.edit().remove("wif-$id").apply()
        wallets.update { current -> current.filterNot { it.id == id } }
        saveWallets(prefs, sync = false)
        PushRegistrar.schedulePushRegistration(context)
        // Reset the chain when the manager is set up but not enabled; failures are ignored.
        runCatching {
            // Any exception from the check or the reset is swallowed by runCatching.
            if (NeutrinoManager.appContext != null && !NeutrinoManager.isEnabled()) {
                NeutrinoManager.resetChain()
            }
        }
    }
}
