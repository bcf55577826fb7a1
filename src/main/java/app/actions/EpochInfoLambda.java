package app.actions;

import app.group.GroupSyncManager;
import com.dalvitor.pyblock.data.groups.GroupLine;

/**
 * The group composer's pick from the identity dialog: the picked text goes out as a new line of the
 * group (answering the reply line, if one is set), as GroupSubmitAction sends; the result message
 * callback gets the outcome, and the reply is cleared.
 */
public final class EpochInfoLambda implements W3.c_2 {
    public final String groupId;
    public final GroupLine replyLine;
    public final W3.a_2 onClearReply;
    public final W3.c_2 onAction;
    public final String doneText;

    public EpochInfoLambda(String groupId, GroupLine replyLine, W3.a_2 onClearReply, W3.c_2 onAction, String doneText) {
        this.groupId = groupId;
        this.replyLine = replyLine;
        this.onClearReply = onClearReply;
        this.onAction = onAction;
        this.doneText = doneText;
    }

    @Override
    public final Object g(Object picked) {
        String replyTo = replyLine != null ? replyLine.getId() : null;
        GroupSyncManager.sendMentions(groupId, (String) picked, null, replyTo, java.util.Collections.emptyList(),
                new ErrorCallback(4, doneText, onAction));
        onClearReply.a();
        return I3.B_2.a;
    }
}
