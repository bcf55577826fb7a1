/*
 * A LookupResult with no data, shared as one singleton.
 */
package app.canary;

public final class EmptyResult extends LookupResult {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
