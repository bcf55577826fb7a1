package app.dm;

/**
 * The pager of a gift-wrap backfill (BackupState.store, ChatViewModel.gwPager; RelayListener counts
 * the events of the page on subId and keeps their oldest created_at). When a page ends, next() asks
 * for the page before the oldest event (MoreRequest on the sub id "<name>-p<n>"), or reports the
 * relay caught up (SentinelStates.first: the page brought nothing) or gives up
 * (SentinelStates.second: no older event came, or MAX_PAGES pages were asked for).
 */
public final class NamedStore {
    public static final int MAX_PAGES = 50;
    public final String name;
    public String subId;
    public int count;
    public long oldest = Long.MAX_VALUE;
    /** Pages asked for after the first. */
    public int pages;
    private long until = Long.MAX_VALUE;

    public NamedStore(String name) {
        this.name = name;
        this.subId = name;
    }

    public NostrEvents next() {
        if (count == 0) {
            return SentinelStates.first;
        }
        if (oldest >= until || pages >= MAX_PAGES) {
            return SentinelStates.second;
        }
        until = oldest;
        pages++;
        subId = name + "-p" + pages;
        count = 0;
        oldest = Long.MAX_VALUE;
        return new MoreRequest(until);
    }
}
