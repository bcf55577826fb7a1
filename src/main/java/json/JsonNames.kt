package json

/** Names of kotlinx.serialization.json's element types that Kotlin files import from this package. */
typealias JsonElement = kotlinx.serialization.json.JsonElement
typealias JsonArray = kotlinx.serialization.json.JsonArray
typealias JsonObject = kotlinx.serialization.json.JsonObject
typealias JsonPrimitive = kotlinx.serialization.json.JsonPrimitive
