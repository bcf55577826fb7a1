package com.dalvitor.pyblock.ui.blake;

import app.dm.AllowedHosts;
import app.dm.NostrEvent;
import app.dm.SendStatus;

/**
 * The footer BlakeMessageContent.renderMessage puts under each message body: its time when
 * showTimestamp is set, and for an own message its send state (… sending, ! failed, ✓ sent or
 * carried over the mesh).
 */
public final class MessageFooter implements W3.e {
    public final boolean showTimestamp;
    public final NostrEvent message;
    public final boolean isMine;
    public final SendStatus status;

    public MessageFooter(boolean showTimestamp, NostrEvent message, boolean isMine, SendStatus status) {
        this.showTimestamp = showTimestamp;
        this.message = message;
        this.isMine = isMine;
        this.status = status;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
            return I3.B_2.a;
        }
        String mark = null;
        if (this.isMine && this.status != null) {
            mark = this.status == SendStatus.SENDING ? "\u2026" : this.status == SendStatus.FAILED ? "!" : "\u2713";
        }
        String time = this.showTimestamp ? AllowedHosts.INSTANCE.format(this.message.createdAt) : null;
        String line = time == null ? mark : mark == null ? time : time + " " + mark;
        if (line != null) {
            BlakeParts.plainText(line, BlakeTheme.muted(), composer, 0);
        }
        return I3.B_2.a;
    }
}
