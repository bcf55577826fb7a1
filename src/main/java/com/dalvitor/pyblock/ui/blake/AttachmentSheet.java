package com.dalvitor.pyblock.ui.blake;

// The chat's attachment sheet defaults (MessageUtils.chatScreen reads defaultState once, for its class init only).
public final class AttachmentSheet {
    /** The sheet's starting state: closed. Nothing reads the value. */
    public static final Object defaultState = Boolean.FALSE;

    private AttachmentSheet() {
    }
}
