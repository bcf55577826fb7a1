package vault

import com.dalvitor.pyblock.data.wallet.RicochetRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json

/**
 * The ricochet records kept in the encrypted prefs "pyblock_ricochet" (key "records", a JSON list),
 * newest first once loaded; callers load them under this object's lock.
 */
object RicochetStore {
    @Volatile
    @JvmField
    var loaded: Boolean = false

    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }

    @JvmField
    val records: MutableStateFlow<List<RicochetRecord>> = MutableStateFlow(emptyList())
}
