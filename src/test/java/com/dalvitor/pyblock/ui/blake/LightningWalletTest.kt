package com.dalvitor.pyblock.ui.blake

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.norravio.ErrorResult
import app.norravio.InvoiceDecoder
import app.norravio.RelayFailure
import app.norravio.SuccessValue
import app.norravio.Invoice
import app.norravio.WalletManager
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import standin.StandIn

/**
 * The wallet tab's Lightning mode (job 5 of gaps/JOBS.md) as a user reaches it: a wallet connection
 * link opened from outside pairs the wallet behind it (the stand-in's NIP-47 service on its relay),
 * whose balance, payments, invoices and node pages the tab then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LightningWalletTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var screen: Screen? = null

    /** The link opened from outside (a VIEW intent), confirmed: the tab shows the wallet's balance. */
    private fun pair(standIn: StandIn): Screen {
        val s = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(standIn.nwc.uri())))
        screen = s
        s.waitFor("the link's wallet to confirm") { app.getString(R.string.nwc_connect) in it }
        s.click(app.getString(R.string.nwc_connect))
        s.waitFor("the balance") { sats(standIn.nwc.balanceMsat()) in it }
        return s
    }

    private fun sats(msat: Long) = app.getString(R.string.ts_with_ago, "%,d".format(msat / 1000))

    @After
    fun closeScreen() {
        screen?.close()
        forgetWallet()
    }

    /** Drops what a test left in the app's process-wide objects (a new process starts without them). */
    @Before
    fun forgetWallet() {
        // Frames only as the clock advances: the pay screen's working spinner (an infinite animation)
        // would otherwise keep the looper from ever idling.
        ShadowChoreographer.setPaused(true)
        WalletManager.wipeSession()
        WalletManager.connection = null
        WalletManager.conversationKeys = null
        WalletManager.appContext = null
        WalletModeHolder._modeState.k(null, TransferMode.ONCHAIN)
        WalletModeHolder.initialized = false
    }

    @Test
    fun linkPairsTheWalletAndARestartResumesIt() {
        val standIn = StandIn.start()
        pair(standIn).close()
        screen = null
        // A new process: the saved pairing and wallet mode are all it has. Meanwhile the wallet received.
        forgetWallet()
        standIn.section("nwc").addProperty("balance_msat", 300_000_000L)
        val again = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        screen = again
        again.waitFor("the resumed wallet's balance") { sats(300_000_000L) in it }
        // The settings page's LIGHTNING section shows the paired wallet's rows.
        again.click(app.getString(R.string.actions_details))
        again.click("LIGHTNING")
        again.waitFor("the wallet's rows") { app.getString(R.string.nwc_wallet_key) in it && app.getString(R.string.nwc_relay) in it }
    }

    /** A link without a valid secret is refused with the parser's reason, and offers no Connect. */
    @Test
    fun linkWithoutSecretIsRefused() {
        val bad = StandIn.start().nwc.uri().replace(Regex("secret=[0-9a-f]+"), "secret=xyz")
        val s = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(bad)))
        screen = s
        s.waitFor("the refusal") { app.getString(R.string.nwc_uri_bad_secret) in it }
        assertFalse(app.getString(R.string.nwc_connect) in s.texts())
    }

    /** The node console opens the channels page (the service's channels) and its node tab (the node's status). */
    @Test
    fun nodeConsoleOpensTheChannelAndNodePages() {
        val s = pair(StandIn.start())
        s.click(app.getString(2131757230))
        s.waitFor("the open channel's peer and capacity") { "peer-one" in it && sats(1_000_000_000L) in it }
        // The page's own tab: the last node of that label (the console's cell comes first).
        val node = app.getString(R.string.pyb_node)
        s.nodes().last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == node } == true }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        s.waitFor("the node's block height and on-chain balance") { "980000" in it && sats(2_000_000_000L) in it }
    }

    /** Clicks the last button showing [label] (the wallet's Pay and the pay screen's Approve are both "Pay"). */
    private fun button(s: Screen, label: String) {
        s.nodes().last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        s.settle()
    }

    /** Types [text] into the screen's first text field. */
    private fun field(s: Screen, text: String) {
        s.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        s.settle()
    }

    /** The wallet's Pay opens the pay screen (MeshCourier variant 1); [text] typed in and read by its Pay. */
    private fun payScreen(s: Screen, text: String) {
        button(s, app.getString(R.string.blake_pay))
        field(s, text)
        button(s, app.getString(R.string.blake_pay_3))
    }

    /**
     * Approve on the confirmation; the device's own confirmation (RequestGate's session, the system
     * credential prompt Robolectric can't show) answered yes; the payment sent, Close back to the wallet.
     */
    private fun approve(s: Screen) {
        s.waitFor("the confirmation") { app.getString(R.string.blake_backup) in it }
        button(s, app.getString(R.string.blake_pay))
        s.waitFor("the device's confirmation") { RequestGate.activeSession.value != null }
        RequestGate.releaseSession(RequestGate.activeSession.value!!, true)
        s.waitFor("the payment sent") { app.getString(R.string.blake_payment_sent) in it }
        s.click(app.getString(R.string.blake_close_2))
    }

    /** The wallet shows the service's balance, which dropped by the amount and the routing fee. */
    private fun paid(s: Screen, standIn: StandIn, atMost: Long) {
        s.waitFor("the lower balance") { sats(standIn.nwc.balanceMsat()) in it }
        assertTrue(standIn.nwc.balanceMsat() <= atMost)
    }

    private fun secureDevice() =
        shadowOf(app.getSystemService(android.app.KeyguardManager::class.java)).setIsDeviceSecure(true)

    @Test
    fun paysAnInvoiceAndTheBalanceDrops() {
        val standIn = StandIn.start()
        secureDevice()
        val s = pair(standIn)
        val before = standIn.nwc.balanceMsat()
        payScreen(s, standIn.nwc.invoice(5_000, "coffee", System.currentTimeMillis() / 1000, 3_600))
        approve(s)
        paid(s, standIn, before - 5_000_000)
    }

    @Test
    fun paysALightningAddress() {
        val standIn = StandIn.start()
        secureDevice()
        val s = pair(standIn)
        val before = standIn.nwc.balanceMsat()
        payScreen(s, "alice@pay.example")
        s.waitFor("the address's pay form") { "Tips for Alice" in it }
        field(s, "2000")
        s.click(app.getString(R.string.blake_send_5))
        approve(s)
        paid(s, standIn, before - 2_000_000)
    }

    /** Receive over Lightning: an invoice of the typed amount made by the wallet, copied, paid from outside, shown paid. */
    @Test
    fun makesAnInvoiceAndSeesItSettle() {
        val standIn = StandIn.start()
        val s = pair(standIn)
        s.click(app.getString(R.string.blake_receive_over_lightning))
        field(s, "1500")
        s.click(app.getString(R.string.blake_create_invoice))
        s.waitFor("the invoice") { app.getString(R.string.blake_copy) in it }
        s.click(app.getString(R.string.blake_copy))
        val request = app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        val invoice = (InvoiceDecoder.decodeInvoice(request) as SuccessValue).value as Invoice
        assertEquals(1_500_000L, invoice.timestamp)
        assertTrue(standIn.nwc.settle(invoice.paymentHash))
        s.waitFor("the invoice paid", 30) { app.getString(R.string.blake_paid) in it }
    }

    /** An expired invoice is refused on the confirmation (its reason shown, Approve disabled), a malformed one when read. */
    @Test
    fun expiredAndMalformedInvoicesAreRefused() {
        val standIn = StandIn.start()
        val s = pair(standIn)
        payScreen(s, "lightning:" + standIn.nwc.invoice(1_000, "old", System.currentTimeMillis() / 1000 - 7_200, 3_600))
        s.waitFor("the expiry refusal") { app.getString(R.string.error_bolt11_expired) in it }
        button(s, app.getString(R.string.blake_pay))
        s.settle()
        assertNull(RequestGate.activeSession.value)
        s.click(app.getString(R.string.blake_cancel_2))
        val bad = "lnbc10u1qqqqqqqqqq"
        field(s, bad)
        button(s, app.getString(R.string.blake_pay_3))
        val reason = ((InvoiceDecoder.decodeInvoice(bad) as ErrorResult).error as RelayFailure).toMessage()
        s.waitFor("the malformed invoice's refusal") { app.getString(reason.resId, *reason.args.toTypedArray()) in it }
        assertFalse(app.getString(R.string.blake_backup) in s.texts())
    }
}
