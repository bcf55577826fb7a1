/*
 * Frame handed to WalletSyncer.getTxConfirmation as its continuation, holding only result and
 * labelBits. On resume, invokeSuspend stores the value, sets the sign bit and calls
 * getTxConfirmation again with null and this frame.
 */
package app.ixderex;

public final class CoordinatorSuspendH extends O3.c_2 {
    public int labelBits;
    public Object result;
    public final WalletSyncer syncer;

    public CoordinatorSuspendH(WalletSyncer walletSyncer, O3.c_2 continuation) {
        super(continuation);
        this.syncer = walletSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.syncer.getTxConfirmation(null, this);
    }
}
