package app.assistant

import android.app.ActivityManager
import android.content.Intent
import app.assistant.worker.FailReason
import app.assistant.worker.Failed
import app.assistant.worker.ModelDownloadController
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.Screen
import com.dalvitor.pyblock.data.assistant.NativeModelRuntime
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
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
import standin.StandIn
import java.io.File

/**
 * The scam shield from the start: the assistant's model downloaded from the stand-in on the settings
 * page (a damaged file refused first), the shield switched on with the user's consent; a room message
 * with scam signals, received while the chat tab is open, shows the shield's warning with the
 * model's verdict (from the model runtime's stand-in) beside the rules' reasons.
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
    }

    /** The model file as the downloader leaves it, its marker holding [marker]; the shield's switch on. */
    private fun placeModel(marker: String) {
        val manifest = AssistantModelFiles.loadManifest(app)!!
        val file = AssistantModelFiles.getModelFile(app, manifest)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(manifest.size.toInt()) { 'm'.code.toByte() })
        File(AssistantModelFiles.getAssistantDir(app), manifest.file + ".verified").writeText(marker)
        ShieldPrefs.setShieldAi(app, true)
    }

    @Test
    fun modelDownloadedInSettingsGivesTheVerdict() {
        val key = "appserver.example/api/app/assistant/assistant-model.gguf"
        val files = StandIn.start().section("files")
        val served = files.getAsJsonObject(key)
        files.add(key, JsonObject().apply { addProperty("text", served["text"].asString.uppercase()) })
        val main = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).also { screen = it }
        main.click(app.getString(R.string.actions_details))
        main.click("ASSISTANT")
        // altered bytes fail the manifest's SHA-256: nothing is kept
        main.click(app.getString(R.string.settings_model_download))
        val end = System.currentTimeMillis() + 20_000
        while (ModelDownloadController.stateFlow.value !is Failed && System.currentTimeMillis() < end) main.settle(2)
        assertEquals(Failed(FailReason.BAD_HASH), ModelDownloadController.stateFlow.value)
        assertEquals(emptyList<String>(), AssistantModelFiles.getAssistantDir(app).list()!!.toList())
        assertTrue(main.texts().toString(), app.getString(R.string.blake_not_downloaded) in main.texts())
        files.add(key, served)
        main.click(app.getString(R.string.settings_model_download))
        main.waitFor("the model ready") { app.getString(R.string.blake_assistant_model) in it }
        assertEquals(2, StandIn.get().callsTo("/api/app/assistant/assistant-model.gguf").size)
        // the shield's switch asks for consent first
        main.toggle(app.getString(R.string.blake_scam_shield))
        main.click(app.getString(android.R.string.ok))
        main.click(app.getString(R.string.actions_done))
        main.click(app.getString(0x7f1000e0))
        main.receiveRoomMessage(ByteArray(32) { 7 }, scam)
        main.waitFor("the shield's warning with the model's reason") { texts ->
            texts.any { it.startsWith(app.getString(R.string.blake_scam_shield) + ": ") } && modelReason in texts
        }
    }

    @Test
    fun modelIsNotAskedWhileItsSwitchIsOff() {
        placeModel(AssistantModelFiles.loadManifest(app)!!.sha256)
        ShieldPrefs.setShieldAi(app, false)
        val chat = Screen.chatTab().also { screen = it }
        chat.receiveRoomMessage(ByteArray(32) { 6 }, scam)
        chat.waitFor("the shield's warning from the rules") { texts ->
            texts.any { it.startsWith(app.getString(R.string.blake_scam_shield) + ": ") }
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
            texts.any { it.startsWith(app.getString(R.string.blake_scam_shield) + ": ") }
        }
        chat.settle(30)
        assertFalse(chat.texts().toString(), modelReason in chat.texts())
        assertTrue(ScamGuard.scamFlagFlow.value is Unavailable)
    }
}
