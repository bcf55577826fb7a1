package com.dalvitor.pyblock.ui.blake

import android.content.Intent
import android.net.Uri
import app.norravio.WalletManager
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.Screen
import org.junit.After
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
    }
}
