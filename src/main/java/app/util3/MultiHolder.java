package app.util3;

import android.content.Context;

import app.dm.ChatOps;
import app.dm.DirectMessenger;
import app.dm.NostrEvent;
import app.group.GroupManager;
import app.group.GroupProtocol;
import app.group.GroupSyncManager;
import app.group.SessionStore;

import java.security.SecureRandom;
import java.util.List;

import okhttp3.WebSocket;
import org.json.JSONArray;

/**
 * Two holders under one name: the group engine's host (new MultiHolder(context): the app context,
 * its clock and randomness) and the three parts of a parsed signed roster (roster, its bytes and the
 * signing device's key; kind 21).
 */
public final class MultiHolder {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Context context;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int kind;
    /** The engine host's group keys: the account identity and this device's key pair. */
    public final SessionStore sessionStore;

    public MultiHolder(Context context) {
        this.context = context;
        this.primary = null;
        this.tertiary = null;
        this.kind = 0;
        this.sessionStore = new SessionStore(context, GroupProtocol.fromHex(ChatOps.getNostrPubkey(context)));
        // The group code reads the host's keys as secondary too (GenesisTask, GroupLinkHandler).
        this.secondary = this.sessionStore;
    }

    public MultiHolder(Object primary, Object secondary, Object tertiary, int kind) {
        this.context = null;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
        this.sessionStore = null;
    }

    /** The clock the groups keep: Unix seconds. */
    public final long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public final byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** The proof-of-work bits new group frames are mined with (GroupStateCodec's default). */
    public final int getMaxSize() {
        return 16;
    }

    /** Whether group events can go out now: group polling is running. */
    public final boolean syncGroups() {
        return GroupSyncManager.publishPending;
    }

    /** Whether this user blocked the identity (hex) in the chat: its group control links are dropped. */
    public final boolean isIdentityKnown(String identity) {
        java.util.Set blocked = context.getSharedPreferences("pyblock_chat_moderation", 0).getStringSet("blocked", null);
        return blocked != null && blocked.contains(identity);
    }

    /** Hands group carrier events to every group relay socket ("EVENT" frames). */
    public final void publishEvents(List events) {
        for (Object socket : GroupManager.connections.values()) {
            for (Object event : events) {
                ((WebSocket) socket).send(new JSONArray().put("EVENT").put(app.dm.ChatViewModel.toJson((NostrEvent) event)).toString());
            }
        }
    }

    /** Asks the chat's relays for the device lists and DM prekeys of the identities (hex). */
    public final void requestKeys(java.util.Collection identities) {
        app.dm.PairHandler chat = DirectMessenger.sink;
        if (chat != null && !identities.isEmpty()) chat.owner.requestKeys(identities);
    }

    /**
     * Sends a group control link ("pyblock:group?…") as a direct message to the identity (hex);
     * the DM reaches all its devices, so the device only names the one meant.
     */
    public final boolean sendGroupControl(String text, String identity, String device, boolean binary) {
        DirectMessenger.INSTANCE.send(identity, text);
        return true;
    }
}
