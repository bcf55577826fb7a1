package app.dm;

import app.functions.Function1;

import java.util.ArrayList;

/** Sort key for a list index: kind 0 gives the message's creation time, any other kind gives 0 for flagged entries and 1 otherwise. */
public final class IndexMapper implements Function1 {
    public final int kind;
    public final ArrayList source;

    public IndexMapper(int kind, ArrayList source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke(Object obj) {
        int kind = this.kind;
        // The argument is an index into source. An index out of range throws.
        int intValue = (Integer) obj;
        switch (kind) {
            case 0:
                return ((DmMessage) this.source.get(intValue)).createdAt;
            default:
                // Flagged entries map to 0, so an ascending sort puts them first.
                return ((Boolean) this.source.get(intValue)).booleanValue() ? 0 : 1;
        }
    }
}
