package app.cleanup;

import app.push.PushKeyState;

/** The disposal of TaggedLambda 18's effect: the chat with this peer is no longer the open one for pushes. */
public final class KeyedCleanup implements v0.D_2 {
    public final int kind;
    public final String key;

    public KeyedCleanup(int kind, String key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final void dispose() {
        if (key.equals(PushKeyState.currentPeer)) {
            PushKeyState.currentPeer = null;
        }
    }
}
