/*
 * Stores every argument of one ChatComponentsKt.drawMessageCard call, plus three flag words, so
 * that the card can be re-invoked as a recompose lambda with identical arguments. The arguments
 * are an icon, a colored title, subtitle, detail and trailing texts, the enabled and selected
 * flags, and a click handler.
 */
package com.dalvitor.pyblock.ui.blake;

import base.Unit;
import functions.Function0;
import functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import vector.ImageVector;

public final class InfoRowContent implements Function2 {
    /**
     * The ImageVector that goes in as drawMessageCard's first argument.
     */
    public final ImageVector modifier;
    public final long color;
    public final String title;
    public final long titleColor;
    public final String subtitle;
    public final String detail;
    public final long detailColor;
    public final String trailing;
    public final long trailingColor;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Each flag word is treated differently: flags gets bit 1 set and then runs through
     * updateChangedFlags, defaultFlags only runs through updateChangedFlags, and extraFlags is
     * forwarded unchanged as the last argument.
     */
    public final int flags;
    public final int defaultFlags;
    public final int extraFlags;

    public InfoRowContent(ImageVector imageVector, long j, String str, long j2, String str2, String str3, long j3, String str4, long j4, boolean z, boolean z2, Function0 onClick, int i, int i2, int i3) {
        this.modifier = imageVector;
        this.color = j;
        this.title = str;
        this.titleColor = j2;
        this.subtitle = str2;
        this.detail = str3;
        this.detailColor = j3;
        this.trailing = str4;
        this.trailingColor = j4;
        this.enabled = z;
        this.selected = z2;
        this.onClick = onClick;
        this.flags = i;
        this.defaultFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast and dereferenced, so a null throws here; its value
        // never reaches drawMessageCard.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        int updateChangedFlags1 = ComposeUtils.updateChangedFlags(this.defaultFlags);
        ImageVector icon = this.modifier;
        Function0 onClick = this.onClick;
        int extra = this.extraFlags;
        ChatComponentsKt.drawMessageCard(icon, this.color, this.title, this.titleColor, this.subtitle, this.detail, this.detailColor, this.trailing, this.trailingColor, this.enabled, this.selected, onClick, composer, updateChangedFlags, updateChangedFlags1, extra);
        return Unit.INSTANCE;
    }
}
