package com.dalvitor.pyblock.data.chain

import java.io.File
import java.math.BigInteger

/**
 * The chain headers kept on the device from height 975744 (the file chain_headers.v1 in the app's
 * files, headers back to back), the txids proven in them, and the retarget rule the mesh's header
 * sync checks peers' headers with. Headers are added by the wallet's SPV sync (ChainClockSync).
 */
object ChainClock {
    const val START_HEIGHT = 975744
    private const val HEADER_SIZE = 164
    private const val INTERVAL = 2016
    private const val SPACING_S = 600L
    private val POW_LIMIT: BigInteger = decodeCompact(0x1d00ffffL)!!

    @JvmField val lock = Any()
    /** The stored headers; index 0 is height [START_HEIGHT]. Read under [lock]. */
    @JvmField val blocks = ArrayList<BlockHeader>()
    private val proven = HashSet<String>()
    @Volatile private var loaded = false

    private fun file(): File? = ChainBootstrap.appContext?.let { File(it.filesDir, "chain_headers.v1") }

    /** Reads the stored headers once the app context is known. */
    fun ensureLoaded() {
        synchronized(lock) {
            if (loaded) return
            val f = file() ?: return
            loaded = true
            val raw = runCatching { if (f.exists()) f.readBytes() else ByteArray(0) }.getOrDefault(ByteArray(0))
            var i = 0
            while (i + HEADER_SIZE <= raw.size) {
                blocks.add(BlockHeader(raw.copyOfRange(i, i + HEADER_SIZE)))
                i += HEADER_SIZE
            }
        }
    }

    /** The height of the last stored header, or START_HEIGHT - 1 with none. */
    @JvmStatic fun tipHeight(): Long = synchronized(lock) {
        ensureLoaded()
        START_HEIGHT.toLong() + blocks.size - 1
    }

    /**
     * Appends headers that continue the stored chain (each links to the one before by hash and
     * carries the expected bits and enough work); stops at the first that does not. Returns how
     * many were added.
     */
    fun append(headers: List<ByteArray>): Int = synchronized(lock) {
        ensureLoaded()
        var added = 0
        for (raw in headers) {
            if (raw.size != HEADER_SIZE) break
            val h = BlockHeader(raw)
            val height = START_HEIGHT + blocks.size
            if (h.readUInt32(128) != height.toLong()) break
            val prev = blocks.lastOrNull()
            if (prev != null) {
                if (h.prevHashHex() != BlockHashing.hashHex(prev)) break
                val bits = expectedBits(height, prev.readUInt32(72), prev.readUInt32(68)) { at ->
                    blocks.getOrNull((at - START_HEIGHT).toInt())?.readUInt32(68)
                }
                if (bits == null || bits != h.readUInt32(72) || !BlockHashing.checkProofOfWork(h)) break
            }
            blocks.add(h)
            added++
        }
        if (added > 0) file()?.let { f ->
            runCatching { f.appendBytes(headers.take(added).fold(ByteArray(0)) { acc, b -> acc + b }) }
        }
        added
    }

    /**
     * Bitcoin's retarget: bits stay those of the previous header except every 2016 blocks, when the
     * target scales by the time the last 2016 blocks took (clamped to a quarter and four times
     * two weeks), capped at the proof-of-work limit. Null when the window's first time is unknown.
     */
    @JvmStatic fun expectedBits(height: Int, prevBits: Long, prevTime: Long, timestampAt: (Long) -> Long?): Long? {
        if (height % INTERVAL != 0) return prevBits
        val first = timestampAt((height - INTERVAL).toLong()) ?: return null
        val goal = INTERVAL * SPACING_S
        val span = (prevTime - first).coerceIn(goal / 4, goal * 4)
        val target = (decodeCompact(prevBits) ?: return null).multiply(BigInteger.valueOf(span)).divide(BigInteger.valueOf(goal))
        return encodeCompact(target.min(POW_LIMIT))
    }

    /** The txid was proven by a merkle branch against the stored header at [height]. */
    @JvmStatic fun isProven(height: Int, txid: String): Boolean = synchronized(lock) { "$height:${txid.lowercase()}" in proven }

    fun markProven(height: Int, txid: String) {
        synchronized(lock) { proven.add("$height:${txid.lowercase()}") }
    }

    fun decodeCompact(bits: Long): BigInteger? {
        val size = ((bits shr 24) and 0xff).toInt()
        val word = bits and 0x007fffff
        if (bits and 0x00800000 != 0L) return null
        return if (size <= 3) BigInteger.valueOf(word shr (8 * (3 - size))) else BigInteger.valueOf(word).shiftLeft(8 * (size - 3))
    }

    fun encodeCompact(target: BigInteger): Long {
        var size = (target.bitLength() + 7) / 8
        var word = if (size <= 3) target.toLong() shl (8 * (3 - size)) else target.shiftRight(8 * (size - 3)).toLong()
        if (word and 0x00800000 != 0L) {
            word = word shr 8
            size++
        }
        return word or (size.toLong() shl 24)
    }
}
