/*
 * Re-invokes one of two composables with arguments captured at construction, taking only a
 * `Composer` from the caller. Kind 0 treats `data` as a `ReactionIcon` and calls `runeIcon`. Any
 * other kind treats it as a `List` and calls `avatarStack`. Both pass the same style, color, size,
 * modifier and index, plus flags recomputed from the stored ones.
 */
package com.dalvitor.pyblock.ui.blake;

import base.Unit;
import functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ListItemContent implements Function2 {
    public final int kind;
    public final Object data;
    public final IconType style;
    public final long color;
    public final float size;
    public final Modifier modifier;
    public final int flags;
    public final int index;

    public ListItemContent(Object data, IconType style, long color, float size, Modifier modifier, int flags, int index, int kind) {
        this.kind = kind;
        this.data = data;
        this.style = style;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A wrong `data` type for the chosen kind fails with a `ClassCastException` at the cast in
        // that branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is ORed into the captured flags before `updateChangedFlags` recomputes
                // them, so the callee gets that bit set whatever was stored.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
                Modifier modifier = this.modifier;
                int i = this.index;
                SettingsDialogs.runeIcon((ReactionIcon) this.data, this.style, this.color, this.size, modifier, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
                Modifier modifier = this.modifier;
                int i = this.index;
                SettingsDialogs.avatarStack((List) this.data, this.style, this.color, this.size, modifier, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            }
        }
    }
}
