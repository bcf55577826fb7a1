package data;

/** What HapticClickAction2 removes through ScreenDependencies.dao: a row by its id (app.ixderex.ItemKey, a request). */
public class PendingRemovals {
    public final String id;

    public PendingRemovals(String id) {
        this.id = id;
    }
}
