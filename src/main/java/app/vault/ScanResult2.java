package app.vault;

import java.util.List;

/**
 * A finished restore scan: the funded addresses found, whether the server couldn't be reached, and
 * whether the scan is incomplete (so the seed stays pending and is scanned again).
 */
public final class ScanResult2 {
    public final List<FoundAddress> found;
    public final boolean unreachable;
    public final boolean incomplete;

    public ScanResult2(List<FoundAddress> found, boolean unreachable, boolean incomplete) {
        this.found = found;
        this.unreachable = unreachable;
        this.incomplete = incomplete;
    }
}
