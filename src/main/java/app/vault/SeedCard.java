/*
 * Immutable value describing one seed: a label, its word list, whether a passphrase is set and an
 * account number, with equality, hashing and text form over all four fields.
 */
package app.vault;

import internal.Intrinsics;
import shared.HashMix;

import java.util.List;

public final class SeedCard {

    public final int account;
    public final boolean hasPassphrase;
    public final String label;
    public final List words;

    public SeedCard(String label, List words, boolean hasPassphrase, int account) {
        // Only label is checked for null; words is not, and equals compares it with a
        // null-tolerant equality.
        Intrinsics.checkNotNullParameter("label", label);
        this.label = label;
        this.words = words;
        this.hasPassphrase = hasPassphrase;
        this.account = account;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeedCard)) {
            return false;
        }
        SeedCard seedCard = (SeedCard) obj;
        // Two cards are equal only when label, words, passphrase flag and account all match; lists
        // compare by their elements.
        if (!Intrinsics.areEqual(this.label, seedCard.label) || !Intrinsics.areEqual(this.words, seedCard.words) || this.hasPassphrase != seedCard.hasPassphrase || this.account != seedCard.account) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in the same four fields that equals compares: the label hash times 31 starts the
        // chain, HashMix adds words and the passphrase flag, and the account's hash is added last,
        // so equal cards get equal hashes.
        return Integer.hashCode(this.account) + HashMix.hashBoolean(HashMix.hashList(this.words, this.label.hashCode() * 31, 31), 31, this.hasPassphrase);
    }

    @Override
    public final String toString() {
        // The text shows every field, the word list included.
        StringBuilder sb = new StringBuilder("SeedCard(label=");
        sb.append(this.label);
        sb.append(", words=");
        sb.append(this.words);
        sb.append(", hasPassphrase=");
        sb.append(this.hasPassphrase);
        sb.append(", account=");
        sb.append(this.account);
        sb.append(")");
        return sb.toString();
    }

}
