package coincontrol

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * Coin control: the coins (UTXO ids) the user froze, each with the time it was frozen (ms), kept in
 * prefs "pyblock_coin_control" (key "frozen", a JSON object id -> time). Frozen coins are left out
 * of spending selections. No file freezes a coin yet, so the set is what the prefs hold.
 */
class CoinControl private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("pyblock_coin_control", 0)
    val frozen: StateFlow<Map<String, Long>> = MutableStateFlow(load())

    private fun load(): Map<String, Long> = runCatching {
        val json = JSONObject(prefs.getString("frozen", null) ?: return emptyMap())
        json.keys().asSequence().associateWith { json.getLong(it) }
    }.getOrDefault(emptyMap())

    companion object {
        @Volatile
        private var instance: CoinControl? = null

        @JvmStatic
        fun getInstance(context: Context): CoinControl =
            instance ?: synchronized(this) { instance ?: CoinControl(context.applicationContext).also { instance = it } }
    }
}
