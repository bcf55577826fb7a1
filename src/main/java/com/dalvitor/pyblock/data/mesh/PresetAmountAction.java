package com.dalvitor.pyblock.data.mesh;

/** An amount preset chip's tap (app.actions.PeerPanel's never-constructed kind 7): the preset goes into the amount. */
public final class PresetAmountAction implements W3.a_2 {
    public final long preset;
    public final v0.U_2 amount;

    public PresetAmountAction(long preset, v0.U_2 amount) {
        this.preset = preset;
        this.amount = amount;
    }

    @Override
    public final Object a() {
        this.amount.setValue(Long.valueOf(this.preset));
        return I3.B_2.a;
    }
}
