/*
 * A checked exception with the fixed message "coinsUnanswered" and no state of its own.
 */
package app.ixderex;

public final class CoinsUnansweredException extends Exception {
    public CoinsUnansweredException() {
        super("coinsUnanswered");
    }
}
