package com.dalvitor.pyblock.data.chain;

import com.dalvitor.pyblock.data.blake.CoinbaseMaturity;

/** The values SnapshotBuilder's checks read for one scanned coin (made by CoinContextFactory). */
public final class CoinContext {
    public final Rules rules;
    public final CoinbaseMaturity coinbaseMaturity;
    /** Relay depth used when neither the policy nor a range gives one. */
    public final int relayDepth;
    /** The minimum depth a coinbase coin needs. */
    public final int maturityDepth;
    public final boolean skipDepthFloor;
    /** The stored fork verdict for the coin, or null. */
    public final Known known;
    public final boolean lenient;
    public final boolean skipNativeChecks;
    public final boolean assumeNative;
    public final boolean allowNative;

    public CoinContext(Rules rules, CoinbaseMaturity coinbaseMaturity, int relayDepth, int maturityDepth, boolean skipDepthFloor, Known known,
            boolean lenient, boolean skipNativeChecks, boolean assumeNative, boolean allowNative) {
        this.rules = rules;
        this.coinbaseMaturity = coinbaseMaturity;
        this.relayDepth = relayDepth;
        this.maturityDepth = maturityDepth;
        this.skipDepthFloor = skipDepthFloor;
        this.known = known;
        this.lenient = lenient;
        this.skipNativeChecks = skipNativeChecks;
        this.assumeNative = assumeNative;
        this.allowNative = allowNative;
    }
}
