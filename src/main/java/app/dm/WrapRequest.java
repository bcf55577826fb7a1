/*
 * Carries a kind, a target and wrap tags, plus a wrapper NostrEvent that stays null until
 * assigned; CacheMap kind 0 stores these as values.
 */
package app.dm;

import java.util.List;

public final class WrapRequest {
    public final String kind;
    public final String target;
    public NostrEvent wrapper;
    public final List wrapTags;

    public WrapRequest(String kind, String target, List wrapTags) {
        X3.j_2.f("target", target);
        X3.j_2.f("wrapTags", wrapTags);
        this.kind = kind;
        this.target = target;
        this.wrapTags = wrapTags;
    }
}
