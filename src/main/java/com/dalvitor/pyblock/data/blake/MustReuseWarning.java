/*
 * A MeshStatus that holds a list of coins. Its message is built once, from a string resource and
 * the coins joined with ", " through HexFormatter(9).
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;

public final class MustReuseWarning extends MeshStatus {
    public final List coins;

    public MustReuseWarning(List coins) {
        super(D.j_2.A(2131758656, J3.m_2.F0(coins, ", ", null, null, new HexFormatter(9), 30)));
        this.coins = coins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MustReuseWarning)) {
            return false;
        }
        // Equality and hashCode depend only on coins, so two warnings with equal lists match
        // whatever message the base holds.
        return X3.j_2.a(this.coins, ((MustReuseWarning) obj).coins);
    }

    @Override
    public int hashCode() {
        return this.coins.hashCode();
    }

    @Override
    public String toString() {
        return "MustReuse(coins=" + this.coins + ")";
    }
}
