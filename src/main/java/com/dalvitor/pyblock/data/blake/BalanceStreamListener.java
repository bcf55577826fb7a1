package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.data.chain.FoundUtxoCache;
import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BalanceStreamListener
    extends Y0.c_2 {

    @Override
    public final void F(N4.f_2 streamSession, String str) {
        BlakeWalletSync.INSTANCE.onSocketClosed(streamSession.real);
    }

    @Override
    public final void I(N4.f_2 streamSession, Exception exc) {
        BlakeWalletSync.INSTANCE.onSocketClosed(streamSession.real);
    }

    @Override
    public final void K(N4.f_2 streamSession, String str) {
        BlakeWalletSync blakeWalletSync = BlakeWalletSync.INSTANCE;
        // The tracked addresses are rebuilt on every message from the current wallets, keeping
        // only those for which f4.k_2.D0 returns false; messages for any other address are ignored
        // below.
        Iterable iterable = (Iterable) app.vault.WalletStore.wallets.getValue();
        ArrayList<VanityWallet> destination = new ArrayList<>();
        for (Object obj : iterable) {
            if (!f4.k_2.D0(((VanityWallet) obj).getAddress())) {
                destination.add((VanityWallet) obj);
            }
        }
        ArrayList<String> trueList = new ArrayList<>(J3.n_2.f0(destination, 10));
        for (VanityWallet wallet : destination) {
            trueList.add(wallet.getAddress());
        }
        // Any received text marks the socket connected, even one that fails to decode or is a
        // ping.
        BlakeWalletSync.INSTANCE.getSocketConnectedState().setValue(Boolean.TRUE);
        Object decoded;
        try {
            decoded = BlakeWalletSync.INSTANCE.getJson().decodeFromString(
                    BlakeBalanceStore.StreamMsg.Companion.serializer(), str);
        } catch (Throwable th) {
            // A decode error is passed to a.a_2.q, and the next line treats any I3.m_2 result as
            // no message, so bad input is dropped without throwing.
            decoded = a.a_2.q(th);
        }
        BlakeBalanceStore.StreamMsg msg = (BlakeBalanceStore.StreamMsg) (decoded instanceof I3.m_2 ? null : decoded);
        if (msg != null && !X3.j_2.a(msg.getType(), "ping")) {
            String msgAddress = msg.getAddress();
            // A message with a null or empty address is processed just like one for a tracked
            // wallet.
            if (msgAddress == null || msgAddress.length() == 0 || trueList.contains(msg.getAddress())) {
                Number tipHeight = msg.getTipHeight();
                if (tipHeight != null) {
                    int newTip = tipHeight.intValue();
                    if (newTip > 0) {
                        l4.W_2 chainTipState = new l4.W_2.Of((kotlinx.coroutines.flow.MutableStateFlow) BlakeWalletSync.INSTANCE.getTipState());
                        int intValue = ((Number) chainTipState.getValue()).intValue();
                        // Only accept tips close to the known one, unless none is known yet.
                        if (intValue > 0) {
                            // Example: with a known tip of 1000 only 994 to 2000 is accepted, so a
                            // drop of up to six blocks or a forward jump is kept while far-off
                            // values are ignored.
                            if (newTip >= intValue - 6 && newTip <= intValue + 1000) {
                                chainTipState.k(null, newTip);
                            }
                        } else {
                            chainTipState.k(null, newTip);
                        }
                    }
                }
                l4.W_2 mutableStateFlow2 = new l4.W_2.Of((kotlinx.coroutines.flow.MutableStateFlow) BlakeWalletSync.warmingIdsState);
                Set set = (Set) mutableStateFlow2.getValue();
                String warmingAddress = msg.getWarmingAddress();
                if (warmingAddress != null) {
                    // A warming address is passed to J3.H_2.h0 with the current set; an
                    // authoritative message with an address goes to J3.H_2.e0 instead, and a
                    // message with neither leaves the set as is.
                    set = J3.H_2.h0(set, warmingAddress);
                } else if (msg.isAuthoritative()) {
                    String address = msg.getAddress();
                    if (address != null) {
                        set = J3.H_2.e0(set, address);
                    }
                }
                // The flow is written, and sync state recomputed, only when the set actually
                // changed, so repeated messages cause no extra emissions.
                if (!set.equals(mutableStateFlow2.getValue())) {
                    mutableStateFlow2.k(null, set);
                    BlakeWalletSync.INSTANCE.updateSyncState(trueList);
                }
                if (msg.isAuthoritative()) {
                    String address = msg.getAddress();
                    if (address != null) {
                        List<BlakeApi.Utxo> utxos = msg.getUtxos();
                        if (utxos != null) {
                            // The scan generation bump, server tip, UTXO cache, pending address
                            // list and balance map change together under the singleton's monitor,
                            // so code synchronizing on the same object sees either none or all of
                            // them.
                            synchronized (blakeWalletSync) {
                                blakeWalletSync.setScanGeneration(blakeWalletSync.getScanGeneration() + 1);
                                blakeWalletSync.setScanStartedAt(null);
                                Number serverTip = msg.getTipHeight();
                                if (serverTip != null) {
                                    int tip = serverTip.intValue();
                                    int appliedTip = blakeWalletSync.getServerTip();
                                    boolean accept = true;
                                    if (appliedTip > 0) {
                                        // Same window as the chain tip above, checked against the
                                        // tip last applied from an authoritative message; while no
                                        // tip is applied yet, any value is taken.
                                        accept = tip >= appliedTip - 6 && tip <= appliedTip + 1000;
                                    }
                                    if (accept) {
                                        blakeWalletSync.updateServerTip(tip);
                                    }
                                }
                                FoundUtxoCache.INSTANCE.putAll(J3.D_2.a0(new I3.k_2(address, utxos)));
                                BlakeWalletSync.pendingAddresses.remove(address);
                                l4.W_2 utxosByAddress = new l4.W_2.Of((kotlinx.coroutines.flow.MutableStateFlow) blakeWalletSync.getBalancesState());
                                // The map from J3.C_2.p0 gets this address's UTXOs and is set back
                                // into the flow as a whole, replacing any earlier list for the
                                // address.
                                Map map = J3.C_2.p0((Map) utxosByAddress.getValue());
                                map.put(address, utxos);
                                utxosByAddress.k(null, map);
                            }
                            // Both totals are read after the balance update but before
                            // trackReceived, so they are the earlier values the drop test below
                            // compares against.
                            long confirmedTotal = blakeWalletSync.pendingIncomingTotal();
                            Long l = blakeWalletSync.getLastKnownTotal();
                            // With no last known total, BlakeWalletSync.totalUtxoValue() is used
                            // instead.
                            long longValue = l != null ? l.longValue() : BlakeWalletSync.totalUtxoValue();
                            blakeWalletSync.prunePendingTxs();
                            blakeWalletSync.addLoadedIds(Z3.a_2.D(address));
                            blakeWalletSync.updateSyncState(trueList);
                            ForkCoinChecks.checkUtxos(utxos);
                            // While getPartialState() holds, a throttled sync is requested and
                            // incoming tracking waits; otherwise received amounts are tracked and,
                            // if the pending incoming total fell, the drop is reported as
                            // confirmed along with the earlier totals.
                            if (blakeWalletSync.getPartialState().getValue()) {
                                blakeWalletSync.triggerThrottledSync();
                            } else {
                                blakeWalletSync.trackReceived(trueList);
                                if (blakeWalletSync.pendingIncomingTotal() < confirmedTotal) {
                                    blakeWalletSync.emitConfirmedIncoming(confirmedTotal, longValue);
                                }
                                blakeWalletSync.updateCoinbaseEvents();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void L(A4.J_2 apiRequest, A4.E_2 apiResponse) {
        BlakeWalletSync.INSTANCE.getSocketConnectedState().setValue(Boolean.TRUE);
        // Runs when the connection opens: the socket is marked connected before resubscribe()
        // runs.
        BlakeWalletSync.INSTANCE.resubscribe();
    }

    public BalanceStreamListener() {
        super(0);
    }
}
