package app.actions;

import app.dm.ChatViewModel;

/**
 * The Actions section of the DM info panel (ScreenContent kind 4, kind 6 here) over the peer's key,
 * the view model, its name and the panel's state. The files hold no body for it.
 */
public final class ChatActionsContent implements W3.e {
    public final String key;
    public final ChatViewModel viewModel;
    public final String name;
    public final v0.U_2 state;
    public final int kind;

    public ChatActionsContent(String key, ChatViewModel viewModel, String name, v0.U_2 state, int kind) {
        this.key = key;
        this.viewModel = viewModel;
        this.name = name;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return I3.B_2.a;
    }
}
