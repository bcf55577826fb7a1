/*
 * Keeps the app-wide storage for gebo data in a single instance. reservationStore builds one
 * SessionStore over the "pyblockb.gebo" preferences the first time it is called, using
 * double-checked locking on a volatile cache. Sessions are kept as one serialized map from pool id
 * to GeboSession.State under "gebo.sessions.v1" in the wallet's preferences. Saving reads the
 * whole map, adds the new state and writes the whole map back. The synchronized methods and the
 * locked block share the instance's monitor.
 */
package app.zaldanix;

import android.content.Context;
import android.content.SharedPreferences;

import app.ixderex.SessionStore;
import app.ixderex.WebPushKeyStore;

import app.utils.PyblockUtils;

import app.vault.WalletStore;

import base.Failure;
import base.Pair;

import builtins.BuiltinSerializers;

import checks.Intrinsics;

import collections.EmptyMap;
import collections.MapsKt;

import com.dalvitor.pyblock.data.gebo.GeboSession;

import serializers.Serializer;
import serializers.StringSerializer;

import java.util.Map;

public final class GeboSessionStore {
    public static final GeboSessionStore INSTANCE = new GeboSessionStore();
    /**
     * Volatile, so a thread on the unlocked fast path sees a store that another thread has fully
     * built.
     */
    public static volatile SessionStore cache;
    /**
     * Shared by save and load, so the encoded and decoded formats always match.
     */
    public static final Serializer sessionsSerializer = BuiltinSerializers.mapSerializer(StringSerializer.INSTANCE, GeboSession.State.Companion.serializer());

    public final SessionStore reservationStore(Context context) {
        SharedPreferences sharedPreferences;
        Intrinsics.checkNotNullParameter("ctx", context);
        SessionStore sessionStore = cache;
        if (sessionStore != null) {
            return sessionStore;
        }
        synchronized (this) {
            // The second check under the lock stops two threads that both missed the first check
            // from building two stores.
            SessionStore sessionStore2 = cache;
            if (sessionStore2 != null) {
                return sessionStore2;
            }
            // The application context is used so the store does not keep the caller's context;
            // mode 0 is the private mode.
            sharedPreferences = context.getApplicationContext().getSharedPreferences("pyblockb.gebo", 0);
            Intrinsics.checkNotNullExpressionValue("getSharedPreferences(...)", sharedPreferences);
            WebPushKeyStore webPushKeyStore = new WebPushKeyStore(sharedPreferences);
            SessionStore sessionStore3 = new SessionStore(webPushKeyStore, "pyblockb.gebo.reservations.v1");
            cache = sessionStore3;
            return sessionStore3;
        }
    }

    public final synchronized boolean saveSession(Context ctx, GeboSession.State s) {
        SharedPreferences preferences;
        boolean putString;
        Intrinsics.checkNotNullParameter("ctx", ctx);
        Intrinsics.checkNotNullParameter("s", s);
        WalletStore walletStore = WalletStore.INSTANCE;
        preferences = WalletStore.INSTANCE.openPrefs(ctx);
        // If the wallet preferences cannot be opened, nothing is written and the call reports
        // false.
        if (preferences == null) {
            return false;
        }
        // Runs on the same thread under the monitor already held; Java monitors are reentrant, so
        // this does not deadlock.
        Map<String, GeboSession.State> map = loadSessions(ctx);
        String poolId = s.getPoolId();
        // plus replaces any entry with the same pool id; for example, {A: old} saved with a state
        // for pool A becomes {A: s}, and commit writes synchronously and returns its success.
        putString = preferences.edit().putString("gebo.sessions.v1", TermsParser.INSTANCE.encodeToString(sessionsSerializer, MapsKt.plus(map, new Pair(poolId, s)))).commit();
        return putString;
    }

    public final synchronized Map<String, GeboSession.State> loadSessions(Context ctx) {
        Intrinsics.checkNotNullParameter("ctx", ctx);
        WalletStore walletStore = WalletStore.INSTANCE;
        SharedPreferences preferences = WalletStore.INSTANCE.openPrefs(ctx);
        if (preferences != null) {
            String stored = preferences.getString("gebo.sessions.v1", null);
            if (stored != null) {
                Object result;
                try {
                    result = (Map) TermsParser.INSTANCE.decodeFromString(stored, sessionsSerializer);
                } catch (Throwable e) {
                    result = PyblockUtils.createFailure(e);
                }
                // Unreadable stored sessions are treated as none.
                EmptyMap emptyMap = EmptyMap.INSTANCE;
                return (Map) (result instanceof Failure ? emptyMap : result);
            }
        }
        // A missing preferences file or a missing key also gives the empty map, so callers cannot
        // tell "never saved" from "unreadable".
        return EmptyMap.INSTANCE;
    }
}
