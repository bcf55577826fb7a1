package com.dalvitor.pyblock.ui.blake;

/**
 * A group line's bubble (ChatListItem): own lines purple at 14% alpha, the others teal, in the
 * theme's shape, as MessageBubble2 draws the DM bubbles; a sticker line gets no bubble.
 */
public final class ChatBubbles {
    private ChatBubbles() {
    }

    public static H0.o_2 bubble(H0.o_2 modifier, boolean mine, boolean sticker) {
        if (sticker) {
            return modifier;
        }
        return androidx.compose.foundation.a_2.b(modifier, mine ? O0.v_2.b(BlakeTheme.getColorPurple(), 0.14F)
                : BlakeTheme.getColorTeal(), BlakeTheme.getTheme());
    }
}
