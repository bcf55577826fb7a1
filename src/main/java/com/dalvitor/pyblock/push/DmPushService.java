package com.dalvitor.pyblock.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.dm.ChatOps;
import app.dm.NostrEvent;
import app.dm.RelayPool;
import app.norravio.RelayListener;
import app.push.PushNotifier;
import app.tor.BlindedItem;
import app.tor.TorManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The DM push foreground service: while it runs it keeps one socket to the primary Nostr relay,
 * subscribed (RelayListener mode 3) to direct messages (kind 4, from {@link #since()}) and gift
 * wraps (kind 1059) for the user's pubkey, and hands each event to PushNotifier. Started and stopped
 * by PyblockUtils.updatePushService; a closed or failed socket is reconnected by PushTask.
 */
public final class DmPushService extends Service {
    /** Set by MainActivity while its window is resumed. */
    public static volatile boolean inForeground;
    /** True from onCreate to onDestroy. */
    public static volatile boolean running;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile N4.f_2 socket;
    public int retryCount;
    public String pubkey;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        PushNotifier.createChannels(this);
        try {
            if (Build.VERSION.SDK_INT >= 34) {
                startForeground(20556, PushNotifier.buildServiceNotification(this, "pyblock.chat"),
                        android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING);
            } else {
                startForeground(20556, PushNotifier.buildServiceNotification(this, "pyblock.chat"));
            }
        } catch (Throwable t) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String key;
        try {
            key = ChatOps.getPublicKey(this);
        } catch (Throwable t) {
            key = null;
        }
        // Without a nostr identity there is nothing to listen for.
        if (key == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        pubkey = key;
        connect();
        return START_STICKY;
    }

    /** Opens the socket unless one is open; RelayListener mode 3 sends the subscriptions on open. */
    public final void connect() {
        if (!running || socket != null || pubkey == null) {
            return;
        }
        A4.A_2 request = new A4.A_2(0);
        request.M(RelayPool.primaryRelay(this));
        socket = TorManager.clientFor(RelayPool.httpClient, BlindedItem.CHAT).c(request.k(), new RelayListener(3, this));
    }

    /** The created_at (seconds) from which DMs are requested: the newest one seen, else now. */
    public final long since() {
        long now = System.currentTimeMillis() / 1000L;
        return prefs(this).getLong("since", now);
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("pyblock_dm_push", MODE_PRIVATE);
    }

    /** A relay frame: ["EVENT", sub, event] goes to PushNotifier; anything else is ignored. */
    public static void handleMessage(DmPushService service, String text) throws Exception {
        JSONArray frame = new JSONArray(text);
        if (!"EVENT".equals(frame.optString(0))) {
            return;
        }
        JSONObject ev = frame.getJSONObject(2);
        JSONArray rawTags = ev.optJSONArray("tags");
        List<List<String>> tags = new ArrayList<>();
        if (rawTags != null) {
            for (int i = 0; i < rawTags.length(); i++) {
                JSONArray t = rawTags.getJSONArray(i);
                List<String> tag = new ArrayList<>();
                for (int j = 0; j < t.length(); j++) {
                    tag.add(t.getString(j));
                }
                tags.add(tag);
            }
        }
        long createdAt = ev.getLong("created_at");
        NostrEvent event = new NostrEvent(ev.getString("id"), ev.getString("pubkey"), createdAt, ev.getInt("kind"),
                tags, ev.getString("content"), ev.optString("sig"));
        // DMs are asked for again from the newest one seen, so a reconnect does not repeat older ones.
        if (event.kind == 4 && createdAt > prefs(service).getLong("since", 0L)) {
            prefs(service).edit().putLong("since", createdAt).apply();
        }
        PushNotifier.INSTANCE.handlePush(service, event);
    }

    @Override
    public final void onDestroy() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        N4.f_2 open = socket;
        socket = null;
        if (open != null) {
            open.b(1000, null);
        }
        super.onDestroy();
    }
}
