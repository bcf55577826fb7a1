package b0;

import androidx.compose.foundation.layout.WindowInsetsPaddingKt;

/** Stands for foundation-layout's WindowInsetsPaddingKt (R8 name): {@code a} is ModifierLocalConsumedWindowInsets. */
public final class w0_2 {
    public static final f1.h_2 a = new f1.h_2(WindowInsetsPaddingKt.getModifierLocalConsumedWindowInsets());

    private w0_2() {
    }
}
