/*
 * Declares no members; it is only a shared supertype for whatever extends it.
 */
package com.dalvitor.pyblock.ui.blake;

public abstract class WalletEvent {
}
