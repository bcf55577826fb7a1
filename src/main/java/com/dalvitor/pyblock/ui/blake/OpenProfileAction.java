package com.dalvitor.pyblock.ui.blake;

// The chat profile dialog's open action (MessageUtils.chatScreen, kind 0; RenderTextBlock's onConfirm): opens the profile's conversation.
public final class OpenProfileAction implements W3.a_2 {
    public final String profile;
    public final v0.U_2 profileKey;
    public final v0.U_2 openConversation;
    public final int kind;

    public OpenProfileAction(String profile, v0.U_2 profileKey, v0.U_2 openConversation, int kind) {
        this.profile = profile;
        this.profileKey = profileKey;
        this.openConversation = openConversation;
        this.kind = kind;
    }

    /** Closes the dialog and opens the conversation with profile. */
    @Override
    public final Object a() {
        profileKey.setValue(null);
        openConversation.setValue(profile);
        return I3.B_2.a;
    }
}
