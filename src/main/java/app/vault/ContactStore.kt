package app.vault

import app.util.AppUtils
import com.dalvitor.pyblock.data.wallet.BlakeContact
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The wallet's saved contacts (BlakeContact: a label with an address or payment code), kept as a
 * JSON list under "contacts" in the plain preferences "pyblockb_contacts" (a name SpaceRegistry
 * redirects). PaynymUtils.listKnownPaynyms reads them; the send wizard's "save contact" click
 * (ClickActionLambda kind 22, which calls this store VaultStore) adds one.
 */
object ContactStore {
    private val state = MutableStateFlow<Any?>(emptyList<BlakeContact>())
    @JvmField val contacts = l4.H_2(l4.W_2.Of(state))
    private var loaded = false

    init {
        load()
    }

    private fun prefs() = AppUtils.appContext?.getSharedPreferences("pyblockb_contacts", 0)

    @Synchronized
    private fun load() {
        if (loaded) return
        val prefs = prefs() ?: return
        loaded = true
        val raw = prefs.getString("contacts", null) ?: return
        state.value = runCatching { Json.decodeFromString(ListSerializer(BlakeContact.serializer()), raw) }.getOrDefault(emptyList())
    }

    /** The saved contacts, loaded on first use. */
    @Suppress("UNCHECKED_CAST")
    fun all(): List<BlakeContact> {
        load()
        return state.value as List<BlakeContact>
    }

    /** Saves value under label; a contact with the same value is replaced. Blank input saves nothing. */
    @Synchronized
    fun save(label: String, value: String) {
        val name = label.trim()
        val target = value.trim()
        if (name.isEmpty() || target.isEmpty()) return
        val list = all().filter { it.value != target } + BlakeContact(UUID.randomUUID().toString(), name, target, System.currentTimeMillis())
        state.value = list
        prefs()?.edit()?.putString("contacts", Json.encodeToString(ListSerializer(BlakeContact.serializer()), list))?.apply()
    }
}
