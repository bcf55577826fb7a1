/*
 * Shared checked exception for a coin too small for the pool, carrying a fixed message.
 */
package app.zaldanix;

public final class CoinTooSmallException extends GeboException {
    public static final CoinTooSmallException INSTANCE = new CoinTooSmallException("this coin is too small for the pool");

    public CoinTooSmallException(String s) {
        super(s);
    }
}
