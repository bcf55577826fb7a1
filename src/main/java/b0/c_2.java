package b0;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stands for a class R8 merged: foundation-layout SpacerKt, WindowInsetsPadding_androidKt. */
public final class c_2 {
    private c_2() {
    }

    /** Spacer(modifier). */
    public static void b(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** navigationBarsPadding(). */
    public static H0.o_2 j(Modifier modifier) {
        return H0.o_2.of(WindowInsetsPadding_androidKt.navigationBarsPadding(modifier));
    }

    /** imePadding(). */
    public static H0.o_2 l(Modifier modifier) {
        return H0.o_2.of(WindowInsetsPadding_androidKt.imePadding(modifier));
    }

    /** statusBarsPadding(). */
    public static H0.o_2 m(Modifier modifier) {
        return H0.o_2.of(WindowInsetsPadding_androidKt.statusBarsPadding(modifier));
    }

    /** systemBarsPadding(). */
    public static H0.o_2 n(Modifier modifier) {
        return H0.o_2.of(WindowInsetsPadding_androidKt.systemBarsPadding(modifier));
    }

    /** asPaddingValues(insets) (ImageDialogs). */
    public static h0_2 d(androidx.compose.foundation.layout.WindowInsets insets, Composer composer) {
        return h0_2.of(WindowInsetsKt.asPaddingValues(insets, composer, 0));
    }

    // MU: MessageUtils' chat input row pads by the ime and navigation bar insets together.
    /** a.union(b). */
    public static C_2 g(androidx.compose.foundation.layout.WindowInsets a, androidx.compose.foundation.layout.WindowInsets b) {
        return C_2.of(androidx.compose.foundation.layout.WindowInsetsKt.union(a, b));
    }
}
