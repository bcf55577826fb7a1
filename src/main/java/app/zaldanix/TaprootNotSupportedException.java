/*
 * Shared checked exception that refuses pools using Taproot, thrown with a fixed message.
 */
package app.zaldanix;

public final class TaprootNotSupportedException extends GeboException {
    public static final TaprootNotSupportedException INSTANCE = new TaprootNotSupportedException("Taproot pools are not supported yet");

    public TaprootNotSupportedException(String s) {
        super(s);
    }
}
