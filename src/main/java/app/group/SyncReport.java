/*
 * Groups a list of events, a list of missing items and a source string, storing each reference as
 * passed.
 */
package app.group;

import java.util.List;

public final class SyncReport {
    public final List events;
    public final List missing;
    public final String source;

    public SyncReport(List list, List list2, String str) {
        X3.j_2.f("events", list);
        X3.j_2.f("missing", list2);
        this.events = list;
        this.missing = list2;
        this.source = str;
    }
}
