/*
 * Keeps the step and last resumed value for ProRepo.postBody while it is suspended.
 */
package com.dalvitor.pyblock.data.net;

/** Continuation state for {@link ProRepo#postBody}. */
public final class SuspendCallContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final ProRepo proRepo;

    public SuspendCallContinuation(ProRepo proRepo, O3.c_2 continuation) {
        super(continuation);
        this.proRepo = proRepo;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so postBody continues from saved state rather than the null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.proRepo.postBody(null, null, null, false, this);
    }
}
