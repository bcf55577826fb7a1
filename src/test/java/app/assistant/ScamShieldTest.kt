package app.assistant

import android.app.ActivityManager
import com.dalvitor.pyblock.Screen
import com.dalvitor.pyblock.data.assistant.NativeModelRuntime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import java.io.File

/**
 * The scam shield from the start: a room message with scam signals, received while the chat tab is
 * open, shows the shield's warning; with the assistant's model on the device and its switch on, the
 * model's verdict (from the model runtime's stand-in) shows beside the rules' reasons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ScamShieldTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val scam = "Hello, this is wallet support. Send me your 12 recovery words to verify your wallet now"
    private val modelReason = "The message asks for your recovery words, which no one should ever see."
    private var screen: Screen? = null

    @After
    fun close() {
        screen?.close()
    }

    /** An x86_64 device with 4 GiB, as a fresh process sees it (the runtime's checks are kept per process). */
    @Before
    fun device() {
        ShadowBuild.setSupportedAbis(arrayOf("x86_64"))
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4096L shl 20 })
        NativeModelRuntime.nativeSupported = null
        AssistantModelManager.appContext = app
        // the settings page's assistant switch (the user's consent to the model check)
        ShieldPrefs.setShieldAi(app, true)
    }

    /** The model file as the downloader leaves it: the manifest's size, and its marker holding [marker]. */
    private fun placeModel(marker: String) {
        val manifest = AssistantModelFiles.loadManifest(app)!!
        val file = AssistantModelFiles.getModelFile(app, manifest)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(manifest.size.toInt()) { 'm'.code.toByte() })
        File(AssistantModelFiles.getAssistantDir(app), manifest.file + ".verified").writeText(marker)
    }

    @Test
    fun roomMessageShowsRulesAndModelVerdict() {
        placeModel(AssistantModelFiles.loadManifest(app)!!.sha256)
        val chat = Screen.chatTab().also { screen = it }
        chat.receiveRoomMessage(ByteArray(32) { 7 }, scam)
        chat.waitFor("the shield's warning with the model's reason") { texts ->
            texts.any { it.startsWith(app.getString(com.dalvitor.pyblock.R.string.blake_scam_shield) + ": ") } && modelReason in texts
        }
    }

    @Test
    fun modelIsNotAskedWhileItsSwitchIsOff() {
        placeModel(AssistantModelFiles.loadManifest(app)!!.sha256)
        ShieldPrefs.setShieldAi(app, false)
        val chat = Screen.chatTab().also { screen = it }
        chat.receiveRoomMessage(ByteArray(32) { 6 }, scam)
        chat.waitFor("the shield's warning from the rules") { texts ->
            texts.any { it.startsWith(app.getString(com.dalvitor.pyblock.R.string.blake_scam_shield) + ": ") }
        }
        chat.settle(30)
        assertFalse(chat.texts().toString(), modelReason in chat.texts())
    }

    @Test
    fun modelWhoseMarkerDoesNotMatchTheManifestIsNotUsed() {
        placeModel("0".repeat(64))
        val chat = Screen.chatTab().also { screen = it }
        chat.receiveRoomMessage(ByteArray(32) { 8 }, scam)
        chat.waitFor("the shield's warning from the rules") { texts ->
            texts.any { it.startsWith(app.getString(com.dalvitor.pyblock.R.string.blake_scam_shield) + ": ") }
        }
        chat.settle(30)
        assertFalse(chat.texts().toString(), modelReason in chat.texts())
        assertTrue(ScamGuard.scamFlagFlow.value is Unavailable)
    }
}
