/*
 * Holds the suspended state of VaultKeys.setupPassword so that call can be resumed later;
 * invokeSuspend records the resume value and re-enters setupPassword with this object as its
 * continuation.
 */
package app.vault;

import android.content.Context;
import android.content.SharedPreferences;
import app.coroutines.ContinuationImpl;

public final class PrefsContinuation extends ContinuationImpl {
    public Object data;
    public Context context;
    public String name;
    public SharedPreferences offset;
    public byte[] bytes;
    public int count;
    public final VaultKeys result;
    public int label;

    public PrefsContinuation(VaultKeys vaultKeys, ContinuationImpl continuation) {
        super(continuation);
        this.result = vaultKeys;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // marks this continuation as resumed
        this.label |= 0x80000000;
        // Nulls fill the first two argument slots, so on resume the inputs can only come through
        // this object.
        return this.result.setupPassword(null, null, this);
    }
}
