package app.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dalvitor.pyblock.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import java.time.Duration

/**
 * Encrypted groups from the start: the chat screen's groups entry, a group made there, its invite
 * link, and the link opened by a second identity (a fresh key and group store) through a
 * pyblockb://group deep link, whose join request goes to the group's admin over the relay.
 */
@RunWith(RobolectricTestRunner::class)
class GroupsStartTest {
    @Before
    fun reset() {
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        if (StandIn.get() == null) StandIn.start()
        freshIdentity()
    }

    @Test
    fun createGroupIssueLinkAndOpenItAsSecondIdentity() {
        val app = RuntimeEnvironment.getApplication()
        // groups on, as the settings switch stores it
        app.getSharedPreferences("pyblock_groups_debug", 0).edit().putBoolean("on", true).commit()
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        click(activity, activity.getString(0x7f1000e0))
        click(activity, activity.getString(2131756836))
        click(activity, activity.getString(2131756779))
        type(activity, "Harbour crew")
        click(activity, activity.getString(2131756692))
        val engine = waitFor { GroupSyncManager.groupState?.takeIf { it.groups.isNotEmpty() } }
        val gid = engine.groups.keys.first()
        // the new group's thread opened with the name it was given
        waitFor { screen(activity).takeIf { "Harbour crew" in it } }
        assertEquals("Harbour crew", engine.stateOf(gid)!!.name)
        val admin = engine.selfIdentity()

        // the invite link, issued by the group's admin
        var link: String? = null
        val out = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        GroupSyncManager.runOnScheduler({ _: String? -> link = out.element; Unit }, IssueTokenTask(out, gid, 86400L, 10, false))
        waitFor { link }
        assertTrue(link!!, link!!.startsWith("pyblockb://group?t="))
        activity.finish()

        // a second identity opens the link from outside the app
        freshIdentity()
        val second = StartApp.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)), 1500)
        waitFor { screen(second).takeIf { "Harbour crew" in it } }
        val sentBefore = StandIn.get()!!.relay.published.size
        click(second, second.getString(2131756676))
        // the join request, a gift-wrapped control DM, goes to the admin's key
        waitFor { StandIn.get()!!.relay.published.drop(sentBefore).firstOrNull { ev -> ev.toString().contains(admin) } }
    }

    private fun freshIdentity() {
        val ctx = RuntimeEnvironment.getApplication()
        app.dm.ChatOps.wipe(ctx)
        ctx.getSharedPreferences("pyblock_groups_sec", 0).edit().clear().commit()
        GroupSyncManager.groupState = null
        GroupSyncManager.groupsFlowHolder.value = null
        GroupSyncManager.groupsFlow.value = GroupSnapshot()
    }

    private fun <T> waitFor(what: () -> T?): T {
        repeat(300) {
            what()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("not reached")
    }

    companion object {
        /** Compose roots of every window (the activity and its dialogs). */
        @JvmStatic
        fun roots(): List<ViewRootForTest> {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
            return views.flatMap { StartApp.composeRoots(it as View) }
        }

        @JvmStatic
        fun texts(node: SemanticsNode): List<String> {
            val c = node.config
            val out = ArrayList<String>()
            c.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            c.getOrNull(SemanticsProperties.EditableText)?.let { out.add(it.text) }
            c.getOrNull(SemanticsProperties.ContentDescription)?.let { out.addAll(it) }
            return out
        }

        @JvmStatic
        fun screen(activity: Activity): List<String> {
            val out = ArrayList<String>()
            fun walk(n: SemanticsNode) { out.addAll(texts(n)); n.children.forEach { walk(it) } }
            roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            return out
        }

        private fun find(node: SemanticsNode, pick: (SemanticsNode) -> Boolean): SemanticsNode? =
            if (pick(node)) node else node.children.firstNotNullOfOrNull { find(it, pick) }

        private fun has(node: SemanticsNode, label: String): Boolean =
            label in texts(node) || node.children.any { has(it, label) }

        /** Clicks the last-shown clickable node labelled [label] (its own text or its content's). */
        @JvmStatic
        fun click(activity: Activity, label: String) {
            var hit: SemanticsNode? = null
            for (i in 0 until 200) {
                hit = roots().reversed().firstNotNullOfOrNull { r ->
                    find(r.semanticsOwner.unmergedRootSemanticsNode) { n ->
                        val click = n.config.getOrNull(SemanticsActions.OnClick)
                        click != null && (click.label == label || has(n, label))
                    }
                }
                if (hit != null) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            assertTrue("nothing to click labelled $label: " + screen(activity), hit != null)
            hit!!.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
        }

        /** Types [text] into the first text field of the last-shown window. */
        @JvmStatic
        fun type(activity: Activity, text: String) {
            val field = roots().reversed().firstNotNullOfOrNull { r ->
                find(r.semanticsOwner.unmergedRootSemanticsNode) { it.config.getOrNull(SemanticsActions.SetText) != null }
            }
            assertTrue("no text field: " + screen(activity), field != null)
            field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            settle()
        }

        @JvmStatic
        fun settle() = repeat(15) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
