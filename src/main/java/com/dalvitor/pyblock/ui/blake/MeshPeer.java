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
}
