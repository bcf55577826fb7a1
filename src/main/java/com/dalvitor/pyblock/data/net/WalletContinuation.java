/*
 * Keeps the suspended state of PushRegistrar.sendPushRequest: a c3.p_2 response, a name, a W3.c_2
 * transform, the last resumed value and the step.
 */
package com.dalvitor.pyblock.data.net;

/** Continuation state for {@link PushRegistrar#sendPushRequest}. */
public final class WalletContinuation extends O3.c_2 {
    public c3.p_2 response;
    public String name;
    public W3.c_2 transform;
    public Object result;
    public int label;
    public final PushRegistrar pushRegistrar;

    public WalletContinuation(PushRegistrar pushRegistrar, O3.c_2 continuation) {
        super(continuation);
        this.pushRegistrar = pushRegistrar;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so sendPushRequest continues from these fields
        // instead of its null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.pushRegistrar.sendPushRequest(null, null, null, this);
    }
}
