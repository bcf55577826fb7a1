package org.pelrador

/** A proprietary PSBT key (BIP 174): prefix, subtype and key data; the `_w2LRezQ` and marker forms are the ones Java callers name. */
data class ProprietaryKey(var prefix: ByteArray, var subtype: UByte, var key: ByteArray) {
    fun getSubtype_w2LRezQ(): Byte = subtype.toByte()

    constructor(prefix: ByteArray, subtype: Byte, key: ByteArray, marker: Any?) : this(prefix, subtype.toUByte(), key)
}
