package com.dalvitor.pyblock.data.norravio

import app.norravio.SecpKeyDerivation
import app.dm.HexCodec.bytesToHex as encodeHex
import app.dm.HexCodec.hexToBytesOrNull as decodeHex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serialization still writes secret, even though toString leaves it out.
 */
@Serializable
data class NorravioConnection(
    val walletPubkey: String,
    val relays: List<String>,
    val secret: String,
    val lud16: String? = null,
) {
    /** Public key derived from [secret], hex-encoded; empty when derivation fails. */
    val appPubkey: String
        get() = SecpKeyDerivation.compressedPubkey(secretBytes)
            ?.let { encodeHex(it) } ?: ""

    /** Decoded [secret]; empty when it cannot be decoded. */
    val secretBytes: ByteArray get() = decodeHex(secret) ?: ByteArray(0)

    /** Host part of each relay URL, without scheme, path or port. */
    val relayHosts: List<String>
        get() = relays.mapNotNull { relay ->
            val authority = relay.substringAfter("://", "").substringBefore('/')
            when {
                // Relays without "://" or with nothing after it yield an empty authority and are
                // dropped.
                authority.isEmpty() -> null
                // Bracketed IPv6 keeps its brackets and drops the port: "[::1]:443" becomes
                // "[::1]", since cutting at the first ':' would split the address.
                authority.startsWith("[") -> authority.substringBefore(']') + "]"
                else -> authority.substringBefore(':')
            }
        }

    /** Leaves out the secret. */
    override fun toString(): String = "NorravioConnection(hub=$walletPubkey, relays=$relays)"

    companion object {
        /** The serializer of [relays] (ServiceFactory kind 2). */
        @JvmStatic
        fun stringListSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
