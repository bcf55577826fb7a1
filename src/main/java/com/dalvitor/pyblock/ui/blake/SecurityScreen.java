package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.R;

/** The security panel's screens (HeaderBar): the menu and the three code forms, each with its title. */
public enum SecurityScreen {
    MENU(R.string.security_codes),
    PANIC(R.string.security_panic),
    DURESS(R.string.security_duress),
    TRAP(R.string.security_trap);

    public final int titleRes;

    SecurityScreen(int titleRes) {
        this.titleRes = titleRes;
    }
}
