/*
 * Immutable value linking a pool's Terms with one CoinRef and a change amount. Equality, hashing
 * and the text form all use the three fields.
 */
package app.zaldanix;

import app.checks.Intrinsics;
import app.format.HashMix;

import com.dalvitor.pyblock.data.gebo.Terms;

public final class PoolCoinPair {
    public final CoinRef coin;
    public final long change;
    public final Terms pool;

    /**
     * Only pool is null-checked, yet hashCode calls coin.hashCode(), so coin must be non-null
     * before this pair is hashed.
     */
    public PoolCoinPair(Terms pool, CoinRef coin, long change) {
        Intrinsics.checkParameterNotNull("pool", pool);
        this.pool = pool;
        this.coin = coin;
        this.change = change;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoolCoinPair)) {
            return false;
        }
        PoolCoinPair poolCoinPair = (PoolCoinPair) obj;
        if (Intrinsics.areEqual(this.pool, poolCoinPair.pool) && Intrinsics.areEqual(this.coin, poolCoinPair.coin)) {
            return this.change == poolCoinPair.change;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is ((pool hash × 31) + coin hash) × 31, plus the folded change value.
        int result = (this.coin.hashCode() + (this.pool.hashCode() * 31)) * 31;
        long change = this.change;
        return ((int) (change ^ (change >>> 32))) + result;
    }

    public final String toString() {
        // The text form looks like Pair(pool=…, coin=CoinRef(key=…, value=…), change=…).
        StringBuilder builder = new StringBuilder("Pair(pool=");
        builder.append(this.pool);
        builder.append(", coin=");
        builder.append(this.coin);
        builder.append(", change=");
        return HashMix.appendAndClose(this.change, ")", builder);
    }
}
