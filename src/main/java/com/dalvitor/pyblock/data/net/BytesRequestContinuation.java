package com.dalvitor.pyblock.data.net;

/** Continuation state for {@link ProRepo#sendWithAuth}. */
public final class BytesRequestContinuation extends O3.c_2 {
    /**
     * These fields hold sendWithAuth's locals while it is suspended.
     */
    public boolean done;
    public byte[] payload;
    public Object result;
    public String address;
    public int label;
    public String chain;
    public final ProRepo proRepo;

    public BytesRequestContinuation(ProRepo proRepo, O3.c_2 continuation) {
        super(continuation);
        this.proRepo = proRepo;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; result holds the value delivered on resumption.
        this.label |= Integer.MIN_VALUE;
        return this.proRepo.sendWithAuth(null, null, null, false, this);
    }
}
