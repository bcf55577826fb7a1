/*
 * Redraws one UTXO row by calling SettingsDialogs.renderUtxoItem with the captured UTXO, index,
 * scale and defaults whenever f is called with a composer. All three switch branches make that
 * same call, so variant never changes the outcome.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;

public final class UtxoItemContent implements W3.e {
    /**
     * The constructor takes this as its last argument. Any value, including ones other than 0 and
     * 1, reaches a branch that makes the same call.
     */
    public final int variant;
    public final BlakeApi.Utxo utxo;
    public final int index;
    public final float scale;
    public final int changed;
    public final int defaults;

    public UtxoItemContent(BlakeApi.Utxo utxo, int index, float scale, int changed, int defaults, int variant) {
        this.variant = variant;
        this.utxo = utxo;
        this.index = index;
        this.scale = scale;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // The changed argument is only cast, which throws on null. renderUtxoItem gets
                    // the stored changed value with bit 0 set through v0.d_2.b0, and it gets
                    // defaults unchanged as its final argument.
                    int updatedFlags = v0.d_2.b0(this.changed | 1);
                    SettingsDialogs.renderUtxoItem(this.utxo, this.index, this.scale, composer, updatedFlags, this.defaults);
                    return I3.B_2.a;
                }
            case 1:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = v0.d_2.b0(this.changed | 1);
                    SettingsDialogs.renderUtxoItem(this.utxo, this.index, this.scale, composer, updatedFlags, this.defaults);
                    return I3.B_2.a;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = v0.d_2.b0(this.changed | 1);
                    SettingsDialogs.renderUtxoItem(this.utxo, this.index, this.scale, composer, updatedFlags, this.defaults);
                    return I3.B_2.a;
                }
        }
    }
}
