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
 * Encrypted groups from the start: a group made from the chat screen's groups entry (groups switched
 * on in the same run), whose invite link, made in its details, a second run of the app (GroupMember) opens to join, write in and leave the group; and
 * another identity's invite link opened through a pyblockb://group deep link, whose join request
 * goes to the group's admin over the relay.
 */
@RunWith(RobolectricTestRunner::class)
class GroupsStartTest {
    @Before
    fun reset() {
        if (StandIn.get() == null) StandIn.start()
        prepare()
    }

    /** The UI dispatcher, the device's key store and the groups as a new process has them. */
    fun prepare() {
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        // the device's key store, which the app's encrypted stores need
        if (java.security.Security.getProvider("AndroidKeyStore") == null) java.security.Security.addProvider(keystore.AndroidKeyStoreProvider())
        resetGroups()
    }

    @Test
    fun groupWithAMemberInASecondRunOfTheApp() {
        val ctx = RuntimeEnvironment.getApplication()
        val activity = launch(Intent(Intent.ACTION_MAIN))
        switchGroupsOn(activity)
        click(activity, activity.getString(0x7f1000e0))
        click(activity, activity.getString(2131756836))
        click(activity, activity.getString(2131756779))
        type(activity, "Harbour crew")
        val me = app.dm.ChatOps.getNostrPubkey(ctx)
        click(activity, activity.getString(2131756692))
        // the group is made with the name it was given, this identity its creator, and its thread
        // reaches the screens' snapshot
        val engine = waitFor({ "no group: " + screen(activity) }) { GroupSyncManager.groupState?.takeIf { it.groups.isNotEmpty() } }
        val gid = engine.groups.keys.first()
        assertEquals("Harbour crew", engine.stateOf(gid)!!.name)
        assertEquals(2, engine.roleOf(gid))
        waitFor { (GroupSyncManager.groupsFlow.value as GroupSnapshot).threads.firstOrNull { (it as com.dalvitor.pyblock.data.groups.GroupThread).name == "Harbour crew" } }

        // its admin makes an invite link in the group's details (its invites), which shows it
        // (the creation's notice closed, the thread's title opens the details)
        click(activity, "\u2715")
        click(activity, "Harbour crew")
        // (the invites' button and the new link's save button, their labels drawn on a canvas),
        // joins through it approved without asking (its join approval switched off)
        clickUnlabelled(activity.getString(2131756760))
        click(activity, activity.getString(2131756729))
        clickUnlabelled(null)
        val link = waitFor({ "no link: " + screen(activity) }) { screen(activity).firstOrNull { it.startsWith("pyblockb://group?t=") } }
        assertTrue(screen(activity).toString(), activity.getString(2131756743) in screen(activity))
        // the link's dialog and the details closed
        click(activity, "\u2715")
        click(activity, "\u2715")
        val rows = waitFor { ((GroupSyncManager.groupsFlow.value as GroupSnapshot).links[gid] as List<*>?)?.takeIf { it.isNotEmpty() } }
        assertEquals(link, (rows.single() as GroupLinkRow).link)

        // a second run of the app, with an identity of its own, opens the link and asks to join by a
        // sealed DM; the admin's engine admits it with a new epoch and DMs it the welcome
        // (it runs until the admin has seen it leave: [ended] is made then)
        val ended = java.io.File.createTempFile("group", ".done").apply { delete() }
        val member = SecondRun.start(GroupMember::class.java, "joinAndAnswer", mapOf("group.link" to link, "group.done" to ended.path))
        try {
            val admitted = waitFor({ "not admitted: " + engine.stateOf(gid)?.epoch + "\n" + member.output() }, tries = 3000) {
                engine.stateOf(gid)?.takeIf { it.epoch == 2L }
            }
            val other = (admitted.members as List<KeyBundle>).map { GroupProtocol.toHex(it.key) }.single { it != me }

            // once the member has entered the group (its roster taken), the admin writes in the
            // group's thread, open since the group was made; the member finds the line in its
            // thread and answers, and the answer shows here from the member
            waitFor({ "not entered: " + member.output() }, tries = 3000) { member.output().takeIf { "entered" in it } }
            typeInto(activity.getString(2131756691), "Hello crew")
            click(activity, activity.getString(2131756837))
            waitFor({ "no answer: " + engine.threads[gid] + "\n" + member.output() }, tries = 3000) {
                engine.threads[gid]!!.lines.firstOrNull { (it as com.dalvitor.pyblock.data.groups.GroupLine).let { l -> l.from == other && l.text == "Aye" } }
            }
            waitFor({ "not shown: " + screen(activity) }) { screen(activity).firstOrNull { "Aye" in it } }

            // the member leaves from its group's details: the admin commits it out of the group
            val left = waitFor({ "not left: " + engine.stateOf(gid)?.epoch + "\n" + member.output() }, tries = 3000) { engine.stateOf(gid)?.takeIf { it.epoch == 3L } }
            assertEquals(listOf(me), (left.members as List<KeyBundle>).map { GroupProtocol.toHex(it.key) })
            ended.createNewFile()
            assertEquals(member.output(), 0, member.process.waitFor())
        } finally {
            member.process.destroy()
        }

        // alone in it, the admin leaves the group from its details, confirmed
        leaveFromDetails(activity, "Harbour crew")
        waitFor({ "not removed: " + screen(activity) }) { engine.groups.takeIf { gid !in it && gid !in engine.threads } }
    }

