/*
 * A single Function1 applies one of ten edit rules to a field value, chosen by mode. Each rule
 * casts the input to String and writes a processed version into textState while resetting
 * errorState. Mode 2 differs: it writes the filtered text into errorState. Mode 3 also differs: it
 * sets errorState to false instead of null. Modes 4 and above store the text unchanged. g()
 * forwards to invoke.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlakeInputFilter implements Function1, W3.c_2 {

    /**
     * Fixed at construction; any value above 8 takes the default branch.
     */
    public final int mode;
    public final MutableState textState;
    public final MutableState errorState;

    public BlakeInputFilter(int mode, MutableState textState, MutableState errorState) {
        this.mode = mode;
        this.textState = textState;
        this.errorState = errorState;
    }

    /** The pay screen's field edits (MeshCourier) take it as a W3.c_2. */
    @Override
    public final Object g(Object input) {
        return invoke(input);
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.mode) {
            case 0:
                {
                    String it = (String) input;
                    // The input is rewritten through f4.k_2.Z0 before storing, and any previous
                    // error is cleared on every edit.
                    String trimmed = f4.k_2.Z0(it).toString();
                    this.textState.setValue(trimmed);
                    this.errorState.setValue(null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String it2 = (String) input;
                    // Non-digits are dropped, so "12a-3" becomes "123"; the result is then passed
                    // to f4.k_2.X0 together with 9.
                    StringBuilder builder = new StringBuilder();
                    int length = it2.length();
                    for (int i = 0; i < length; i++) {
                        char ch = it2.charAt(i);
                        if (Character.isDigit(ch)) {
                            builder.append(ch);
                        }
                    }
                    String digits = f4.k_2.X0(9, builder.toString());
                    this.textState.setValue(digits);
                    this.errorState.setValue(null);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String next = (String) input;
                    StringBuilder builder = new StringBuilder();
                    int length = next.length();
                    for (int i = 0; i < length; i++) {
                        char ch = next.charAt(i);
                        // decimal separators only when fractional amounts are allowed
                        if (Character.isDigit(ch) || !SettingsDialogs.readFlag(this.textState) && (ch == '.' || ch == ',')) {
                            builder.append(ch);
                        }
                    }
                    String text = builder.toString();
                    // The filtered text goes into errorState; in this mode textState is only read,
                    // never written.
                    this.errorState.setValue(text);
                    return Unit.INSTANCE;
                }
            case 3:
                String it3 = (String) input;
                this.textState.setValue(it3);
                // FALSE rather than null, so in this mode errorState holds a Boolean.
                this.errorState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                String it4 = (String) input;
                // Modes 4 to 8 and the default branch all behave the same: store the text as typed
                // and clear the error.
                this.textState.setValue(it4);
                this.errorState.setValue(null);
                return Unit.INSTANCE;
            case 5:
                String it5 = (String) input;
                this.textState.setValue(it5);
                this.errorState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                String it6 = (String) input;
                this.textState.setValue(it6);
                this.errorState.setValue(null);
                return Unit.INSTANCE;
            case 7:
                String it7 = (String) input;
                this.textState.setValue(it7);
                this.errorState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                String it8 = (String) input;
                this.textState.setValue(it8);
                this.errorState.setValue(null);
                return Unit.INSTANCE;
            default:
                String it9 = (String) input;
                this.textState.setValue(it9);
                this.errorState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
