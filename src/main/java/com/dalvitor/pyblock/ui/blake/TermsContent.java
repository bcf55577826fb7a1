/*
 * Adapts a terms view to a two-argument render callback: kind 0 draws BlakeTextStyles.TermsSummary
 * and any other kind draws TermsDetails, both with the stored terms and onAccept.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.gebo.Terms;

public final class TermsContent implements W3.e {
    public final int kind;
    public final Terms terms;
    public final W3.a_2 onAccept;
    public final int flags;

    public TermsContent(Terms terms, W3.a_2 onAccept, int flags, int kind) {
        this.kind = kind;
        this.terms = terms;
        this.onAccept = onAccept;
        this.flags = flags;
    }

    @Override
    public final Object f(Object o, Object o1) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0:
                {
                    // flags gets its lowest bit set before v0.d_2.b0, the same in both cases; o1
                    // is unboxed but its value is unused.
                    int changedFlags = v0.d_2.b0(flags | 1);
                    BlakeTextStyles.TermsSummary(terms, onAccept, composer, changedFlags);
                    return I3.B_2.a;
                }
            default:
                {
                    int changedFlags = v0.d_2.b0(flags | 1);
                    BlakeTextStyles.TermsDetails(terms, onAccept, composer, changedFlags);
                    return I3.B_2.a;
                }
        }
    }
}
