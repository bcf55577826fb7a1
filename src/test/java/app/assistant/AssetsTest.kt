package app.assistant

import app.assistant.AssistantModelFiles.parseManifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bundled assistant manifest passes the reader's checks. */
@RunWith(RobolectricTestRunner::class)
class AssetsTest {
    @Test
    fun bundledModelManifestIsValid() {
        val manifest = AssistantModelFiles.loadManifest(RuntimeEnvironment.getApplication())
        assertNotNull(manifest)
        assertEquals("assistant-model.gguf", manifest!!.file)
        // a manifest whose URL is not HTTPS is rejected
        val text = RuntimeEnvironment.getApplication().assets.open("assistant_model.json").readBytes().decodeToString()
        assertNull(text.replace("https://", "http://").parseManifest())
    }
}
