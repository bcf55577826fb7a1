/*
 * Shared checked exception for when Gebo is unavailable in chain-only mode.
 */
package app.zaldanix;

public final class ChainOnlyException extends GeboException {
    public static final ChainOnlyException INSTANCE = new ChainOnlyException("Gebo is not available in chain only");

    public ChainOnlyException(String s) {
        super(s);
    }
}
