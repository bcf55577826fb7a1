/*
 * Shared checked exception for a pool that needs its password, carrying a fixed message.
 */
package app.zaldanix;

public final class PasswordRequiredException extends GeboException {
    public static final PasswordRequiredException INSTANCE = new PasswordRequiredException("this pool needs its password");

    public PasswordRequiredException(String s) {
        super(s);
    }
}
