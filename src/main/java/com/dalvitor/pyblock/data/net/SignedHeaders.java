/*
 * Immutable result of RequestSigner.sign: the timestamp in seconds, the encoded nonce and the
 * encoded HMAC, with value equality and a toString. The constructor passes all three to j_2.f
 * under the short names ts, nonce and sig.
 */
package com.dalvitor.pyblock.data.net;

import X3.j_2;

import Y4.a_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

/** Timestamp, nonce and signature produced by [RequestSigner]. */
public final class SignedHeaders {
    public final String timestamp;
    public final String nonce;
    public final String signature;

    public SignedHeaders(String timestamp, String nonce, String signature) {
        j_2.f("ts", timestamp);
        j_2.f("nonce", nonce);
        j_2.f("sig", signature);
        this.timestamp = timestamp;
        this.nonce = nonce;
        this.signature = signature;
    }

    /**
     * Compares timestamp, nonce and signature in turn, and returns false at the first pair that
     * j_2.a rejects.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignedHeaders)) {
            return false;
        }
        SignedHeaders signedHeaders = (SignedHeaders) obj;
        String str = signedHeaders.timestamp;
        if (!j_2.a(this.timestamp, str)) {
            return false;
        }
        if (!j_2.a(this.nonce, signedHeaders.nonce)) {
            return false;
        }
        if (!j_2.a(this.signature, signedHeaders.signature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The timestamp hash times 31 is folded with nonce by BlakeHelpers.hashMix, and the
        // signature's hash is added to that result.
        return this.signature.hashCode()
                + BlakeHelpers.hashMix(this.timestamp.hashCode() * 31, 31, this.nonce);
    }

    @Override
    public final String toString() {
        // Prints the form Signed(ts=..., nonce=..., sig=...), including the full signature text.
        StringBuilder sb = new StringBuilder("Signed(ts=");
        sb.append(this.timestamp);
        sb.append(", nonce=");
        sb.append(this.nonce);
        sb.append(", sig=");
        return a_2.q(sb, this.signature, ")");
    }
}
