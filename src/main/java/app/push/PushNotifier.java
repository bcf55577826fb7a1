/*
 * Turns incoming chat pushes into Android notifications. handlePush takes a fresh snapshot of app
 * state with loadConfig, passes the event to EventParser.parse, and routes the result: MessagePush
 * goes to showMessagePush, GenericPush to showGenericPush, and NoOpPush shows nothing. Both show
 * methods post with id 20557 and a tag chosen per conversation, so a new post replaces the earlier
 * one that has the same tag. Before posting, showMessagePush drops repeats by id using a
 * comma-separated list in the pyblock_chat_push preferences. It then rebuilds the visible
 * conversation from the notification already showing and appends the new message.
 */
package app.push;

import app.dm.ChatOps;
import app.dm.DmTtlStore;
import app.dm.NostrEvent;
import app.dm.SwitchLambda;
import app.dm.TaskRunner;

import app.zaldanix.PoolCrypto;

import app.text.Strings;

import app.util.AppUtils;
import app.util2.CommonUtils;

import J3.CollectionsKt;
import J3.EmptySet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.dalvitor.pyblock.MainActivity;
import com.dalvitor.pyblock.push.DmPushService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Shows Android notifications for incoming chat pushes.
 */
public final class PushNotifier {
    /**
     * Shared instance. showMessagePush locks on this, so updates to the seen list are serialised
     * only among calls made through the same object.
     */
    public static final PushNotifier INSTANCE = new PushNotifier();

