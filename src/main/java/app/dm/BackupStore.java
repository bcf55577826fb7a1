package app.dm;

import android.content.Context;

/**
 * The stored own kind-30078 DM key event (ChatOps.storeEvent keeps it as "own.30078" in
 * "pyblock_chat_published": FetchAndPublishJob on the primary device, the signer flow on a linked
 * one), which RelayListener publishes again when the chat socket opens.
 */
public final class BackupStore {
    private BackupStore() {
    }

    /** Whether there is a stored event for ChatViewModel.syncStored to publish again. */
    public static boolean needsSync(Context ctx) {
        return loadBackup(ctx) != null;
    }

    /** The stored event, or null when none was kept or it no longer parses. */
    public static NostrEvent loadBackup(Context ctx) {
        String json = ctx.getSharedPreferences("pyblock_chat_published", 0).getString("own.30078", null);
        return json != null ? NostrEvents.parseEvent(json) : null;
    }
}
