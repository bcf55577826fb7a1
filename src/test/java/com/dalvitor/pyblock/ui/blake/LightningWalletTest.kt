package com.dalvitor.pyblock.ui.blake

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.norravio.WalletManager
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
}
