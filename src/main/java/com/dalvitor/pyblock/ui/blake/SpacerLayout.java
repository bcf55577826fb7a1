/*
 * Compose restart lambda that replays SettingsDialogs.gapRow with the captured width and height.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function2;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;

public final class SpacerLayout implements Function2 {
    public final float width;
    public final float height;
    public final int flags;

    public SpacerLayout(float f, float f2, int i) {
        this.width = f;
        this.height = f2;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // ORing 1 into the saved flags forces this replay to recompose; the second argument is
        // only unboxed.
        SettingsDialogs.gapRow(this.width, this.height, (Composer) obj, ComposeUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
