/*
 * Replays a titled container with a stored title, dismiss callback and content: kind 0 calls
 * BlakeRentalScreens.showTitledDialog and any other value calls BlakeWidgets.titledSheet. f
 * ignores its Integer argument, passes changed with its lowest bit set through v0.d_2.b0 and
 * returns unit.
 */
package com.dalvitor.pyblock.ui.blake;

public final class TitledDialogWrapper implements W3.e {
    /**
     * Only 0 is special; 1 or any other number selects the sheet.
     */
    public final int kind;
    public final String title;
    public final W3.a_2 onDismiss;
    public final D0.e content;
    public final int changed;

    public TitledDialogWrapper(String title, W3.a_2 onDismiss, D0.e content, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                {
                    int changedFlags = v0.d_2.b0(this.changed | 1);
                    BlakeRentalScreens.showTitledDialog(this.title, this.onDismiss, this.content, composer, changedFlags);
                    return I3.B_2.a;
                }
            default:
                {
                    int changedFlags = v0.d_2.b0(this.changed | 1);
                    BlakeWidgets.titledSheet(this.title, this.onDismiss, this.content, composer, changedFlags);
                    return I3.B_2.a;
                }
        }
    }
}
