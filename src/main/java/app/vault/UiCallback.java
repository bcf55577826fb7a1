/*
 * Single-argument callback bound to a WalletScanner2 that pushes scan output into its flows: kind
 * 0 publishes a progress Double and every other kind publishes a ScanUpdate.
 */
package app.vault;

import app.coroutines.flow.StateFlow;
import app.shared.Unit;
import callbacks.Function1;

public final class UiCallback implements Function1 {
    public final int kind;
    public final WalletScanner2 result;

    public UiCallback(WalletScanner2 walletScanner, int kind) {
        this.kind = kind;
        this.result = walletScanner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Double d = (Double) obj;
                // getClass() forces a NullPointerException on a null value before it can reach the
                // progress flow.
                d.getClass();
                StateFlow stateFlow = this.result.progress;
                stateFlow.getClass();
                stateFlow.updateState(null, d);
                return Unit.INSTANCE;
            default:
                ScanUpdate scanUpdate = (ScanUpdate) obj;
                // Unlike the progress branch, this passes the update through emitValue instead of
                // updateState.
                this.result.resultsFlow.emitValue(scanUpdate);
                return Unit.INSTANCE;
        }
    }
}
