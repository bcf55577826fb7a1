/*
 * Value object that holds a hidden set and a companionOf map, with equality and hashing based on
 * both; EMPTY is built from EmptyMap.INSTANCE and EmptySet.INSTANCE.
 */
package app.dm;

import J3.EmptyMap;
import J3.EmptySet;

import java.util.Map;
import java.util.Set;

public final class Links {
    public static final Links EMPTY;
    public final Object hidden;
    public final Object companionOf;

    static {
        EmptySet emptySet = EmptySet.INSTANCE;
        EMPTY = new Links(EmptyMap.INSTANCE, emptySet);
    }

    /**
     * Argument order differs from field order: the map becomes companionOf and the set becomes
     * hidden, so callers pass the map first.
     */
    public Links(Map map, Set set) {
        hidden = set;
        companionOf = map;
    }

    public final Set getHidden() {
        return (Set) this.hidden;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Links)) {
            return false;
        }
        Links links = (Links) other;
        if (!this.hidden.equals(links.hidden)) {
            return false;
        }
        if (!this.companionOf.equals(links.companionOf)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is hidden.hashCode() * 31 + companionOf.hashCode(), so EMPTY's hash comes only
        // from its empty set and map.
        final int i2 = this.hidden.hashCode() * 31;
        return this.companionOf.hashCode() + i2;
    }

    @Override
    public final String toString() {
        return "Links(hidden=" + this.hidden + ", companionOf=" + this.companionOf + ")";
    }
}
