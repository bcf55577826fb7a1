package com.dalvitor.pyblock.data.blake

import app.dm.HexCodec
import com.dalvitor.pyblock.data.chain.ChainClock
import java.security.MessageDigest

// The wallet's SPV sync of ChainClock: headers from the server (BlakeApi.fetchSpvHeaders), each
// checked as ChainClock.append does, and txids proven by the server's merkle branch
// (BlakeApi.fetchMerkleProof) against the stored header's merkle root (double SHA-256, hashes
// shown byte-reversed as txids are).

private suspend fun ChainClock.headersUpTo(height: Int): Boolean {
    while (tipHeight() < height) {
        val from = (tipHeight() + 1).toInt()
        val batch = BlakeApi.fetchSpvHeaders(from, minOf(2000, height - from + 1)) ?: return false
        val bytes = HexCodec.hexToBytesOrNull(batch.headers) ?: return false
        val list = (0 until bytes.size / 164).map { bytes.copyOfRange(it * 164, it * 164 + 164) }
        if (list.isEmpty() || append(list) == 0) return false
    }
    return true
}

private fun sha256d(b: ByteArray): ByteArray {
    val d = MessageDigest.getInstance("SHA-256")
    return d.digest(d.digest(b))
}

/** Proves [txid] in the block at [height]; true once proven. */
suspend fun ChainClock.awaitBlockHeight(txid: String, height: Int): Boolean {
    if (isProven(height, txid)) return true
    if (height < ChainClock.START_HEIGHT || !headersUpTo(height)) return false
    val proof = BlakeApi.fetchMerkleProof(txid, height) ?: return false
    val header = synchronized(lock) { blocks.getOrNull(height - ChainClock.START_HEIGHT) } ?: return false
    var node = HexCodec.hexToBytesOrNull(txid)?.reversedArray() ?: return false
    var pos = proof.pos ?: return false
    for (hex in proof.branch) {
        val sibling = HexCodec.hexToBytesOrNull(hex)?.reversedArray() ?: return false
        node = if (pos and 1 == 1) sha256d(sibling + node) else sha256d(node + sibling)
        pos = pos shr 1
    }
    if (!node.contentEquals(header.merkleRoot())) return false
    markProven(height, txid)
    return true
}

/** Proves up to [max] of the confirmed [utxos]' funding txids. */
suspend fun ChainClock.syncUtxos(utxos: List<BlakeApi.Utxo>, max: Int) {
    for (u in utxos.filter { it.height > 0 }.take(max)) awaitBlockHeight(u.txid, u.height)
}
