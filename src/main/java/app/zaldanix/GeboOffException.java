/*
 * Shared checked exception raised when Gebo is switched off.
 */
package app.zaldanix;

public final class GeboOffException extends GeboException {
    public static final GeboOffException INSTANCE = new GeboOffException("Gebo is off");

    public GeboOffException(String s) {
        super(s);
    }
}
