package com.dalvitor.pyblock.ui.blake;

import audio.SoundEffects;

import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.blake.ReceiveEvent;

/**
 * MainScreen's effect on a received payment (BlakeWalletSync.receivedEvents): a coin sound, the
 * amount shown in the slot feed (JobQueue's ReceivedAmount), then the event is cleared; with no
 * event it does nothing. The received counterpart of BlipOnValueEffect (confirmed) and
 * PowerupFeedbackCoroutine (matured coinbase).
 */
public final class ItemSelectEffect extends O3.i_2 implements W3.e {
    public final v0.U_2 valueState;

    public ItemSelectEffect(v0.U_2 valueState, M3.c_2 continuation) {
        super(2, continuation);
        this.valueState = valueState;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new ItemSelectEffect(this.valueState, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        ItemSelectEffect effect = (ItemSelectEffect) create(scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        ReceiveEvent event = (ReceiveEvent) this.valueState.getValue();
        if (event != null) {
            SoundEffects.play("coin", 0.7f);
            JobQueue.INSTANCE.enqueue(new ReceivedAmount(event.deltaSats));
            BlakeWalletSync.receivedEventState.setValue(null);
        }
        return I3.B_2.a;
    }
}
