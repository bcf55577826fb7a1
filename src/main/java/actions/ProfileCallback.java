package actions;

// The chat profile dialog's note chip (MessageUtils.chatScreen, kind 1; RenderTextBlock's onSelect): opens the profile's conversation with its flag set.
public final class ProfileCallback implements W3.c_2 {
    public final String profile;
    public final v0.U_2 profileKey;
    public final v0.U_2 conversationFlag;
    public final v0.U_2 openConversation;
    public final int kind;

    public ProfileCallback(String profile, v0.U_2 profileKey, v0.U_2 conversationFlag, v0.U_2 openConversation, int kind) {
        this.profile = profile;
        this.profileKey = profileKey;
        this.conversationFlag = conversationFlag;
        this.openConversation = openConversation;
        this.kind = kind;
    }

    /** Closes the dialog and opens the conversation with profile, flagged (the chip's mark is not kept). */
    @Override
    public final Object g(Object mark) {
        profileKey.setValue(null);
        conversationFlag.setValue(Boolean.TRUE);
        openConversation.setValue(profile);
        return I3.B_2.a;
    }
}
