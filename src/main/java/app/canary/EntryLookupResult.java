/*
 * A LookupResult that carries the WrappedKey a lookup found.
 */
package app.canary;

public final class EntryLookupResult extends LookupResult {
    public final WrappedKey entry;

    public EntryLookupResult(WrappedKey wrappedKey) {
        this.entry = wrappedKey;
    }
}
