/*
 * Captures the arguments of one NwcUtils.showQrCode call and replays that call when invoked with a
 * Composer and an Integer. The replay sets bit 0 of changedBits before passing it through
 * ComposeUtils.updateChangedFlags, while defaultBits is passed unchanged. For example, a stored
 * changedBits of 0 arrives as 1.
 */
package app.camera;

import androidx.compose.ui.Modifier;

import stdlib.Unit;

import androidx.compose.foundation.NwcUtils;

import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

/**
 * 带标题的可组合调用
 */
public final class TitledComposeCall implements Function2 {

    public final String title;
    public final float fontSize;
    public final Modifier modifier;
    public final int paddingStart;
    public final int paddingEnd;
    public final boolean enabled;
    public final int changedBits;
    public final int defaultBits;

    public TitledComposeCall(String title,
                             float fontSize,
                             Modifier modifier,
                             int paddingStart,
                             int paddingEnd,
                             boolean enabled,
                             int changedBits,
                             int defaultBits) {
        this.title = title;
        this.fontSize = fontSize;
        this.modifier = modifier;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        int changed = ComposeUtils.updateChangedFlags(changedBits | 1);
        boolean z = enabled;
        int i = defaultBits;
        NwcUtils.showQrCode(title, fontSize, modifier, paddingStart, paddingEnd, z, composer, changed, i);
        return Unit.a;
    }
}
