/*
 * Forwards a two-argument callback to ComposeUtils.GroupsScreen with the stored view model and
 * click handler, casting the first argument to the composer type and returning I3.B_2.a.
 */
package app.actions;

import app.dm.ChatViewModel;

public final class ActionLambda implements W3.e {
    public final int mode;
    public final ChatViewModel target;
    public final W3.c_2 onClick;
    public final int level;

    public ActionLambda(ChatViewModel chatViewModel, W3.c_2 function1, int i, int i2) {
        this.mode = i2;
        this.target = chatViewModel;
        this.onClick = function1;
        this.level = i;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        // Both mode branches make the same call with level OR 1, so level 4 becomes 5 and level 5
        // stays 5.
        int i = this.level;
        switch (this.mode) {
            case 0:
                ComposeUtils.GroupsScreen(this.target, this.onClick, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
            default:
                ComposeUtils.GroupsScreen(this.target, this.onClick, (v0.o_2) p1, v0.d_2.b0(i | 1));
                return I3.B_2.a;
        }
    }
}
