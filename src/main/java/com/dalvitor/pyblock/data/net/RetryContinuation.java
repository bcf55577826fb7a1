/*
 * Keeps the step and last resumed value for ApiClient.sendRequest, reached as a static method on
 * the ApiClient singleton.
 */
package com.dalvitor.pyblock.data.net;

/** Continuation state for {@link ApiClient#sendRequest}. */
public final class RetryContinuation extends O3.c_2 {
    public int label;
    public Object result;

    public RetryContinuation(M3.c_2 continuation) {
        super(continuation);
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so sendRequest continues from this state instead of its
        // null arguments.
        this.label |= Integer.MIN_VALUE;
        ApiClient apiClient = ApiClient.INSTANCE;
        return ApiClient.sendRequest(null, null, null, this);
    }
}
