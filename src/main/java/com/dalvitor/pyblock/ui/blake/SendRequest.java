/*
 * Immutable value describing a payment request by address, amount in sats and chain. Equality and
 * hashing use all three fields. address and chain are null-checked at construction, so equals and
 * hashCode can call methods on them directly.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SendRequest extends BlakeMessageContent {
    public final String address;
    public final String chain;
    public final long sats;

    public SendRequest(long sats, String address, String chain) {
        X3.j_2.f("address", address);
        X3.j_2.f("chain", chain);
        this.address = address;
        this.sats = sats;
        this.chain = chain;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SendRequest)) return false;

        SendRequest req = (SendRequest) obj;
        if (!this.address.equals(req.address)) return false;
        if (this.sats != req.sats) return false;
        return this.chain.equals(req.chain);
    }

    @Override
    public final int hashCode() {
        int hash = this.address.hashCode();
        // Folds the 64-bit sats into an int by XOR-ing its high and low halves, the same way
        // Long.hashCode does.
        hash = (hash * 31) + ((int) (this.sats ^ (this.sats >>> 32)));
        return (hash * 31) + this.chain.hashCode();
    }

    @Override
    public final String toString() {
        // The text starts with "Request(", not the class name.
        return "Request(address=" + this.address + ", sats=" + this.sats + ", chain=" + this.chain + ")";
    }
}
