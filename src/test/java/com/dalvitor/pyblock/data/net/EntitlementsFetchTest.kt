/*
 * Points the API base at a local MockWebServer and stores a device id and secret in the prefs
 * DeviceAuth reads. It then fetches entitlements twice. A 200 body is decoded into tier and lives
 * balance, and a 500 reply yields null. The recorded first request is checked for method, path and
 * device id header.
 */
package com.dalvitor.pyblock.data.net

import android.content.Context
import app.account.DeviceAuth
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
 * The perks entitlements the subscription refresh reads: a device-signed GET to the backend (a local
 * server here) decoded into the tier and allowances; a refused request gives none.
 */
@RunWith(RobolectricTestRunner::class)
class EntitlementsFetchTest {
    @Test
    fun fetchesTheSignedEntitlements() = runBlocking {
        val server = MockWebServer()
        server.start()
        // The fetcher reaches the mock server through this base URL property.
        System.setProperty("pyblock.api.base", server.url("/").toString())
        DeviceAuth.prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("pyblock.device", Context.MODE_PRIVATE)
            .also { it.edit().putInt("device_id", 7).putString("secret", "s3cr3t").commit() }

        // The body carries an extra key that nothing reads back, so decoding must tolerate it.
        server.enqueue(MockResponse().setBody("""{"tier":"pro","livesBalance":4,"serverTime":1700000000,"extra":1}"""))
        val entitlements = EntitlementsFetcher().fetch()!!
        assertEquals("pro", entitlements.tier)
        assertEquals(4, entitlements.livesBalance)
        // takeRequest gives the first recorded request, which is the successful fetch.
        val sent = server.takeRequest()
        assertEquals("GET", sent.method)
        assertEquals("/api/app/entitlements.php", sent.path)
        // The stored device_id 7 travels as the text header value.
        assertEquals("7", sent.getHeader("X-PyBLOCK-Device-Id"))

        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))
        assertNull(EntitlementsFetcher().fetch())
        // The server is stopped only after both fetches have been answered.
        server.shutdown()
    }
}
