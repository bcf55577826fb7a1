package modifiers;

import androidx.compose.foundation.ColorUtil;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/** Stands for foundation's ClickableKt (clickable), under the name some files use. */
public final class ClickModifiers {
    private ClickModifiers() {
    }

    /** clickable(onClick). */
    public static H0.o_2 onTap(Modifier modifier, Function0 onClick) {
        return ColorUtil.clickable(modifier, onClick);
    }
}
