/*
 * Pairs a media URL with its MIME type as an immutable value with field-based equality.
 */
package app.dm;

import java.util.Objects;

public final class MediaRef {

    public final String mime;

    public final String url;

    /**
     * The first argument is the URL and the second the MIME type, the reverse of field order;
     * hashCode needs both non-null.
     */
    public MediaRef(String str, String str2) {
        this.url = str;
        this.mime = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaRef)) {
            return false;
        }
        MediaRef mediaRef = (MediaRef) obj;
        return Objects.equals(this.url, mediaRef.url) && Objects.equals(this.mime, mediaRef.mime);
    }

    public final int hashCode() {
        return this.mime.hashCode() + (this.url.hashCode() * 31);
    }

    public final String toString() {
        return "Media(url=" + this.url + ", mime=" + this.mime + ")";
    }
}
