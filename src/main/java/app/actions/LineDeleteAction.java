/*
 * Clears the loading toggle through GroupLineRenderer.setToggle, then passes line to callback;
 * both variants run the same steps.
 */
package app.actions;

import com.dalvitor.pyblock.data.groups.GroupLine;

public final class LineDeleteAction implements W3.a_2 {
    public final int variant;
    public final W3.c_2 callback;
    public final GroupLine line;
    public final v0.U_2 loading;

    public LineDeleteAction(W3.c_2 function1, GroupLine groupLine, v0.U_2 mutableState, int i) {
        this.variant = i;
        this.callback = function1;
        this.line = groupLine;
        this.loading = mutableState;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                // Because the reset comes first, the toggle is already off when callback runs,
                // even if callback throws.
                GroupLineRenderer.setToggle(loading, false);
                callback.g(line);
                return I3.B_2.a;
            default:
                GroupLineRenderer.setToggle(loading, false);
                callback.g(line);
                return I3.B_2.a;
        }
    }
}
