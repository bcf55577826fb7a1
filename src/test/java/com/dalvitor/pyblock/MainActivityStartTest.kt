package com.dalvitor.pyblock

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The program's start: the launcher intent starts MainActivity in PyBlockApp (the manifest's
 * application), which composes the main screen (its bottom bar holds the wallet tab).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    /**
     * Compose's AndroidUiDispatcher.Main is one per JVM and keeps the first test's Choreographer and its
     * pending-dispatch flags, which Robolectric's reset leaves stale (robolectric issue 9043): without
     * this, nothing recomposes after the first test that composed.
     */
    @Before
    fun resetUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
    }

    @Test
    fun launcherIntentComposesMainScreen() {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        assertEquals("com.dalvitor.pyblock.PyBlockApp", RuntimeEnvironment.getApplication().javaClass.name)
        assertFalse(activity.isFinishing)
        assertTrue(StartApp.composeRoots(activity.window.decorView).isNotEmpty())
        val texts = StartApp.screenTexts(activity)
        assertTrue(texts.toString(), activity.getString(0x7f10035d) in texts)
    }

    @Test
    fun chatTabShowsChatScreen() {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        clickTab(activity, activity.getString(0x7f1000e0))
        val texts = StartApp.screenTexts(activity)
        // the chat screen's message field placeholder
        assertTrue(texts.toString(), activity.getString(0x7f1001bf) in texts)
    }

    @Test
    fun miningTabShowsMiningScreen() {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        val mining = activity.getString(0x7f100ae3)
        clickTab(activity, mining)
        val texts = StartApp.screenTexts(activity)
        // the mining screen's title besides the tab's own label, and its segments (MiningTabTest opens them)
        assertEquals(texts.toString(), 2, texts.count { it == mining })
        for (segment in listOf(R.string.blake_pool, R.string.blake_carousel, R.string.blake_wavicles, R.string.blake_rent)) {
            assertTrue(texts.toString(), activity.getString(segment) in texts)
        }
    }

    /** Clicks the bottom bar's tab labelled [label] through its semantics and lets the screen settle. */
    private fun clickTab(activity: Activity, label: String) {
        fun find(node: SemanticsNode): SemanticsNode? {
            val click = node.config.getOrNull(SemanticsActions.OnClick)
            if (click?.label == label) return node
            return node.children.firstNotNullOfOrNull { find(it) }
        }
        // the bar was twice not there yet right after the launch's settling (once in CI): wait for it up to 10 s
        var tab: SemanticsNode? = null
        for (i in 0 until 200) {
            tab = StartApp.composeRoots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (tab != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("no tab labelled $label: " + StartApp.screenTexts(activity), tab != null)
        tab!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
