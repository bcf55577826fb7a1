package app.media2

import com.dalvitor.pyblock.Screen
import com.dalvitor.pyblock.data.chat.Bergamot
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import java.io.File

/**
 * Translation from the start: a Spanish room message, long-pressed in the chat tab, is translated
 * into the app's language (English) with the menu's Translate, through the translator's stand-in and
 * the es-en model files present on the device (as the downloader leaves them: the files and a
 * .verified marker).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class TranslateMessageTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var screen: Screen? = null

    @After
    fun close() {
        screen?.close()
    }

    /** An x86_64 device, as a fresh process sees it (the library's availability is kept per process). */
    @Before
    fun device() {
        ShadowBuild.setSupportedAbis(arrayOf("x86_64"))
        Bergamot.cachedAvailability = null
    }

    private fun installModels(direction: String) {
        val dir = File(File(app.noBackupFilesDir, "translate"), direction).apply { mkdirs() }
        for (spec in TranslationModelsKt.loadRegistry(app).directions[direction]!!.files) {
            File(dir, spec.name).writeBytes(javaClass.getResourceAsStream("/translate/" + spec.location)!!.readBytes())
        }
        File(dir, ".verified").writeText("1")
    }

    @Test
    fun spanishRoomMessageIsTranslated() {
        installModels("es-en")
        val chat = Screen.chatTab().also { screen = it }
        val message = "Hola amigo, gracias por el pago"
        chat.receiveRoomMessage(ByteArray(32) { 9 }, message)
        chat.waitFor("the message") { message in it }
        chat.longPress(message)
        chat.click(app.getString(com.dalvitor.pyblock.R.string.blake_translate))
        chat.waitFor("the translation") { "Hello friend, thank you for the payment" in it }
    }
}
