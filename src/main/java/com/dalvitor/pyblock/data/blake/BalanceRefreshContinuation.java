/*
 * Continuation state for a suspended BlakeWalletSync.syncMempool call: the public fields keep that
 * call's working values between suspensions, label records where it stopped, and invokeSuspend
 * re-enters syncMempool with this object so it can resume.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BalanceRefreshContinuation
    extends O3.c_2 {
    public LinkedHashMap linkedMap;
    public HashSet collected;
    public List list;
    public Map map;
    public Object firstValue;
    public Object secondValue;
    public Iterator iterator;
    public Object element;
    public BlakeBalanceStore.InFlightSend inFlightSend;
    public X3.v_2 ref;
    public BlakeApi.TxStatus txStatus;
    public boolean flag;
    public long firstLong;
    public long secondLong;
    public Object result;
    public int label;
    public Set set;
    public HashSet visited;
    public final BlakeWalletSync store;

    public BalanceRefreshContinuation(BlakeWalletSync walletSync, O3.c_2 continuation) {
        super(continuation);
        store = walletSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label before re-entry follows the Kotlin coroutine convention
        // that lets syncMempool tell it is being resumed with this continuation rather than called
        // afresh.
        this.label |= Integer.MIN_VALUE;
        return this.store.syncMempool(null, false, this);
    }
}
