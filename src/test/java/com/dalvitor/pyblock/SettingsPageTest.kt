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
        val sections = linkedMapOf("SECURITY" to null, "WALLET" to R.string.settings_chain_only, "LIGHTNING" to R.string.nwc_pair_prompt,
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
    fun languageChoiceIsStoredAndTheTextsThatFollowItChange() {
        val activity = openSettings()
        // the chat's translation follows the app language until a target is chosen
        click(activity, "CHAT")
        assertTrue(texts(activity).toString(), activity.getString(R.string.pyb_download_progress, "English") in texts(activity))
        clickDescribed(activity, activity.getString(R.string.actions_back_3))
        click(activity, "APPEARANCE")
        click(activity, "Español")
        assertEquals("es", app.account.LocaleManager.currentLocaleState.value)
        assertEquals("es", activity.getSharedPreferences("pyblock_locale", 0).getString("lang", null))
        clickDescribed(activity, activity.getString(R.string.actions_back_3))
        click(activity, "CHAT")
        val shown = texts(activity)
        assertTrue(shown.toString(), activity.getString(R.string.pyb_download_progress, "Español") in shown &&
            activity.getString(R.string.pyb_download_progress, "English") !in shown)
        assertNoUiCrash(activity)
    }

    @Test
    fun perksListThePlansKeepAnUnpaidPurchaseFreeAndRefuseAWrongCode() {
        perks(standin.StandIn.start())
    }

    private fun perks(standIn: standin.StandIn) {
        val activity = openSettings()
        click(activity, "APPEARANCE")
        click(activity, activity.getString(R.string.siSeePlans))
        // the store's products as plan cards, each priced in sats at the store's rate
        val usd = standIn.section("prices").get("USD").asDouble
        fun sats(price: Double) = kotlin.math.ceil(price / usd * 1e8).toLong()
        for ((title, price) in listOf(R.string.toolboxModule1 to 4.99, R.string.ipDropwaveTitle to 19.99)) {
            find(activity) { clickableWith(it, activity.getString(title)) }
            assertTrue(texts(activity).toString(), activity.getString(R.string.blake_sats_per_month, "%,d".format(sats(price)), "$" + price) in texts(activity))
        }
        // a plan's tap: the server's invoice (BOLT11, its amount in nano-units, ten to a sat), polled while it stays unpaid
        click(activity, activity.getString(R.string.toolboxModule1))
        waitFor(activity) { shown -> shown.any { it.startsWith("lnbc" + sats(4.99) * 10 + "n") } }
        val invoice = texts(activity).single { it.startsWith("lnbc") }
        assertTrue(texts(activity).toString(), activity.getString(R.string.blake_pay_with_lightning) in texts(activity))
        repeat(100) { if (standIn.callsTo("/api/app/purchase_status.php").size < 2) settle() }
        assertTrue(standIn.callsTo("/api/app/purchase_status.php").size >= 2)
        assertTrue(texts(activity).toString(), "FREE" in texts(activity) && activity.getString(R.string.blake_active) !in texts(activity))
        assertEquals("free", app.account.SubscriptionManager.getTier())
        // a wrong code: the server refuses it, the tier stays
        typeInto(activity, "", "wrong code 1")
        click(activity, activity.getString(R.string.perks_redeem))
        waitFor(activity) { activity.getString(R.string.perks_code_invalid) in it }
        assertEquals("WRONGCODE1", standIn.callsTo("/api/app/redeem.php").single().json().get("code").asString)
        assertEquals("free", app.account.SubscriptionManager.getTier())
        // once the store is paid (the test's own call), the poller credits the plan
        standIn.markPaid(standIn.callsTo("/api/app/purchase_status.php").last().query["id"])
        waitFor(activity) { activity.getString(R.string.blake_active) in it && "PRO" in it }
        assertTrue(texts(activity).toString(), invoice !in texts(activity))
        assertEquals("pro", app.account.SubscriptionManager.getTier())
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

    private fun waitFor(activity: Activity, shown: (List<String>) -> Boolean) = find(activity) { root -> root.takeIf { shown(texts(activity)) } }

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
