package com.dalvitor.pyblock.data.gebo

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A seat's coins are checked against the pool's outputs by their P2WPKH script: OP_0, then the
 * 20-byte Hash160 (SHA-256, then RIPEMD-160) of the coin's public key.
 */
class SeatCoinScriptTest {
    @Test
    fun seatCoinsPayToTheHash160OfTheirKeys() {
        // BIP-173's example key: its witness program is 751e76e8…3bd6.
        val key = "0279be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798"
        val extra = SeatCoin("bb", 2, 5_000L, key)
        val seat = Seat("t", "aa", 1, 50_000L, key, "", 0L, listOf(extra))

        val scripts = seat.coins.map { coin -> coin.p2wpkhScript().joinToString("") { "%02x".format(it) } }

        assertEquals(List(2) { "0014751e76e8199196d454941c45d1b3a323f1433bd6" }, scripts)
    }
}
