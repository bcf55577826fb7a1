/*
 * A content provider that briefly holds one 32-byte key with a slot index, so that a process
 * running as this app's own uid can hand the key over and then collect it once. A "put" call
 * replaces whatever the shared static slot held, gives the new key a fresh 16-byte random nonce,
 * and reposts expiryTask 20 s ahead. A "take" call returns copies of the index, key and nonce,
 * empties the slot, and reposts expiryTask 1.5 s ahead. Every read or write of the slot happens
 * inside synchronized (slot), so calls from several binder threads cannot interleave.
 */
package com.dalvitor.pyblock;

import handoff.Pending;

import keyslot.SlotKeys;

import J3.l_2;

import X3.j_2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.dalvitor.pyblock.data.mesh.DispatchTask3;

import java.security.SecureRandom;
import java.util.Arrays;

public final class RestartProvider extends ContentProvider {
    public static final SlotKeys slot = new SlotKeys(1);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchTask3 expiryTask = new DispatchTask3(11, this);

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        j_2.f("method", method);
        // Callers running under any other uid get null, so only this app's own processes reach the
        // slot.
        if (Binder.getCallingUid() != Process.myUid()) return null;
        if (method.equals("put")) {
            int i = extras != null ? extras.getInt("i", -1) : -1;
            byte[] k = extras != null ? extras.getByteArray("k") : null;
            boolean stored;
            synchronized (slot) {
                // The slot is cleared before validation, so a rejected put still drops any earlier
                // key.
                slot.clear();
                // Only a 32-byte key with an index from 0 to 3 is stored; for example i=4 or a
                // 31-byte key gives ok=false.
                if (k == null || k.length != 32 || i < 0 || i >= 4) {
                    stored = false;
                } else {
                    slot.index = i;
                    // The slot keeps its own copy, so the caller's array can be handed to l_2.j0
                    // below without touching the stored key.
                    byte[] newKey = Arrays.copyOf(k, k.length);
                    j_2.e("copyOf(...)", newKey);
                    slot.key = newKey;
                    byte[] newNonce = new byte[16];
                    ((SecureRandom) slot.random).nextBytes(newNonce);
                    slot.nonce = newNonce;
                    stored = true;
                }
            }
            // The caller's "k" array goes to l_2.j0 and is then removed from the Bundle, whether
            // or not it was stored.
            if (extras != null) {
                byte[] orig = extras.getByteArray("k");
                if (orig != null) {
                    l_2.j0(orig);
                }
            }
            if (extras != null) {
                extras.remove("k");
            }
            // Removing first keeps a single pending expiryTask, so repeated puts each push it to
            // 20 s after the latest one.
            handler.removeCallbacks(expiryTask);
            handler.postDelayed(expiryTask, 20000L);
            Bundle out = new Bundle();
            out.putBoolean("ok", stored);
            return out;
        }
        if (method.equals("take")) {
            // elapsedRealtime is monotonic, so wall-clock changes cannot widen the window; with
            // storedAt=1000, now=11000 passes and now=11001 fails.
            long now = SystemClock.elapsedRealtime();
            Pending p = null;
            synchronized (slot) {
                byte[] key = (byte[]) slot.key;
                byte[] nonce = (byte[]) slot.nonce;
                long storedAt = slot.storedAt;
                // handed out at most once, and only within 10 s of storedAt
                if (key != null && nonce != null && storedAt >= 0L && now >= storedAt && now - storedAt <= 10000L) {
                    int index = slot.index;
                    byte[] keyCopy = Arrays.copyOf(key, key.length);
                    j_2.e("copyOf(...)", keyCopy);
                    byte[] nonceCopy = Arrays.copyOf(nonce, nonce.length);
                    j_2.e("copyOf(...)", nonceCopy);
                    p = new Pending(keyCopy, nonceCopy, index);
                    // The slot is cleared right after copying, so a second take returns null.
                    slot.clear();
                }
            }
            if (p == null) return null;
            handler.removeCallbacks(expiryTask);
            // After a successful take, expiryTask is moved up to 1.5 s ahead.
            handler.postDelayed(expiryTask, 1500L);
            Bundle out = new Bundle();
            out.putInt("i", p.index);
            out.putByteArray("k", (byte[]) p.key);
            out.putByteArray("c", (byte[]) p.nonce);
            return out;
        }
        // Method names other than "put" and "take" get null.
        return null;
    }

    /**
     * The table operations do nothing; data moves only through call.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        j_2.f("uri", uri);
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        j_2.f("uri", uri);
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        j_2.f("uri", uri);
        return null;
    }

    @Override
    public final boolean onCreate() {
        // expiryTask is first posted 20 s after the provider is created.
        handler.postDelayed(expiryTask, 20000L);
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        j_2.f("uri", uri);
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        j_2.f("uri", uri);
        return 0;
    }
}
