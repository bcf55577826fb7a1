package app.canary;

/** What a key lookup in the space slots found: nothing, an entry, a slot, or raw key bytes. */
public abstract class LookupResult {
}
