package app.crypto

import android.content.Context
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The saved [WalletEntry] list, as JSON under "entries" in the preferences "pyblockb_wallet_entries"
 * (IxdeRexRegistry.lookupByCode reads it; ClickActionLambda, as WalletEntryStore, rewrites it).
 */
object WalletEntries {
    private fun prefs(context: Context) = context.getSharedPreferences("pyblockb_wallet_entries", 0)

    /** The stored entries; none when nothing is stored or the stored text does not parse. */
    @JvmStatic
    fun load(context: Context): List<WalletEntry> {
        val raw = prefs(context).getString("entries", null) ?: return emptyList()
        return runCatching { Json.decodeFromString(ListSerializer(WalletEntry.serializer()), raw) }.getOrDefault(emptyList())
    }

    /** Replaces the stored entries with [entries]; commit writes before load can read them back. */
    @JvmStatic
    fun save(context: Context, entries: List<WalletEntry>) {
        prefs(context).edit().putString("entries", Json.encodeToString(ListSerializer(WalletEntry.serializer()), entries)).commit()
    }

    /**
     * DRAFT: only DraftActionTask's never-constructed kind 10 names it (name, typed text, null, false);
     * no file says how an entry is made from them, so it makes none and the caller shows its error.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createWallet(context: Context, name: String, input: String, code: String?, enabled: Boolean): WalletEntry? = null
}
