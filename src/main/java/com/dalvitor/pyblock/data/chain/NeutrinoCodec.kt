package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.SerializationStrategy
import org.pelrador.Transaction

/** The on-device chain's codecs: its JSON (NeutrinoManager.json, under the Json name the Java stores use) and raw transactions. */
object NeutrinoCodec {
    @JvmField val json = NeutrinoManager.json

    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String =
        NeutrinoManager.json.encodeToString(serializer, value)

    /** The transaction a hex string encodes; null when it is not one. */
    @JvmStatic fun transactionForHex(hex: String): Transaction? =
        runCatching { Transaction(app.dm.HexCodec.hexToBytesOrNull(hex) ?: return null) }.getOrNull()
}
