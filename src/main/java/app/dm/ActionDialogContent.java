package app.dm;

import app.actions.GroupLineRenderer;
import app.group.GroupInfo;
import app.group.Member;

import java.util.LinkedHashSet;

/**
 * The body of the group's add-member sheet (GroupLineRenderer.renderActionButton): the chat's
 * contacts as GroupLineRenderer.renderPageList lists them, leaving out the group's members; a tap
 * hands the contact's key to onSend.
 */
public final class ActionDialogContent implements W3.e {
    public final GroupInfo group;
    public final ChatViewModel session;
    public final W3.c_2 onSend;

    public ActionDialogContent(GroupInfo group, ChatViewModel session, W3.c_2 onSend) {
        this.group = group;
        this.session = session;
        this.onSend = onSend;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            LinkedHashSet<String> members = new LinkedHashSet<>();
            for (Object member : this.group.members) {
                members.add(((Member) member).id);
            }
            GroupLineRenderer.renderPageList(this.session, members, new LinkedHashSet<String>(), this.onSend, composer, 0);
        }
        return I3.B_2.a;
    }
}
