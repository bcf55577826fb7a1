/*
 * Immutable MeshCodec3 case for a successful result: raw sender bytes, message id, text, an ack
 * secret and the creation time in milliseconds. equals, hashCode and toString each cover all five
 * fields in the same order. The byte arrays are stored as the references passed in, so changing a
 * caller's array later changes this object's hash and printed form.
 */
package com.dalvitor.pyblock.data.mesh;

import app.strings.HashMix;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.Arrays;

public final class OkResult extends MeshCodec3 {
    public final byte[] sender;
    public final String messageId;
    public final String text;
    public final byte[] ackSecret;
    public final long createdMs;

    public OkResult(byte[] bArr, String str, String str2, byte[] bArr2, long j) {
        X3.j_2.f("sender", bArr);
        this.sender = bArr;
        this.messageId = str;
        this.text = str2;
        this.ackSecret = bArr2;
        this.createdMs = j;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkResult)) {
            return false;
        }
        OkResult okResult = (OkResult) other;
        if (!X3.j_2.a(this.sender, okResult.sender) || !X3.j_2.a(this.messageId, okResult.messageId) || !X3.j_2.a(this.text, okResult.text) || !X3.j_2.a(this.ackSecret, okResult.ackSecret) || this.createdMs != okResult.createdMs) {
            return false;
        }
        return true;
    }

    /**
     * Combines sender, messageId, text, ackSecret and createdMs in the multiply-by-31 scheme.
     * Array hashes come from their contents through Arrays.hashCode, and a null ackSecret
     * contributes 0.
     */
    public int hashCode() {
        return Long.hashCode(this.createdMs) + ((Arrays.hashCode(this.ackSecret) + BlakeHelpers.hashString(BlakeHelpers.hashString(Arrays.hashCode(this.sender) * 31, 31, this.messageId), 31, this.text)) * 31);
    }

    /**
     * Arrays.toString prints every byte, so the ack secret appears in full in the returned text.
     */
    public String toString() {
        String strArrays = Arrays.toString(this.sender);
        String strArrays2 = Arrays.toString(this.ackSecret);
        StringBuilder sbConcatThree = BlakeHelpers.concatThree("Ok(sender=", strArrays, ", id=");
        sbConcatThree.append(this.messageId);
        sbConcatThree.append(", text=");
        HashMix.appendFour(sbConcatThree, this.text, ", ackSecret=", strArrays2, ", createdMs=");
        return HashMix.finishLong(this.createdMs, ")", sbConcatThree);
    }
}
