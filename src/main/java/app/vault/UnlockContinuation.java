/*
 * Continuation object for WalletScanner.selectReceiveWallet. It stores the resumed value and calls
 * that method again with itself, and its fields carry state across the suspension.
 */
package app.vault;

import android.content.Context;
import android.content.SharedPreferences;

import app.mesh.task.CameraException;

public final class UnlockContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public Context context;
    public SharedPreferences prefs;
    public final WalletScanner scanner;

    public UnlockContinuation(WalletScanner walletScanner, O3.c_2 completion) {
        super(completion);
        this.scanner = walletScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CameraException {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so selectReceiveWallet can tell it
        // apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.scanner.selectReceiveWallet(null, this);
    }
}
