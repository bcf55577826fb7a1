/*
 * Stores a ChatTermsGate and flags. On each two-argument f call it passes them, with the v0.o_2
 * composer, to WebPages.ErrorGate, and both mode branches run the same steps.
 */
package com.dalvitor.pyblock.ui.blake;

public final class RecomposeAction implements W3.e {
    public final ChatTermsGate content;
    public final int changedFlags;
    public final int mode;

    public RecomposeAction(ChatTermsGate content, int changedFlags, int mode) {
        this.mode = mode;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // The second argument is unboxed with intValue(), so a null or non-Integer value
                // throws before ErrorGate is reached.
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of changedFlags is forced on before v0.d_2.b0, so a changedFlags
                // of 2 becomes 3.
                int updatedFlags = v0.d_2.b0(this.changedFlags | 1);
                WebPages.ErrorGate(this.content, composer, updatedFlags);
                return I3.B_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = v0.d_2.b0(this.changedFlags | 1);
                WebPages.ErrorGate(this.content, composer, updatedFlags);
                return I3.B_2.a;
            }
        }
    }
}
