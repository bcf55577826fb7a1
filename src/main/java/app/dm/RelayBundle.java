/*
 * Mutable label plus two final lists, tags and relays; the constructor takes tags before relays.
 */
package app.dm;

import java.util.ArrayList;

public final class RelayBundle {
    public String label;
    public final ArrayList relays;
    public final ArrayList tags;

    public RelayBundle(String label, ArrayList tags, ArrayList relays) {
        this.tags = tags;
        this.relays = relays;
        this.label = label;
    }
}
