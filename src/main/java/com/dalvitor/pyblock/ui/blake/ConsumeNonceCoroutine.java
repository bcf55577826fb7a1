package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.MeshRelay;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Map;

/**
 * Resolves the pending entry against the entries map. On a match it publishes the nonce and
 * removes the key from MeshIds.addressIndex.
 */
public final class ConsumeNonceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final v0.U_2 pendingEntry$delegate;
    public final v0.U_2 entriesMap$delegate;
    public final v0.U_2 selectedNonce$delegate;
    public final v0.U_2 resolvedEntry$delegate;

    public ConsumeNonceCoroutine(v0.U_2 $receiver, v0.U_2 $entriesMap$delegate, v0.U_2 $selectedNonce$delegate, v0.U_2 $resolvedEntry$delegate, Continuation $completion) {
        super(2, $completion);
        pendingEntry$delegate = $receiver;
        entriesMap$delegate = $entriesMap$delegate;
        selectedNonce$delegate = $selectedNonce$delegate;
        resolvedEntry$delegate = $resolvedEntry$delegate;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConsumeNonceCoroutine(this.pendingEntry$delegate, this.entriesMap$delegate, this.selectedNonce$delegate, this.resolvedEntry$delegate, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body at once on a fresh copy and returns Unit whatever the body yields.
        ConsumeNonceCoroutine state = (ConsumeNonceCoroutine) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        state.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        ResultKt.throwOnFailure(p0);
        v0.U_2 pending = this.pendingEntry$delegate;
        Pair pendingPair = (Pair) pending.getValue();
        Unit unit = Unit.INSTANCE;
        // Nothing pending means there is nothing to consume.
        if (pendingPair == null) {
            return unit;
        }
        Map entries = (Map) entriesMap$delegate.getValue();
        Object wireTxId = pendingPair.getFirst();
        Pair match = (Pair) entries.get(wireTxId);
        // Without a match the pending entry stays in place, so a later run can still resolve it.
        if (match != null) {
            String nonceId = (String) match.getFirst();
            String nonceHex = (String) match.getSecond();
            selectedNonce$delegate.setValue(nonceHex);
            Pair resolved = new Pair(nonceId, nonceHex);
            resolvedEntry$delegate.setValue(resolved);
            MeshRelay ids = MeshRelay.INSTANCE;
            // The first element of the pending pair must be a String; any other type throws here.
            String nonce = (String) wireTxId;
            l4.W_2 addressIndex = MeshRelay.addressIndex;
            // Atomically drop the consumed nonce from the shared map
            Object current;
            // Re-reads the current map on every pass and repeats until i accepts the replacement
            // built from it.
            while (!addressIndex.i(current = addressIndex.getValue(), J3.C_2.g0(nonce, (Map) current))) {}
            // Pending is cleared only after the removal has gone through.
            pending.setValue(null);
        }
        return unit;
    }
}
