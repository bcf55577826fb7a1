/*
 * FetchState that carries a URL, with value equality on that URL alone.
 */
package com.dalvitor.pyblock.data.net;

public final class FetchUrl extends FetchState {
    public final String url;

    public FetchUrl(String url) {
        super();
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchUrl)) {
            return false;
        }
        return X3.j_2.a(this.url, ((FetchUrl) obj).url);
    }

    public final int hashCode() {
        // Hashes just the URL, matching equals, which looks at nothing else, so equal URLs always
        // give equal hashes.
        return this.url.hashCode();
    }

    public final String toString() {
        // Starts the text with Ok(url= and lets Y4.a_2.q complete it from the builder, the url and
        // a closing parenthesis.
        StringBuilder sb2 = new StringBuilder("Ok(url=");
        return Y4.a_2.q(sb2, this.url, ")");
    }
}
