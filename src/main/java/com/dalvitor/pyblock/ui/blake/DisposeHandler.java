/*
 * Undoes a composable effect when it leaves composition, with the kind given at construction
 * choosing which global state to reset. The choices are the sync dispatcher's pending count, chat
 * visibility, the open mesh peer, a scheduled mesh scan callback, or the media registry's error
 * message and password digest. Each kind touches only its own state.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.Handler;

import androidx.compose.runtime.DisposableEffectResult;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import app.media.Registry;
import app.push.PushKeyState;
import app.dm.SyncDispatcher;

public final class DisposeHandler implements DisposableEffectResult {
    /**
     * 0 to 3 pick the specific resets; any other value, including a negative one, falls to the
     * registry reset.
     */
    public final int kind;

    public DisposeHandler(int i) {
        this.kind = i;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                SyncDispatcher syncDispatcher = SyncDispatcher.INSTANCE;
                // Each dispose lowers the count by one, so disposing the same handler twice lowers
                // it twice.
                SyncDispatcher.pending--;
                break;
            case 1:
                v0.c0_2 mutableState2 = PushKeyState.mentionsAvailable;
                PushKeyState.chatVisible = false;
                break;
            case 2:
                MeshRuntime.openPeer = null;
                break;
            case 3:
                MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                Handler handler = MeshRuntime.handler;
                // With no handler the scanner reference is left in place; only when a handler
                // exists is the callback removed and the reference cleared.
                if (handler != null) {
                    D.d_2 scanRestarter = MeshRuntime.scanner;
                    if (scanRestarter != null) {
                        handler.removeCallbacks(scanRestarter);
                    }
                    MeshRuntime.scanner = null;
                    break;
                }
                break;
            default:
                Registry mediaTools = Registry.INSTANCE;
                // Both fields are cleared under the Registry lock, so code synchronized on it
                // never sees one cleared without the other.
                synchronized (mediaTools) {
                    Registry.errorMessage = null;
                    Registry.passwordDigest = null;
                }
                break;
        }
    }
}
