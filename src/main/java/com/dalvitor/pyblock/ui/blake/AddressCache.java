package com.dalvitor.pyblock.ui.blake;

/**
 * Slot events about the wallet's own coins (Confirmed, MaturedAmount, SendLost): JobQueue shows them
 * beside the other slot events, of which this is a kind.
 */
public abstract class AddressCache extends ChatComponentsKt {

    // ReplayableContent's default kind (never constructed, R8's form); the files hold no body.
    public static void drawPeriodChip(int changed, long value, W3.a_2 action, v0.o_2 composer) {
    }
}
