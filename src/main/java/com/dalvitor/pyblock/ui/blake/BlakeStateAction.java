package com.dalvitor.pyblock.ui.blake;

import app.dm.NostrEvent;

/**
 * A chat row's two state actions (MessageRowContent): kind 0 opens the author's profile from the
 * header (this user's own account sheet for their messages), kind 1 starts editing the message
 * (the draft takes its text; a reply being written is dropped).
 */
public final class BlakeStateAction implements W3.a_2 {
    public final int kind;
    public final NostrEvent message;
    public final String currentUserId;
    public final v0.U_2 first;
    public final v0.U_2 second;
    public final v0.U_2 third;

    public BlakeStateAction(NostrEvent message, String currentUserId, v0.U_2 accountSheetOpen, v0.U_2 profileKey, int kind) {
        this.kind = kind;
        this.message = message;
        this.currentUserId = currentUserId;
        this.first = accountSheetOpen;
        this.second = profileKey;
        this.third = null;
    }

    public BlakeStateAction(NostrEvent message, v0.U_2 editTarget, v0.U_2 replyTarget, v0.U_2 draft) {
        this.kind = 1;
        this.message = message;
        this.currentUserId = null;
        this.first = editTarget;
        this.second = replyTarget;
        this.third = draft;
    }

    @Override
    public final Object a() {
        if (kind == 0) {
            if (X3.j_2.a(message.pubkey, currentUserId)) {
                first.setValue(Boolean.TRUE);
            } else {
                second.setValue(message.pubkey);
            }
        } else {
            first.setValue(message);
            second.setValue(null);
            third.setValue(message.content);
        }
        return I3.B_2.a;
    }
}
