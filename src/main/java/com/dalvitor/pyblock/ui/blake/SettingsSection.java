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
    ABOUT
}
