package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

/** DispatchLambda kind 0's two-action prompt, which no file holds: the confirm and dismiss actions side by side. */
public final class ActionDialogs {
    private ActionDialogs() {
    }

    public static void ActionPrompt(W3.a_2 onConfirm, W3.a_2 onDismiss, Composer composer, int changed) {
        BlakeParts.actionPair(onConfirm, onDismiss, composer, 0);
    }
}
