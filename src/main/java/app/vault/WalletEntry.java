/*
 * Immutable record of one address entry with a label, an address, a wif string and a long balance,
 * compared, hashed and printed over all four fields.
 */
package app.vault;


import internal.Intrinsics;
import shared.HashMix;

public final class WalletEntry {

    public final String label;
    public final String address;
    public final String wif;
    public final long balanceSats;

    public WalletEntry(String label, String address, String wif, long balanceSats) {
        // address and wif are checked for null; label is not.
        Intrinsics.checkNotNullParameter("address", address);
        Intrinsics.checkNotNullParameter("wif", wif);
        this.label = label;
        this.address = address;
        this.wif = wif;
        this.balanceSats = balanceSats;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletEntry)) {
            return false;
        }
        WalletEntry entry = (WalletEntry) obj;
        // Equal only when all four fields match, with the long balance compared by value.
        if (!Intrinsics.areEqual(this.label, entry.label) || !Intrinsics.areEqual(this.address, entry.address) || !Intrinsics.areEqual(this.wif, entry.wif) || this.balanceSats != entry.balanceSats) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The label hash times 31 starts the chain, then address and wif go through A.n_2.h, and
        // the balance's hash is added last.
        return Long.hashCode(this.balanceSats) + A.n_2.h(this.wif, A.n_2.h(this.address, this.label.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The text begins with "Entry(" and prints the wif string along with the other fields.
        StringBuilder sb = new StringBuilder("Entry(label=");
        sb.append(this.label);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", wif=");
        sb.append(this.wif);
        sb.append(", balanceSats=");
        // HashMix.appendLongAndClose receives the balance and the closing parenthesis.
        return HashMix.appendLongAndClose(this.balanceSats, ")", sb);
    }

}
