package app.norravio

import kotlinx.serialization.json.Json

/**
 * The Json the wallet client reads answers and stores its connection with: unknown keys ignored,
 * bad values coerced to defaults, nulls left out (the settings of SerializerHolder.serializer).
 */
object NwcJson {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }
}
