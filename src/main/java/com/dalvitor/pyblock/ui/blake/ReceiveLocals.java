package com.dalvitor.pyblock.ui.blake;

/**
 * The chat screen's pending open target: MessageUtils.chatScreen keys its pending-target effect
 * (ClearClientCoroutine) on it, and that effect clears it once a target is seen.
 */
public final class ReceiveLocals {
    public static final v0.c0_2 receiveLocal = v0.d_2.P(null, v0.O_2.D);

    private ReceiveLocals() {
    }
}
