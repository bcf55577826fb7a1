package app.account

import android.content.Context
import app.util.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn

/**
 * Anonymous device registration: DeviceAuth asks the backend (RegistrationApi's primary service,
 * answered by the stand-in through the hosts setting) for a device id and secret, stores them and
 * then reuses them; a refused registration stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceAuthTest {
    @Test
    fun registersThenReusesTheStoredCredentials() = runBlocking {
        val standIn = StandIn.start()
        // As PyBlockApp.onCreate does: the app context (read by the chain-only check every client
        // passes) and DeviceAuth's store.
        AppUtils.context = RuntimeEnvironment.getApplication()
        DeviceAuth.prefs = AppUtils.context.getSharedPreferences("pyblock.device", Context.MODE_PRIVATE)
        standIn.section("account").addProperty("registration_open", false)

        assertNull(DeviceAuth.getCredentials())
        assertNull(DeviceAuth.getStoredCredentials())

        standIn.section("account").addProperty("registration_open", true)
        val credentials = DeviceAuth.getCredentials()!!
        // its own call: an app left running by an earlier test may still reach the stand-in
        val request = standIn.callsTo("/api/devices_anonymous.php").last()
        assertEquals("POST", request.method())
        assertEquals("/api/devices_anonymous.php", request.path)
        assertEquals("pyblock.example", request.host)
        assertEquals(credentials, DeviceAuth.getStoredCredentials())

        assertEquals(credentials, DeviceAuth.getCredentials())
        assertEquals(2, standIn.callsTo("/api/devices_anonymous.php").size)
    }
}
