package com.dalvitor.pyblock.ui.blake;

/** Composables only app.actions.StateContent's never-constructed tag 5 names; the files hold no body for them. */
public final class ChannelViews {
    private ChannelViews() {
    }

    public static void ChannelCard(Object channel, boolean enabled, W3.c_2 onSelect, W3.a_2 onAction, W3.a_2 onBack,
            v0.o_2 composer, int changed) {
    }
}
