/*
 * Builds the byte string for a mesh ID response: a fixed domain tag followed by an 8-byte nonce
 * and two 32-byte public keys, all decoded from hex.
 */
package com.dalvitor.pyblock.data.mesh;

import arrays.ByteArrays;
import charsets.Charsets;
import intrinsics.Intrinsics;
import java.util.Locale;

public abstract class MeshIdCodec {

    /**
     * Fixed leading bytes of every built message, encoded once at class load.
     */
    public static final byte[] domainTag;

    static {
        byte[] bytes = "pyblock-meshid-res-v1".getBytes(Charsets.DEFAULT);
        Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes);
        domainTag = bytes;
    }

    public static byte[] build(String nonceHex, String requesterPubkeyHex, String responderPubkeyHex) {
        Intrinsics.checkNotNullParameter("nonceHex", nonceHex);
        Intrinsics.checkNotNullParameter("requesterPubkeyHex", requesterPubkeyHex);
        byte[] nonce = SecureUtils.hexToBytes(nonceHex);
        // Any input that does not decode to the exact length makes build return null instead of
        // throwing.
        if (nonce != null && nonce.length == 8) {
            Locale locale = Locale.ROOT;
            // Key hex is lowercased with Locale.ROOT before decoding, while the nonce hex is
            // decoded as given.
            String lowerCase = requesterPubkeyHex.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
            byte[] requesterKey = SecureUtils.hexToBytes(lowerCase);
            if (requesterKey != null && requesterKey.length == 32) {
                String lowerCase2 = responderPubkeyHex.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lowerCase2);
                byte[] responderKey = SecureUtils.hexToBytes(lowerCase2);
                if (responderKey != null && responderKey.length == 32) {
                    // The result is the tag length plus 8 + 32 + 32 = 72 bytes, in the order
                    // nonce, requester key, responder key.
                    return ByteArrays.concat(ByteArrays.concat(ByteArrays.concat(domainTag, nonce), requesterKey), responderKey);
                }
            }
        }
        return null;
    }
}
