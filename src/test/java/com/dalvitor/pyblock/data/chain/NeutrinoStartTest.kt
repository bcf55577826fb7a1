package com.dalvitor.pyblock.data.chain

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The chain client's start (NeutrinoRestart through NeutrinoManager): a start whose peer's host
 * name doesn't resolve fails; the failure is reported as the client's state and is not taken for a
 * running node, so the same config is tried again on the next start.
 */
@RunWith(RobolectricTestRunner::class)
class NeutrinoStartTest {

    @Test
    fun failedStartIsReportedAndLeavesTheClientStopped() = runBlocking {
        NeutrinoManager.init(RuntimeEnvironment.getApplication())
        NeutrinoManager.prefs().edit().putBoolean("pyblockb.neutrino.on", true).commit()
        val config = NeutrinoConfig("/tmp/neutrino", "peer.invalid:8343", "", false)
        NeutrinoManager.activeScan = config

        val error = NeutrinoManager.startNeutrino()
        assertNotNull(error)
        assertEquals(BaseLink(error!!), NeutrinoManager.stateFlow.value)
        assertNull(NeutrinoManager.currentScan)
        assertFalse(NeutrinoManager.isRunning())
        assertFalse(NeutrinoManager.isReady())

        // Not recorded as running, so the same config is attempted (and fails) again.
        assertNotNull(NeutrinoManager.startNeutrino())
        assertNull(NeutrinoManager.currentScan)
    }
}
