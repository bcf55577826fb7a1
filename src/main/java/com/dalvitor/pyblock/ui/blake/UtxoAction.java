/*
 * Click action that reports one UTXO to a callback, chosen by kind. Kind 1 passes a "txid:vout"
 * string to callback.g. Kind 0, and any other value, passes the Utxo object itself.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;

public final class UtxoAction implements W3.a_2 {

    public final int kind;

    public final W3.c_2 callback;

    public final BlakeApi.Utxo utxo;

    public UtxoAction(W3.c_2 function1, BlakeApi.Utxo utxo, int i) {
        this.kind = i;
        this.callback = function1;
        this.utxo = utxo;

    }

    @Override
    public final Object a() {

        switch (this.kind) {
            case 0:
                W3.c_2 function1 = this.callback;
                BlakeApi.Utxo utxo = this.utxo;
                function1.g(utxo);
                return I3.B_2.a;

            case 1:
                W3.c_2 function12 = this.callback;
                BlakeApi.Utxo utxo2 = this.utxo;
                // The key is the txid, a colon, then the output index: a txid of abc with vout 2
                // gives abc:2.
                String str = utxo2.getTxid() + ":" + utxo2.getVout();
                function12.g(str);
                return I3.B_2.a;

            default:
                W3.c_2 function13 = this.callback;
                BlakeApi.Utxo utxo3 = this.utxo;
                function13.g(utxo3);
                return I3.B_2.a;

        }
    }
}
