/*
 * Value holder for a url, a seconds count, three byte arrays and a sha string, with equality and
 * hashing that look only at the non-array fields.
 */
package app.media2;

import X3.Intrinsics;

import java.util.Arrays;

public final class TranslationNote {
    public final byte[] bars;
    public final byte[] key;
    public final byte[] nonce;
    public final String sha;
    public final int seconds;
    public final String url;

    public TranslationNote(String str, int i, byte[] bArr, byte[] bArr2, byte[] bArr3, String str2) {
        this.url = str;
        this.seconds = i;
        this.bars = bArr;
        this.key = bArr2;
        this.nonce = bArr3;
        this.sha = str2;
    }

    /**
     * Equality compares url, sha and seconds only. bars, key and nonce are ignored, so notes that
     * differ only in those arrays are equal.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof TranslationNote) {
            TranslationNote translationNote = (TranslationNote) obj;
            if (Intrinsics.a(this.url, translationNote.url) && Intrinsics.a(this.sha, translationNote.sha) && this.seconds == translationNote.seconds) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashing only the url stays consistent with equals, since equal notes always share a url.
     */
    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        // Arrays.toString prints each array's element values rather than its identity hash.
        String string = Arrays.toString(this.bars);
        String string2 = Arrays.toString(this.key);
        String string3 = Arrays.toString(this.nonce);
        StringBuilder sb = new StringBuilder("Note(url=");
        sb.append(this.url);
        sb.append(", seconds=");
        sb.append(this.seconds);
        sb.append(", bars=");
        sb.append(string);
        sb.append(", key=");
        sb.append(string2);
        sb.append(", nonce=");
        sb.append(string3);
        sb.append(", sha=");
        sb.append(this.sha);
        sb.append(")");
        return sb.toString();
    }
}
