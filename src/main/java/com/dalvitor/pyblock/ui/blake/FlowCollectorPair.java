/*
 * Renders one of several dialog or panel composables, chosen by kind, from a two-argument callback
 * whose first argument is cast to the composer and whose second is ignored. Each branch passes
 * flags with its lowest bit set and run through v0.d_2.b0, then the two stored functions, then the
 * composer, and returns I3.B_2.a. Two constructors take the same values with the first two
 * parameters swapped, so callers may pass either the W3.c_2 or the W3.a_2 first.
 */
package com.dalvitor.pyblock.ui.blake;

public final class FlowCollectorPair implements W3.e {
    // Selects which composable this instance renders.
    public final int kind;
    public final W3.a_2 firstFn;
    public final W3.c_2 secondFn;
    public final int flags;

    public FlowCollectorPair(W3.a_2 callback, W3.c_2 function, int i, int i2) {
        this.kind = i2;
        this.firstFn = callback;
        this.secondFn = function;
        this.flags = i;
    }

    /**
     * Assigns the same fields as the other constructor; only the order of the first two parameters
     * differs, and i2 still selects kind.
     */
    public FlowCollectorPair(W3.c_2 function, W3.a_2 callback, int i, int i2) {
        this.kind = i2;
        this.secondFn = function;
        this.firstFn = callback;
        this.flags = i;
    }

    @Override
    public final Object f(Object o, Object o2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) o;
        switch (kind) {
            case 0: { int changed = v0.d_2.b0(flags | 1);
                    W3.c_2 second = secondFn;
                    // Unlike the targets in FlowCollectorAdapter, these composables take the
                    // changed flags as their first argument and the composer as their last.
                    BlakeTextStyles.TextBlock(changed, firstFn, second, composer);
                    return I3.B_2.a; }
            case 1: MeshScreens.PickerDialog(v0.d_2.b0(flags | 1), firstFn, secondFn, composer);
                    return I3.B_2.a;
            case 2: SettingsDialogs.ListDialog(v0.d_2.b0(flags | 1), firstFn, secondFn, composer);
                    return I3.B_2.a;
            case 3: { int changed = v0.d_2.b0(flags | 1);
                    W3.c_2 second = secondFn;
                    SettingsDialogs.ActionSheet(changed, firstFn, second, composer);
                    return I3.B_2.a; }
            case 4: SettingsDialogs.SettingsPanel(v0.d_2.b0(flags | 1), firstFn, secondFn, composer);
                    return I3.B_2.a;
            case 5: SettingsDialogs.ConfirmPanel(v0.d_2.b0(flags | 1), firstFn, secondFn, composer);
                    return I3.B_2.a;
            // Kinds 5 and 6 both render ConfirmPanel with the same arguments.
            case 6: SettingsDialogs.ConfirmPanel(v0.d_2.b0(flags | 1), firstFn, secondFn, composer);
                    return I3.B_2.a;
            // Kind 7 and any other value outside 0–6 render SectionPanel.
            default: SettingsDialogs.SectionPanel(v0.d_2.b0(flags | 1), firstFn, secondFn, composer);
                      return I3.B_2.a;
        }
    }
}
