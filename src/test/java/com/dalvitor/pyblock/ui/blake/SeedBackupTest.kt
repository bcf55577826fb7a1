package com.dalvitor.pyblock.ui.blake

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.mnemonic.DecryptSuccess
import app.mnemonic.ImageCodec
import app.mnemonic.PngDecoder
import app.vault.BackupState
import app.vault.SeedStore
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.StandIn

/**
 * The seed backup (job 1's seed hidden in a PNG) from the wallet tab: the reminder card's Back up
 * now, a generated carrier, the password, Encode, Share (the image the seed reads back from), the
 * confirmation and Finish, which marks the seed backed up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SeedBackupTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var screen: Screen? = null

    @After
    fun closeScreen() {
        screen?.close()
    }

    @Test
    fun reminderHidesTheSeedInASharedImage() {
        StandIn.start()
        ShadowChoreographer.setPaused(true)
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val seed = SeedStore.createSeed(app, words, "", 0, false, emptyList(), "Seed 1", null)
        val s = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).also { screen = it }
        s.click(app.getString(R.string.blake_back_up_now))
        s.click(app.getString(R.string.blake_generate_image))
        s.waitFor("the carrier's preview", 60) { app.getString(R.string.blake_continue_4) in it }
        s.click(app.getString(R.string.blake_continue_4))
        val password = "orbit maple harbor canyon velvet tribe"
        for (field in 0..1) {
            s.nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field]
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
            s.settle()
        }
        s.click(app.getString(2131758520))
        s.waitFor("the backup made", 120) { app.getString(R.string.blake_backup_created) in it }
        s.click(app.getString(2131758513))
        // the share sheet offers the image; the user picks an app (the chooser's callback)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        app.sendBroadcast(Intent(SEED_BACKUP_SHARED).setPackage(app.packageName))
        s.settle()
        val bits = java.io.File(app.cacheDir, "sg/pyblock-backup.png").inputStream().use { PngDecoder.decode(it, W3.e { _, _ -> I3.B_2.a }) }
        val secret = (ImageCodec.decryptImage(bits, password, 131072) as DecryptSuccess).value
        assertEquals(words, SettingsDialogs.loadWordList(app)!!.encode(secret.entropy as ByteArray).joinToString(" "))
        s.toggle(app.getString(2131758463))
        s.click(app.getString(2131755314))
        s.waitFor("the card gone") { app.getString(R.string.blake_back_up_now) !in it }
        assertTrue(seed.id in BackupState.backedUpState.value as Set<*>)
    }
}
