/*
 * Stores the arguments of one ReplyBubble.packItem call so it can be replayed as a two-argument
 * composable lambda. invoke takes the composer from p1 and forwards the stored values.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.media2.StickerRef;

public final class ComposableCaller implements Function2 {

    public final StickerRef layoutState;
    public final boolean isEnabled;
    public final float weight;
    public final String text;
    public final H0.o_2 textStyle;
    public final int width;
    public final int height;
    public final int padding;

    public ComposableCaller(StickerRef layoutState, boolean isEnabled, float weight, String text, H0.o_2 textStyle, int width, int height, int padding) {
        this.layoutState = layoutState;
        this.isEnabled = isEnabled;
        this.weight = weight;
        this.text = text;
        this.textStyle = textStyle;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /**
     * p2 is only null-checked through getClass and is otherwise ignored. The height field supplies
     * the flags instead: for example, height 4 becomes 4 | 1 = 5 before v0.d_2.b0, and an odd
     * height stays the same.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.o_2 composer = (v0.o_2) p1;
        ((Integer) p2).getClass();
        int flags = this.height | 1;
        int padding = this.padding;
        int width = this.width;
        // width and padding sit in different places in packItem: width comes before the composer
        // and padding comes last.
        ReplyBubble.packItem(this.layoutState, this.isEnabled, this.weight, this.text, this.textStyle, width, composer, v0.d_2.b0(flags), padding);
        return Unit.INSTANCE;
    }
}
