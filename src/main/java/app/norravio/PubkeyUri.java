package app.norravio;

import app.helpers.ComposeHelpers;
import app.util2.CommonUtils;

public final class PubkeyUri extends CommonUtils {
    public final String pubkey;

    public PubkeyUri(String str) {
        this.pubkey = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PubkeyUri)) {
            return false;
        }
        PubkeyUri pubkeyUri = (PubkeyUri) other;
        return X3.j_2.a(this.pubkey, pubkeyUri.pubkey);
    }

    @Override
    public final int hashCode() {
        return this.pubkey.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendAndClose(new StringBuilder("Pubkey(pubkey="), pubkey, ")");
    }

    @Override
    public final String getPubkey() {
        return this.pubkey;
    }
}
