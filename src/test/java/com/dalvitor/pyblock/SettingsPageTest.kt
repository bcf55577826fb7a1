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
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings page from the start: the header's entry, its sections and their settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {
    @Before
    fun resetUiDispatcher() {
        // one Application per test: the app keeps the first one it sees (PyBlockApp sets AppUtils.context once)
        app.util.AppUtils.context = null
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
    }

    @Test
    fun settingsOpensFromTheHeaderAndShowsEachSection() {
        val activity = openSettings()
        // each section with a text its contents show
        val sections = linkedMapOf("SECURITY" to null, "WALLET" to R.string.settings_chain_only, "LIGHTNING" to null,
            "CHAT" to R.string.actions_perks, "ASSISTANT" to R.string.blake_scam_shield, "CONNECTION" to R.string.blake_licenses,
            "APPEARANCE" to R.string.actions_perks_2, "ABOUT" to R.string.settings_crash_report)
        assertTrue(texts(activity).toString(), texts(activity).containsAll(sections.keys))
        for ((section, shown) in sections) {
            click(activity, section)
            val open = texts(activity)
            assertTrue(open.toString(), section in open && sections.keys.none { it != section && it in open })
            if (shown != null) assertTrue(open.toString(), activity.getString(shown) in open)
            clickDescribed(activity, activity.getString(R.string.actions_back_3))
            assertTrue(texts(activity).toString(), texts(activity).containsAll(sections.keys))
        }
        // the page's ✕ closes it; the header's entry is back
        clickDescribed(activity, activity.getString(R.string.actions_done))
        assertTrue(texts(activity).toString(), "SECURITY" !in texts(activity) && activity.getString(R.string.actions_details) in texts(activity))
        assertNoUiCrash(activity)
    }

    @Test
    fun languageChoiceIsStoredWhereTheAppReadsIt() {
        val activity = openSettings()
        click(activity, "APPEARANCE")
        click(activity, "Español")
        assertEquals("es", app.account.LocaleManager.currentLocaleState.value)
        assertEquals("es", activity.getSharedPreferences("pyblock_locale", 0).getString("lang", null))
        assertNoUiCrash(activity)
    }

    @Test
    fun relayIsSavedForTheChatAndAnInvalidOneRefused() {
        val activity = openSettings()
        click(activity, "CONNECTION")
        click(activity, activity.getString(R.string.actions_tor))
        val relays = activity.getSharedPreferences("pyblock_relays", 0)
        val field = app.dm.RelayPool.primaryRelay(activity)
        typeInto(activity, field, "https://relay.invalid.example")
        click(activity, activity.getString(R.string.blake_save_3))
        assertEquals(null, relays.getString("primary", null))
        typeInto(activity, "https://relay.invalid.example", "wss://relay.settings.example:7447")
        click(activity, activity.getString(R.string.blake_save_3))
        assertEquals("wss://relay.settings.example:7447", relays.getString("primary", null))
        assertTrue(texts(activity).toString(), activity.getString(R.string.blake_saved) in texts(activity))
        // the chat reconnects to the saved relay
        val chat = androidx.lifecycle.ViewModelProvider(activity as androidx.activity.ComponentActivity)[app.dm.ChatViewModel::class.java]
        assertEquals("wss://relay.settings.example:7447", chat.relayUrls().first())
        assertNoUiCrash(activity)
    }

    @Test
    fun switchesStoreWhereTheirReadersRead() {
        val activity = openSettings()
        click(activity, "WALLET")
        toggle(activity, activity.getString(R.string.settings_chain_only))
        assertTrue(com.dalvitor.pyblock.data.chain.NeutrinoManager.prefs().getBoolean("pyblockb.neutrino.chainOnly", false))
        clickDescribed(activity, activity.getString(R.string.actions_back_3))
        click(activity, "CONNECTION")
        assertTrue(app.dm.ChatOps.isPushEnabled(activity))
        toggle(activity, activity.getString(R.string.blake_licenses))
        assertFalse(app.dm.ChatOps.isPushEnabled(activity))
        click(activity, activity.getString(R.string.actions_tor))
        toggle(activity, activity.getString(R.string.blake_assistant))
        assertTrue(app.tor.TorManager.enabled)
        assertTrue(activity.getSharedPreferences("pyblock_tor", 0).getBoolean("on", false))
        clickDescribed(activity, activity.getString(R.string.actions_back_3))
        click(activity, "CHAT")
        toggle(activity, activity.getString(R.string.blake_debug_groups))
        assertTrue(activity.getSharedPreferences("pyblock_groups_debug", 0).getBoolean("on", false))
        assertNoUiCrash(activity)
    }

    @Test
    fun crashReportOfAnEarlierRunIsShownAndCopied() {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        // the start's own background crash (no AndroidKeyStore here) must not overwrite this run's file
        Thread.getAllStackTraces().keys.filter { it.name == "securePrefsWarm" }.forEach { it.join(10_000) }
        app.crash.CrashHandler(null, activity).uncaughtException(Thread.currentThread(), IllegalStateException("crashed before"))
        click(activity, activity.getString(R.string.actions_details))
        click(activity, "ABOUT")
        val report = texts(activity).single { "crashed before" in it }
        click(activity, activity.getString(R.string.settings_crash_report))
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(report, clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(texts(activity).toString(), activity.getString(R.string.settings_crash_copied) in texts(activity))
    }

    private fun openSettings(): Activity {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        click(activity, activity.getString(R.string.actions_details))
        return activity
    }

    private fun roots(activity: Activity) = StartApp.composeRoots(activity.window.decorView).map { it.semanticsOwner.unmergedRootSemanticsNode }

    private fun texts(activity: Activity): List<String> = StartApp.screenTexts(activity)

    private fun nodeText(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun subtreeTexts(node: SemanticsNode): List<String> = nodeText(node) + node.children.flatMap { subtreeTexts(it) }

    /** The innermost clickable node whose own subtree shows [text]. */
    private fun clickableWith(node: SemanticsNode, text: String): SemanticsNode? {
        node.children.firstNotNullOfOrNull { clickableWith(it, text) }?.let { return it }
        return node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in subtreeTexts(it) }
    }

    private fun find(activity: Activity, pick: (SemanticsNode) -> SemanticsNode?): SemanticsNode {
        var node: SemanticsNode? = null
        for (i in 0 until 100) {
            node = roots(activity).firstNotNullOfOrNull(pick)
            if (node != null) break
            settle(2)
        }
        return node ?: throw AssertionError("not on screen: " + texts(activity))
    }

    private fun click(activity: Activity, text: String) {
        find(activity) { clickableWith(it, text) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun clickDescribed(activity: Activity, description: String) {
        fun described(node: SemanticsNode): SemanticsNode? =
            node.takeIf { description in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node.children.firstNotNullOfOrNull { described(it) }
        find(activity) { described(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Replaces the text of the field that shows [current] with [text]. */
    private fun typeInto(activity: Activity, current: String, text: String) {
        fun field(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.EditableText)?.text == current && it.config.getOrNull(SemanticsActions.SetText) != null }
                ?: node.children.firstNotNullOfOrNull { field(it) }
        find(activity) { field(it) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Flips the switch in the row titled [title]: the first switch after the title, in tree order. */
    private fun toggle(activity: Activity, title: String) {
        fun flat(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flat(it) }
        find(activity) { root ->
            val nodes = flat(root)
            val at = nodes.indexOfFirst { title in nodeText(it) }
            if (at < 0) null else nodes.drop(at).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** A composition that fails is dropped without a trace on screen; CrashHandler writes what threw. */
    private fun assertNoUiCrash(activity: Activity) {
        val crash = java.io.File(activity.applicationContext.noBackupFilesDir, "last-java-crash.txt")
        assertFalse(crash.takeIf { it.exists() }?.readText() ?: "", crash.exists() && "Main Thread" in crash.readText())
    }

    private fun settle(steps: Int = 10) = repeat(steps) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
