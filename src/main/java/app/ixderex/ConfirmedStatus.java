/*
 * Confirm state that carries a depth and is compared, hashed and printed by that number alone.
 */
package app.ixderex;

public final class ConfirmedStatus extends app.ixderex.ConfirmState {
    public final int depth;

    public ConfirmedStatus(final int depth) {
        this.depth = depth;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.ixderex.ConfirmedStatus)) {
            return false;
        }
        return this.depth == ((app.ixderex.ConfirmedStatus) other).depth;
    }

    @Override
    public final int hashCode() {
        // An int hashes to itself, so depth 3 gives 3.
        return Integer.hashCode(this.depth);
    }

    @Override
    public final String toString() {
        return org.pelrador.a_2.b(new StringBuilder("Confirmed(depth="), this.depth, ")");
    }
}
