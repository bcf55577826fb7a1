/*
 * Saves the one captured text through saver.f under a key chosen by mode: "HOST" for mode 0 and
 * "USERNAME" for any other mode.
 */
package com.dalvitor.pyblock.ui.blake;

public final class FieldSaveAction implements W3.a_2 {
    public final int mode;
    public final W3.e saver;
    public final String valueText;

    public FieldSaveAction(W3.e saver, String valueText, int mode) {
        this.mode = mode;
        this.saver = saver;
        this.valueText = valueText;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // The key string comes first and the text second, matching both branches.
                this.saver.f("HOST", this.valueText);
                return I3.B_2.a;
            default:
                this.saver.f("USERNAME", this.valueText);
                return I3.B_2.a;
        }
    }
}
