/*
 * Starts a send once both the destination address and the account index are set. It turns each
 * funded address into a (script, change, index) target. If no address is funded, it falls back to
 * a single target at change 0, index 0, with the script chosen by the segwit toggle. It then
 * clears the error, sets busy, and launches SeedImportTask in scope with the states it needs. If
 * either input is missing, nothing changes and unit is returned.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.vault.FoundAddress;
import app.vault.ScriptType;
import app.vault.SeedAddress;
import app.vault.WalletScanner2;

import java.util.ArrayList;
import java.util.List;

public final class SendTransactionAction implements W3.a_2 {
    public final Integer accountIndex;
    public final WalletScanner2 wallet;
    public final n4.c_2 scope;
    public final v0.U_2 addressState;
    public final v0.U_2 memoFlagState;
    public final v0.U_2 memoState;
    public final v0.U_2 segwitState;
    public final v0.U_2 errorState;
    public final v0.U_2 busyState;
    public final Context context;
    public final v0.U_2 sendingState;
    public final v0.U_2 feeState;
    public final v0.U_2 balanceState;
    public final v0.U_2 changeState;
    public final v0.U_2 resultState;
    public final v0.U_2 txidState;

    public SendTransactionAction(Integer accountIndex, WalletScanner2 wallet, n4.c_2 scope,
                          v0.U_2 addressState, v0.U_2 memoFlagState, v0.U_2 memoState,
                          v0.U_2 segwitState, v0.U_2 errorState,
                          v0.U_2 busyState, Context context, v0.U_2 sendingState,
                          v0.U_2 feeState, v0.U_2 balanceState,
                          v0.U_2 changeState, v0.U_2 resultState,
                          v0.U_2 txidState) {
        this.accountIndex = accountIndex;
        this.wallet = wallet;
        this.scope = scope;
        this.addressState = addressState;
        this.memoFlagState = memoFlagState;
        this.memoState = memoState;
        this.segwitState = segwitState;
        this.errorState = errorState;
        this.busyState = busyState;
        this.context = context;
        this.sendingState = sendingState;
        this.feeState = feeState;
        this.balanceState = balanceState;
        this.changeState = changeState;
        this.resultState = resultState;
        this.txidState = txidState;
    }

    @Override
    public final Object a() {
        v0.U_2 addressState = this.addressState;
        String value = (String) addressState.getValue();
        // A null address or a null account index makes the action a no-op, leaving the error and
        // busy states untouched.
        if (value != null) {
            Integer accountIndex = this.accountIndex;
            if (accountIndex != null) {
                int index = accountIndex;
                boolean useMemo = StateHelpers.isChecked(this.memoFlagState);
                v0.U_2 memoState = this.memoState;
                // When the memo checkbox is off, an empty memo is passed even if text was typed.
                String memo = useMemo ? (String) memoState.getValue() : "";
                WalletScanner2 wallet = this.wallet;
                ArrayList funded = wallet.getFundedAddresses();
                int capacity = J3.n_2.f0(funded, 10);
                ArrayList paths = new ArrayList<>(capacity);
                // Each funded address keeps its own script type, so a wallet with mixed script
                // types yields mixed targets.
                for (FoundAddress found : (ArrayList<FoundAddress>) funded) {
                    SeedAddress address = found.addr;
                    Integer change = address.change;
                    Integer addressIndex = found.addr.index;
                    ScriptType script = address.script;
                    paths.add(new I3.q_2(script, change, addressIndex));
                }

                List targets;
                if (paths.isEmpty()) {
                    // For example, no funded addresses with segwit on give (P2WPKH, 0, 0), and
                    // with segwit off they give (P2PKH, 0, 0).
                    ScriptType script = ((Boolean) this.segwitState.getValue()).booleanValue() ? ScriptType.P2WPKH : ScriptType.P2PKH;
                    Integer change = 0;
                    Integer addressIndex = 0;
                    targets = Z3.a_2.D(new I3.q_2(script, change, addressIndex));
                } else {
                    targets = paths;
                }

                v0.U_2 errorState = this.errorState;
                // The error is cleared and busy is set before the task is launched, so the UI
                // reflects the new attempt immediately. The task receives both states along with
                // the others.
                errorState.setValue(null);
                v0.U_2 busyState = this.busyState;
                busyState.setValue(Boolean.TRUE);
                SeedImportTask task = new SeedImportTask(this.context, wallet, value, memo, index, targets, busyState,
                        this.sendingState, this.feeState, memoState, this.balanceState, addressState, this.changeState,
                        this.resultState, this.txidState, errorState, null);
                // The task runs in the given scope, so a() returns before the send finishes.
                i4.A_2.v(this.scope, null, null, task, 3);
            }
        }

        return I3.B_2.a;
    }
}
