package com.dalvitor.pyblock.ui.blake;

/** Composables only app.actions.StateContent's never-constructed default tag names: a row of its label, run on a tap. */
public final class IconRows {
    private IconRows() {
    }

    public static void IconRow(String label, Object icon, boolean enabled, H0.o_2 modifier, W3.a_2 onClick, v0.o_2 composer,
            int changed) {
        BlakeParts.actionButton(label, BlakeParts.getUNSPECIFIED_COLOR(), enabled, modifier, onClick, composer, 0);
    }
}
