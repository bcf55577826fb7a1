package app.crypto;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * How a payment-code address is derived (PaynymUtils.deriveSendScript/deriveSendAddress):
 * BIP47 uses child 0 of the notifying side's code, LEGACY its root key.
 */
public enum Derivation {
    BIP47,
    LEGACY;

    public static final List<Derivation> entries = Collections.unmodifiableList(Arrays.asList(values()));
    /** Every derivation, tried by a full rescan. */
    public static final List<Derivation> ALL = entries;
}
