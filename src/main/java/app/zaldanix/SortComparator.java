/*
 * A single Comparator whose kind picks what is compared. Kinds 0 and 1 order VanityWallets by
 * GeboManager.walletIndex ascending, kind 2 orders Terms newest first, and kind 3 orders byte
 * arrays by their hex text. Any other kind orders TxOutputs by the hex of their script. Elements
 * must match the kind's type, or the cast throws ClassCastException.
 */
package app.zaldanix;

import app.core.LazyValue;
import app.ordering.OrderUtils;

import com.dalvitor.pyblock.data.blake.TxOutput;
import com.dalvitor.pyblock.data.gebo.Terms;
import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return OrderUtils.compareValues(GeboManager.walletIndex((VanityWallet) obj), GeboManager.walletIndex((VanityWallet) obj2));
            case 1:
                return OrderUtils.compareValues(GeboManager.walletIndex((VanityWallet) obj), GeboManager.walletIndex((VanityWallet) obj2));
            case 2:
                // Newest terms first
                return OrderUtils.compareValues(((Terms) obj2).getCreatedAt(), ((Terms) obj).getCreatedAt());
            case 3:
                // Arrays are compared as their toHex strings, so the order follows string
                // comparison of that text rather than numeric byte values.
                return OrderUtils.compareValues(PoolCrypto.toHex((byte[]) obj), PoolCrypto.toHex((byte[]) obj2));
            default:
                LazyValue lazyValue = PoolCrypto.secp256k1Lazy;
                // Outputs are ordered by the text of their script hex; outputs with equal scripts
                // compare as equal.
                return OrderUtils.compareValues(PoolCrypto.toHex(((TxOutput) obj).script), PoolCrypto.toHex(((TxOutput) obj2).script));
        }
    }
}
