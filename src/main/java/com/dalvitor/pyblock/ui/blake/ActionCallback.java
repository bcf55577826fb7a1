/*
 * Holds nine state references and a kind, and when invoked through a() passes all nine to
 * SettingsDialogs.updateStates in constructor order, state1 first, then returns I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ActionCallback implements W3.a_2 {
    /**
     * Any kind value, 0 or any other, reaches the same updateStates call with the same arguments.
     */
    public final int kind;
    public final v0.U_2 state1;
    public final v0.U_2 state2;
    public final v0.U_2 state3;
    public final v0.U_2 state4;
    public final v0.U_2 state5;
    public final v0.U_2 state6;
    public final v0.U_2 state7;
    public final v0.U_2 state8;
    public final v0.U_2 state9;

    /**
     * The arguments map one to one onto state1 through state9, and kind comes last even though it
     * is the first field set.
     */
    public ActionCallback(v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, v0.U_2 mutableState9, int kind) {
        this.kind = kind;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
        this.state7 = mutableState7;
        this.state8 = mutableState8;
        this.state9 = mutableState9;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                SettingsDialogs.updateStates(this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.state9);
                return I3.B_2.a;
            default:
                SettingsDialogs.updateStates(this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.state9);
                return I3.B_2.a;
        }
    }
}
