package com.dalvitor.pyblock.ui.blake;

/** What the chat compose menu starts (CallbackDispatcher kinds 2 and 3, ScreenLambda's menu): a request or a group. */
public enum ComposeTarget {
    REQUEST,
    GROUP
}
