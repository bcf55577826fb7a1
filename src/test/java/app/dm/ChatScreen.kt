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
import com.dalvitor.pyblock.StartApp
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import java.time.Duration
import java.security.Security
import keystore.AndroidKeyStoreProvider

/**
 * The start's chat tab driven as a user would, over all windows (dialogs are windows of their own):
 * click by label or text, type into the field, wait for texts or for events on the relay stand-in.
 */
class ChatScreen(val activity: Activity) {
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
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
            // The device store PyBlockApp opens at its start: Robolectric made the application before the key store was there.
            app.account.DeviceAuth.prefs = app.account.SecurePrefsStore.open(org.robolectric.RuntimeEnvironment.getApplication(),
                "pyblock.device.enc", "pyblock.device", false)
            StandIn.start()
            val screen = ChatScreen(StartApp.launch(Intent(Intent.ACTION_MAIN), 1000))
            screen.click(screen.activity.getString(0x7f1000e0))
            return screen
        }

        /** Takes the device's key store away again (the tests share one JVM). */
        fun close() {
            Security.removeProvider("AndroidKeyStore")
        }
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

    /** Types [text] into the screen's (last) text field. */
    fun type(text: String) {
        val field = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertTrue("no text field: " + texts(), field != null)
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }
}
