package com.dalvitor.pyblock.ui.blake;

/**
 * Slot events about the wallet's own coins (Confirmed, MaturedAmount, SendLost): JobQueue shows them
 * beside the other slot events, of which this is a kind.
 */
public abstract class AddressCache extends ChatComponentsKt {
}
