/*
 * Compose restart lambda that replays SettingsDialogs.nodeCapsSection with the captured
 * NorravioNodeCaps. The kind field selects between two branches that issue the same call.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function2;
import app.norravio.NorravioNodeCaps;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;

public final class ScreenSlot implements Function2 {
    public final int kind;
    public final NorravioNodeCaps state;
    public final int flags;

    /**
     * The kind is the last argument and the changed flags are the middle one.
     */
    public ScreenSlot(NorravioNodeCaps norravioNodeCaps, int i, int i2) {
        this.kind = i2;
        this.state = norravioNodeCaps;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Case 0 and the default case pass identical arguments, so the kind has no effect on the
        // output.
        switch (i) {
            case 0:
                // ORing 1 into the saved flags sets the force bit, so the section recomposes
                // rather than skipping.
                SettingsDialogs.nodeCapsSection(this.state, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                SettingsDialogs.nodeCapsSection(this.state, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
