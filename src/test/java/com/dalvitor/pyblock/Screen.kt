package com.dalvitor.pyblock

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.dm.ChatViewModel
import fr.acinq.secp256k1.Secp256k1
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.security.MessageDigest
import java.time.Duration

/**
 * An activity's screen driven as a user would: click by label, long-press by text, wait for a text
 * (over all its windows: dialogs are windows of their own); for the chat tab's tests the start and
 * the chat tab, and a relay's public chat event handed to the chat engine the way its relay socket
 * hands one on (ChatViewModel.onRelayMessage).
 */
class Screen(private val controller: ActivityController<out Activity>) {
    val activity: Activity get() = controller.get()

    companion object {
        /** Compose's per-JVM dispatcher reset (as in MainActivityStartTest); before an activity composes. */
        @JvmStatic
        fun resetUiDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
            fun set(target: Any, name: String, value: Any) =
                target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
            set(dispatcher, "choreographer", Choreographer.getInstance())
            set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
            set(dispatcher, "scheduledTrampolineDispatch", false)
            set(dispatcher, "scheduledFrameDispatch", false)
        }

        /** [activity] created, started and resumed, its window settled. */
        @JvmStatic
        fun <T : Activity> launch(activity: Class<T>, intent: Intent? = null): Screen {
            resetUiDispatcher()
            StartApp.endPreviousRun()
            return Screen(Robolectric.buildActivity(activity, intent).setup()).apply { settle(10) }
        }

        /** The start (the launcher's intent), then the chat tab. */
        @JvmStatic
        fun chatTab(): Screen {
            val screen = launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
            screen.click(screen.activity.getString(0x7f1000e0))
            return screen
        }
    }

    /** Pauses, stops and destroys the activity, so its compositions and the work they started end with the test. */
    fun close() {
        controller.pause().stop().destroy()
        settle(2)
    }

    /** Runs the main looper in small steps; Robolectric lays the window out only when asked. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun settle(steps: Int = 10) = repeat(steps) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots().forEach { it.measureAndLayoutForTest() }
    }

    /** The compose roots of every window (dialogs are windows of their own), the activity's first. */
    private fun roots(): List<androidx.compose.ui.platform.ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>
        return StartApp.composeRoots(activity.window.decorView) +
            views.filter { it !== activity.window.decorView }.flatMap { StartApp.composeRoots(it) }
    }

    /** Texts, editable texts and content descriptions of every window, in tree order. */
    fun texts(): List<String> = nodes().flatMap { n ->
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Settles until [found] holds for the screen's texts, up to [seconds]; fails with what is on screen. */
    fun waitFor(what: String, seconds: Int = 20, found: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!found(texts()) && System.currentTimeMillis() < end) settle(2)
        assertTrue("$what: " + texts(), found(texts()))
    }

    fun nodes(): List<SemanticsNode> {
        val all = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach { walk(it) } }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    /** Clicks the node whose click label, content description or own text is [label]. */
    fun click(label: String) {
        val node = nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (n.config[SemanticsActions.OnClick].label == label ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
                    n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                    n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true })
        }
        assertTrue("nothing to click labelled $label: " + texts(), node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Flips the switch of the row titled [title]: the first switch after the title, in tree order. */
    fun toggle(title: String) {
        val all = nodes()
        val at = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
        val node = all.drop(maxOf(at, 0)).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertTrue("no switch after $title: " + texts(), at >= 0 && node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [text] into the text field labelled [label] (the field whose own subtree shows the label). */
    fun type(label: String, text: String) {
        val node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.SetText) != null && n.hasText(label) }
        assertTrue("no field labelled $label: " + texts(), node != null)
        node!!.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        settle()
    }

    /** Long-presses the nearest pressable node around the text [text]. */
    fun longPress(text: String) {
        val node = nodes().lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnLongClick) != null && n.hasText(text) }
        assertTrue("nothing to long-press around $text: " + texts(), node != null)
        node!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        settle()
    }

    private fun SemanticsNode.hasText(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.hasText(text) }

    /** A public chat event (kind 42 in the community room) signed by [secret], as a relay sends it. */
    fun receiveRoomMessage(secret: ByteArray, content: String) {
        val secp = Secp256k1.get()
        val pubkey = secp.pubkeyCreate(secret).copyOfRange(1, 33).toHex()
        val tags = listOf(listOf("e", app.dm.IdentityKeys.KEYS.community, "", "root"))
        val createdAt = System.currentTimeMillis() / 1000
        val id = MessageDigest.getInstance("SHA-256")
            .digest(app.dm.NostrEvents.serialize(pubkey, createdAt, 42, tags, content).toByteArray())
        val sig = secp.signSchnorr(id, secret, null)
        val event = JSONObject().put("id", id.toHex()).put("pubkey", pubkey).put("created_at", createdAt).put("kind", 42)
            .put("tags", JSONArray(tags.map { JSONArray(it) })).put("content", content).put("sig", sig.toHex())
        val vm = ViewModelProvider(activity as androidx.lifecycle.ViewModelStoreOwner)[ChatViewModel::class.java]
        ChatViewModel.onRelayMessage(vm, JSONArray().put("EVENT").put("pyblock-room").put(event).toString())
        settle()
    }

    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }
}
