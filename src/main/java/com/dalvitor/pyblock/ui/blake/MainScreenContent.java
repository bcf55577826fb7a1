/*
 * Holds every argument needed to redraw the element drawn by BlakeTextStyles.renderText, and
 * replays them with the Composer it is invoked with. The first seventeen constructor arguments are
 * forwarded unchanged and in the same order. The last three become the two flag words and the
 * defaults word that renderText takes after the Composer. No field changes after construction, so
 * each call renders from the same captured values.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainScreenContent implements Function2 {
    public final long $secondaryColor;
    public final int $defaultsBits;
    public final boolean $enabled;
    public final W3.c_2 $onValueChange;
    public final p1.H_2 $painter;
    public final u1.v_2 $shape;
    public final String $text;
    public final u1.o_2 $inputColors;
    public final long $inputIconColor;
    public final u1.z_2 $inputShape;
    public final long $inputText;
    public final long $inputShadowColor;
    public final H0.o_2 $borderColor;
    public final int $inputFocused2;
    public final int $selected;
    public final int $selectedOption;
    public final A1.g_2 $startOffset;
    public final int $inputFocused;
    public final int $inputType;
    public final A1.h_2 $inputVisualTransformation;

    public MainScreenContent(String text, H0.o_2 borderColor, long inputText, long secondaryColor, u1.v_2 shape, u1.z_2 inputShape, u1.o_2 inputColors, long inputShadowColor, A1.h_2 inputVisualTransformation, A1.g_2 startOffset, long inputIconColor, int inputType, boolean enabled, int inputFocused, int selected, W3.c_2 onValueChange, p1.H_2 painter, int selectedOption, int inputFocused2, int defaultsBits) {
        this.$text = text;
        this.$borderColor = borderColor;
        this.$inputText = inputText;
        this.$secondaryColor = secondaryColor;
        this.$shape = shape;
        this.$inputShape = inputShape;
        this.$inputColors = inputColors;
        this.$inputShadowColor = inputShadowColor;
        this.$inputVisualTransformation = inputVisualTransformation;
        this.$startOffset = startOffset;
        this.$inputIconColor = inputIconColor;
        this.$inputType = inputType;
        this.$enabled = enabled;
        this.$inputFocused = inputFocused;
        this.$selected = selected;
        this.$onValueChange = onValueChange;
        this.$painter = painter;
        this.$selectedOption = selectedOption;
        this.$inputFocused2 = inputFocused2;
        this.$defaultsBits = defaultsBits;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // The first flag word gets bit 0 forced on before v0.d_2.b0, so a stored 0 becomes 1 and a
        // stored 4 becomes 5. The second word on the next line goes to v0.d_2.b0 without that bit.
        int mergedFlags = v0.d_2.b0(this.$selectedOption | 1);
        int otherFlags = v0.d_2.b0(this.$inputFocused2);
        // $painter fills the seventeenth argument slot, directly before the Composer.
        p1.H_2 textStyle = this.$painter;
        // $defaultsBits is passed straight through with no adjustment.
        int defaultsBits = this.$defaultsBits;
        BlakeTextStyles.renderText(
                this.$text,
                this.$borderColor,
                this.$inputText,
                this.$secondaryColor,
                this.$shape,
                this.$inputShape,
                this.$inputColors,
                this.$inputShadowColor,
                this.$inputVisualTransformation,
                this.$startOffset,
                this.$inputIconColor,
                this.$inputType,
                this.$enabled,
                this.$inputFocused,
                this.$selected,
                this.$onValueChange,
                textStyle,
                composer2,
                mergedFlags,
                otherFlags,
                defaultsBits);
        return Unit.INSTANCE;
    }
}
