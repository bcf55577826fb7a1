package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;

/** The coin a row's tap selects (SetUtxoAction stores one in the list's state). */
public final class UtxoItem {
    public final BlakeApi.Utxo utxo;

    public UtxoItem(BlakeApi.Utxo utxo) {
        this.utxo = utxo;
    }
}
