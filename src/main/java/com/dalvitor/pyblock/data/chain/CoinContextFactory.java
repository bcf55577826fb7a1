package com.dalvitor.pyblock.data.chain;

import com.dalvitor.pyblock.data.blake.CoinbaseMaturity;
import com.dalvitor.pyblock.data.blake.ForkCoinChecks;

import java.util.Locale;

/** Makes SnapshotBuilder's CoinContext for each scanned coin from the scan's rules, tip, minimum depth, strictness and coinbase policy. */
public final class CoinContextFactory {
    public final Rules rules;
    public final int tip;
    public final int min;
    public final boolean strict;
    public final CoinbaseMaturity cb;

    public CoinContextFactory(Rules rules, int tip, int min, boolean strict, CoinbaseMaturity cb) {
        this.rules = rules;
        this.tip = tip;
        this.min = min;
        this.strict = strict;
        this.cb = cb;
    }

    /**
     * Rules without maturity or relay (decoded from a reply that lacks them) set no depth floor.
     * Before the fork no coin is native, so native checks are skipped; coins at or after the fork
     * height are native; a coin said native is allowed once its lineage was verified here.
     */
    public CoinContext contextFor(ChainCoin coin) {
        String id = coin.getTxid().toLowerCase(Locale.ROOT) + ":" + coin.getVout();
        Known known = (Known) PeerPool.knownVerdicts.get(id);
        return new CoinContext(rules, cb, rules.getRelay(), min, !rules.getSane(), known, !strict,
                !ForkCoinChecks.isPostForkHeight(tip), ForkCoinChecks.isNativeAt(coin.getHeight()),
                ForkCoinChecks.INSTANCE.getVerifiedFlow().getValue().contains(id));
    }
}
