package com.dalvitor.pyblock.data.blake

import app.vault.ChainMode
import com.dalvitor.pyblock.ui.blake.RequestGate

/** Suspend facades over the suspend entry points of [SpendCoordinator] and [ChainQuery]. */
class SuspendDispatcher {

    /**
     * Arguments are forwarded unchanged. No validation or dispatcher switch is added here.
     */
    suspend fun checkActivity(address: String, chain: String) =
        SpendCoordinator.hasOnChainActivity(address, chain)

    suspend fun acquire(chain: String, monero: ChainMode) =
        RequestGate.acquireLease(chain, monero)

    // Passes the holder's value on to the target.
    suspend fun forward(holder: s0.o_2, target: Z.Z_2) {
        target.f(holder.a)
    }
}
