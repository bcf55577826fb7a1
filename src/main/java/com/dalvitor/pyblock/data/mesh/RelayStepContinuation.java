package com.dalvitor.pyblock.data.mesh;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.ParsedTx;

/**
 * Keeps the state of MeshRelay.onRelayedTx across a suspension.
 */
public final class RelayStepContinuation extends O3.c_2 {
    public Carried carried;
    public ParsedTx session;
    public Object result;
    public int coroutineLabel;
    public final MeshRelay owner;
    public long timestamp;
    public TxRelay relayState;
    public Context context;
    public String peerId;

    public RelayStepContinuation(MeshRelay meshRelay, O3.c_2 continuation) {
        super(continuation);
        this.owner = meshRelay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of the label before re-entering.
        this.coroutineLabel |= Integer.MIN_VALUE;
        // The null arguments mean onRelayedTx continues from the fields saved on this object.
        return this.owner.onRelayedTx(null, null, null, this);
    }
}
