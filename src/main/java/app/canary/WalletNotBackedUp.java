/*
 * Holds one int position as a BackupState and bases equality, hash code and text form on it alone,
 * so instances built from the same number are interchangeable.
 */
package app.canary;

import org.pelrador.StringBuilders;

public final class WalletNotBackedUp extends BackupState {
    public final int position;

    public WalletNotBackedUp(int i) {
        this.position = i;
    }

    /** The position, under MnemonicValidation's name (canary.InvalidWord). */
    public int getIndex() {
        return this.position;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Positions 4 and 4 compare equal; 4 and 5 do not.
        return (obj instanceof WalletNotBackedUp) && this.position == ((WalletNotBackedUp) obj).position;
    }

    public int hashCode() {
        return Integer.hashCode(this.position);
    }

    public String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("NotBackedUp(at="), this.position, ")");
    }
}
