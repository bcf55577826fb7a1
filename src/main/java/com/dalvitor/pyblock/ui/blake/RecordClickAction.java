package com.dalvitor.pyblock.ui.blake;

/** An IxdeRex record row's tap (app.actions.PeerPanel's never-constructed kinds 6 and 7): the record becomes the selected one. */
public final class RecordClickAction implements W3.a_2 {
    public final Object record;
    public final v0.U_2 selected;
    public final int kind;

    public RecordClickAction(Object record, v0.U_2 selected, int kind) {
        this.record = record;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.selected.setValue(this.record);
        return I3.B_2.a;
    }
}
