/*
 * Re-renders the feed section from a fixed set of captured arguments each time it is invoked with
 * a Composer, and returns Unit. The constructor values are never changed, so every call passes the
 * same items, texts and callbacks to BlakeTextKt.feedSection.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedContent implements Function2 {
    public final Function0 $onItemClick;
    public final int $$changed1;
    public final String $subtitle;
    public final List $items;
    public final String $title;
    public final Function2 $content;
    public final int $$default;

    public FeedContent(List items, String subtitle, String title, Function0 onItemClick, Function2 content, int changed1, int defaultFlags) {
        this.$items = items;
        this.$subtitle = subtitle;
        this.$title = title;
        this.$onItemClick = onItemClick;
        this.$content = content;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The incoming changed argument is only cast, which throws if it is not an Integer. Its
        // value is ignored in favour of the stored $$changed1.
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        int changedFlags = this.$$changed1;
        // Bit 0 is forced on before the value reaches v0.d_2.b0, so a stored 6 is passed as 7 and
        // a stored 7 stays 7.
        int updatedFlags = v0.d_2.b0(changedFlags | 1);
        BlakeTextKt.feedSection(this.$items, this.$subtitle, this.$title, this.$onItemClick, this.$content, composer, updatedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
