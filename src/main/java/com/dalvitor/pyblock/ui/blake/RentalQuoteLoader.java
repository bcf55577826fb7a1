package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.dalvitor.pyblock.data.blake.GatewayProfile;

/**
 * The rental's quote load as the coroutine GatewayCheckAction kind 0 launches: loadRentalQuote
 * (RentalQuoteLoader.kt) with the profile, the retry (the rigs' reload) and the screen's states.
 */
public final class RentalQuoteLoader extends O3.i_2 implements W3.e {
    private final GatewayProfile profile;
    private final Context context;
    private final W3.c_2 retry;
    private final v0.U_2[] states;
    private int label;

    public RentalQuoteLoader(GatewayProfile profile, Context context, W3.c_2 retry, v0.U_2 loading, v0.U_2 error,
            v0.U_2 gatewayCheck, v0.U_2 paysMode, v0.U_2 paysAddress, v0.U_2 selectedRig, v0.U_2 pool,
            v0.U_2 quantities, v0.U_2 quote, v0.U_2 method, v0.U_2 unavailable, M3.c_2 continuation) {
        this(profile, context, retry, new v0.U_2[]{loading, error, gatewayCheck, paysMode, paysAddress, selectedRig, pool,
                quantities, quote, method, unavailable}, continuation);
    }

    private RentalQuoteLoader(GatewayProfile profile, Context context, W3.c_2 retry, v0.U_2[] states, M3.c_2 continuation) {
        super(2, continuation);
        this.profile = profile;
        this.context = context;
        this.retry = retry;
        this.states = states;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new RentalQuoteLoader(profile, context, retry, states, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((RentalQuoteLoader) create(scope, (M3.c_2) continuation)).invokeSuspend(I3.B_2.a);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            v0.U_2[] s = states;
            Object done = RentalQuoteLoaderKt.loadRentalQuote(profile, context, (kotlin.jvm.functions.Function1) retry,
                    (MutableState) s[0], (MutableState) s[1], (MutableState) s[2], (MutableState) s[3], (MutableState) s[4],
                    (MutableState) s[5], (MutableState) s[6], (MutableState) s[7], (MutableState) s[8], (MutableState) s[9],
                    (MutableState) s[10], this);
            if (done == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            a.a_2.c0(result);
        }
        return I3.B_2.a;
    }
}
