package com.dalvitor.pyblock.ui.blake;

/** The unit the send wizard's amount is typed in (SendComponents.AmountStep): sats, or whole coins (ᛒ). */
public final class ResultState {
    public final boolean inSats;

    public ResultState(boolean inSats) {
        this.inSats = inSats;
    }
}
