/*
 * Frame handed to WalletSyncer.resolveScripts as its continuation, with fields cache, scripts and
 * keys alongside result and labelBits. On resume, invokeSuspend stores the incoming value, sets
 * the sign bit of labelBits and calls resolveScripts again with two null arguments and this frame.
 */
package app.ixderex;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CoordinatorSuspendA extends O3.c_2 {
    public HashMap cache;
    public int labelBits;
    public Object result;
    public final WalletSyncer syncer;
    public Map scripts;
    public Set keys;

    public CoordinatorSuspendA(WalletSyncer walletSyncer, O3.c_2 continuation) {
        super(continuation);
        this.syncer = walletSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.syncer.resolveScripts(null, null, this);
    }
}
