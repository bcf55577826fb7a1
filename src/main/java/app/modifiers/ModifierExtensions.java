package app.modifiers;

import androidx.compose.foundation.ColorUtil;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;

/** Stands for foundation's ClickableKt and BorderKt, under the name some files use (dp as plain numbers, colours packed). */
public final class ModifierExtensions {
    private ModifierExtensions() {
    }

    /** clickable(onClickLabel = label, role = role, onClick = onClick). */
    public static H0.o_2 clickableWithLabel(Modifier modifier, String label, Object role, Function0 onClick) {
        return ColorUtil.clickable(modifier, label, role, onClick);
    }

    /** border(width, color, shape). */
    public static H0.o_2 bordered(Modifier modifier, float width, long color, Shape shape) {
        return ColorUtil.border(modifier, width, color, shape);
    }
}
