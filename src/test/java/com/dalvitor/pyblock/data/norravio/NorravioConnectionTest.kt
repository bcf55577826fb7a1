package com.dalvitor.pyblock.data.norravio

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Wallet connect pairing: the app's key for a pairing (NorravioConnection.appPubkey, the "#p" of
 * every request filter) comes from the pairing secret through SecpKeyDerivation, whose secp256k1
 * instance app.norravio.ComposeUtils provides.
 */
class NorravioConnectionTest {
    private fun conn(secret: String) =
        NorravioConnection("ab".repeat(32), listOf("wss://relay.example/v1", "wss://[::1]:443", "relay.example"), secret)

    @Test
    fun appKeyIsTheXOnlyKeyOfTheSecret() {
        // Secret 1 gives the generator point, whose x coordinate is well known.
        assertEquals(
            "79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798",
            conn("00".repeat(31) + "01").appPubkey,
        )
    }

    @Test
    fun unusableSecretGivesNoKey() {
        assertEquals("", conn("00".repeat(32)).appPubkey)   // zero is no valid key
        assertEquals("", conn("0g".repeat(32)).appPubkey)   // not hex
        assertEquals("", conn("01").appPubkey)              // too short
    }

    @Test
    fun relayHostsDropSchemePathAndPort() {
        assertEquals(listOf("relay.example", "[::1]"), conn("01").relayHosts)
    }
}
