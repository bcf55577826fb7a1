package com.dalvitor.pyblock.ui.blake;

/**
 * One-argument callbacks of the main screen's navigation. Kind 21 configures popUpTo when a tab is
 * opened: the back stack popped to the start destination keeps its state, so going back to that
 * tab later restores it.
 */
public final class CountingCache$clear$1 implements W3.c_2 {
    public final int kind;

    public CountingCache$clear$1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            default:
                ((app.util4.N_2) obj).a = true;
                return I3.B_2.a;
        }
    }
}
