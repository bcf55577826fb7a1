/*
 * Callback whose result is fixed by the kind given at construction: kind 0 returns the outbox
 * entry mesh-acks serializer, and every other kind, including 1, returns the Secp256k1 instance
 * from its companion.
 */
package com.dalvitor.pyblock.data.blake;

import fr.acinq.secp256k1.Secp256k1;
import functions.ActionCallback;

public final class SingletonProvider implements ActionCallback {

    public final int kind;

    public SingletonProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return TxOutbox.Entry.meshAcksSerializer();
            }
            case 1: {
                return Secp256k1.Companion.get();
            }
            default: {
                return Secp256k1.Companion.get();
            }
        }
    }
}
