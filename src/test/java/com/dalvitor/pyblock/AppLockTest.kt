package com.dalvitor.pyblock

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.Choreographer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.account.SecurePrefsStore
import app.actions.ActionCoroutine
import app.canary.AddressPair
import app.canary.AccountRepo
import app.canary.CanaryMonitor
import app.canary.CheckPasswordTask
import app.canary.DataWiper
import app.canary.IoDispatchers
import app.canary.PasswordChanger
import app.canary.RecoveryStep
import app.canary.ReportTimer
import app.canary.SpaceRegistry
import app.vault.TimeoutPolicy
import app.vault.VaultKeys
import com.dalvitor.pyblock.ui.blake.PasswordChangeAction
import com.dalvitor.pyblock.ui.blake.SpacesLoader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.security.Security
import keystore.AndroidKeyStoreProvider
import java.time.Duration

/**
 * The app lock from the start (job 19): an app password, the lock on screen-off and the unlock card
 * the main screen shows while the vault is locked; a hidden space opened from that card through the
 * process restart; the duress PIN.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val password = "correct horse 42"
    private lateinit var app: Context

    @Before
    fun reset() {
        // AndroidUiDispatcher.Main is one per JVM (see MainActivityStartTest).
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        // The device's key store, which the vault, the spaces and the encrypted preferences use.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
        // The process-wide state a new process starts without (the tests share one JVM).
        newProcess()
        RestartProvider.slot.clear()
        TimeoutPolicy.paused = false
        ReportTimer.receiverRegistered = false
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun cleanUp() {
        SpaceRegistry.space = null
        newProcess()
        DataWiper.wipingState.updateState(null, false)
        CanaryMonitor.record = null
        Security.removeProvider("AndroidKeyStore")
    }

    /** Clears what lives only in a process's memory: the vault's key and flags, the stores' caches. */
    private fun newProcess() {
        VaultKeys.lock()
        VaultKeys.hasPasswordFlow.value = false
        VaultKeys::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(VaultKeys, false)
        SecurePrefsStore.prefsCache.clear()
        SpaceRegistry.cachedV0 = null
        SpaceRegistry.cachedH1 = null
        SpaceRegistry.cachedT = null
        SpaceRegistry.cachedStore0 = null
        SpaceRegistry.cachedStore1 = null
    }

    @Test
    fun passwordLocksOnScreenOffAndUnlocksOnlyWithIt() {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        setPassword()
        assertTrue(VaultKeys.unlocked.value)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        settle { !VaultKeys.unlocked.value }
        assertFalse(VaultKeys.unlocked.value)

        enterOnUnlockCard(activity, "correct horse 43")
        val wrong = activity.getString(R.string.err_wrong_password)
        settle { wrong in cardTexts() }
        assertTrue(cardTexts().toString(), wrong in cardTexts())
        assertFalse(VaultKeys.unlocked.value)

        enterOnUnlockCard(activity, password)
        settle { VaultKeys.unlocked.value }
        assertTrue(VaultKeys.unlocked.value)
        settle { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun passwordChangeNeedsTheOldPasswordAndKeepsTheVault() {
        StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        setPassword()
        val vmk = VaultKeys.deriveVmkFromPassword(app, password)
        val newPassword = "battery staple 9"
        assertEquals(IoDispatchers.WRONG_PASSWORD, PasswordChanger(app, "correct horse 43", newPassword, null).invokeSuspend(Unit))
        assertEquals(IoDispatchers.FAILED, PasswordChanger(app, password, "short", null).invokeSuspend(Unit))
        assertEquals(IoDispatchers.OK, PasswordChanger(app, password, newPassword, null).invokeSuspend(Unit))
        assertNull(VaultKeys.deriveVmkFromPassword(app, password))
        assertArrayEquals(vmk, VaultKeys.deriveVmkFromPassword(app, newPassword))
    }

    @Test
    fun hiddenSpaceOpensThroughTheRestartAndClosesOnScreenOff() {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        setPassword()
        val spacePin = "hidden space 7"
        val done = mutableStateOf(false)
        val message = mutableStateOf("")
        runBlocking {
            SpacesLoader(
                app, androidx.compose.runtime.mutableStateListOf(""), v0.d_2.Q(spacePin) as state.ObservableValue<String>,
                v0.d_2.Q(spacePin) as state.ObservableValue<String>, v0.d_2.Q(true) as state.ObservableValue<Boolean>,
                v0.d_2.Q(false) as state.ObservableValue<Boolean>, stateOf(message), v0.d_2.Q("") as state.ObservableValue<String>,
                v0.d_2.Q(false) as state.ObservableValue<Boolean>, stateOf(done),
            )
        }
        assertTrue(message.value, done.value)

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        enterOnUnlockCard(activity, spacePin)
        // The space key goes to RestartProvider, then RestartActivity is asked to end this process.
        var restart: Intent? = null
        settle { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == RestartActivity::class.java.name }?.also { restart = it } != null }
        assertEquals(RestartActivity::class.java.name, restart!!.component!!.className)
        assertEquals(Process.myPid(), restart!!.getIntExtra("pid", 0))
        assertNotNull(RestartProvider.slot.key)

        val restartActivity = Robolectric.buildActivity(RestartActivity::class.java, restart).create().get()
        val relaunch = shadowOf(restartActivity).nextStartedActivity
        val claim = relaunch.getByteArrayExtra("claim")
        assertEquals(16, claim!!.size)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // The new process: PyBlockApp takes the key from the ":restart" process and opens the space.
        newProcess()
        val am = app.getSystemService(ActivityManager::class.java)
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName + ":restart"
        }))
        (app as PyBlockApp).onCreate()
        assertTrue(SpaceRegistry.isOpen())
        assertArrayEquals(claim, SpaceRegistry.coverHelper.bytes)
        val inSpace = StartApp.launch(relaunch, 1000)
        assertFalse(inSpace.isFinishing)
        assertNull(SpaceRegistry.coverHelper.bytes)
        assertFalse(VaultKeys.hasPassword.value)

        // Screen-off closes the space: the process ends, and the next start is outside it.
        ShadowProcess.clearKilledProcesses()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        settle { ShadowProcess.wasKilled(Process.myPid()) }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun duressPinWipesTheMessengerAndOpensTheVault() {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        setPassword()
        val pin = "24681357"
        val step = CheckPasswordTask(app, password, AccountRepo.DURESS, pin, false, true, true, null).invokeSuspend(Unit)
        assertEquals(RecoveryStep.fourth, step)
        app.getSharedPreferences("pyblock_dmfs", Context.MODE_PRIVATE).edit().putString("peer", "x").commit()
        val dms = File(app.filesDir, "dms.bin").apply { writeText("messages") }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        enterOnUnlockCard(activity, pin)
        settle { VaultKeys.unlocked.value }
        assertTrue(VaultKeys.unlocked.value)
        assertTrue(DataWiper.isWiping())
        assertFalse(dms.exists())
        assertTrue(app.getSharedPreferences("pyblock_dmfs", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun canaryArmsWithTheVaultPasswordOnly() {
        StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        setPassword()
        val loading = v0.d_2.Q(false)
        val query = v0.d_2.Q("correct horse 43")
        val result = v0.d_2.Q(null)
        val message = v0.d_2.Q(null)
        val onBusy = object : W3.c_2 {
            override fun g(p0: Any?): Any = kotlin.Unit
        }
        fun arm() = ActionCoroutine(n4.c_2.Adapter(kotlinx.coroutines.Dispatchers.IO), onBusy,
            loading, app, query, result, message).a()

        arm()
        settle { message.value != null }
        assertEquals(app.getString(R.string.manual_status_not_found), (message.value as Pair<*, *>).first)
        assertNull(CanaryMonitor.record)

        query.value = password
        arm()
        settle { result.value != null }
        val pair = result.value as AddressPair
        assertEquals(12, pair.address.split(' ').size)
        val record = CanaryMonitor.record!!
        assertEquals(5, record.addresses.size)
        assertEquals(record.addresses.first(), pair.firstAddress)
        assertEquals("", query.value)
        assertEquals(false, loading.value)
    }

    /** Sets the app password as the settings form does (PasswordChangeAction). */
    private fun setPassword() {
        val message = mutableStateOf<String?>(null)
        runBlocking {
            PasswordChangeAction(app, mutableStateOf(password), message, mutableStateOf(password), mutableStateOf(false)).run()
        }
        assertNull(message.value)
        assertTrue(VaultKeys.hasPassword.value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> stateOf(state: androidx.compose.runtime.MutableState<T>): state.ObservableValue<T> =
        object : state.ObservableValue<T>, androidx.compose.runtime.MutableState<T> by state {}

    /** Types [secret] into the unlock card's field and taps its Unlock. */
    private fun enterOnUnlockCard(activity: Activity, secret: String) {
        settle { cardNode { SemanticsProperties.EditableText in it.config } != null }
        val field = cardNode { SemanticsProperties.EditableText in it.config }
        assertNotNull("no unlock card: " + StartApp.screenTexts(activity), field)
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(secret))
        settle(500) { false }
        val unlock = activity.getString(0x7f1000f6)
        val button = cardNode { n -> SemanticsActions.OnClick in n.config &&
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == unlock } == true }
        assertNotNull(cardTexts().toString(), button)
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun cardRoots() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { StartApp.composeRoots(it) }.orEmpty()

    private fun cardNode(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (match(node)) node else node.children.firstNotNullOfOrNull { find(it) }
        return cardRoots().firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun cardTexts(): List<String> {
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.children.forEach { walk(it) }
        }
        cardRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }

    /** Runs the main looper (the app's threads run in real time) until [done] or [timeoutMs]. */
    private fun settle(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
        }
    }
}
