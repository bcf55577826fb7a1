/*
 * Replays one of three composable calls with stored arguments, chosen by kind: BlakeTextKt.UtxoRow
 * for 1, SettingsDialogs.IconActionButton for 2, and BlakeTextKt.PassphraseRow for 0 or any other
 * value. Each constructor fixes kind, so the constructor used decides which composable runs, and
 * the shared fields hold different values per kind.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;

public final class UtxoActionLambda implements W3.e {
    public final int kind;
    public final boolean selected;
    public final Object data;
    public final int index;
    public final W3.a_2 onClick;
    public final int changedFlags;

    @Override
    public final Object f(Object o1, Object o2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) o1;
        Integer n = (Integer) o2;
        switch (kind) {
            case 1:
                // o2 must be a non-null Integer, since intValue() is called on it in every branch.
                n.intValue();
                int b0 = v0.d_2.b0(this.changedFlags | 1);
                BlakeTextKt.UtxoRow((BlakeApi.Utxo) this.data, this.index, this.selected, this.onClick, composer, b0);
                return I3.B_2.a;
            case 2:
                n.intValue();
                // For kind 2 the roles of the flag fields swap: index is ORed with 1 and passed
                // through v0.d_2.b0, while changedFlags is passed unchanged as the last argument.
                int b02 = v0.d_2.b0(this.index | 1);
                D0.e icon = (D0.e) this.data;
                W3.a_2 callback = this.onClick;
                SettingsDialogs.IconActionButton(callback, this.selected, icon, composer, b02, this.changedFlags);
                return I3.B_2.a;
            default:
                n.intValue();
                int b03 = v0.d_2.b0(this.changedFlags | 1);
                BlakeTextKt.PassphraseRow(this.selected, (String) this.data, this.index, this.onClick, composer, b03);
                return I3.B_2.a;
        }
    }

    public UtxoActionLambda(BlakeApi.Utxo blakeApi$Utxo, int n, boolean b, W3.a_2 onClick, int n2) {
        this.kind = 1;
        this.data = blakeApi$Utxo;
        this.index = n;
        this.selected = b;
        this.onClick = onClick;
        this.changedFlags = n2;
    }

    public UtxoActionLambda(W3.a_2 onClick, boolean selected, D0.e icon, int i, int i2) {
        this.kind = 2;
        this.onClick = onClick;
        this.selected = selected;
        this.data = icon;
        this.index = i;
        this.changedFlags = i2;
    }

    /**
     * selIdx, pass and autoForward land in index, data and selected.
     */
    public UtxoActionLambda(int selIdx, int changedMask, W3.a_2 onClick, String pass, boolean autoForward) {
        this.kind = 0;
        this.selected = autoForward;
        this.data = pass;
        this.index = selIdx;
        this.onClick = onClick;
        this.changedFlags = changedMask;
    }
}
