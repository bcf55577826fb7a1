package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes SearchBar with its captured arguments in the same order.
 */
public final class StatefulContentLambda implements Function2 {
    public final String $query;

    public final Function1 $composeTag;

    public final String $header;

    public final H0.o_2 $sizeMultiplier;

    public final int $action;

    public final Function0 $tag;

    public final int $changed;

    public final int $dirty;

    public StatefulContentLambda(String $query, Function1 $composeTag, String $header, H0.o_2 $sizeMultiplier, int $action, Function0 $tag, int $changed, int $dirty) {
        this.$query = $query;
        this.$composeTag = $composeTag;
        this.$header = $header;
        this.$sizeMultiplier = $sizeMultiplier;
        this.$action = $action;
        this.$tag = $tag;
        this.$changed = $changed;
        this.$dirty = $dirty;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        v0.o_2 $composer = (v0.o_2) obj1;
        // Only the changed flags get their low bit forced on; dirty is passed unchanged.
        int changed = v0.d_2.b0($changed | 1);
        Function0 tag = $tag;
        int dirty = $dirty;
        ReplyBubble.searchBar($query, (W3.c_2) $composeTag, $header, $sizeMultiplier, $action, (W3.a_2) tag, $composer, changed, dirty);
        return Unit.INSTANCE;
    }
}
