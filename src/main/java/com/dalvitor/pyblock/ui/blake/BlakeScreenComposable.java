/*
 * Recomposition lambda that calls BlakeTextStyles.applyStyle again with the captured changedFlags
 * and three booleans. It takes the composer from its first argument and ignores the second. The
 * flags argument is paramFlags with its low bit forced on, passed through v0.d_2.b0.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlakeScreenComposable implements Function2 {

    public final int changedFlags;
    public final boolean forceUpdate;
    public final boolean hasFocus;
    public final boolean enabled;
    public final int paramFlags;

    public BlakeScreenComposable(int changedFlags, boolean forceUpdate, boolean hasFocus, boolean enabled, int paramFlags) {
        this.changedFlags = changedFlags;
        this.forceUpdate = forceUpdate;
        this.hasFocus = hasFocus;
        this.enabled = enabled;
        this.paramFlags = paramFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = v0.d_2.b0(this.paramFlags | 1);
        BlakeTextStyles.applyStyle(this.changedFlags, this.forceUpdate, this.hasFocus, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
