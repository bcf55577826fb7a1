/*
 * Carries a transaction id and a chain name as a MeshPayload value whose equality and hash use
 * just those two strings.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Objects;

/** Message telling the peer that a transaction was sent for another chain. */
public final class WrongChain extends MeshPayload {
    public final String id;
    public final String chain;

    public WrongChain(String id, String chain) {
        this.id = id;
        this.chain = chain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WrongChain)) {
            return false;
        }
        WrongChain wrongChain = (WrongChain) other;
        if (!Objects.equals(this.id, wrongChain.id)) {
            return false;
        }
        if (!Objects.equals(this.chain, wrongChain.chain)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here. The result is id.hashCode() * 31 + chain.hashCode().
        int result = this.id.hashCode() * 31;
        return this.chain.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "WrongChain(id=" + this.id + ", chain=" + this.chain + ")";
    }
}
