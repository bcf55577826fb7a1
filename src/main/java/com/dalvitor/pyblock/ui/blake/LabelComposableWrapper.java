/*
 * Captures the arguments of one BlakeLabel call so that Compose can replay it. Invoking it with a
 * Composer draws the label again with the same text, timings, style, enabled flag and click
 * callback.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelComposableWrapper implements Function2 {
    public final String label;
    public final long delay;
    public final int style;
    public final long duration;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    public LabelComposableWrapper(String str, long j, int i, long j2, boolean z, Function0 function0, int i2) {
        this.label = str;
        this.delay = j;
        this.style = i;
        this.duration = j2;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and ignored; the stored changed flags get bit 1 ORed in
        // and pass through updateChangedFlags, the usual way a Compose restart lambda forwards its
        // mask.
        BlakeTextKt.BlakeLabel(this.label, this.delay, this.style, this.duration, this.enabled, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
