/*
 * Immutable value type wrapping one int position. Its equality, hash and text form are based only
 * on that int, and getIndex returns the same value.
 */
package app.canary;

public final class UnknownPin extends BackupState {
    public final int at;
    public UnknownPin(int at) { this.at = at; }

    /** The position, under MnemonicValidation's name (canary.UnknownWord). */
    public int getIndex() { return at; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UnknownPin)) return false;
        return at == ((UnknownPin) other).at;
    }

    /**
     * Equal positions always give equal hashes, which keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() { return at; }

    @Override
    public String toString() { return "UnknownPin(at=" + at + ")"; }
}
