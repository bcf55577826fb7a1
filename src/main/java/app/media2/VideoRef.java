/*
 * Immutable reference to a stored video that holds an id, digest and nonce bytes, a scope string
 * and two size figures. toKey builds a lookup key from the scope and a SHA-256 of the digest.
 * equals compares every field, with array contents compared by value, while hashCode uses the
 * scope alone.
 */
package app.media2;

import collections.ArrayStrings;
import app.norravio.ValueMapper;
import app.dm.MediaCrypto;
import runtime.Equality;

import java.util.Arrays;

public final class VideoRef {
    public final String id;
    public final byte[] digest;
    public final byte[] nonce;
    public final String scope;
    public final int sizeSeconds;
    public final int sizeBytes;

    public VideoRef(String str, byte[] bArr, byte[] bArr2, String str2, int i, int i2) {
        this.id = str;
        this.digest = bArr;
        this.nonce = bArr2;
        this.scope = str2;
        this.sizeSeconds = i;
        this.sizeBytes = i2;
    }

    public final String toKey() {
        byte[] bArr = MediaCrypto.AAD_IMAGE;
        // The key is the scope, a colon, and then the SHA-256 of digest joined by
        // ArrayStrings.joinToString, with ValueMapper(6) mapping each byte.
        return this.scope + ':' + ArrayStrings.joinToString(MediaCrypto.sha256(this.digest), new ValueMapper(6));
    }

    public final boolean equals(Object obj) {
        if (obj instanceof VideoRef) {
            VideoRef videoRef = (VideoRef) obj;
            // Arrays.equals compares digest and nonce by content, so separate arrays holding the
            // same bytes still count as equal.
            if (Equality.equal(this.id, videoRef.id) && Arrays.equals(this.digest, videoRef.digest) && Arrays.equals(this.nonce, videoRef.nonce) && Equality.equal(this.scope, videoRef.scope) && this.sizeSeconds == videoRef.sizeSeconds && this.sizeBytes == videoRef.sizeBytes) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // equals also compares scope, so equal refs hash alike, while refs that differ only in
        // other fields share one hash.
        return this.scope.hashCode();
    }

    public final String toString() {
        // Only sizeSeconds with an s suffix is appended before the builder is handed on; id,
        // digest, nonce and scope are not written here.
        StringBuilder m = new StringBuilder("VideoRef(");
        m.append(this.sizeSeconds);
        m.append("s, ");
        return org.pelrador.a_2.b(m, this.sizeBytes, " B)");
    }
}
