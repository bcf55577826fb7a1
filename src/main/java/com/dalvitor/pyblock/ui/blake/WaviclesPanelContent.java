package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.BlakeApi;

/**
 * WaviclesPanel's pull-to-refresh content (BoxScope, composer, changed): the page's content, then
 * the panel itself (WaviclesPanelBodyKt) over the states the panel's loader fills.
 */
public final class WaviclesPanelContent implements W3.f_2 {
    public final W3.e content;
    public final boolean failed;
    public final BlakeApi.WWindow window;
    public final v0.U_2 loadedState;
    public final v0.U_2 meState;
    public final v0.U_2 statsState;
    public final v0.U_2 addressState;
    public final v0.U_2 priceState;
    public final v0.U_2 blocksState;
    public final Context context;

    public WaviclesPanelContent(W3.e content, boolean failed, BlakeApi.WWindow window, v0.U_2 loadedState, v0.U_2 meState,
            v0.U_2 statsState, v0.U_2 addressState, v0.U_2 priceState, v0.U_2 blocksState, Context context) {
        this.content = content;
        this.failed = failed;
        this.window = window;
        this.loadedState = loadedState;
        this.meState = meState;
        this.statsState = statsState;
        this.addressState = addressState;
        this.priceState = priceState;
        this.blocksState = blocksState;
        this.context = context;
    }

    @Override
    public final Object e(Object boxScope, Object composer, Object changed) {
        v0.o_2 c = (v0.o_2) composer;
        int flags = (Integer) changed;
        if ((flags & 17) == 16 && c.C()) {
            c.Q();
            return I3.B_2.a;
        }
        WaviclesPanelBodyKt.WaviclesPanelBody(this.content, this.failed, this.window, (Boolean) this.loadedState.getValue(),
                (PoolFeed.WaviclesMe) this.meState.getValue(), (BlakeApi.WaviclesStats) this.statsState.getValue(),
                (String) this.addressState.getValue(), c, 0);
        return I3.B_2.a;
    }
}
