package app.dm

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.StartApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import java.time.Duration

/**
 * The start's chat tab driven as a user would, over all windows (dialogs are windows of their own):
 * click by label or text, type into the field, wait for texts or for events on the relay stand-in.
 */
class ChatScreen(private val controller: ActivityController<out Activity>) {
    val activity: Activity get() = controller.get()

    companion object {
        /** Compose's per-JVM dispatcher reset (as in MainActivityStartTest), before an activity composes. */
        fun resetUiDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
            fun set(target: Any, name: String, value: Any) =
                target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
            set(dispatcher, "choreographer", Choreographer.getInstance())
            set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
            set(dispatcher, "scheduledTrampolineDispatch", false)
            set(dispatcher, "scheduledFrameDispatch", false)
        }

        /** The start (on a fresh stand-in, with the device's key store), then the chat tab. */
        fun open(): ChatScreen {
            resetUiDispatcher()
            // the chat terms as a new process reads them (from its preferences)
            NostrEvents.cachedFlag = null
            StandIn.start()
            com.dalvitor.pyblock.StartApp.endPreviousRun()
            val screen = ChatScreen(Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup())
            screen.settle(10)
            screen.click(screen.activity.getString(0x7f1000e0))
            return screen
        }
    }

    /** Ends the activity (its compositions and the work they started). */
    fun close() {
        controller.pause().stop().destroy()
        settle(2)
    }

    /** The app's published DM prekey event (once its chat socket opened). */
    fun prekey(appKey: String): NostrEvent = waitForEvent("the app's prekey") { e ->
        e["kind"].asInt == 30078 && e["pubkey"].asString == appKey &&
            e.getAsJsonArray("tags").any { it.asJsonArray.size() > 1 && it.asJsonArray[1].asString == "pyblock-dm-prekey" }
    }

    /** The conversation [peer] opens with a sealed DM [first] (on the app's prekey), open on screen from the inbox. */
    fun conversation(peer: Peer, first: String): ChatScreen {
        val app = RuntimeEnvironment.getApplication()
        val appKey = ChatOps.getNostrPubkey(app)
        peer.openSession(appKey, prekey(appKey))
        assertTrue(peer.publish(RelayPool.primaryRelay(app), peer.seal(appKey, first)))
        click(app.getString(0x7f10012f))
        click(first)
        waitFor("the conversation") { first in it }
        return this
    }

    val vm: ChatViewModel get() = ViewModelProvider(activity as androidx.lifecycle.ViewModelStoreOwner)[ChatViewModel::class.java]

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun settle(steps: Int = 10) = repeat(steps) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots().forEach { it.measureAndLayoutForTest() }
    }

    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>
        return StartApp.composeRoots(activity.window.decorView) +
            views.filter { it !== activity.window.decorView }.flatMap { StartApp.composeRoots(it) }
    }

    private fun nodes(): List<SemanticsNode> {
        val all = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach { walk(it) } }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    fun texts(): List<String> = nodes().flatMap { n ->
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
    }

    /** Settles until [found] holds for the screen's texts, up to [seconds]; fails with what is on screen. */
    fun waitFor(what: String, seconds: Int = 30, found: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!found(texts()) && System.currentTimeMillis() < end) settle(2)
        assertTrue("$what: " + texts(), found(texts()))
    }

    /** Settles until the relay stand-in took an event matching [match]; returns the first. */
    fun waitForEvent(what: String, seconds: Int = 40, match: (JsonObject) -> Boolean): NostrEvent {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            StandIn.get().relay.published.firstOrNull(match)?.let { return GiftWrap.parseEvent(it.toString())!! }
            settle(2)
        }
        throw AssertionError("no event on the relay: $what")
    }

    private fun SemanticsNode.hasText(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.hasText(text) }

    /** Clicks the innermost clickable node whose click label starts with [label] or that holds the text [label]. */
    fun click(label: String) {
        var node: SemanticsNode? = null
        for (i in 0 until 100) {
            node = nodes().lastOrNull { n ->
                val click = n.config.getOrNull(SemanticsActions.OnClick)
                click != null && (click.label?.startsWith(label) == true || n.hasText(label))
            }
            if (node != null) break
            settle(2)
        }
        assertTrue("nothing to click labelled $label: " + texts(), node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Presses the node showing [text] (a touch down at its centre); the function returned lifts the finger. */
    fun press(text: String): () -> Unit {
        val target = roots().firstNotNullOfOrNull { root ->
            fun find(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n else n.children.firstNotNullOfOrNull { find(it) }
            find(root.semanticsOwner.unmergedRootSemanticsNode)?.let { root to it }
        }
        assertTrue("nothing showing $text: " + texts(), target != null)
        val (root, node) = target!!
        val at = node.boundsInRoot.center
        val down = android.os.SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        settle(2)
        return {
            root.view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, at.x, at.y, 0))
            settle()
        }
    }

    /** Clicks the first clickable node without text of the topmost window (a sheet's pictures, such as its stickers). */
    fun clickFirstPicture() {
        val top = roots().last()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val node = all(top.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && !n.hasText() &&
                n.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }
        assertTrue("no picture to click: " + texts(), node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun SemanticsNode.hasText(): Boolean =
        config.getOrNull(SemanticsProperties.Text) != null || children.any { it.hasText() }

    /** The topmost window's clickable nodes without a text or an editor (ActionButtons draw their labels), top to bottom. */
    private fun buttons(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(roots().last().semanticsOwner.unmergedRootSemanticsNode).filter {
            it.size.width > 0 && it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsActions.SetText) == null && !it.hasText()
        }.sortedWith(compareBy({ it.positionInRoot.y }, { it.positionInRoot.x }))
    }

    /** Clicks the topmost window's [index]th button without a text (see buttons). */
    fun clickButton(index: Int) {
        buttons()[index].config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [text] into the topmost window's [index]th text field. */
    fun typeAt(index: Int, text: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val field = all(roots().last().semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Types [text] into the screen's (last) text field. */
    fun type(text: String) {
        val field = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertTrue("no text field: " + texts(), field != null)
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }
}
