package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.mutableStateOf
import app.norravio.Invoice
import app.norravio.LzText
import com.dalvitor.pyblock.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn

/**
 * The Lightning pay screen's checks (MeshCourier variant 1, its Pay then Approve): a typed invoice
 * is decoded for confirmation, and an expired one is refused there (PyblockUtils.validateInvoice
 * through createLzText), as a malformed one is at decoding.
 */
@RunWith(RobolectricTestRunner::class)
class LightningPayCheckTest {
    private fun state(value: Any?) = v0.c0_2(mutableStateOf(value))

    /** What the screen shows after Pay reads [text]: the refusal, or the invoice to confirm and its warning. */
    private fun pay(text: String): Pair<LzText?, LzText?> {
        val error = state(null)
        val backup = state(null)
        val now = v0.a0_2(0L)
        runBlocking { BlakeSendAction.readInput(text, error, state(null), state(""), backup, state(null), now) }
        val invoice = backup.value as Invoice? ?: return Pair(error.value as LzText?, null)
        assertNull(error.value)
        return Pair(null, SettingsDialogs.createLzText(null, now, state(0), state(null), null, state(null), state(null), invoice))
    }

    @Test
    fun expiredAndMalformedInvoicesAreRefused() {
        val nwc = StandIn.start().nwc
        val now = System.currentTimeMillis() / 1000
        assertEquals(Pair(null, null), pay(nwc.invoice(1_000, "live", now, 3_600)))
        assertEquals(R.string.error_bolt11_expired, pay("lightning:" + nwc.invoice(1_000, "old", now - 7_200, 3_600)).second!!.resId)
        assertNotNull(pay("lnbc10u1qqqqqqqqqq").first)
    }
}
