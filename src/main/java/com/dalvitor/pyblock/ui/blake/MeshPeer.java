package com.dalvitor.pyblock.ui.blake;

import java.util.List;

/** The holder app/camera/ComposeCall's never-constructed kind 1 names (no file holds its composables). */
public final class MeshPeer {
    private MeshPeer() {
    }

    /** Only never-constructed kind 1 of app.camera.ComposeCall names it; the files hold no body for it. */
    public static void CoinbaseList(List coinbases, PoolFeed.ChirpCoinbase selected, Integer count, boolean flag,
            androidx.compose.runtime.Composer composer, int changed) {
    }

    // BM: only never-constructed kind 0 of ui/blake/ScreenContent names it (the plans sheet's box
    // content); the files hold no body for it.
    public static void content(W3.e scope, v0.U_2 selected, v0.U_2 dismiss, v0.U_2 pro, v0.U_2 itemsA, v0.U_2 planName,
            v0.U_2 callback, v0.U_2 planState, v0.U_2 itemsB, v0.U_2 title, v0.U_2 onClose, android.content.Context context,
            Object boxScope, androidx.compose.runtime.Composer composer, int changed) {
    }

    // Only never-constructed ScopedContentUpdater (kind 1) names it.
    /** The content as it is. */
    public static void Content(W3.e content, v0.o_2 composer, int changed) {
        content.f(composer, 0);
    }
}
