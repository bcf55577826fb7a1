/*
 * Frame handed to WalletSyncer.getFlaggedEntries as its continuation, with a flagged set beside
 * result and labelBits. On resume, invokeSuspend stores the value, sets the sign bit of labelBits
 * and calls getFlaggedEntries again with null and this frame.
 */
package app.ixderex;

import java.util.Set;

public final class CoordinatorSuspendB extends O3.c_2 {
    public int labelBits;
    public Object result;
    public final WalletSyncer syncer;
    public Set flagged;

    public CoordinatorSuspendB(WalletSyncer walletSyncer, O3.c_2 continuation) {
        super(continuation);
        this.syncer = walletSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.syncer.getFlaggedEntries(null, this);
    }
}
