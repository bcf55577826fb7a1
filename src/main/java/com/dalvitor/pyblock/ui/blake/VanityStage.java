package com.dalvitor.pyblock.ui.blake;

/** The vanity search's stage; only never-constructed kind 17 of app.actions.ActionRunner names one (GRIND, the search started). */
public enum VanityStage {
    GRIND
}
