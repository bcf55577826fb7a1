package com.dalvitor.pyblock.ui.blake

import android.app.Activity
import android.app.KeyguardManager
import androidx.compose.runtime.mutableStateOf
import app.utils.PyblockUtils
import app.vault.ScriptType
import app.vault.SeedStore
import app.vault.WalletStore
import app.vault.WalletScanner
import app.vault.WalletScanner2
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.Script
import fr.acinq.bitcoin.Transaction
import kotlinx.coroutines.runBlocking
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.StartApp
import com.dalvitor.pyblock.data.net.NetworkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import standin.StandIn
import java.time.Duration

/**
 * The mining tab from the start, on the stand-in's pool: the pool's figures and the segment tabs,
 * the carousel and wavicles figures of a miner address the user picks, and a rental from its
 * quote to its cancel and to its payment from the wallet, with the quote the code refuses.
 */
@RunWith(RobolectricTestRunner::class)
class MiningTabTest {
    /** As MainActivityStartTest: Compose's per-JVM UI dispatcher gets this test's Choreographer. */
    @Before
    fun resetUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        stopCompositions()
    }

    /**
     * Earlier tests' activities stay composed in this JVM and answer the same process-wide state
     * (MiningStore, RentalHolder) as this test's, and the mining panels' polls keep their own
     * compositions busy: the recomposers are stopped before and after each test.
     */
    @After
    fun stopCompositions() {
        for (info in Recomposer.runningRecomposers.value) {
            (info.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(info) as Recomposer).cancel()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settle(steps: Int = 20) = repeat(steps) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Texts of a node and everything under it. */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The compose roots of [activity]'s windows, the topmost (a dialog's) first. */
    private fun windows(activity: Activity): List<androidx.compose.ui.platform.ViewRootForTest> {
        val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = wmg.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg) as List<android.view.View>
        return views.filter { v -> v === activity.window.decorView || generateSequence(v.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity } }
            .flatMap { StartApp.composeRoots(it) }.reversed()
    }

    /** Clicks the innermost clickable node that shows [label] (or whose click carries it), waiting for it up to 10 s. */
    private fun click(activity: Activity, label: String) {
        fun find(node: SemanticsNode): SemanticsNode? {
            node.children.firstNotNullOfOrNull { find(it) }?.let { return it }
            val click = node.config.getOrNull(SemanticsActions.OnClick) ?: return null
            return node.takeIf { click.label == label || label in texts(it) }
        }
        var target: SemanticsNode? = null
        for (i in 0 until 200) {
            target = windows(activity).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (target != null) break
            settle(1)
        }
        assertTrue("nothing to click labelled $label: " + StartApp.screenTexts(activity), target != null)
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Waits up to 10 s for [find] to find something on screen, and returns it. */
    private fun <T> await(activity: Activity, find: (List<String>) -> T?): T {
        for (i in 0 until 200) {
            find(StartApp.screenTexts(activity))?.let { return it }
            settle(1)
        }
        throw AssertionError("not on screen: " + StartApp.screenTexts(activity))
    }

    /** Waits up to 10 s for [text] on screen. */
    private fun awaitText(activity: Activity, text: String) {
        await(activity) { texts -> text.takeIf { it in texts } }
    }

    /** Types [text] into the text field on screen (the topmost window's). */
    private fun type(activity: Activity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsActions.SetText in it.config } ?: node.children.firstNotNullOfOrNull { find(it) }
        val field = await(activity) { _ ->
            windows(activity).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** The stand-in's rig as the Rent segment lists it. */
    private val rigRow = "S21 group  200 TH/s \u00b7 24 h \u00b7 90,000 sats"

    /** Nothing failed on the main thread on the way (PyBlockApp's crash handler keeps the last failure). */
    private fun assertNoCrash(activity: Activity) {
        val crash = java.io.File(activity.applicationContext.noBackupFilesDir, "last-java-crash.txt")
        val text = if (crash.exists()) crash.readText() else ""
        assertTrue(text.take(2000), "thread=" + Looper.getMainLooper().thread.name + "\n" !in text)
    }

    private fun openMining(): Activity {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        click(activity, activity.getString(R.string.blake_mining_2))
        return activity
    }

    @Test
    fun miningTabShowsThePoolPanelItsSegmentsSwitch() {
        val activity = openMining()
        // The segment stays picked for the process (MiningStore), so the pool is picked first.
        click(activity, activity.getString(R.string.blake_pool))
        // The pool panel from the stand-in's pool: its hashrate is its four workers' 110 + 240 +
        // 60 + 40 TH/s, split by stratum (wavicles 350, carousel 100), and the chain's blocks.
        awaitText(activity, "450 TH/s")
        val pool = StartApp.screenTexts(activity)
        for (text in listOf("4", "350 TH/s", "100 TH/s", "#979950") + listOf(R.string.blake_pool_hashrate, R.string.blake_workers,
                R.string.blake_network_hashrate, R.string.blake_blocks_found).map { activity.getString(it) }) {
            assertTrue(text + " in " + pool, text in pool)
        }
        // A block of the list opens its details: the stand-in's block 979950 pays its one coinbase
        // output (all of the reward) to the miner's address; the dialog's close closes them.
        click(activity, "#979950")
        fun shown() = windows(activity).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
        await(activity) { _ -> shown().takeIf { "bc1ql8nckl4zreefuy2smyem9a0hw7zyga5lpm9t25" in it } }
        assertTrue(shown().toString(), activity.getString(R.string.blake_outputs, "1") in shown() && "100.0%" in shown())
        click(activity, "\u2715")
        assertTrue(activity.getString(R.string.blake_block_hash) !in shown())

        click(activity, activity.getString(R.string.blake_carousel))
        // The carousel panel: its lap card, the recent blocks and the miner-address picker.
        awaitText(activity, activity.getString(R.string.blake_lap))
        val carousel = StartApp.screenTexts(activity)
        for (id in listOf(R.string.blake_current, R.string.blake_recent_blocks, R.string.blake_penalties)) {
            assertTrue(carousel.toString(), activity.getString(id) in carousel)
        }
        assertTrue(carousel.toString(), activity.getString(R.string.blake_pool_hashrate) !in carousel)

        click(activity, activity.getString(R.string.blake_wavicles))
        awaitText(activity, activity.getString(R.string.blake_wavicles_2))
        assertTrue(activity.getString(R.string.blake_lap) !in StartApp.screenTexts(activity))

        // The pick is kept where the tab restores it from.
        val prefs = activity.getSharedPreferences("pyblockb.mining", Context.MODE_PRIVATE)
        assertEquals("wavicles", prefs.getString("segment", null))
        assertNoCrash(activity)
    }

    @Test
    fun carouselAndWaviclesShowThePickedMinerAddress() {
        StandIn.start()
        val address = "bc1ql8nckl4zreefuy2smyem9a0hw7zyga5lpm9t25"
        val activity = openMining()
        click(activity, activity.getString(R.string.blake_carousel))
        type(activity, address)
        click(activity, activity.getString(R.string.blake_send_3))
        // The address runs rig-c, first in the carousel's two-address ring: it is this lap's runner
        // and the pick of every other hourly lap of the last 7 days (84 of 168).
        awaitText(activity, activity.getString(R.string.blake_picks_7d, "84"))
        val carousel = StartApp.screenTexts(activity)
        assertEquals(carousel.toString(), "rig-c", carousel[carousel.indexOf(activity.getString(R.string.blake_current)) + 1])
        assertTrue(carousel.toString(), "rig-d" in carousel && "100 TH/s" in carousel)
        // At its 100 TH/s the carousel expects a block of the chain's difficulty (5,200 TH/s over
        // 60 s blocks) every 52 minutes.
        assertTrue(carousel.toString(), "\u2248 52 min" in carousel)
        assertTrue(StandIn.get()!!.calls.any { it.path == "/carousel.php" && it.query["me"] == address })

        // The wavicles load runs while the device has a network: the system reports one to the
        // callback the app registered (Robolectric drops the registrations of earlier tests' apps).
        val network = ShadowNetwork.newInstance(7)
        NetworkState.callback.onAvailable(network)
        try {
            click(activity, activity.getString(R.string.blake_wavicles))
            // Its share of the wavicles' window: 110 of 350 TH/s, and so much of the block reward.
            awaitText(activity, "31.43%")
            assertTrue(BlakeTheme.formatSats(98_214_285) in StartApp.screenTexts(activity))
        } finally {
            NetworkState.callback.onLost(network)
        }
        assertNoCrash(activity)
    }

    @Test
    fun miningExtraOpensTheNamedSegment() {
        val mining = StartApp.launch(Intent(Intent.ACTION_MAIN).putExtra("pyblock_open_mining", "Carousel"), 1000)
        // Names are read in lower case; the tab opens on the carousel panel.
        awaitText(mining, mining.getString(R.string.blake_lap))
        assertEquals(MiningSegment.CAROUSEL, MiningStore.selectedSegment.value)
        assertNoCrash(mining)
    }

    @Test
    fun rentalExtraOpensTheNamedOrder() {
        val rental = StartApp.launch(Intent(Intent.ACTION_MAIN).putExtra("pyblock_open_rental", "o7"), 1000)
        // The rental extra opens the Rent segment on the order it names, cancellable while its
        // status is unknown.
        awaitText(rental, rental.getString(R.string.blake_order_id, "o7"))
        assertTrue(rental.getString(R.string.blake_cancel_order) in StartApp.screenTexts(rental))
        assertEquals(MiningSegment.RENT, MiningStore.selectedSegment.value)
        assertNoCrash(rental)
    }

    @Test
    fun rentalIsQuotedOrderedFollowedCancelledAndPaid() {
        // the stand-in's data with a seed of this test's own funded (BIP-39's test words), so that
        // the coins it spends are no other test's
        val words = "legal winner thank year wave sausage worth useful legal winner thank yellow"
        val funded = SeedStore.deriveKey(words, "", ScriptType.P2WPKH, 0, 0, 0).address
        val data = com.google.gson.JsonParser.parseString(java.io.File("stubs/standin-data.json").readText()).asJsonObject
        data.getAsJsonObject("coins").add(funded, com.google.gson.JsonParser.parseString("""[{"value": 150000000, "height": 979800}]"""))
        val standIn = StandIn.start(java.io.File.createTempFile("standin", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        val activity = openMining()
        click(activity, activity.getString(R.string.blake_rent))
        click(activity, activity.getString(R.string.blake_hours, 24))
        click(activity, rigRow)
        click(activity, "\u00d72")
        click(activity, activity.getString(R.string.blake_get_quote))
        // Two units of the rig: its step of 175,000 sats.
        awaitText(activity, activity.getString(R.string.blake_quote_total, "175,000 sats"))
        click(activity, activity.getString(R.string.blake_pay_xbt))
        click(activity, activity.getString(R.string.blake_place_order))
        val order = await(activity) { texts -> texts.firstOrNull { it.matches(Regex("Order o[0-9a-f]{12}")) } }.removePrefix("Order ")
        // Its status is followed through hashrate_status.php: it waits for its on-chain payment.
        awaitText(activity, activity.getString(R.string.status_pending))
        assertTrue(standIn.calls.any { it.path == "/api/hashrate_status.php" && it.query["id"] == order })
        assertTrue(activity.getString(R.string.blake_pay_to, "0.00175000 \u16d2", "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh")
            in StartApp.screenTexts(activity))

        click(activity, activity.getString(R.string.blake_cancel_order))
        awaitText(activity, activity.getString(R.string.status_cancelled))
        assertTrue(activity.getString(R.string.blake_cancel_order) !in StartApp.screenTexts(activity))

        // A second order, paid from that seed (restored, with an app password on a device with a
        // screen lock) through the wallet's send, confirmed with the password.
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val seed = SeedStore.createSeed(activity, words, "", 0, false, emptyList(), "Seed 1", null)
        WalletScanner.restoreWallet(activity, WalletScanner2(words, "", 0), words, "", 0, seed.id)
        await(activity) { if (WalletStore.wallets.value.any { it.address == funded }) true else null }
        val password = "correct horse 42"
        runBlocking { PasswordChangeAction(activity, mutableStateOf(password), mutableStateOf(null), mutableStateOf(password), mutableStateOf(false)).run() }
        click(activity, activity.getString(R.string.blake_place_order))
        val paid = await(activity) { texts -> texts.firstOrNull { it.matches(Regex("Order o[0-9a-f]{12}")) && it != "Order $order" } }.removePrefix("Order ")
        click(activity, activity.getString(R.string.blake_pay))
        type(activity, password)
        click(activity, activity.getString(R.string.actions_unlock))
        // The stand-in's node gets the transaction paying the order's address its amount, and
        // its status turns paid; the order shows the transaction kept for it.
        val pushed = await(activity) { _ -> standIn.callsTo("/api/pushtx.php").firstOrNull() }
        val tx = Transaction.read(pushed.json().get("rawtx").asString)
        val payTo = Script.write(Bitcoin.addressToPublicKeyScript(Block.LivenetGenesisBlock.hash, "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh").right!!)
        assertEquals(175_000L, tx.txOut.single { it.publicKeyScript.toByteArray().contentEquals(payTo) }.amount.sat)
        awaitText(activity, activity.getString(R.string.status_paid))
        assertEquals(tx.txid.toString(), PyblockUtils.getPaidTx(activity, paid))
        assertTrue(tx.txid.toString() in StartApp.screenTexts(activity))
        assertNoCrash(activity)
    }

    @Test
    fun rentalQuoteNeedsARigAndOneOfNothingIsRefused() {
        val standIn = StandIn.start()
        try {
            // The backend quotes the rig's single unit at 0 sats, an amount the quote refuses.
            val rig = standIn.section("rentals").getAsJsonArray("rigs")[0].asJsonObject
            rig.getAsJsonArray("steps")[0].asJsonObject.addProperty("sats", 0)
            val activity = openMining()
            click(activity, activity.getString(R.string.blake_rent))
            // no rig chosen yet: no quote is asked for
            awaitText(activity, rigRow)
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            fun quoteDisabled() = windows(activity).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .single { it.config.getOrNull(SemanticsActions.OnClick) != null && activity.getString(R.string.blake_get_quote) in texts(it) }
                .config.getOrNull(SemanticsProperties.Disabled) != null
            assertTrue(quoteDisabled())
            click(activity, rigRow)
            assertTrue(!quoteDisabled())
            click(activity, activity.getString(R.string.blake_get_quote))
            awaitText(activity, activity.getString(R.string.err_request_failed, 200))
            assertTrue(StartApp.screenTexts(activity).none { it.startsWith("Total:") })
            assertEquals(1, standIn.callsTo("/api/app/blake2b_quote.php").size)
            assertNoCrash(activity)
        } finally {
            StandIn.start()
        }
    }
}
