package com.dalvitor.pyblock.ui.blake;

/** The settings screen's sections (StateContent opens one; SectionSwitchMap maps them to its cases 1..8). */
public enum SettingsSection {
    SECURITY,
    WALLET,
    LIGHTNING,
    CHAT,
    ASSISTANT,
    CONNECTION,
    APPEARANCE,
    ABOUT;

    /** ACT1: the section's title as app.actions.StateContent's never-constructed tag 2 reads it; the files hold no titles, so its name. */
    public String title(v0.o_2 composer) {
        return name();
    }
}
