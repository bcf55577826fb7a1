package app.account

import android.content.Context
import app.util.AppUtils
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Anonymous device registration: DeviceAuth asks the backend (RegistrationApi's primary service,
 * pointed at a local server) for a device id and secret, stores them and then reuses them; a
 * refused registration stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceAuthTest {
    @Test
    fun registersThenReusesTheStoredCredentials() = runBlocking {
        val server = MockWebServer()
        server.start()
        System.setProperty("pyblock.api.base", server.url("/").toString())
        // As PyBlockApp.onCreate does: the app context (read by the chain-only check every client
        // passes) and DeviceAuth's store.
        AppUtils.context = RuntimeEnvironment.getApplication()
        DeviceAuth.prefs = AppUtils.context.getSharedPreferences("pyblock.device", Context.MODE_PRIVATE)
        server.enqueue(MockResponse().setBody("""{"ok":false}"""))
        server.enqueue(MockResponse().setBody("""{"ok":true,"device_id":42,"secret":"s3cr3t","tier":"free"}"""))

        assertNull(DeviceAuth.getCredentials())
        assertNull(DeviceAuth.getStoredCredentials())

        assertEquals(Pair(42, "s3cr3t"), DeviceAuth.getCredentials())
        server.takeRequest()
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/devices_anonymous.php", request.path)
        assertEquals(Pair(42, "s3cr3t"), DeviceAuth.getStoredCredentials())

        assertEquals(Pair(42, "s3cr3t"), DeviceAuth.getCredentials())
        assertEquals(2, server.requestCount)
        server.shutdown()
    }
}
