/*
 * An immutable coin record with an id, a value and a height. equals requires all three fields to
 * match, and hashCode draws on the same three, which keeps it consistent with equals.
 */
package com.dalvitor.pyblock.data.chain;

public final class ServerCoin {
    public final String id;
    public final long value;
    public final int height;

    /**
     * The constructor takes its arguments in the order value, height, id, which differs from the
     * field order and the toString order. Check the order at call sites.
     */
    public ServerCoin(long value, int height, String id) {
        X3.j_2.f("id", id);
        this.id = id;
        this.value = value;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerCoin)) {
            return false;
        }
        ServerCoin otherServerCoin = (ServerCoin) other;
        String id = otherServerCoin.id;
        if (!X3.j_2.a(this.id, id)) {
            return false;
        }
        if (value != otherServerCoin.value) {
            return false;
        }
        return height == otherServerCoin.height;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(height) + A.n_2.f(31 * this.id.hashCode(), 31, value);
    }

    @Override
    public final String toString() {
        return org.pelrador.a_2.b(new StringBuilder("ServerCoin(id=").append(id).append(", value=").append(value)
                .append(", height="), height, ")");
    }
}
