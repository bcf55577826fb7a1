/*
 * Holds what unwrap needs to rerun scrypt and decrypt: the cost values n, r and p, the random
 * salt, and the nonce-ciphertext-tag blob. encode turns it into one colon-separated text line, and
 * equals and hashCode cover all five fields.
 */
package app.crypto;

import java.util.Arrays;
import java.util.Base64;

import A.HashMix;
import X3.Intrinsics;
import s.Strings;

public final class WrappedKey {
    public final byte[] salt;
    public final byte[] blob;
    public final int n;
    public final int r;
    public final int p;

    public WrappedKey(int n, int r, int p, byte[] salt, byte[] blob) {
        this.salt = salt;
        this.blob = blob;
        this.n = n;
        this.r = r;
        this.p = p;
    }

    /** Serializes as "n:r:p:base64(salt):base64(blob)". */
    public final String encode() {
        // The standard Base64 alphabet has no colon, so the five fields can be split on ':'. With
        // wrap's values the line starts 16384:8:1: followed by a 24-character salt, because 16
        // bytes encode to 24 characters.
        Base64.Encoder b64 = Base64.getEncoder();
        String s = b64.encodeToString(salt);
        String bl = b64.encodeToString(blob);
        StringBuilder builder = new StringBuilder();
        builder.append(n);
        builder.append(":");
        builder.append(r);
        builder.append(":");
        org.pelrador.a_2.i(builder, p, ":", s, ":");
        return builder.append(bl).toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WrappedKey)) {
            return false;
        }
        WrappedKey other = (WrappedKey) o;
        byte[] otherSalt = other.salt;
        if (!Intrinsics.areEqual(this.salt, otherSalt)) {
            return false;
        }
        if (!Intrinsics.areEqual(blob, other.blob)) {
            return false;
        }
        if (n != other.n) {
            return false;
        }
        if (r != other.r) {
            return false;
        }
        return p == other.p;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode hashes the salt and blob by content, not by identity.
        int result = Arrays.hashCode(salt) * 31;
        int result1 = (Arrays.hashCode(blob) + result) * 31;
        int mixed = HashMix.mix(n, result1, 31);
        int mixed1 = HashMix.mix(r, mixed, 31);
        return Integer.hashCode(this.p) + mixed1;
    }

    @Override
    public final String toString() {
        return org.pelrador.a_2.b(Strings.builderOf("WrappedKey(salt=", Arrays.toString(salt), ", blob=", Arrays.toString(blob),
                ", n=").append(n).append(", r=").append(r).append(", p="), p, ")");
    }
}
