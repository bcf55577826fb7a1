package com.dalvitor.pyblock.data.chain;

import java.util.HashMap;

/** What the on-device chain scans: the joined address list handed to the client, and each address's script (SnapshotBuilder, SeedScanCoroutine, VerifyScanCoroutine). */
public final class ScanEndpoint {
    /** The watched addresses joined with ",", as Neutrino.scanWith/seedScan take them. */
    public final String target;
    /** address -> output script (hex); an empty script means the address could not be turned into one. */
    public final HashMap scriptByAddress;

    public ScanEndpoint(String target, HashMap scriptByAddress) {
        this.target = target;
        this.scriptByAddress = scriptByAddress;
    }
}
