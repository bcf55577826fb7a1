package com.dalvitor.pyblock.ui.blake;

/** An IxdeRex participant row's tap (app.actions.PeerPanel's never-constructed kind 6): the participant becomes the selected one. */
public final class ParticipantClickAction implements W3.a_2 {
    public final Object participant;
    public final v0.U_2 selected;
    public final int kind;

    public ParticipantClickAction(Object participant, v0.U_2 selected, int kind) {
        this.participant = participant;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.selected.setValue(this.participant);
        return I3.B_2.a;
    }
}
