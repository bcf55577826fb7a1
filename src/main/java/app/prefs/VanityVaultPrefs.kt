package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.vault.VaultKeys
import app.vault.WalletStore

/**
 * The last step of the vault's migration (VaultKeys.migrateLegacyStorage): the wallet store's
 * secrets ("wif-" and "seed-" entries) that the wallet and seed passes left in clear text, such as
 * keys of wallets no longer listed, are sealed with the live vault key ("PBV1:").
 */
object VanityVaultPrefs {
    @JvmStatic fun preferences(context: Context): SharedPreferences? = WalletStore.prefs(context)

    /** Seals each clear secret that survives a round trip; true while any stays in clear text. */
    @JvmStatic fun needsEncryption(prefs: SharedPreferences?): Boolean {
        if (prefs == null) return false
        var left = false
        for ((key, value) in prefs.all) {
            if (value !is String || !(key.startsWith("wif-") || key.startsWith("seed-")) || value.startsWith("PBV1:")) continue
            val sealed = VaultKeys.encrypt(value)?.takeIf { VaultKeys.decrypt(it) == value }
            if (sealed == null || !prefs.edit().putString(key, sealed).commit()) left = true
        }
        return left
    }
}
