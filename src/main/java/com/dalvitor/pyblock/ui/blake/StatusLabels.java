package com.dalvitor.pyblock.ui.blake;

/**
 * A status line's text and colour as one pair (PanelContent's Tor status); the call also ends the
 * replace group its branch opened (R8's outline of the two).
 */
public final class StatusLabels {
    private StatusLabels() {
    }

    public static I3.k_2 remember(String text, O0.v_2 color, v0.o_2 composer, boolean end) {
        composer.p(end);
        return new I3.k_2(text, color);
    }
}
