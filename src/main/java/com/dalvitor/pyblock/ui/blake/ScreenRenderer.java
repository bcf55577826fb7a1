/*
 * Holds every argument of BlakeTextStyles.ChatScreenContent so the call can be replayed as a
 * two-argument function taking a composer. The second invoke argument is not read.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.dm.ChatViewModel;

public final class ScreenRenderer implements Function2 {
    public final ChatViewModel state;
    public final String title;
    public final boolean enabled;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onQuaternary;
    /**
     * Bit 0 is set on every replay before the value goes through v0.d_2.b0, so 6 reaches it as 7
     * and 7 stays 7.
     */
    public final int changedFlags;

    public ScreenRenderer(ChatViewModel chatViewModel, String title, boolean enabled, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function0 onQuaternary, int changedFlags) {
        this.state = chatViewModel;
        this.title = title;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onQuaternary = onQuaternary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // The four callbacks reach ChatScreenContent in constructor order, primary first.
        BlakeTextStyles.ChatScreenContent(this.state, this.title, this.enabled, this.onPrimary, this.onSecondary, this.onTertiary, this.onQuaternary, composer, v0.d_2.b0(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
