package app.vault;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.Map;

/**
 * WalletLabels.sortByScriptType's middle key (kind 0): a wallet's rank by the purpose of its
 * derivation path in the given purpose-to-rank map; unknown purposes and unparsable paths come
 * last.
 */
public final class ComposeUtils implements W3.c_2 {
    public final Map priority;
    public final int kind;

    public ComposeUtils(Map priority, int kind) {
        this.priority = priority;
        this.kind = kind;
    }

    @Override
    public Object g(Object arg) {
        PathParts parts = WalletLabels.parseDerivationPath(((VanityWallet) arg).getPath());
        Object rank = parts != null ? priority.get(parts.purpose) : null;
        return rank != null ? rank : Integer.MAX_VALUE;
    }
}
