/*
 * Holds the suspended locals of WalletScanner.checkUnusedUtxos between suspensions. On resume it
 * stores the incoming value in data, sets the top bit of label, and re-enters that method with
 * nulls, a zero and itself, so the call relies on the fields saved here.
 */
package app.vault;

import android.content.Context;
import app.coroutines.ContinuationImpl;

public final class SeedBuildContinuation extends ContinuationImpl {
    public Object data;
    public Context context;
    public String name;
    public String offset;
    public String byteArray;
    public final WalletScanner owner;
    public boolean result;
    public int step;
    public int position;
    public int label;

    public SeedBuildContinuation(WalletScanner walletScanner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = walletScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // marks this continuation as resumed
        this.label |= 0x80000000;
        return this.owner.checkUnusedUtxos(null, null, null, null, 0, null, this);
    }
}
