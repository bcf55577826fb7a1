package com.dalvitor.pyblock.ui.blake;

/** A text field that only DeferredCall3's variant 1 (a restart lambda no file constructs) names. */
public final class CopyButton {
    private CopyButton() {
    }

    /** The files hold no body (no value is given to show); only DeferredCall3's variant 1 names it. */
    public static void HintTextField(String title, String hint, int level, boolean enabled, W3.c_2 onChange, v0.o_2 composer, int changed) {
    }

    /** WalletScreensKt.ActionButton under the name BlakeScreenContent2 calls. */
    public static void ActionButton(String label, long color, boolean filled, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer composer, int changed, int mask) {
        WalletScreensKt.ActionButton(label, color, filled, onClick, composer, changed, mask);
    }
}
