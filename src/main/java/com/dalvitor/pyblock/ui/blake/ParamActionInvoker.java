/*
 * Function2 that picks one of several screen functions by mode and calls it with the stored
 * ChatViewModel, the composer from the first argument, and v0.d_2.b0 applied to arg | 1. Modes 0,
 * 1 and 2 all call MessageUtils.chatScreen with the same arguments. Mode 3 calls ChannelPanel,
 * mode 4 calls ChannelList, and any other value calls SettingsScreen.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamActionInvoker implements Function2 {
    public final int mode;

    public final ChatViewModel action;
    public final int arg;

    public ParamActionInvoker(ChatViewModel chatViewModel, int i, int i2) {
        // The last constructor argument is the mode and the middle one is arg.
        mode = i2;
        action = chatViewModel;
        arg = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        ChatViewModel chatViewModel = action;
        int i = arg;
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
                MessageUtils.chatScreen(chatViewModel, composer, v0.d_2.b0(i | 1));
                return Unit.INSTANCE;
            case 1:
                MessageUtils.chatScreen(chatViewModel, composer, v0.d_2.b0(i | 1));
                return Unit.INSTANCE;
            case 2:
                MessageUtils.chatScreen(chatViewModel, composer, v0.d_2.b0(i | 1));
                return Unit.INSTANCE;
            case 3:
                BlakeTextKt.ChannelPanel(chatViewModel, composer, v0.d_2.b0(i | 1));
                return Unit.INSTANCE;
            case 4:
                BlakeTextKt.ChannelList(chatViewModel, composer, v0.d_2.b0(i | 1));
                return Unit.INSTANCE;
            default:
                SettingsDialogs.SettingsScreen(chatViewModel, composer, v0.d_2.b0(i | 1));
                return Unit.INSTANCE;
        }
    }
}
