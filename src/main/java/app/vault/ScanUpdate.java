package app.vault;

import java.util.List;
import java.util.Set;

/** What a restore scan shows: progress (current of total), the addresses found and the script types settled. */
public final class ScanUpdate {
    public final int current;
    public final int total;
    public final List found;
    public final Set settled;

    public ScanUpdate(int current, int total, List found, Set settled) {
        this.current = current;
        this.total = total;
        this.found = found;
        this.settled = settled;
    }
}
