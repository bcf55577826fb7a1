/*
 * Immutable mesh payload pairing a nonce with an address, compared and hashed by both fields and
 * printed as AddrRes(nonce=..., address=...).
 */
package com.dalvitor.pyblock.data.mesh;

import X3.Intrinsics;
import text.ComposeHelpers;

public final class AddressResponse extends MeshPayload {
    public final String address;
    public final String nonce;

    public AddressResponse(String str, String str2) {
        this.nonce = str;
        this.address = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressResponse)) {
            return false;
        }
        AddressResponse addressResponse = (AddressResponse) obj;
        return Intrinsics.a(this.nonce, addressResponse.nonce) && Intrinsics.a(this.address, addressResponse.address);
    }

    public final int hashCode() {
        // Computes 31 * hash(nonce) + hash(address), so swapping the two values usually changes
        // the hash; e.g. nonce "a" (97) and address "b" (98) give 97 * 31 + 98 = 3105. A null in
        // either field throws.
        return this.address.hashCode() + (this.nonce.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AddrRes(nonce=");
        sb.append(this.nonce);
        sb.append(", address=");
        return ComposeHelpers.concat(sb, this.address, ")");
    }
}
