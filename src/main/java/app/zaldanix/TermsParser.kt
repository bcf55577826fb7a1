package app.zaldanix

import app.dm.NostrEvent
import com.dalvitor.pyblock.data.gebo.GeboWire
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/**
 * The pool's message codec: the Json its messages and stored sessions use, the pool's terms
 * announcement (kind 32022 by the pool's key, the terms as JSON content) and the small messages a
 * seat sends.
 */
object TermsParser {
    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    /** The formats of the ids, txids, signatures and tokens the pool's messages carry (lower-case hex). */
    @JvmField val voteIdPattern = f4.i_2("^[0-9a-f]{16,64}$")
    @JvmField val roundIdPattern = f4.i_2("^[0-9a-f]{16,64}$")
    @JvmField val txidPattern = f4.i_2("^[0-9a-f]{64}$")
    @JvmField val sigPattern = f4.i_2("^[0-9a-f]{16,146}$")
    @JvmField val tokenPattern = f4.i_2("^[0-9a-f]{32,64}$")

    fun parseToJsonElement(text: String): JsonElement = json.parseToJsonElement(text)

    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    /** The stored text read back (the arguments in the order the stores pass them). */
    fun <T> decodeFromString(text: String, deserializer: DeserializationStrategy<T>): T = json.decodeFromString(deserializer, text)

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

    /**
     * The seats of a roster, each in the form a join sends (token_hash, coin, change_script,
     * change_value, and coins / join_pub / proofs when present); null when any seat does not read.
     */
    @JvmStatic
    fun parseSeats(array: JsonArray?): ArrayList<GeboWire.Seat>? {
        if (array == null) return null
        val seats = ArrayList<GeboWire.Seat>(array.size)
        for (element in array) {
            val seat = runCatching { parseSeat(element.jsonObject) }.getOrNull() ?: return null
            seats.add(seat)
        }
        return seats
    }

    private fun parseSeat(o: JsonObject): GeboWire.Seat? {
        val coin = parseCoin(o["coin"]?.jsonObject ?: return null) ?: return null
        val coins = (o["coins"] as? JsonArray)?.map { parseCoin(it.jsonObject) ?: return null }
        if (coins != null && (coins.isEmpty() || coins[0] != coin)) return null
        return GeboWire.Seat(
            o["token_hash"]?.jsonPrimitive?.content ?: return null,
            coin.txid, coin.vout, coin.value, coin.pubkey,
            o["change_script"]?.jsonPrimitive?.content ?: return null,
            o["change_value"]?.jsonPrimitive?.long ?: return null,
            coins?.drop(1).orEmpty(),
            o["join_pub"]?.jsonPrimitive?.content,
            (o["proofs"] as? JsonArray)?.map { it.jsonPrimitive.content },
        )
    }

    private fun parseCoin(o: JsonObject): GeboWire.SeatCoin? {
        val txid = o["txid"]?.jsonPrimitive?.content ?: return null
        if (!txidPattern.c(txid)) return null
        return GeboWire.SeatCoin(
            txid,
            o["vout"]?.jsonPrimitive?.int ?: return null,
            o["value"]?.jsonPrimitive?.long ?: return null,
            o["pubkey"]?.jsonPrimitive?.content ?: return null,
        )
    }

    /** Leaves a v3 round: the token's hash and a MAC under the token, never the token itself. */
    @JvmStatic
    fun leaveV3(token: String): String = buildJsonObject {
        put("type", "leave")
        put("token_hash", PoolCrypto.toHex(PoolCrypto.sha256("kilojoin/v1/token|$token")))
        put("mac", PoolCrypto.hmacSha256(token, "leave"))
    }.toString()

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
