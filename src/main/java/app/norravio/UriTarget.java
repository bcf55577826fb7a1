package app.norravio;

import app.util2.CommonUtils;

public final class UriTarget extends CommonUtils {
    public final PeerUri uri;

    public UriTarget(PeerUri uri) {
        this.uri = uri;
    }

    public final PeerUri getUri() {
        return this.uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UriTarget)) {
            return false;
        }
        UriTarget uriTarget = (UriTarget) other;
        return X3.j_2.a(this.uri, uriTarget.uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "Uri(uri=" + this.uri + ")";
    }

    @Override
    public final String getPubkey() {
        return this.uri.pubkey;
    }
}
