/*
 * No-argument action that passes the stored peer's peerId to consumer each time it is invoked,
 * then returns Unit. Both switch branches make the same call, so mode does not change the result.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.PeerInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PayloadDispatchAction implements Function0 {
    public final int mode;

    public final Function1 consumer;
    public final PeerInfo payload;
    public PayloadDispatchAction(Function1 function1, PeerInfo peerInfo, int i) {
        mode = i;
        consumer = function1;
        payload = peerInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // peerId is read from the stored PeerInfo on each invoke, not captured at construction.
        switch (mode) {
            case 0:
                consumer.invoke(payload.peerId);
                return Unit.INSTANCE;
            default:
                consumer.invoke(payload.peerId);
                return Unit.INSTANCE;
        }
    }
}
