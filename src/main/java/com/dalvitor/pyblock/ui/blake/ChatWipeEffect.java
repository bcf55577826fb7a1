package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;

/**
 * MainScreen's effect on DataWiper's wiping flag: once the messenger's stores are being wiped, the
 * chat view model forgets the events it has handled, so nothing of the wiped chats stays in memory
 * to be matched against again.
 */
public final class ChatWipeEffect extends O3.i_2 implements W3.e {
    public final ChatViewModel chatViewModel;
    public final v0.U_2 wipingState;

    public ChatWipeEffect(ChatViewModel chatViewModel, v0.U_2 wipingState, M3.c_2 continuation) {
        super(2, continuation);
        this.chatViewModel = chatViewModel;
        this.wipingState = wipingState;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new ChatWipeEffect(this.chatViewModel, this.wipingState, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        ChatWipeEffect effect = (ChatWipeEffect) create(scope, (M3.c_2) continuation);
        I3.B_2 unit = I3.B_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.c0(result);
        if (Boolean.TRUE.equals(this.wipingState.getValue())) {
            this.chatViewModel.seenIds.clear();
        }
        return I3.B_2.a;
    }
}
