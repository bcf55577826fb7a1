/*
 * Keeps the suspended state of RegistrationApi.registerAnonymous, namely the request being sent,
 * the step reached and the last resumed value.
 */
package com.dalvitor.pyblock.data.net;

import com.dalvitor.pyblock.data.model.AnonRegReq;

/** Continuation state for {@link RegistrationApi#registerAnonymous}. */
public final class AnonRegContinuation extends O3.c_2 {
    public int label;
    public AnonRegReq request;
    public Object result;
    public final RegistrationApi registrationApi;

    public AnonRegContinuation(RegistrationApi registrationApi, O3.c_2 continuation) {
        super(continuation);
        this.registrationApi = registrationApi;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the re-entered call relies on the saved request field,
        // not the null argument passed below.
        this.label |= Integer.MIN_VALUE;
        return this.registrationApi.registerAnonymous(null, this);
    }
}
