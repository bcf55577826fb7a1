/*
 * Shared checked exception for a coin already in a round, carrying a fixed message.
 */
package app.zaldanix;

public final class AlreadyInRoundException extends GeboException {
    public static final AlreadyInRoundException INSTANCE = new AlreadyInRoundException("this coin is already in a round");

    public AlreadyInRoundException(String s) {
        super(s);
    }
}
