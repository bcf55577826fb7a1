/*
 * Click callback that selects a UTXO: invoking it wraps the stored utxo in a new UtxoItem and
 * writes it into the selectedUtxo state. Every kind value, including any outside 0 and 1, runs the
 * same steps, so kind has no effect on the result.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;
import com.dalvitor.pyblock.data.blake.BlakeApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetUtxoAction implements Function0 {
    public final int kind;
    public final BlakeApi.Utxo utxo;
    public final MutableState selectedUtxo;

    public SetUtxoAction(BlakeApi.Utxo utxo, MutableState mutableState, int kind) {
        this.kind = kind;
        this.utxo = utxo;
        selectedUtxo = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                // A new UtxoItem is made on each invocation rather than reusing one across calls.
                UtxoItem utxoItem = new UtxoItem(utxo);
                selectedUtxo.setValue(utxoItem);
                return Unit.INSTANCE;
            }
            case 1:
            {
                UtxoItem utxoItem = new UtxoItem(utxo);
                selectedUtxo.setValue(utxoItem);
                return Unit.INSTANCE;
            }
            default:
            {
                UtxoItem utxoItem = new UtxoItem(utxo);
                selectedUtxo.setValue(utxoItem);
                return Unit.INSTANCE;
            }
        }
    }
}
