package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

/** PenaltyComposables' effect keyed on the context: loads the stored miner address (MinerAddressStore) it then shows. */
public final class ContextEffect extends O3.i_2 implements W3.e {
    public final Context context;

    public ContextEffect(Context context, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        return new ContextEffect(this.context, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ContextEffect effect = (ContextEffect) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        MinerAddressStore.loadAddress(this.context);
        return I3.B_2.a;
    }
}
