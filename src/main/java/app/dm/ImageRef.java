/*
 * Value type describing an image by URL, with a key, a nonce and a sha kept alongside.
 */
package app.dm;

import app.builders.ComposeHelpers;
import app.checks.Checks;
import app.strings.HashMix;

import java.util.Arrays;

public final class ImageRef {
    public final byte[] key;
    public final byte[] nonce;
    public final String sha;
    public final String url;

    public ImageRef(String str, byte[] bArr, byte[] bArr2, String str2) {
        // Only url is null-checked; the arrays and sha are stored as given.
        Checks.checkParameterNotNull("url", str);
        this.url = str;
        this.key = bArr;
        this.nonce = bArr2;
        this.sha = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        // The byte arrays are compared by content, not identity, so two refs built from separate
        // copies of the same bytes are equal.
        if ((obj instanceof ImageRef)
                && Checks.areEqual(this.url, ((ImageRef) obj).url)
                && Arrays.equals(this.key, ((ImageRef) obj).key)
                && Arrays.equals(this.nonce, ((ImageRef) obj).nonce)
                && Checks.areEqual(this.sha, ((ImageRef) obj).sha)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes sha alone; refs equal under equals share sha, so they share a hash code.
        return this.sha.hashCode();
    }

    @Override
    public final String toString() {
        // The arrays print as their element lists, for example [1, 2].
        String arrays = Arrays.toString(this.key);
        String arrays2 = Arrays.toString(this.nonce);
        StringBuilder m = new StringBuilder("ImageRef(url=");
        HashMix.appendAll(m, this.url, ", key=", arrays, ", nonce=");
        return ComposeHelpers.finish(m.append(arrays2).append(", sha="), this.sha, ")");
    }
}
