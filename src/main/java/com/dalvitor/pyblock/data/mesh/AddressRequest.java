/*
 * Immutable mesh payload holding one nonce string; equality and hash depend only on that nonce,
 * and toString prints it as AddrReq(nonce=...).
 */
package com.dalvitor.pyblock.data.mesh;

import X3.Intrinsics;
import text.ComposeHelpers;

public final class AddressRequest extends MeshPayload {
    public final String nonce;

    public AddressRequest(String str) {
        this.nonce = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AddressRequest) && Intrinsics.a(this.nonce, ((AddressRequest) obj).nonce);
    }

    public final int hashCode() {
        // A null nonce makes this throw a NullPointerException, so instances need a non-null nonce
        // to be hashed.
        return this.nonce.hashCode();
    }

    public final String toString() {
        return ComposeHelpers.concat(new StringBuilder("AddrReq(nonce="), this.nonce, ")");
    }
}
