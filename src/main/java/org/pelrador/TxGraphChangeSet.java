/*
 * Bundles one set of transaction-graph changes as six collections that are set once and read back
 * through getters. The constructor keeps the very List and Map objects it is given, not copies. A
 * later change made through the caller's reference therefore shows in the getters, and null
 * collections pass through unchecked.
 */
package org.pelrador;

import java.util.List;

import java.util.Map;

/** Changes to a wallet's transaction graph, as a wallet persists them. */
public final class TxGraphChangeSet {
    private final List<Transaction> txs;
    private final Map<HashableOutPoint, TxOut> txouts;
    private final List<Anchor> anchors;
    /**
     * The three Txid-keyed maps share the value type unsigned.FetchRequest, and nothing here ties
     * their keys to the transactions in txs.
     */
    private final Map<Txid, unsigned.FetchRequest> lastSeen;
    private final Map<Txid, unsigned.FetchRequest> firstSeen;
    private final Map<Txid, unsigned.FetchRequest> lastEvicted;

    public TxGraphChangeSet(List<Transaction> txs, Map<HashableOutPoint, TxOut> txouts, List<Anchor> anchors, Map<Txid, unsigned.FetchRequest> lastSeen, Map<Txid, unsigned.FetchRequest> firstSeen, Map<Txid, unsigned.FetchRequest> lastEvicted) {
        this.txs = txs;
        this.txouts = txouts;
        this.anchors = anchors;
        this.lastSeen = lastSeen;
        this.firstSeen = firstSeen;
        this.lastEvicted = lastEvicted;
    }

    public final List<Transaction> getTxs() {
        return txs;
    }

    public final Map<HashableOutPoint, TxOut> getTxouts() {
        return txouts;
    }

    public final List<Anchor> getAnchors() {
        return anchors;
    }

    public final Map<Txid, unsigned.FetchRequest> getLastSeen() {
        return lastSeen;
    }

    public final Map<Txid, unsigned.FetchRequest> getFirstSeen() {
        return firstSeen;
    }

    public final Map<Txid, unsigned.FetchRequest> getLastEvicted() {
        return lastEvicted;
    }
}
