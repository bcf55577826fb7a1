/*
 * Keeps the suspended state of ApiClient.sendWithRetry: the payload bytes, a nonce and token, plus
 * session, signer and verifier objects held across suspension points.
 */
package com.dalvitor.pyblock.data.net;

/** Continuation state for {@link ApiClient#sendWithRetry}. */
public final class SignedRequestContinuation extends O3.c_2 {
    public byte[] payload;
    public X3.t_2 signer;
    public X3.v_2 verifier;
    public Object result;
    public String nonce;
    public int label;
    public A4.y_2 session;
    public String token;
    public final ApiClient apiClient;

    public SignedRequestContinuation(ApiClient apiClient, O3.c_2 continuation) {
        super(continuation);
        this.apiClient = apiClient;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so sendWithRetry picks up from these saved fields,
        // not from the four null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.sendWithRetry(null, null, null, null, this);
    }
}
