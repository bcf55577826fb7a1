package com.dalvitor.pyblock.data.chain

import org.junit.Assert.assertEquals
import org.junit.Test

/** Chain-only deposit alerts: old coins set the baseline, each new deposit alerts once. */
class ChainAlertsTest {
    @Test
    fun firstRunAndNewAddressesOnlySetTheBaseline() {
        val old = ChainEvent("aa", "addr1", 5000, true, 10)
        var (alerts, state) = ChainAlerts.diff(AlertState(emptySet(), emptySet()), false, listOf(old), listOf("addr1"))
        assertEquals(emptyList<ChainEvent>(), alerts)

        val deposit = ChainEvent("bb", "addr1", 700, false, 0)
        val onNewAddress = ChainEvent("cc", "addr2", 900, true, 11)
        val restored = AlertState(ChainAlerts.decodeState(ChainAlerts.encodeState(state.seen)), state.addresses)
        val r = ChainAlerts.diff(restored, true, listOf(old, deposit, onNewAddress), listOf("addr1", "addr2"))
        alerts = r.first; state = r.second
        assertEquals(listOf(deposit), alerts)

        assertEquals(emptyList<ChainEvent>(), ChainAlerts.diff(state, true, listOf(old, deposit, onNewAddress), listOf("addr1", "addr2")).first)
    }
}
