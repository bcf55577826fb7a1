package gestures;

import androidx.compose.foundation.ColorUtil;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/** Stands for androidx.compose.foundation.ClickableKt, under the name some files use. */
public final class ClickableKt {
    private ClickableKt() {
    }

    /** clickable(onClickLabel = label, role = role, onClick = onClick). */
    public static H0.o_2 clickable(Modifier modifier, String label, Object role, Function0 onClick) {
        return ColorUtil.clickable(modifier, label, role, onClick);
    }
}
