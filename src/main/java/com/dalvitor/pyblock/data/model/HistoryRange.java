package com.dalvitor.pyblock.data.model;

import C.e;

import P3.a_2;

/** Chart time range: the [label] shown for it, the range key sent to the
 *  server, the requested window in [hours] and its span in seconds. */
public enum HistoryRange {
    /**
     * H1 sends the same server range as D1, so only its hours and window narrow it to one hour.
     */
    H1("1h", "1d", 1, 3600L),
    D1("1d", "1d", 24, 86400L),
    /**
     * 168 hours is 7 × 24, and 604800 seconds is 7 × 86400.
     */
    D7("7d", "7d", 168, 604800L),
    /**
     * D30 keeps hours at 168 like D7, while its window is 30 × 86400 = 2592000 seconds.
     */
    D30("30d", "30d", 168, 2592000L);

    private final String label;
    private final String serverRange;
    private final int hours;
    private final long windowSeconds;

    HistoryRange(String label, String serverRange, int hours, long windowSeconds) {
        this.label = label;
        this.serverRange = serverRange;
        this.hours = hours;
        this.windowSeconds = windowSeconds;
    }

    public final String getLabel() { return label; }
    public final String getServerRange() { return serverRange; }
    public final int getHours() { return hours; }
    public final long getWindowSeconds() { return windowSeconds; }

    private static final a_2 entries = e.D(values());

    public static a_2 getEntries() {
        return entries;
    }
}
