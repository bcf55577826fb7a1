/*
 * Captures every argument of one BlakeText call, including a trailing mask, so that Compose can
 * replay the call with the Composer it supplies on recomposition.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextComposableWrapper implements Function2 {
    public final String text;
    public final String tag;
    public final boolean enabled;
    public final long timeoutMillis;
    public final boolean checked;
    public final float alpha;
    public final Function2 content;
    public final Function1 onClick;
    public final int changed;
    public final int mask;

    public TextComposableWrapper(String str, String str2, boolean z, long j, boolean z2, float f, Function2 function2, Function1 function1, int i, int i2) {
        this.text = str;
        this.tag = str2;
        this.enabled = z;
        this.timeoutMillis = j;
        this.checked = z2;
        this.alpha = f;
        this.content = function2;
        this.onClick = function1;
        this.changed = i;
        this.mask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked through getClass; the stored changed flags get
        // bit 1 ORed in and are normalised by updateChangedFlags, while mask is passed on
        // unchanged.
        BlakeTextStyles.BlakeText(this.text, this.tag, this.enabled, this.timeoutMillis, this.checked, this.alpha, this.content, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