    @Test
    fun groupPhotoGoesThroughTheSquareCrop() {
        val activity = launch(Intent(Intent.ACTION_MAIN))
        switchGroupsOn(activity)
        click(activity, activity.getString(0x7f1000e0))
        click(activity, activity.getString(2131756836))
        click(activity, activity.getString(2131756779))
        type(activity, "Harbour crew")
        click(activity, activity.getString(2131756692))
        waitFor({ "no group: " + screen(activity) }) { GroupSyncManager.groupState?.takeIf { it.groups.isNotEmpty() } }
        click(activity, "\u2715")
        click(activity, "Harbour crew")
        // its details' add-photo button: the picker answers with a 64x48 picture, shown in the
        // square crop dialog, whose use button (its label drawn on a canvas, the last) sets the group's photo
        click(activity, activity.getString(2131756794))
        val picked = java.io.File(activity.cacheDir, "group.jpg").apply {
            writeBytes(java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 48, 1), "jpg", it) }.toByteArray())
        }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle()
        val uploads = StandIn.get()!!.callsTo("/api/app/upload.php").size
        clickUnlabelled(null)
        // the framed square is cut from the picture and goes up sealed as the group's picture
        waitFor({ "no upload: " + screen(activity) }) { StandIn.get()!!.callsTo("/api/app/upload.php").takeIf { it.size > uploads } }
    }

    @Test
    fun chatScreenOpensGroupsAndAnInviteLinkAsksToJoin() {
        // the chat screen's groups entry opens the groups screen with its new-group form
        val activity = launch(Intent(Intent.ACTION_MAIN))
        switchGroupsOn(activity)
        click(activity, activity.getString(0x7f1000e0))
        click(activity, activity.getString(2131756836))
        click(activity, activity.getString(2131756779))
        assertTrue(screen(activity).toString(), activity.getString(2131756781) in screen(activity))

        // another identity's invite link, signed by its admin key as IssueTokenTask signs one
        val peer = app.dm.Peer()
        val adminSecret = peer.secret
        val admin = app.dm.ChatOps.keyId(adminSecret)
        val adminKey = GroupProtocol.fromHex(admin)
        val token = GroupToken(ByteArray(16) { 7 }, ByteArray(16) { 9 }, System.currentTimeMillis() / 1000 + 86400, 10, 1,
            adminKey, adminKey, null, "Harbour crew")
        val link = "pyblockb://group?t=" + GroupLinkParser.encodeUrl(GroupProtocol.signInvite(GroupProtocol.encodeToken(token), adminSecret, ByteArray(32)))

        val sentBefore = StandIn.get()!!.relay.published.size
        val opened = askToJoin(link, "Harbour crew")
        // the groups screen lists the request as pending, and the request goes to the admin as a
        // direct message (out on the relay once the chat's sender takes the queue)
        waitFor({ "no pending request: " + screen(opened) }) { screen(opened).takeIf { opened.getString(2131756669) in it } }
        fun toAdmin(text: String?) = text != null && text.startsWith("pyblock:group?req=")
        waitFor({ "no request to the admin: " + StandIn.get()!!.relay.published.drop(sentBefore) + " " + app.dm.DirectMessenger.pendingQueue }) {
            (StandIn.get()!!.relay.published.drop(sentBefore).any { it.toString().contains(admin) } ||
                app.dm.DirectMessenger.pendingQueue.any { (it as I3.k_2).b == admin && toAdmin(it.n as String?) }).takeIf { it }
        }
        assertEquals(listOf(GroupProtocol.toHex(token.groupId)), GroupSyncManager.groupState!!.meta.requests.map { it.gid })

        // the admin's welcome (group, epoch 2, group secret, roster hash), sealed to this identity,
        // is taken: the group awaits its roster, listening on the welcome's route tags
        val ctx = RuntimeEnvironment.getApplication()
        val me = app.dm.ChatOps.getNostrPubkey(ctx)
        peer.openSession(me, app.dm.ChatScreen(launched.first() as org.robolectric.android.controller.ActivityController<out Activity>).prekey(me))
        val secret = ByteArray(32) { 3 }
        val welcome = GroupEngine.encodeWelcome(token.groupId, 2, secret, ByteArray(32) { 5 })
        assertTrue(peer.publish(app.dm.RelayPool.primaryRelay(ctx), peer.seal(me, "pyblock:group?w=" + GroupLinkParser.encodeUrl(welcome))))
        val day = System.currentTimeMillis() / 1000 / 86400
        val tag = GroupProtocol.deriveRouteTag(2, day, GroupProtocol.deriveGroupSubkeys(2, secret, token.groupId).prefix)
        waitFor({ "not listening on the welcome: " + GroupManager.pendingGroups }) { GroupManager.pendingGroups.takeIf { tag in it } }
        assertEquals("entering", GroupSyncManager.groupState!!.threads[GroupProtocol.toHex(token.groupId)]!!.status)
    }

    /**
     * Opens [link] from outside the app, where the chat tab shows what it offers (the group [name]),
     * and asks to join (the offer's one button, its label drawn on a canvas), which sends the join
     * request to the admin as a direct message.
     */
    fun askToJoin(link: String, name: String): Activity {
        val opened = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitFor({ "no offer: " + screen(opened) }) { screen(opened).takeIf { name in it } }
        val ask = roots().reversed().first { r -> has(r.semanticsOwner.unmergedRootSemanticsNode, opened.getString(2131756686)) }
            .let { r -> find(r.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && !hasAnyText(n) } }
        assertTrue(screen(opened).toString(), ask != null)
        ask!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        return opened
    }

    /** Groups switched on in the settings page's CHAT section, which is then closed. */
    fun switchGroupsOn(activity: Activity) {
        val page = com.dalvitor.pyblock.Screen(launched.last())
        page.click(activity.getString(com.dalvitor.pyblock.R.string.actions_details))
        page.click("CHAT")
        page.toggle(activity.getString(com.dalvitor.pyblock.R.string.blake_debug_groups))
        assertTrue(GroupSyncManager.isDebugEnabled(activity))
        page.click(activity.getString(com.dalvitor.pyblock.R.string.actions_back_3))
        page.click(activity.getString(com.dalvitor.pyblock.R.string.actions_done))
    }

    /** The group link and engine are process-wide: later tests start without them. */
    val launched = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Starts MainActivity with [intent] as StartApp does, keeping it to be destroyed after the test. */
    fun launch(intent: Intent): Activity {
        val controller = org.robolectric.Robolectric.buildActivity(com.dalvitor.pyblock.MainActivity::class.java, intent).setup()
        launched.add(controller)
        settle()
        return controller.get()
    }

    @org.junit.After
    fun clear() {
        // destroyed, the activities' compositions and dialogs end
        launched.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        resetGroups()
        GroupSyncManager.stopPolling()
        GroupManager.INSTANCE.shutdown()
        RuntimeEnvironment.getApplication().getSharedPreferences("pyblock_groups_debug", 0).edit().clear().commit()
    }

    private fun resetGroups() {
        val ctx = RuntimeEnvironment.getApplication()
        ctx.getSharedPreferences("pyblock_groups_sec", 0).edit().clear().commit()
        GroupSyncManager.groupState = null
        GroupSyncManager.groupsFlowHolder.value = null
        GroupSyncManager.groupsFlow.value = GroupSnapshot()
    }

    fun <T> waitFor(why: () -> String = { "not reached" }, tries: Int = 300, what: () -> T?): T {
        repeat(tries) {
            what()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError(why())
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

        private fun hasAnyText(node: SemanticsNode): Boolean = texts(node).isNotEmpty() || node.children.any { hasAnyText(it) }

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

        /** Types [text] into the text field showing [hint]. */
        @JvmStatic
        fun typeInto(hint: String, text: String) {
            var field: SemanticsNode? = null
            for (i in 0 until 100) {
                field = roots().reversed().firstNotNullOfOrNull { r ->
                    find(r.semanticsOwner.unmergedRootSemanticsNode) { it.config.getOrNull(SemanticsActions.SetText) != null && has(it, hint) }
                }
                if (field != null) break
                settle()
            }
            assertTrue("no text field showing $hint: " + roots().map { texts(it.semanticsOwner.unmergedRootSemanticsNode) }, field != null)
            field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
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

        /** Clicks the first clickable node without text after the text [after] in the last-shown window (its last one when [after] is null). */
        @JvmStatic
        fun clickUnlabelled(after: String?) {
            val all = ArrayList<SemanticsNode>()
            var seen = after == null
            fun walk(n: SemanticsNode) {
                if (after != null && after in texts(n)) seen = true
                if (seen && n.config.getOrNull(SemanticsActions.OnClick) != null && !hasAnyText(n)) all.add(n)
                n.children.forEach { walk(it) }
            }
            walk(roots().last().semanticsOwner.unmergedRootSemanticsNode)
            val hit = if (after == null) all.lastOrNull() else all.firstOrNull()
            assertTrue("no button after $after: " + texts(roots().last().semanticsOwner.unmergedRootSemanticsNode), hit != null)
            hit!!.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
        }

        /** Leaves the group [name] from its details (the open thread's title), confirmed. */
        @JvmStatic
        fun leaveFromDetails(activity: Activity, name: String) {
            click(activity, "✕")
            click(activity, name)
            // "Leave group", the details' last button, has its label drawn on a canvas
            val leave = roots().last().semanticsOwner.unmergedRootSemanticsNode.let { r ->
                val all = ArrayList<SemanticsNode>()
                fun walk(n: SemanticsNode) { if (n.config.getOrNull(SemanticsActions.OnClick) != null && !hasAnyText(n)) all.add(n); n.children.forEach { walk(it) } }
                walk(r)
                all.last()
            }
            leave.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
            click(activity, activity.getString(0x7f1006c4))
        }

        @JvmStatic
        fun settle() = repeat(15) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
