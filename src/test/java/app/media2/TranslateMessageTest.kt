package app.media2

import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.Screen
import com.dalvitor.pyblock.data.chat.Bergamot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import standin.StandIn

/**
 * Translation from the start: a Spanish room message, long-pressed in the chat tab, is translated
 * into the app's language (English) with the menu's Translate; the es-en model files, not yet on
 * the device, are downloaded from the stand-in with the dialog's Download (each file's SHA-256
 * checked against translation_models.json), then the translator's stand-in translates. A German
 * message, which has no route to English, opens the language picker; a choice asks for its models.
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

    @Test
    fun spanishRoomMessageIsTranslatedAndAGermanOneAsksItsLanguage() {
        val standIn = StandIn.start()
        val chat = Screen.chatTab().also { screen = it }
        val message = "Hola amigo, gracias por el pago"
        chat.receiveRoomMessage(ByteArray(32) { 9 }, message)
        chat.waitFor("the message") { message in it }
        chat.longPress(message)
        chat.click(app.getString(R.string.blake_translate))
        val download = app.getString(R.string.actions_clear_chat_history)
        chat.waitFor("the models' download") { download in it }
        chat.click(download)
        chat.waitFor("the translation") { "Hello friend, thank you for the payment" in it }
        assertEquals(1, standIn.callsTo("/api/app/translate/es-en/model.esen.intgemm8.bin").size)
        // a German message: no route to English, so the picker offers the languages that have one
        val german = "Danke für die Zahlung, mein Freund"
        chat.receiveRoomMessage(ByteArray(32) { 9 }, german)
        chat.waitFor("the German message") { german in it }
        chat.longPress(german)
        chat.click(app.getString(R.string.blake_translate))
        val languages = listOf("es", "it", "zh").map { LanguageSettings.displayName(it) }
        chat.waitFor("the language picker") { it.containsAll(languages) }
        // the chosen language's models are asked for next
        chat.click(LanguageSettings.displayName("it"))
        chat.waitFor("the it-en models' download") { download in it && languages.none { l -> l in it } }
    }
}
