/*
 * Keeps the suspended state of UtxoRepo.fetchUtxosByAddress between resumptions: the address list,
 * the iterator and index walking it, the address in progress, and the last resumed value.
 */
package com.dalvitor.pyblock.data.net;

import java.util.ArrayList;
import java.util.Iterator;

/** Continuation state for {@link UtxoRepo#fetchUtxosByAddress}. */
public final class AddressBatchContinuation extends O3.c_2 {
    public String address;
    public ArrayList addresses;
    public Object result;
    public Iterator iterator;
    public int index;
    public int label;
    public final UtxoRepo utxoRepo;

    public AddressBatchContinuation(UtxoRepo utxoRepo, O3.c_2 continuation) {
        super(continuation);
        this.utxoRepo = utxoRepo;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resume, so under Kotlin's suspend convention the
        // re-entered call continues from the saved label and fields rather than its null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.utxoRepo.fetchUtxosByAddress(null, null, this);
    }
}
