/*
 * Appends one fixed element to the given list each time it is invoked, with the element chosen by
 * mode. Mode 0 and any mode above 5 add an empty string, and modes 1 and 4 add a new
 * OpenWithPrefill(null). Modes 2 and 5 add PanelMode.IDLE, and mode 3 adds PanelMode.ACTIVE.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ListAddAction implements W3.a_2 {
    public final int mode;
    public final F0.w_2 list;

    public ListAddAction(F0.w_2 list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                list.add("");
                return I3.B_2.a;
            case 1:
                // A new OpenWithPrefill is built on each call, so repeated invocations add
                // distinct objects rather than one shared instance.
                OpenWithPrefill openWithPrefill = new OpenWithPrefill(null);
                list.add(openWithPrefill);
                return I3.B_2.a;
            case 2:
                PanelMode panelMode = PanelMode.IDLE;
                list.add(panelMode);
                return I3.B_2.a;
            case 3:
                PanelMode panelMode2 = PanelMode.ACTIVE;
                list.add(panelMode2);
                return I3.B_2.a;
            case 4:
                OpenWithPrefill openWithPrefill2 = new OpenWithPrefill(null);
                list.add(openWithPrefill2);
                return I3.B_2.a;
            case 5:
                PanelMode panelMode3 = PanelMode.IDLE;
                list.add(panelMode3);
                return I3.B_2.a;
            default:
                list.add("");
                return I3.B_2.a;
        }
    }
}