    /**
     * Creates the DM channel pyblock.chat and the mention channel pyblock.chat.mentions at high
     * importance, each only when it is missing, so it can be called before every post. When no
     * NotificationManager is available, nothing is done.
     */
    public static void createChannels(Context ctx) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(NotificationManager.class);
        if (nm == null) return;
        if (nm.getNotificationChannel("pyblock.chat") == null) {
            NotificationChannel dms = new NotificationChannel("pyblock.chat",
                    getStringRes(ctx, 2131755321), NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(dms);
        }
        if (nm.getNotificationChannel("pyblock.chat.mentions") == null) {
            NotificationChannel ment = new NotificationChannel("pyblock.chat.mentions",
                    getStringRes(ctx, 2131755945), NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(ment);
        }
    }

    /**
     * Snapshots everything the parser needs out of preferences and stores.
     */
    public static PushConfig loadConfig(Context ctx, String source) {
        byte[] keyBytes;
        try {
            // When loading the key throws and the caught result is an I3.Failure, keyBytes becomes
            // null and the later steps treat the key as absent.
            keyBytes = ChatOps.loadKeyBytes(ctx);
        } catch (Throwable e) {
            Object failure = a.a_2.q(e);
            keyBytes = (byte[]) (failure instanceof I3.Failure ? null : failure);
        }

        // Stays "" when there is no key or when PoolCrypto cannot derive or hex-encode the
        // compressed public key; otherwise it holds that hex string.
        String decodedData = "";
        if (keyBytes != null) {
            try {
                byte[] pub = PoolCrypto.compressedPubKey(keyBytes);
                Object hexResult = PoolCrypto.toHex(pub);
                String hex = hexResult instanceof I3.Failure ? null : (String) hexResult;
                decodedData = hex != null ? hex : "";
            } catch (Throwable e) {
                Object failure = a.a_2.q(e);
                decodedData = failure instanceof I3.Failure ? null : (String) failure;
                if (decodedData == null) decodedData = "";
            }
        }

        Set<String> blockedPeers;
        try {
            // Blocked peers come from the "blocked" string set in pyblock_moderation. A missing
            // copy, or a thrown error whose result is an I3.Failure, falls back to EmptySet.b, the
            // same default that the preference lookup uses.
            SharedPreferences mod = ctx.getSharedPreferences("pyblock_moderation", Context.MODE_PRIVATE);
            Set<String> saved = mod.getStringSet("blocked", EmptySet.b);
            Set<String> copy = saved != null ? CollectionsKt.i1((Iterable) saved) : null;
            Object copied = copy;
            Set<String> result = copied instanceof I3.Failure ? null : (Set<String>) copied;
            blockedPeers = result != null ? result : EmptySet.b;
        } catch (Throwable e) {
            Object failure = a.a_2.q(e);
            Set<String> result = failure instanceof I3.Failure ? null : (Set<String>) failure;
            blockedPeers = result != null ? result : EmptySet.b;
        }

        TaskRunner registry = new TaskRunner(ctx, 6, false);
        // Seconds since the epoch, the same unit as the push timestamps and expiries handled in
        // this class.
        long now = System.currentTimeMillis() / 1000L;

        // Thirteen resource strings, passed positionally in NotificationLabels field order from
        // photo to video; each one becomes "" if both lookups fail.
        NotificationLabels labels = new NotificationLabels(
                getStringRes(ctx, 2131755948),
                getStringRes(ctx, 2131755941),
                getStringRes(ctx, 2131755943),
                getStringRes(ctx, 2131755944),
                getStringRes(ctx, 2131755947),
                getStringRes(ctx, 2131755946),
                getStringRes(ctx, 2131755491),
                getStringRes(ctx, 2131758060),
                getStringRes(ctx, 2131758525),
                getStringRes(ctx, 2131758642),
                getStringRes(ctx, 2131756477),
                getStringRes(ctx, 2131756023),
                getStringRes(ctx, 2131756043)
        );

        // The three toggles are read once here, so preference changes made later do not alter the
        // returned snapshot. source is only passed on to SwitchLambda.
        boolean pushEnabled = ChatOps.isPushEnabled(ctx);
        boolean soundEnabled = ChatOps.isSoundEnabled(ctx);
        boolean vibrateEnabled = ChatOps.isVibrateEnabled(ctx);
        SwitchLambda linkIntent = new SwitchLambda(ctx, 7, source);

        return new PushConfig(decodedData, keyBytes, blockedPeers, registry, now, labels,
                pushEnabled, soundEnabled, vibrateEnabled, linkIntent);
    }

    public final void handlePush(DmPushService ctx, NostrEvent event) {
        // A new snapshot is built for each push, so the key, blocked peers, labels and toggles
        // reflect preferences at the time the push arrives.
        PushConfig config = loadConfig(ctx, "link");
        CommonUtils result = EventParser.parse(event, false, config);

        // Dispatch on the parsed result type; any result other than the three push kinds ends in a
        // throw.
        if (result instanceof MessagePush) {
            showMessagePush(ctx, (MessagePush) result);
        } else if (result instanceof GenericPush) {
            showGenericPush(ctx, (GenericPush) result);
        } else if (result.equals(NoOpPush.INSTANCE)) {
            // Nothing to show.
        } else {
            throw new I3.f_2(0);
        }
    }

    // Shows a push that carries only fixed text.
    public static void showGenericPush(Context ctx, GenericPush push) {
        createChannels(ctx);
        String chan = push.dm ? "pyblock.chat" : "pyblock.chat.mentions";
        Intent openApp = new Intent(ctx, MainActivity.class);
        openApp.addFlags(872415232);
        openApp.putExtra("pyblock_open_chat", true);
        // Every generic push uses request code 1. With FLAG_UPDATE_CURRENT a later push updates
        // that same PendingIntent, which carries only the open-chat extra.
        PendingIntent tap = PendingIntent.getActivity(ctx, 1, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        I1.g_2 gn = new I1.g_2(ctx, chan);
        gn.x_2.icon = 2131558400;
        gn.e = I1.g_2.b("PyBL\u00d8CK");
        gn.f = I1.g_2.b(push.text);
        gn.g = tap;
        gn.c(16);
        gn.h = 1;
        gn.r = 0;
        // The reduced notification from buildServiceNotification is attached here; showMessagePush
        // attaches one the same way.
        gn.s = buildServiceNotification(ctx, chan);
        Notification built = gn.a();
        // A DM text push is posted under tag dm-any and any other under room-mentions, both with
        // id 20557. It therefore replaces whatever notification currently holds that tag,
        // including a message conversation for dm-any.
        if (push.dm) {
            try {
                // Posting errors are caught and handed to a.a_2.q, so a failed post is not thrown
                // to the caller.
                new I1.C_2(ctx).b("dm-any", 20557, built);
            } catch (Throwable e) {
                a.a_2.q(e);
            }
        } else {
            try {
                new I1.C_2(ctx).b("room-mentions", 20557, built);
            } catch (Throwable e) {
                a.a_2.q(e);
            }
        }
    }

    /** Minimal notification with the app name and a generic text, used as the public version. */
    public static Notification buildServiceNotification(Context ctx, String chan) {
        // Only the title and one fixed resource string are set, so no sender or message text
        // appears in this notification.
        I1.g_2 sn = new I1.g_2(ctx, chan);
        sn.x_2.icon = 2131558400;
        sn.e = I1.g_2.b("PyBL\u00d8CK");
        sn.f = I1.g_2.b(getStringRes(ctx, 2131758066));
        Notification out = sn.a();
        return out;
    }

    /** Looks up a localized string, falling back to the context's resources, or "" on failure. */
    public static String getStringRes(Context ctx, int resId) {
        // An empty localized result counts as absent and falls through to the Context lookup. If
        // that lookup throws and the caught result is an I3.Failure, the method returns "".
        String local = AppUtils.getLocalizedString(resId);
        if (local.length() != 0) return local;
        Object got;
        try {
            got = ctx.getString(resId);
        } catch (Throwable e) {
            got = a.a_2.q(e);
        }
        if (got instanceof I3.Failure) got = "";
        return (String) got;
    }

    public final void showMessagePush(Context ctx, MessagePush push) {
        // Skip when the matching chat is already on screen.
        if (DmPushService.inForeground) {
            // This is only checked while DmPushService.inForeground is set. Mentions are dropped while
            // the room chat is visible; DMs are dropped while their own peer is open.
            boolean inChat = push.mentioned
                    ? PushKeyState.chatVisible
                    : X3.Intrinsics.a(PushKeyState.currentPeer, push.peer);
            if (inChat) return;
        }

        String pushId = push.id;
        boolean isNew = false;

        // Reading, checking and writing the seen list happen under one lock, so two concurrent
        // deliveries of the same id through this instance cannot both count as new.
        synchronized (this) {
            // Read seen ids out of local preferences.
            SharedPreferences prefs = ctx.getSharedPreferences("pyblock_chat_push", Context.MODE_PRIVATE);
            // The value is a list of ids joined by commas, for example "a1,b2". A missing key
            // gives "", and the loop below drops any empty part, such as one from "" or ",,".
            String rawSeen = prefs.getString("seen", "");
            String seenStr = rawSeen != null ? rawSeen : "";

            // Split into parts, ignore anything empty.
            Iterable parts = f4.StringsKt.P0(seenStr, new char[]{','}, 0, 6);
            ArrayList seenIds = new ArrayList();
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                Object raw = it.next();
                String s = (String) raw;
                if (s.length() > 0) seenIds.add(s);
            }

            // If already seen return
            if (!seenIds.contains(pushId)) {
                // Not seen before; remember only the latest 200 ids.
                List updated = CollectionsKt.Q0(seenIds, pushId);
                // The list with pushId appended is cut using the cap of 200, joined with commas
                // again, and saved with apply(), which writes to disk in the background.
                List kept = CollectionsKt.Y0(200, updated);
                String joined = CollectionsKt.F0(kept, ",", null, null, null, 62);
                prefs.edit().putString("seen", joined).apply();
                isNew = true;
            }
        }

        // A repeated id stops here, before any channel or notification work is done.
        if (!isNew) return;

        // Work out which tag and channel to use.
        createChannels(ctx);
        // Each conversation gets its own tag: all mentions share room-mentions, and a DM uses dm:
        // plus the peer, so peer abc gives dm:abc. A DM whose peer is null or empty uses dm-any.
        String msgTag = push.mentioned ? "room-mentions" : "dm-any";
        if (!push.mentioned) {
            String pname = push.peer;
            if (pname != null && pname.length() != 0) {
                msgTag = "dm:" + push.peer;
            }
        }
        // The channel follows only the mention flag; the peer plays no part in the choice.
        String msgChan = push.mentioned ? "pyblock.chat.mentions" : "pyblock.chat";

        // Check if a notification with this tag is already showing.
        NotificationManager nm = (NotificationManager) ctx.getSystemService(NotificationManager.class);
        Object lookup;
        if (nm != null) {
            try {
                // Looks for an already posted notification with this tag and id 20557. A null
                // manager, a thrown error or no match all leave previ null, and the conversation
                // then starts with only the new message.
                StatusBarNotification[] active = nm.getActiveNotifications();
                if (active != null) {
                    int i = 0, n = active.length;
                    StatusBarNotification found = null;
                    while (i < n) {
                        StatusBarNotification sn = active[i];
                        if (X3.Intrinsics.a(sn.getTag(), msgTag) && sn.getId() == 20557) {
                            found = sn;
                            break;
                        }
                        i++;
                    }
                    lookup = found != null ? found.getNotification() : null;
                } else {
                    lookup = null;
                }
            } catch (Throwable e) {
                lookup = a.a_2.q(e);
            }
        } else {
            lookup = null;
        }
        if (lookup instanceof I3.Failure) lookup = null;
        Notification previ = (Notification) lookup;

        // The local user as the owner of the conversation.
        String senderName = getStringRes(ctx, 2131755949);
        I1.D_2 me = new I1.D_2();
        me.a = senderName;
        me.b = null;
        me.c = null;
        me.d = null;
        me.e = false;
        me.f = false;
        I1.u_2 chatStyle = new I1.u_2(me);

        // earliestExpiry starts as this push's expiry and can only be lowered by an older message
        // that expires sooner.
        long nowSec = System.currentTimeMillis() / 1000L;
        Long earliestExpiry = push.expiry;

        // If there is a previous message restore it into the style.
        if (previ != null) {
            Bundle ex = previ.extras;
            I1.v_2 st;
            if (ex == null) {
                st = null;
            } else {
                // Rebuild the style the earlier notification was posted with.
                String template = ex.getString("androidx.core.app.extra.COMPAT_TEMPLATE");
                if (template != null) {
                    switch (template) {
                        case "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle":
                            st = new I1.n_2();
                            break;
                        case "androidx.core.app.NotificationCompat$BigPictureStyle":
                            st = new I1.e();
                            break;
                        case "androidx.core.app.NotificationCompat$CallStyle":
                            st = new I1.l_2();
                            break;
                        case "androidx.core.app.NotificationCompat$InboxStyle":
                            st = new I1.f_2(1);
                            break;
                        case "androidx.core.app.NotificationCompat$BigTextStyle":
                            st = new I1.f_2(0);
                            break;
                        case "androidx.core.app.NotificationCompat$MessagingStyle":
                            st = new I1.u_2();
                            break;
                        default:
                            st = null;
                            break;
                    }
                } else {
                    st = null;
                }
                if (st == null) {
                    if (ex.containsKey("android.selfDisplayName")
                            || ex.containsKey("android.messagingStyleUser")) {
                        st = new I1.u_2();
                    } else if (ex.containsKey("android.picture") || ex.containsKey("android.pictureIcon")) {
                        st = new I1.e();
                    } else if (ex.containsKey("android.bigText")) {
                        st = new I1.f_2(0);
                    } else if (ex.containsKey("android.textLines")) {
                        st = new I1.f_2(1);
                    } else if (ex.containsKey("android.callType")) {
                        st = new I1.l_2();
                    } else {
                        String platformTemplate = ex.getString("android.template");
                        if (platformTemplate == null) {
                            st = null;
                        } else if (platformTemplate.equals(Notification.BigPictureStyle.class.getName())) {
                            st = new I1.e();
                        } else if (platformTemplate.equals(Notification.BigTextStyle.class.getName())) {
                            st = new I1.f_2(0);
                        } else if (platformTemplate.equals(Notification.InboxStyle.class.getName())) {
                            st = new I1.f_2(1);
                        } else if (platformTemplate.equals(Notification.MessagingStyle.class.getName())) {
                            st = new I1.u_2();
                        } else if (platformTemplate.equals(Notification.DecoratedCustomViewStyle.class.getName())) {
                            st = new I1.n_2();
                        } else {
                            st = null;
                        }
                    }
                }
                if (st != null) {
                    try {
                        // Restores the style from the old extras. A ClassCastException discards
                        // the style, and then no earlier messages are carried over.
                        st.j(ex);
                    } catch (ClassCastException e) {
                        st = null;
                    }
                }
            }
            // Only a restored I1.u_2 contributes earlier messages; any other style, or none,
            // leaves just the new message.
            if (st instanceof I1.u_2) {
                I1.u_2 ms = (I1.u_2) st;
                ArrayList oldMsgs = ms.e;
                if (oldMsgs != null) {
                    // CollectionsKt.Y0 is called with 5 and the old message list; each entry it
                    // returns is checked for expiry before it is copied.
                    List recent = CollectionsKt.Y0(5, oldMsgs);
                    Iterator it = recent.iterator();
                    while (it.hasNext()) {
                        I1.t_2 mold = (I1.t_2) it.next();
                        // Each message carries its expiry in its extras under pyblock.expires; 0
                        // or a missing key means no expiry. Expired entries are skipped, and each
                        // remaining expiry can lower earliestExpiry: a push expiring at 500 with
                        // an old message expiring at 300 gives 300.
                        long expRaw = mold.d.getLong("pyblock.expires", 0L);
                        Long expMsg = expRaw > 0L ? expRaw : null;
                        if (DmTtlStore.isExpired(expMsg, nowSec)) continue;
                        if (expMsg != null) {
                            long prev = earliestExpiry == null ? expMsg : earliestExpiry;
                            earliestExpiry = Math.min(prev, expMsg);
                        }
                        chatStyle.e.add(mold);
                        // Removing index 0 whenever the size goes past 25 keeps at most 25 entries
                        // and drops the oldest first.
                        if (chatStyle.e.size() > 25) {
                            chatStyle.e.remove(0);
                        }
                    }
                }
            }
        }

        // Add the message.
        String msgTitle = push.title;
        String msgPeer = push.peer;
        I1.D_2 ap = new I1.D_2();
        ap.a = msgTitle;
        ap.b = null;
        ap.c = null;
        ap.d = msgPeer;
        ap.e = false;
        ap.f = false;
        // The new entry takes the body, the timestamp converted from seconds to milliseconds, and
        // ap, which holds the title and the peer.
        I1.t_2 msg = new I1.t_2(push.body, push.timestamp * 1000L, ap);
        Number n2 = push.expiry;
        if (n2 != null) {
            long exp = n2.longValue();
            // Saved so that a later push restoring this conversation can skip the message once it
            // has expired.
            msg.d.putLong("pyblock.expires", exp);
        }
        chatStyle.e.add(msg);
        // The same cap of 25 applies after the new message; with 25 entries already restored, the
        // first restored one is removed.
        if (chatStyle.e.size() > 25) {
            chatStyle.e.remove(0);
        }

        // Room mentions are shown as a group conversation.
        if (push.mentioned) {
            chatStyle.h = null;
            chatStyle.i = Boolean.TRUE;
        }

        // Tapping opens the chat, or the DM with this peer.
        Intent deep = new Intent(ctx, MainActivity.class);
        deep.addFlags(872415232);
        deep.putExtra("pyblock_open_chat", true);
        if (!push.mentioned) deep.putExtra("pyblock_open_peer", push.peer);
        // All mentions share one request code, while each DM uses the hash of its tag.
        // PendingIntents for different peers therefore stay separate, and FLAG_UPDATE_CURRENT does
        // not overwrite another peer's pyblock_open_peer extra.
        int reqCode = push.mentioned ? 5064014
                : msgTag.hashCode();
        PendingIntent tap = PendingIntent.getActivity(ctx, reqCode, deep,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        I1.g_2 nb = new I1.g_2(ctx, msgChan);
        nb.x_2.icon = 2131558400;
        // These checks skip re-attaching when the builder and the style already point at each
        // other.
        if (nb.k != chatStyle) {
            nb.k = chatStyle;
            if (chatStyle.b != nb) {
                chatStyle.b = nb;
                nb.d(chatStyle);
            }
        }
        nb.e = I1.g_2.b(push.title);
        nb.f = I1.g_2.b(push.body);
        nb.g = tap;
        nb.c(16);
        nb.p = "msg";
        // The string set here is pyblock.mentions for mentions and pyblock.dm. plus the peer for
        // DMs, for example pyblock.dm.abc.
        nb.o = push.mentioned ? "pyblock.mentions" : Strings.plus("pyblock.dm.", push.peer);
        // Notification time in milliseconds, converted from the seconds timestamp.
        nb.x_2.when = push.timestamp * 1000L;
        nb.i = true;
        if (earliestExpiry != null) {
            // Milliseconds until the earliest expiry among the shown messages, at least 1000. With
            // earliestExpiry 130 and nowSec 100 it is 30000, and an expiry already in the past
            // gives 1000.
            long trimMs = Math.max(1000L, (earliestExpiry - nowSec) * 1000L);
            nb.u = trimMs;
        }
        nb.h = 1;
        nb.r = 0;
        nb.s = buildServiceNotification(ctx, msgChan);

        if (push.mentioned) {
            // Only mention pushes set this extra resource text.
            nb.l = I1.g_2.b(getStringRes(ctx, 2131755942));
        }

        try {
            // Posted under the conversation tag with id 20557, replacing the notification read
            // back above. Errors are caught and handed to a.a_2.q.
            new I1.C_2(ctx).b(msgTag, 20557, nb.a());
        } catch (Throwable e) {
            a.a_2.q(e);
        }
    }
}
