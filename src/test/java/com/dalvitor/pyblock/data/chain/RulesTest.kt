/*
 * Decodes chain-rule JSON into Rules, then checks which maturity a coin needs given its height and
 * the height it is checked at, and what relay needs.
 */
package com.dalvitor.pyblock.data.chain

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Coinbase maturity (job 2): the chain rules as the neutrino client reports them. */
class RulesTest {
    /**
     * Lenient decoding, so a key that Rules does not declare is skipped instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun longWindowAppliesOnlyBetweenEnforceAndRelease() {
        val r = json.decodeFromString(Rules.serializer(),
            """{"maturity":100,"long":1000,"startHeight":500,"enforceHeight":600,"releaseHeight":900,"relay":6}""")
        assertTrue(r.sane && r.longDeployed)
        // Coin at 550 is past startHeight 500, and the check at 700 falls between enforce 600 and
        // release 900, so the long 1000 applies.
        assertEquals(1000, r.required(h = 550, check = 700))
        assertEquals(100, r.required(h = 400, check = 700))   // coin older than the start
        assertEquals(100, r.required(h = 550, check = 950))   // after release
        assertEquals(1000, r.relayRequired)
    }

    @Test
    fun missingFieldsFallBackToMaturity() {
        val r = json.decodeFromString(Rules.serializer(), """{"maturity":100}""")
        // Only maturity is present, so the rules are not sane and both results fall back to 100.
        assertFalse(r.sane)
        assertEquals(100, r.required(h = 1, check = 2))
        assertEquals(100, r.relayRequired)
    }
}
