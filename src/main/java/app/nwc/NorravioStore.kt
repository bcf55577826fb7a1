package app.nwc

import android.content.Context
import android.content.SharedPreferences
import app.dm.NostrEvent
import app.norravio.NwcJson
import app.norravio.StoreEmpty
import app.norravio.StoreLocked
import app.norravio.StoreState
import app.norravio.StoredConnection
import com.dalvitor.pyblock.data.norravio.NorravioConnection

/**
 * Where the paired wallet connection is kept ("pyblock_norravio", key "connection.v1", its JSON),
 * and the reading of the hub's info event tags.
 */
object NorravioStore {
    private const val KEY = "connection.v1"

    /** A text the vault sealed ("PBV1:…") can only be read once the vault is unlocked. */
    private const val SEALED = "PBV1:"

    fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("pyblock_norravio", Context.MODE_PRIVATE)

    fun load(prefs: SharedPreferences): StoreState {
        val raw = prefs.getString(KEY, null) ?: return StoreEmpty
        if (raw.startsWith(SEALED)) return StoreLocked
        return StoredConnection(NwcJson.json.decodeFromString(NorravioConnection.serializer(), raw))
    }

    /** Writes the connection's JSON; false when it could not be written. */
    fun save(prefs: SharedPreferences, json: String): Boolean = prefs.edit().putString(KEY, json).commit()

    /** The values of every [name] tag of [event], split on white space ("nip44_v2 nip04"). */
    fun tagValues(event: NostrEvent, name: String): Set<String> {
        val values = LinkedHashSet<String>()
        for (tag in event.tags) {
            if (tag.size < 2 || tag[0] != name) continue
            for (value in tag.drop(1)) values.addAll(value.split(' ', '\t', '\n').filter { it.isNotEmpty() })
        }
        return values
    }
}
