/*
 * Frame handed to WalletSyncer.publishStatus as its continuation, with activation and context
 * fields beside result and labelBits. On resume, invokeSuspend stores the incoming value, sets the
 * sign bit of labelBits and calls publishStatus again with only this frame.
 */
package app.ixderex;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.BlakeActivation;

public final class CoordinatorSuspendF extends O3.c_2 {
    public int labelBits;
    public final WalletSyncer syncer;
    public Object result;
    public BlakeActivation activation;
    public Context context;

    public CoordinatorSuspendF(WalletSyncer walletSyncer, O3.c_2 continuation) {
        super(continuation);
        this.syncer = walletSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.syncer.publishStatus(this);
    }
}
