package com.dalvitor.pyblock

import android.content.Intent
import app.vault.ScriptType
import app.vault.SeedStore
import com.dalvitor.pyblock.data.blake.BlakeApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn

/**
 * The start with its stand-ins: the app comes up, and the wallet server it reaches through the hosts
 * setting holds the coins the start's data gives the README seed's first receive address.
 */
@RunWith(RobolectricTestRunner::class)
class StandInStartTest {
    @Test
    fun startReachesTheStandIns() = runBlocking {
        StandIn.start()
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        assertFalse(activity.isFinishing)
        val first = SeedStore.deriveKey(README_SEED, "", ScriptType.P2WPKH, 0, 0, 0).address
        val (coins, tip) = BlakeApi.fetchBalance(first)!!
        assertEquals(980000, tip)
        assertEquals(175_000_000L, coins.sumOf { it.value })
    }

    companion object {
        /** The seed the README gives for the start. */
        const val README_SEED = "absurd page matrix wonder mirror pitch immune eager behind cereal develop verify"
    }
}
