package app.dm;

import lang.Checks;

/**
 * source is compared by reference, so two identities are equal only if they share the same
 * SessionStore instance.
 */
public final class Identity {
    public final String pubkey;
    public final SessionStore source;

    public Identity(String str, SessionStore sessionStore) {
        this.pubkey = str;
        this.source = sessionStore;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Identity) {
            Identity identity = (Identity) obj;
            if (Checks.areEqual(this.pubkey, identity.pubkey) && this.source == identity.source) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Both fields must be non-null here or hashCode throws.
     */
    public final int hashCode() {
        return this.source.hashCode() + (this.pubkey.hashCode() * 31);
    }

    public final String toString() {
        return "Identity(pubkey=" + this.pubkey + ", source=" + this.source + ")";
    }
}
