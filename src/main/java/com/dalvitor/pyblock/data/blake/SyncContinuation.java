/*
 * Holds BlakeWalletSync.syncAll's working values, including a Mutex, lists, counters, timing
 * values and a Context, between suspensions. Resuming records the result and calls syncAll again.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.Context;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import internal.Ref;

import java.util.List;

public final class SyncContinuation extends ContinuationImpl {

    public Object first;
    public Object second;
    public List pending;
    public Ref cursor;
    public Object value;
    public int label;
    public Mutex source;
    public final BlakeWalletSync owner;
    public List items;
    public int total;
    public long startTime;
    public int position;
    public int count;
    public int size;
    public Context context;
    public long elapsed;
    public boolean done;

    public SyncContinuation(BlakeWalletSync owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Sets the sign bit of label before re-entry; syncAll receives null as its first argument
        // and this object as its continuation.
        this.label |= 0x80000000;
        return this.owner.syncAll(null, this);
    }
}
