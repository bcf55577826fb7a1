package app.zaldanix

import app.dm.NostrEvent
import com.dalvitor.pyblock.data.gebo.GeboWire
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The pool's message codec: the Json its messages and stored sessions use, the pool's terms
 * announcement (kind 32022 by the pool's key, the terms as JSON content) and the small messages a
 * seat sends.
 */
object TermsParser {
    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    fun parseToJsonElement(text: String): JsonElement = json.parseToJsonElement(text)

    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    /**
     * The terms an announcement carries; null when it is no announcement, does not parse, is not
     * signed by the pool's own key or is dated more than [skewSeconds] ahead.
     */
    fun parse(event: NostrEvent, skewSeconds: Long): GeboWire.Terms? {
        if (event.kind != 32022) return null
        val terms = runCatching { json.decodeFromString(GeboWire.Terms.serializer(), event.content) }.getOrNull()
            ?: return null
        if (terms.poolPub != event.pubkey) return null
        if (terms.createdAt > System.currentTimeMillis() / 1000 + skewSeconds) return null
        return terms
    }

    /** Withdraws our token from the pool. */
    fun cancelMessage(token: String): String = buildJsonObject {
        put("type", "cancel")
        put("token", token)
    }.toString()

    /** One coin of a seat as the join sends it. */
    fun coinJson(coin: GeboWire.SeatCoin): JsonObject = buildJsonObject {
        put("txid", coin.txid)
        put("vout", coin.vout)
        put("value", coin.value)
        put("pubkey", coin.pubkey)
    }
}
