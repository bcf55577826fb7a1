package app.actions;

/**
 * The options block of MeshScreenContent's new-group form (R8 lambda class, kind 0): the approval
 * switch, and the disappearing-message timer row that opens the duration picker.
 */
public final class OptionsContent implements W3.e {
    public final int kind;
    public final v0.U_2 approval;
    public final v0.U_2 pickerOpen;
    public final v0.U_2 timer;

    public OptionsContent(int kind, v0.U_2 approval, v0.U_2 pickerOpen, v0.U_2 timer) {
        this.kind = kind;
        this.approval = approval;
        this.pickerOpen = pickerOpen;
        this.timer = timer;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            com.dalvitor.pyblock.ui.blake.MeshScreens.GroupOptions(this.approval, this.pickerOpen, this.timer, composer, 0);
        }
        return I3.B_2.a;
    }
}
