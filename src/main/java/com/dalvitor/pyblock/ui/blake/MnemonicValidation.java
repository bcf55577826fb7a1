package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.canary.AccountRepo;

/**
 * The code form's check as the coroutine GatewayCheckAction kind 1 launches: MnemonicValidation
 * (MnemonicValidation.kt) with the other spaces' PINs, the slot, the form's states and its busy
 * callback.
 */
public final class MnemonicValidation extends O3.i_2 implements W3.e {
    private final F0.w_2 otherPins;
    private final Context context;
    private final F2.Q_2 slot;
    private final boolean trap;
    private final W3.c_2 onBusy;
    private final v0.U_2[] states;
    private int label;

    public MnemonicValidation(F0.w_2 otherPins, Context context, F2.Q_2 slot, boolean trap, v0.U_2 wipeSpaces,
            v0.U_2 password, v0.U_2 pin, v0.U_2 wipeMessages, v0.U_2 alarm, W3.c_2 onBusy, v0.U_2 busy, v0.U_2 message,
            v0.U_2 repeat, v0.U_2 pinsOpen, v0.U_2 understood, M3.c_2 continuation) {
        this(otherPins, context, slot, trap, onBusy, new v0.U_2[]{wipeSpaces, password, pin, wipeMessages, alarm, busy, message,
                repeat, pinsOpen, understood}, continuation);
    }

    private MnemonicValidation(F0.w_2 otherPins, Context context, F2.Q_2 slot, boolean trap, W3.c_2 onBusy, v0.U_2[] states,
            M3.c_2 continuation) {
        super(2, continuation);
        this.otherPins = otherPins;
        this.context = context;
        this.slot = slot;
        this.trap = trap;
        this.onBusy = onBusy;
        this.states = states;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new MnemonicValidation(otherPins, context, slot, trap, onBusy, states, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((MnemonicValidation) create(scope, (M3.c_2) continuation)).invokeSuspend(I3.B_2.a);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            v0.U_2[] s = states;
            Object done = MnemonicValidationKt.MnemonicValidation((androidx.compose.runtime.snapshots.SnapshotStateList) otherPins.real,
                    context, (AccountRepo) slot, trap, (MutableState) s[0], (MutableState) s[1], (MutableState) s[2],
                    (MutableState) s[3], (MutableState) s[4], (kotlin.jvm.functions.Function1) onBusy, (MutableState) s[5],
                    (MutableState) s[6], (MutableState) s[7], (MutableState) s[8], (MutableState) s[9], this);
            if (done == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            a.a_2.c0(result);
        }
        return I3.B_2.a;
    }
}
