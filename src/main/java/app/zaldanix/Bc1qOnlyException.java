/*
 * Shared checked exception that refuses coins other than bc1q ones, with a fixed message.
 */
package app.zaldanix;

public final class Bc1qOnlyException extends GeboException {
    public static final Bc1qOnlyException INSTANCE = new Bc1qOnlyException("only bc1q coins can join");

    public Bc1qOnlyException(String s) {
        super(s);
    }
}
