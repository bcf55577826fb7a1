/*
 * StreamState carrying a URL, with value equality on that URL alone.
 */
package com.dalvitor.pyblock.data.net;

public final class StreamUrl extends StreamState {
    public final String url;

    public StreamUrl(String url) {
        super();
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamUrl)) {
            return false;
        }
        return X3.j_2.a(this.url, ((StreamUrl) obj).url);
    }

    public final int hashCode() {
        // Hash depends only on the URL, consistent with equals comparing nothing else.
        return this.url.hashCode();
    }

    public final String toString() {
        // Text starts with Ok(url= and Y4.a_2.q finishes it from the builder, url and closing
        // parenthesis.
        StringBuilder sb2 = new StringBuilder("Ok(url=");
        return Y4.a_2.q(sb2, this.url, ")");
    }
}
