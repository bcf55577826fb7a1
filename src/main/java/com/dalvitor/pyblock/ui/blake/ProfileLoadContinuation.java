package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.GatewayProfile;

/**
 * Continuation for RentalGateway.ensureGatewayProfile. Its fields keep that function's values
 * across suspension, and label records where it resumes.
 */
public final class ProfileLoadContinuation extends O3.c_2 {
    public v0.U_2 errorState;
    public v0.U_2 profileState;
    public GatewayProfile profile;
    public Object result;
    public int label;
    public Context context;
    public v0.U_2 busyState;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The awaited call's result, read by the function once it resumes.
        this.result = obj;
        // Flag the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return RentalGateway.INSTANCE.ensureGatewayProfile(null, null, null, null, null, this);
    }

    public ProfileLoadContinuation(M3.c_2 continuation) {
        super(continuation);
    }
}
