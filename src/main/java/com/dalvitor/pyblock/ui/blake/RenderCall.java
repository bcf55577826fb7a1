/*
 * Deferred composable call that forwards a stored title, subtitle, the enabled and selected flags,
 * a size and a click callback to BlakeTextKt.ListItem when invoked with a composer, then returns
 * Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderCall implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean selected;
    public final int size;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * changedFlags and changedFlags2 are kept apart from the display arguments, and only
     * changedFlags is altered before it is passed on.
     */
    public RenderCall(String str, String str2, boolean z, boolean z2, int i, Function0 actionCallback, int i2, int i3) {
        this.title = str;
        this.subtitle = str2;
        this.enabled = z;
        this.selected = z2;
        this.size = i;
        this.onClick = actionCallback;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        // changedFlags gets its low bit set before it goes through v0.d_2.b0, so 0 goes in as 1
        // and 3 stays 3; changedFlags2 passes through unchanged.
        BlakeTextKt.ListItem(this.title, this.subtitle, this.enabled, this.selected, this.size, this.onClick, composer, v0.d_2.b0(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
