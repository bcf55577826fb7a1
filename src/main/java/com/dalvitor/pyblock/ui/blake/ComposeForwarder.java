/*
 * Captures every argument of SettingsDialogs.drawOptionRow: two strings, three booleans, a
 * callback and two ints. When invoked, it casts the first argument to the composer type and passes
 * kind, or-ed with 1, through v0.d_2.b0. extra is passed unchanged as the last argument.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ComposeForwarder implements W3.e {
    public final String first;
    public final String second;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final W3.c_2 callback;
    public final int kind;
    public final int extra;

    public ComposeForwarder(String str, String str2, boolean z, boolean z2, boolean z3, W3.c_2 function1, int i, int i2) {
        this.first = str;
        this.second = str2;
        this.flagA = z;
        this.flagB = z2;
        this.flagC = z3;
        this.callback = function1;
        this.kind = i;
        this.extra = i2;
    }

    @Override
    public final Object f(Object object, Object object2) {
        v0.o_2 composer = (v0.o_2) object;
        ((Integer) object2).intValue();
        SettingsDialogs.drawOptionRow(this.first, this.second, this.flagA, this.flagB, this.flagC, this.callback, composer, v0.d_2.b0(this.kind | 1), this.extra);
        return I3.B_2.a;
    }
}
