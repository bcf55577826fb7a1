package com.dalvitor.pyblock.data.chain

import java.math.BigInteger
import org.bouncycastle.crypto.digests.Blake2bDigest

/**
 * One stored chain header (164 bytes: version, previous hash at 4, merkle root at 36, time at
 * 68, bits at 72, nonce at 76, height at 128), integers little-endian.
 */
class BlockHeader(@JvmField val bytes: ByteArray) {
    fun readUInt32(offset: Int): Long {
        var v = 0L
        for (i in 0 until 4) v = v or ((bytes[offset + i].toLong() and 0xff) shl (8 * i))
        return v
    }

    fun getTimeAt(offset: Int): Long = readUInt32(offset)

    /** The previous header's hash, shown byte-reversed as txids are. */
    fun prevHashHex(): String = BlockHashing.toHex(bytes.copyOfRange(4, 36).reversedArray())

    /** The merkle root in the header's own byte order. */
    fun merkleRoot(): ByteArray = bytes.copyOfRange(36, 68)
}

/** The chain's header hashing: BLAKE2b-256 of the whole header, and the work check against its bits. */
object BlockHashing {
    @JvmField val HEX_DIGITS = "0123456789abcdef".toCharArray()

    @JvmStatic fun toHex(b: ByteArray): String {
        val out = CharArray(b.size * 2)
        for (i in b.indices) {
            out[2 * i] = HEX_DIGITS[(b[i].toInt() shr 4) and 15]
            out[2 * i + 1] = HEX_DIGITS[b[i].toInt() and 15]
        }
        return String(out)
    }

    @JvmStatic fun hash(header: BlockHeader): ByteArray {
        val d = Blake2bDigest(256)
        d.update(header.bytes, 0, header.bytes.size)
        return ByteArray(32).also { d.doFinal(it, 0) }
    }

    @JvmStatic fun hashHex(header: BlockHeader): String = toHex(hash(header).reversedArray())

    /** The hash, read as a little-endian number, is at most the target its bits encode. */
    @JvmStatic fun checkProofOfWork(header: BlockHeader): Boolean {
        val target = ChainClock.decodeCompact(header.readUInt32(72)) ?: return false
        return BigInteger(1, hash(header).reversedArray()) <= target
    }
}
