package com.dalvitor.pyblock.data.blake

import app.util.AppUtils
import com.dalvitor.pyblock.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn

/**
 * Placing a rig rental paid directly in XBT: the order the rental backend (the stand-in here)
 * returns is handed back only when its payout address is a valid address and its amount positive.
 */
@RunWith(RobolectricTestRunner::class)
class RentalOrderTest {
    @Test
    fun directXbtOrderNeedsAValidPayoutAddress() = runBlocking {
        val standIn = StandIn.start()
        AppUtils.appContext = RuntimeEnvironment.getApplication()
        val payout = "1ChvUUvht2hUQufHBXF8NgLhW8SwE2ecGV"

        val placed = BlakeRentalClient.placeOrder("rig1", payout, "main", "n1", "xbt", null, 1, null)
        assertEquals(standIn.section("rentals")["pay_to"].asString, placed.xbtAddress)
        assertEquals(1, standIn.callsTo("/api/app/blake2b_order.php").size)
        // The backend's address with its last character changed fails the address checksum.
        standIn.section("rentals").addProperty("pay_to", "1ChvUUvht2hUQufHBXF8NgLhW8SwE2ecGW")
        try {
            BlakeRentalClient.placeOrder("rig1", payout, "main", "n2", "xbt", null, 1, null)
            fail("an order paying to an invalid address was accepted")
        } catch (e: BlakeDataException) {
            assertEquals(AppUtils.appContext.getString(R.string.direct_payment_mismatch), e.message)
        }
    }
}
