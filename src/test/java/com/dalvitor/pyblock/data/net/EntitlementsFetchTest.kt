package com.dalvitor.pyblock.data.net

import android.content.Context
import app.account.DeviceAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn

/**
 * The perks entitlements the subscription refresh reads: a device-signed GET to the backend (the
 * stand-in here) decoded into the tier and allowances; the tier stays free until the plan's
 * purchase is paid; without credentials nothing can be signed and there are none.
 */
@RunWith(RobolectricTestRunner::class)
class EntitlementsFetchTest {
    @Test
    fun fetchesTheSignedEntitlements() = runBlocking {
        val standIn = StandIn.start()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pyblock.device", Context.MODE_PRIVATE)
        DeviceAuth.prefs = prefs

        assertEquals("free", EntitlementsFetcher().fetch()!!.tier)
        val purchase = ProRepo.purchase("pro_monthly")!!
        assertEquals("free", EntitlementsFetcher().fetch()!!.tier)
        // Only the test's own call pays the invoice.
        standIn.markPaid(purchase.purchaseId!!)
        val entitlements = EntitlementsFetcher().fetch()!!
        assertEquals("pro", entitlements.tier)
        assertTrue(entitlements.features.toString(), "stickers" in entitlements.features)
        // the request signed with the stored device (an app left running by an earlier test may
        // still refresh its own entitlements)
        val device = DeviceAuth.getStoredCredentials()!!.first.toString()
        val sent = standIn.callsTo("/api/app/entitlements.php").last { it.header("X-PyBLOCK-Device-Id") == device }
        assertEquals("GET", sent.method())

        prefs.edit().clear().commit()
        standIn.section("account").addProperty("registration_open", false)
        assertNull(EntitlementsFetcher().fetch())
    }
}
