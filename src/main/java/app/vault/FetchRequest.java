package app.vault;

/**
 * Where a coin came from (a plain receive, a group send "gebo", …). Coins of one origin share the
 * instance; the privacy score counts the distinct ids among the chosen coins.
 */
public final class FetchRequest {
    public final String id;

    public FetchRequest(String id) {
        this.id = id;
    }
}
