/*
 * Holds the state of a pending SpendCoordinator.send call between resumptions, in public fields
 * such as rune id sets, amount, fee, total, the transaction and progress flags. invokeSuspend
 * stores the value it is resumed with and calls send again, passing this object as the final
 * argument.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.Context;

import java.util.List;
import java.util.Set;

import org.pelrador.FeeRateException;
import org.pelrador.HashParseException;
import org.pelrador.Transaction;

import app.vault.AuthException;

public final class BalanceSyncContinuation extends O3.c_2 {
    public Set heldRuneIds;
    public Set syncedExternal;
    public W3.c_2 step;
    public String name;
    public Integer count;
    public String displayUnit;
    public app.vault.AddressRecord paymentState;
    public List marksFromChain;
    public List marksRemotePages;
    public Set liveRuneIds;
    public Transaction transaction;
    public long amount;
    public long fee;
    public long total;
    public boolean confirmed;
    public boolean retried;
    public boolean finished;
    public int synced;
    public Object result;
    public int label;
    public Context context;
    public String text;
    public final SpendCoordinator spendCoordinator;

    public BalanceSyncContinuation(SpendCoordinator spendCoordinator, O3.c_2 continuation) {
        super(continuation);
        this.spendCoordinator = spendCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are
        // unchanged when send receives this object.
        this.label |= Integer.MIN_VALUE;
        // Every other argument is null, zero or false, so this object's fields are what carry the
        // values of the earlier call.
        return this.spendCoordinator.send(null, null, null, 0L, false, 0L, null, null, null, null, null, false, null, this);
    }
}
