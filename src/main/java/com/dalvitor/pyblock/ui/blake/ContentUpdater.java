/*
 * Captures every argument of one BlakeTextStyles.renderRow call and replays it when f is called
 * with a composer, adding two flag values derived from $changed and $changed1.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class ContentUpdater implements W3.e {
    public final W3.c_2 $action;
    public final int $changed;
    public final int $changed1;
    public final int $count;
    public final long $deadline;
    public final boolean $enabled;
    public final long $endTime;
    public final boolean $expanded;
    public final W3.c_2 $footer;
    public final String $hint;
    public final W3.c_2 $icon;
    public final String $label;
    public final long $lastSeen;
    public final W3.c_2 $next;
    public final int $priority;
    public final long $startTime;
    public final ContentStyle $style;
    public final String $tag;
    public final Set $tags;
    public final long $time;
    public final W3.c_2 $trailing;

    @Override
    public final Object f(Object obj, Object obj2) {
        // The second argument is only unboxed, so it must be an Integer or the cast throws
        // ClassCastException; its value is not used.
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        // Only $changed gets its lowest bit set before v0.d_2.b0; $changed1 is passed through as
        // given.
        int iB0 = v0.d_2.b0(this.$changed | 1);
        int iB02 = v0.d_2.b0(this.$changed1);
        // The arguments follow the constructor's parameter order. A new row parameter therefore
        // needs a field, a constructor slot and a place here, all in the same position.
        BlakeTextStyles.renderRow(this.$label, this.$icon, this.$style, this.$trailing, this.$enabled, this.$footer, this.$deadline, this.$startTime, this.$expanded, this.$tags, this.$endTime, this.$time, this.$tag, this.$count, this.$next, this.$hint, this.$action, this.$priority, this.$lastSeen, composer, iB0, iB02);
        return I3.B_2.a;
    }

    /**
     * The last two ints become $changed and $changed1; every other value is stored exactly as
     * passed.
     */
    public ContentUpdater(String str, W3.c_2 icon, ContentStyle contentStyle, W3.c_2 trailing, boolean z, W3.c_2 footer, long j5, long j6, boolean z2, Set set, long j7, long j8, String str2, int i, W3.c_2 next, String str3, W3.c_2 action, int i5, long j9, int i6, int i7) {
        this.$label = str;
        this.$icon = icon;
        this.$style = contentStyle;
        this.$trailing = trailing;
        this.$enabled = z;
        this.$footer = footer;
        this.$deadline = j5;
        this.$startTime = j6;
        this.$endTime = j7;
        this.$expanded = z2;
        this.$tags = set;
        this.$time = j8;
        this.$tag = str2;
        this.$count = i;
        this.$next = next;
        this.$hint = str3;
        this.$action = action;
        this.$priority = i5;
        this.$lastSeen = j9;
        this.$changed = i6;
        this.$changed1 = i7;
    }
}
