/*
 * Immutable value holding a source string, its text and a nullable expiresAt Long, with equality,
 * hashing and a readable form built over all three fields.
 */
package app.media2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class CachedText {
    public final String source;
    public final String text;
    public final Long expiresAt;

    public CachedText(String source, String text, Long expiresAt) {
        this.source = source;
        this.text = text;
        this.expiresAt = expiresAt;
    }

    /**
     * The same reference is equal at once; otherwise the other object must be a CachedText and
     * each of the three fields must pass X3.j_2.a in turn.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CachedText)) {
                return false;
            }
            if (!X3.j_2.a(this.source, ((CachedText) other).source)) {
                return false;
            }
            if (!X3.j_2.a(this.text, ((CachedText) other).text)) {
                return false;
            }
            if (!X3.j_2.a(this.expiresAt, ((CachedText) other).expiresAt)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // source must be non-null or hashCode throws; a null expiresAt contributes 0 to the sum.
        int hash = BlakeHelpers.hashMix(this.source.hashCode() * 31, 31, this.text);
        Long expiresAt = this.expiresAt;
        return hash + (expiresAt == null ? 0 : expiresAt.hashCode());
    }

    public final String toString() {
        return "Entry(source=" + this.source + ", text=" + this.text + ", expiresAt=" + this.expiresAt + ")";
    }
}
