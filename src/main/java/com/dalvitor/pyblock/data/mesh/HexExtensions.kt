package com.dalvitor.pyblock.data.mesh

/** The hex forms MeshCourier writes and reads its keys and envelopes in, on SecureUtils. */
internal val ByteArray.hex: String get() = SecureUtils.bytesToHex(this)

internal fun String.hexToBytes(): ByteArray? = SecureUtils.hexToBytes(this)
