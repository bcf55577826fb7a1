package com.dalvitor.pyblock.ui.blake

import android.app.Activity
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
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The mining tab from the start, with no host answering: its panels' own titles and the states
 * their loads leave, the segment tabs, and the rental quote the code refuses before asking.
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

    /** Clicks the innermost clickable node that shows [label] (or whose click carries it), waiting for it up to 10 s. */
    private fun click(activity: Activity, label: String) {
        fun find(node: SemanticsNode): SemanticsNode? {
            node.children.firstNotNullOfOrNull { find(it) }?.let { return it }
            val click = node.config.getOrNull(SemanticsActions.OnClick) ?: return null
            return node.takeIf { click.label == label || label in texts(it) }
        }
        var target: SemanticsNode? = null
        for (i in 0 until 200) {
            target = StartApp.composeRoots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (target != null) break
            settle(1)
        }
        assertTrue("nothing to click labelled $label: " + StartApp.screenTexts(activity), target != null)
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Waits up to 10 s for [text] on screen. */
    private fun awaitText(activity: Activity, text: String) {
        for (i in 0 until 200) {
            if (text in StartApp.screenTexts(activity)) return
            settle(1)
        }
        assertTrue("no \"$text\" on screen: " + StartApp.screenTexts(activity), false)
    }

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
        // The pool panel: its stats card and block list, from the stand-in's pool: the pool's
        // hashrate is its two workers' 110 + 240 TH/s.
        awaitText(activity, "350 TH/s")
        val pool = StartApp.screenTexts(activity)
        for (id in listOf(R.string.blake_pool_hashrate, R.string.blake_workers, R.string.blake_network_hashrate,
                R.string.blake_blocks_found)) {
            assertTrue(pool.toString(), activity.getString(id) in pool)
        }

        click(activity, activity.getString(R.string.blake_carousel))
        // The carousel panel: its lap card and the stand-in chain's recent blocks; without a lap
        // from the carousel host its lap card shows nothing.
        awaitText(activity, activity.getString(R.string.dm_nothing_show))
        val carousel = StartApp.screenTexts(activity)
        assertTrue(carousel.toString(), "#979950" in carousel)
        for (id in listOf(R.string.blake_lap, R.string.blake_current, R.string.blake_recent_blocks)) {
            assertTrue(carousel.toString(), activity.getString(id) in carousel)
        }
        // The miner-address picker shows for the panels that read the address.
        assertTrue(carousel.toString(), activity.getString(R.string.blake_penalties) in carousel)
        assertTrue(carousel.toString(), activity.getString(R.string.blake_pool_hashrate) !in carousel)

        click(activity, activity.getString(R.string.blake_wavicles))
        // The wavicles panel's miner card, waiting for a load that runs only online.
        awaitText(activity, activity.getString(R.string.blake_wavicles_2))
        val wavicles = StartApp.screenTexts(activity)
        assertTrue(wavicles.toString(), activity.getString(R.string.dm_loading) in wavicles)
        assertTrue(wavicles.toString(), activity.getString(R.string.blake_lap) !in wavicles)

        // The pick is kept where the tab restores it from.
        val prefs = activity.getSharedPreferences("pyblockb.mining", Context.MODE_PRIVATE)
        assertEquals("wavicles", prefs.getString("segment", null))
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
    fun rentalQuoteWithoutARigIsRefusedBeforeAnyRequest() {
        val activity = openMining()
        click(activity, activity.getString(R.string.blake_rent))
        awaitText(activity, activity.getString(R.string.blake_rigs))
        click(activity, activity.getString(R.string.blake_get_quote))
        // No rig is picked (none is listed), so the quote stops at its own check with the network message.
        awaitText(activity, activity.getString(R.string.network_failed))
        assertNoCrash(activity)
    }
}
