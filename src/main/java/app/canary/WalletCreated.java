/*
 * CreateState value holding a created wallet's index. Equality and hashCode depend only on the
 * index, and index 2 prints as Created(index=2).
 */
package app.canary;

import org.pelrador.StringBuilders;

public final class WalletCreated extends CreateState {
    public final int index;

    public WalletCreated(int index) {
        this.index = index;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj instanceof WalletCreated) && index == ((WalletCreated) obj).index;
    }

    public int hashCode() {
        return Integer.hashCode(index);
    }

    public String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Created(index="), index, ")");
    }
}
