package com.dalvitor.pyblock.data.blake

import app.util.AppUtils
import com.dalvitor.pyblock.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Placing a rig rental paid directly in XBT: the order the rental backend (a local server here)
 * returns is handed back only when its payout address is a valid address and its amount positive.
 */
@RunWith(RobolectricTestRunner::class)
class RentalOrderTest {
    private fun order(address: String) =
        """{"ok":true,"order_id":"o7","total_sats":5000,"pay_method":"xbt","xbt_address":"$address","xbt_amount":"0.00005"}"""

    @Test
    fun directXbtOrderNeedsAValidPayoutAddress() = runBlocking {
        val server = MockWebServer()
        server.start()
        System.setProperty("pyblock.api.base", server.url("/").toString())
        AppUtils.appContext = RuntimeEnvironment.getApplication()
        server.enqueue(MockResponse().setBody(order("1ChvUUvht2hUQufHBXF8NgLhW8SwE2ecGV")))
        // The same address with its last character changed fails the address checksum.
        server.enqueue(MockResponse().setBody(order("1ChvUUvht2hUQufHBXF8NgLhW8SwE2ecGW")))

        val placed = BlakeRentalClient.placeOrder("rig1", "1ChvUUvht2hUQufHBXF8NgLhW8SwE2ecGV", "pool", "n1", "xbt", null, 1, null)
        assertEquals("o7", placed.orderId)
        assertEquals("/api/app/blake2b_order.php", server.takeRequest().path)
        try {
            BlakeRentalClient.placeOrder("rig1", "1ChvUUvht2hUQufHBXF8NgLhW8SwE2ecGV", "pool", "n2", "xbt", null, 1, null)
            fail("an order paying to an invalid address was accepted")
        } catch (e: BlakeDataException) {
            assertEquals(AppUtils.appContext.getString(R.string.direct_payment_mismatch), e.message)
        }
        server.shutdown()
    }
}
