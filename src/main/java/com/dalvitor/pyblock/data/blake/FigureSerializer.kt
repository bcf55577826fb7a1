package com.dalvitor.pyblock.data.blake

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * A coin amount the rental server sends as a JSON number or string ("0.00012" or 0.00012), kept
 * as its text; the helpers turn it into satoshis (8 decimals).
 */
object FigureSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.dalvitor.pyblock.data.blake.Figure", PrimitiveKind.STRING).nullable

    override fun deserialize(decoder: Decoder): String? {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return if (element is JsonNull) null else element.jsonPrimitive.content
    }

    override fun serialize(encoder: Encoder, value: String?) {
        if (value == null) encoder.encodeNull() else encoder.encodeString(value)
    }

    /** Satoshis of an amount; throws when it is absent, not a number or finer than a satoshi. */
    @JvmStatic
    fun parseSats(amount: String?): Long = BigDecimal(amount!!.trim()).movePointRight(8).longValueExact()

    /** Satoshis of an amount, or null when it can't be read. */
    @JvmStatic
    fun toSatoshis(amount: String?): Long? = runCatching { parseSats(amount) }.getOrNull()

    /** True for an amount of at least one satoshi. */
    @JvmStatic
    fun isPositive(amount: String?): Boolean = (toSatoshis(amount) ?: 0L) > 0L
}
