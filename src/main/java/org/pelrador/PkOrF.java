package org.pelrador;

/** A key in a spending policy: a public key, an x-only public key, or a key fingerprint, as text. */
public abstract class PkOrF {
    private final String value;

    PkOrF(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Pubkey extends PkOrF {
        public Pubkey(String value) {
            super(value);
        }
    }

    public static final class XOnlyPubkey extends PkOrF {
        public XOnlyPubkey(String value) {
            super(value);
        }
    }

    public static final class Fingerprint extends PkOrF {
        public Fingerprint(String value) {
            super(value);
        }
    }
}
