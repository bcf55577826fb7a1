/*
 * Holds the suspended state of SpendCoordinator.scanWallets between resumptions. Its public fields
 * keep that method's locals, such as the iterators, indices, the current UTXO and transaction, the
 * wallet and context, so the method can continue where it stopped.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.pelrador.HashParseException;
import org.pelrador.Transaction;

public final class BuildTxContinuation extends O3.ContinuationImpl {
    public Set set;
    public W3.Function2 callback;
    public ArrayList list;
    public Iterator outerIterator;
    public String text;
    public Iterator innerIterator;
    public BlakeApi.Utxo utxo;
    public Transaction transaction;
    public int index;
    public int innerIndex;
    public int count;
    public int total;
    public int remaining;
    public boolean flag;
    public Object result;
    /**
     * Resume point within scanWallets; its sign bit is set on each resume.
     */
    public int label;
    public Context context;
    public WalletSnapshot wallet;
    public final SpendCoordinator coordinator;

    public BuildTxContinuation(SpendCoordinator coordinator, O3.ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells scanWallets it is resuming with this same state
        // object.
        this.label |= Integer.MIN_VALUE;
        // Only this object carries data here; the other arguments are passed as null, zero or
        // false.
        return this.coordinator.scanWallets(null, null, null, 0, null, false, null, this);
    }
}
