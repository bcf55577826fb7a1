/*
 * Decodes rental server replies with the client's lenient Json settings and checks the values
 * derived from them. xbtLnFits weighs the quote's xbt_amount against its xbtln_max of 0.001.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rental quote's XBT-over-Lightning verdict and an order's XBT view, read from server replies. */
class RentalQuoteTest {
    // As BlakeRentalClient reads the rental server's replies.
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    private fun quote(amount: String) = json.decodeFromString(BlakeRentals.Quote.serializer(),
        """{"ok":true,"pay_methods":["xbt","xbtln"],"xbtln_max":0.001,"xbt":{"available":true,"xbt_amount":$amount}}""")

    @Test
    fun lightningOfferedOnlyWithinTheCap() {
        // Lenient decoding accepts the amount both as a quoted string and as a bare number.
        assertTrue(quote("\"0.0005\"").xbtLnFits)
        assertTrue(quote("0.001").xbtLnFits)
        // 0.00100001 is 100001 sats, one more than the 100000-sat cap.
        assertFalse(quote("0.00100001").xbtLnFits)
        // An amount of null still counts as fitting.
        assertTrue(quote("null").xbtLnFits)

        val order = json.decodeFromString(BlakeRentals.OrderStatus.serializer(),
            """{"id":"o1","pay_method":"xbt","xbt_amount":0.00012,"xbt_paid":"0","xbt_txids":["ab"]}""")
        val xbt = order.xbt!!
        // 0.00012 × 100,000,000 = 12000 sats.
        assertEquals(12000L, FigureSerializer.toSatoshis(xbt.amount))
        // A paid amount of "0" does not count as positive.
        assertFalse(FigureSerializer.isPositive(xbt.paid))
        assertEquals(listOf("ab"), xbt.txids)
    }
}
