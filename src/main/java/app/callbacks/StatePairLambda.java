package app.callbacks;

import com.dalvitor.pyblock.ui.blake.SecurityScreen;

/**
 * The security panel's back arrow (HeaderBar, kind 13): the panel's note is cleared and the menu
 * shows again.
 */
public final class StatePairLambda implements W3.a_2 {
    public final int kind;
    public final v0.U_2 note;
    public final v0.U_2 screen;

    public StatePairLambda(int kind, v0.U_2 note, v0.U_2 screen) {
        this.kind = kind;
        this.note = note;
        this.screen = screen;
    }

    @Override
    public final Object a() {
        this.note.setValue(null);
        this.screen.setValue(SecurityScreen.MENU);
        return I3.B_2.a;
    }
}
