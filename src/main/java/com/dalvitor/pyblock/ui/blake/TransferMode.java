package com.dalvitor.pyblock.ui.blake;

/**
 * The wallet tab's mode: on-chain coins or Lightning through Nostr Wallet Connect. storageKey is
 * the value kept in "pyblockb.wallet" under "pyblockb.wallet.mode".
 */
public enum TransferMode {
    ONCHAIN("onchain"),
    LIGHTNING("lightning");

    public final String storageKey;

    TransferMode(String storageKey) {
        this.storageKey = storageKey;
    }

    public static final P3.b_2 entries = (P3.b_2) C.e.D(values());
}
