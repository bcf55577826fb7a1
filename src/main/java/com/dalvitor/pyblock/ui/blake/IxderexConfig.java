package com.dalvitor.pyblock.ui.blake;

/**
 * What the coin picker (BlakeScreenContent2 mode 1) reads the fee from: the IxdeRex request
 * (app.ixderex.ItemKey), its fee the one the picked coin adds to the joint transaction.
 */
public class IxderexConfig extends data.PendingRemovals {
    public final long fee;

    public IxderexConfig(String id, long fee) {
        super(id);
        this.fee = fee;
    }
}
