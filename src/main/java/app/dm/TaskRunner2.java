/*
 * No-argument action bound to a ChatViewModel and a Callback. variant chooses which owner handler
 * receives the callback, and every branch returns B_2.a.
 */
package app.dm;

import I3.B_2;
import W3.a_2;

public final class TaskRunner2 implements a_2 {
    public final int variant;
    public final ChatViewModel owner;
    public final Callback arg;

    public TaskRunner2(ChatViewModel owner, Callback callback, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.arg = callback;
    }

    @Override
    public final Object a() {
        switch(this.variant) {
            case 0: {
                this.owner.onQueueAndRetry(this.arg);
                return B_2.a;
            }
            case 1: {
                this.owner.onBindRumor(this.arg);
                return B_2.a;
            }
            case 2: {
                this.owner.onBridgeGift(this.arg);
                return B_2.a;
            }
            // Variant 3, and any value outside 0 to 2, runs onBridgeGiftFallback.
            default: {
                this.owner.onBridgeGiftFallback(this.arg);
                return B_2.a;
            }
        }
    }
}
