package com.dalvitor.pyblock.data.chain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The retarget rule the mesh's header sync checks peers' headers with (Bitcoin's). */
class ChainClockTest {
    @Test
    fun retargetsEvery2016BlocksOnly() {
        // Bitcoin's first retarget: height 32256, window 30240..32255.
        val times = mapOf(30240L to 1261130161L)
        assertEquals(0x1d00d86aL, ChainClock.expectedBits(32256, 0x1d00ffffL, 1262152739L) { times[it] })
        assertEquals(0x1d00ffffL, ChainClock.expectedBits(32257, 0x1d00ffffL, 1262152739L) { null })
        assertNull(ChainClock.expectedBits(34272, 0x1d00d86aL, 1263000000L) { null })
    }
}
