package com.dalvitor.pyblock

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import app.account.SecurePrefsStore
import app.canary.CanaryMonitor
import app.canary.DataWiper
import app.canary.ReportTimer
import app.canary.SpaceRegistry
import app.tor.TorManager
import app.vault.BiometricVault
import app.vault.TimeoutPolicy
import app.vault.VaultKeys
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
import org.robolectric.shadows.ShadowProcess
import standin.StandIn
import java.io.File

/**
 * The app lock from the start (job 19), each form opened from the settings page's SECURITY
 * section: the app password (the lock on screen-off and the unlock card the main screen shows while
 * the vault is locked; its change), a hidden space opened from the unlock card through the process
 * restart, the security panel's panic PIN, duress PIN and trap code, and the canary's notice when a
 * coin on its tripwire moves.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val password = "correct horse 42"
    private lateinit var app: Context

    @Before
    fun reset() {
        // The space's stores a new process starts without (the tests share one JVM; NewProcess clears the rest).
        clearSpaceCaches()
        RestartProvider.slot.clear()
        TimeoutPolicy.paused = false
        ReportTimer.receiverRegistered = false
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun cleanUp() {
        SpaceRegistry.space = null
        clearSpaceCaches()
        DataWiper.wipingState.updateState(null, false)
        CanaryMonitor.job?.cancel()
        CanaryMonitor.record = null
        if (TorManager.enabled) TorManager.setEnabled(false)
    }

    /** Clears what lives only in a process's memory: the vault's key and flags, the stores' caches. */
    private fun newProcess() {
        VaultKeys.lock()
        VaultKeys.hasPasswordFlow.value = false
        VaultKeys::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(VaultKeys, false)
        SecurePrefsStore.prefsCache.clear()
        clearSpaceCaches()
    }

    private fun clearSpaceCaches() {
        SpaceRegistry.cachedV0 = null
        SpaceRegistry.cachedH1 = null
        SpaceRegistry.cachedT = null
        SpaceRegistry.cachedStore0 = null
        SpaceRegistry.cachedStore1 = null
    }

    @Test
    fun passwordSetInSettingsLocksOnScreenOffAndUnlocksOnlyWithIt() {
        val screen = start()
        setPassword(screen)
        assertTrue(VaultKeys.unlocked.value)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        wait(screen, "locked") { !VaultKeys.unlocked.value }

        unlock(screen, "correct horse 43")
        screen.waitFor("the refusal") { app.getString(R.string.err_wrong_password) in it }
        assertFalse(VaultKeys.unlocked.value)

        unlock(screen, password)
        wait(screen, "unlocked") { VaultKeys.unlocked.value }
        screen.waitFor("the card gone") { app.getString(0x7f1000f6) !in it }
    }

    @Test
    fun passwordChangedInSettingsNeedsTheCurrentOneAndKeepsTheVault() {
        val screen = start()
        setPassword(screen)
        val vmk = VaultKeys.deriveVmkFromPassword(app, password)
        val newPassword = "battery staple 9"
        // once a password is set, its row opens the password form (current, new, confirm)
        screen.type(app.getString(0x7f100e27), "correct horse 43")
        screen.type(app.getString(R.string.actions_password), newPassword)
        screen.type(app.getString(R.string.actions_confirm_password), newPassword)
        screen.click(app.getString(R.string.actions_save_2))
        screen.waitFor("the refusal") { app.getString(R.string.err_wrong_password) in it }
        screen.type(app.getString(0x7f100e27), password)
        screen.click(app.getString(R.string.actions_save_2))
        screen.waitFor("the change") { app.getString(R.string.password_changed) in it }
        assertNull(VaultKeys.deriveVmkFromPassword(app, password))
        assertArrayEquals(vmk, VaultKeys.deriveVmkFromPassword(app, newPassword))
    }

    @Test
    fun hiddenSpaceCreatedInSettingsOpensThroughTheRestartAndClosesOnScreenOff() {
        val screen = start()
        setPassword(screen)
        val spacePin = "hidden space 7"
        screen.click(app.getString(R.string.spaces_create))
        screen.type(app.getString(R.string.spaces_pin), spacePin)
        screen.type(app.getString(R.string.spaces_pin_repeat), spacePin)
        screen.click(app.getString(R.string.spaces_create_button))
        screen.waitFor("the space") { app.getString(R.string.spaces_created) in it }

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        unlock(screen, spacePin)
        // The space key goes to RestartProvider, then RestartActivity is asked to end this process.
        var restart: Intent? = null
        wait(screen, "the restart") {
            shadowOf(screen.activity).nextStartedActivity?.takeIf { it.component?.className == RestartActivity::class.java.name }
                ?.also { restart = it } != null
        }
        assertEquals(Process.myPid(), restart!!.getIntExtra("pid", 0))
        assertNotNull(RestartProvider.slot.key)

        val restartActivity = Robolectric.buildActivity(RestartActivity::class.java, restart).create().get()
        val relaunch = shadowOf(restartActivity).nextStartedActivity
        val claim = relaunch.getByteArrayExtra("claim")
        assertEquals(16, claim!!.size)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // The new process: PyBlockApp takes the key from the ":restart" process and opens the space.
        newProcess()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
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
        wait(screen, "the space closed") { ShadowProcess.wasKilled(Process.myPid()) }
    }

    @Test
    fun panicPinSetInTheSecurityPanelWipesOnUnlock() {
        val screen = start()
        setPassword(screen)
        // the codes open only once the app password is confirmed (ValidationFeedbackCoroutine)
        confirm(screen, "correct horse 43")
        screen.waitFor("the refusal") { app.getString(R.string.err_wrong_password) in it }
        assertTrue(app.getString(R.string.security_confirm) in screen.texts())
        confirm(screen, password)
        setCode(screen, R.string.security_panic, R.string.security_pin, "13572468", R.string.blake_backup_saved)

        val dms = messages()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        unlock(screen, "13572468")
        wait(screen, "unlocked") { VaultKeys.unlocked.value }
        assertTrue(DataWiper.isWiping())
        assertFalse(dms.exists())
        assertTrue(app.getSharedPreferences("pyblock_dmfs", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun duressPinSetInTheSecurityPanelWipesTheMessengerAndOpensTheVault() {
        val screen = start()
        setPassword(screen)
        confirm(screen, password)
        setCode(screen, R.string.security_duress, R.string.security_pin, "24681357", R.string.blake_backup_saved)

        val dms = messages()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        unlock(screen, "24681357")
        wait(screen, "unlocked") { VaultKeys.unlocked.value }
        assertTrue(DataWiper.isWiping())
        assertFalse(dms.exists())
    }

    @Test
    fun trapCodeSetInTheSecurityPanelOpensTheVaultAndRecordsItsUse() {
        val screen = start()
        setPassword(screen)
        confirm(screen, password)
        setCode(screen, R.string.security_trap, R.string.security_trap_code, "97531864", R.string.blake_wallet_recovered)

        val dms = messages()
        val notice = SpaceRegistry.INSTANCE.getStore1(app).readRecord()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        unlock(screen, "97531864")
        wait(screen, "unlocked") { VaultKeys.unlocked.value }
        // nothing is wiped, and the duress use is recorded in the notice store
        assertTrue(dms.exists())
        wait(screen, "the notice") { !SpaceRegistry.INSTANCE.getStore1(app).readRecord().contentEquals(notice) }
    }

    @Test
    fun biometricUnlockTurnedOnInTheSecurityPanelGoesAsFarAsTheDeviceAllows() {
        val screen = start()
        setPassword(screen)
        confirm(screen, password)
        screen.click(app.getString(R.string.security_biometrics))
        // the password's key is read and a biometric key made (Robolectric's keystore); the system
        // prompt then waits for a finger that this host never gives
        wait(screen, "the biometric key") { java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("pyblock_vault_bio_v1") }
        assertFalse(screen.texts().toString(), app.getString(R.string.lock_auth_failed) in screen.texts() || app.getString(R.string.lock_passcode_invalid) in screen.texts())
        assertFalse(BiometricVault.enrolled.value as Boolean)
    }

    @Test
    fun canaryArmedInSettingsRaisesItsNoticeWhenItsCoinMoves() {
        val screen = start()
        setPassword(screen)
        // the tripwires are looked up through Tor (the monitor checks nothing without it)
        TorManager.setEnabled(true)
        wait(screen, "Tor ready") { TorManager.isReady() }
        screen.click(app.getString(R.string.canary_arm))
        screen.type(app.getString(R.string.actions_password), "correct horse 43")
        screen.click(app.getString(R.string.canary_arm_button))
        screen.waitFor("the refusal") { app.getString(R.string.manual_status_not_found) in it }
        assertNull(CanaryMonitor.record)
        screen.type(app.getString(R.string.actions_password), password)
        screen.click(app.getString(R.string.canary_arm_button))
        screen.waitFor("the canary") { texts -> texts.any { it.startsWith(app.getString(R.string.canary_words, "")) } }
        val record = CanaryMonitor.record!!
        assertEquals(5, record.addresses.size)
        val tripwire = record.addresses.first()
        assertTrue(screen.texts().toString(), app.getString(R.string.canary_address, tripwire) in screen.texts())

        // a coin arrives on the tripwire: the monitor's round records it
        val data = com.google.gson.JsonParser.parseString(File("stubs/standin-data.json").readText()).asJsonObject
        data.getAsJsonObject("coins").add(tripwire, com.google.gson.JsonParser.parseString("""[{"value": 10000, "height": 979990}]"""))
        val funded = File.createTempFile("standin", ".json").apply { writeText(data.toString()); deleteOnExit() }
        StandIn.start(funded)
        runBlocking { CanaryMonitor.checkCanary(app, false) }
        assertTrue(CanaryMonitor.record!!.funded)
        assertEquals(1, CanaryMonitor.record!!.seen.size)

        // the coin leaves: the next round raises the notice and disarms the canary
        StandIn.start()
        runBlocking { CanaryMonitor.checkCanary(app, false) }
        assertNull(CanaryMonitor.record)
        val stored = CanaryMonitor.useKeyBytes { CanaryMonitor.store(app).readContent(it) }!!
        assertTrue(stored.alarmAt > 0)
        assertTrue(stored.addresses.isEmpty())
    }

    /** The start (the launcher's intent) with the stand-ins, then the settings page's SECURITY section. */
    private fun start(): Screen {
        if (StandIn.get() == null) StandIn.start()
        val screen = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        screen.waitFor("the header") { app.getString(R.string.actions_details) in it }
        screen.click(app.getString(R.string.actions_details))
        screen.click("SECURITY")
        return screen
    }

    /** Sets the app password in the security panel's password form (PasswordChangeAction). */
    private fun setPassword(screen: Screen) {
        screen.click(app.getString(R.string.security_codes))
        screen.click(app.getString(R.string.actions_set_password))
        screen.type(app.getString(R.string.actions_password), password)
        screen.type(app.getString(R.string.actions_confirm_password), password)
        screen.click(app.getString(R.string.actions_save_2))
        wait(screen, "the password set") { VaultKeys.hasPassword.value }
    }

    /** Confirms [secret] as the app password in the security panel. */
    private fun confirm(screen: Screen, secret: String) {
        screen.type(app.getString(R.string.security_app_password), secret)
        screen.click(app.getString(R.string.security_confirm))
    }

    /** Sets [code] in the security panel's form titled [title] (MnemonicValidation), waiting for [done]. */
    private fun setCode(screen: Screen, title: Int, label: Int, code: String, done: Int) {
        screen.click(app.getString(title))
        screen.type(app.getString(R.string.security_app_password), password)
        for (typed in listOf("2468", code)) {
            screen.type(app.getString(label), typed)
            screen.type(app.getString(R.string.spaces_pin_repeat), typed)
            screen.click(app.getString(R.string.actions_save_2))
            // a code of fewer than 8 digits is refused at once (CryptoHelper.isValidPin)
            if (typed != code) screen.waitFor("the refusal") { app.getString(R.string.blake_nothing_entered) in it }
        }
        screen.waitFor("the code set") { app.getString(done) in it }
    }

    /** The messenger's data a wipe removes. */
    private fun messages(): File {
        app.getSharedPreferences("pyblock_dmfs", Context.MODE_PRIVATE).edit().putString("peer", "x").commit()
        return File(app.filesDir, "dms.bin").apply { writeText("messages") }
    }

    /** Types [secret] into the unlock card's field and taps its Unlock. */
    private fun unlock(screen: Screen, secret: String) {
        screen.waitFor("the unlock card") { app.getString(0x7f1000f6) in it }
        screen.type(app.getString(0x7f100e28), secret)
        screen.click(app.getString(0x7f1000f6))
    }

    /** Runs the screen (the app's threads run in real time) until [done], up to 20 s. */
    private fun wait(screen: Screen, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) {
            screen.settle(2)
            ok = done()
        }
        assertTrue("timed out waiting for $what: " + screen.texts(), ok)
    }
}
