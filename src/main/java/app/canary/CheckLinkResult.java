package app.canary;

/** What checking a link gave: an address (pair) or a plain state. */
public abstract class CheckLinkResult {
}
