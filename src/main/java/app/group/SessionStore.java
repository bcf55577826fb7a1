/*
 * Gives group code access to direct-message storage: identity keys read at construction, peer
 * prekey material, stored sessions and per-peer session keys. resolveSession prefers the peer's
 * newest session with its pq and confirmed flags set. Otherwise it falls back to findPeerKeys, and
 * it caches the session list when it picks a session. saveSessions and runLocked blocks both hold
 * DmStore.lock.
 */
package app.group;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.SecurePrefsStore;
import app.crypto.MlKemParams;
import app.crypto.PublicKeyHolder;
import app.crypto.RatchetCrypto;
import app.dm.Bundle2;
import app.dm.ChatOps;
import app.dm.DmStore;
import app.dm.IdentityVerifier;
import app.dm.Prekey;
import app.dm.Session;
import app.norravio.KeyStore2;
import app.util4.Addresses;

import collections.CollectionsKt;
import functions.ActionCallback;
import lang.Failure;
import lang.Pair;
import runtime.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Group key access backed by the DM session store. */
public final class SessionStore {
    public final Context context;
    public final byte[] key;
    public final PublicKeyHolder identity;
    public final KeyStore2 store;

    /** Peer session lists cached when {@link #resolveSession} picks a chain session. */
    public final HashMap sessionCache;

    public SessionStore(Context context, byte[] key) {
        this.context = context;
        this.key = key;
        this.identity = RatchetCrypto.keyPairFromSecret(ChatOps.loadIdentitySecret(context));
        this.store = IdentityVerifier.INSTANCE.getStore(context);
        this.sessionCache = new HashMap();
    }

    /**
     * Whether the secure group prefs flag this speaker key and encryption
     * key pair.
     */
    public final boolean hasEncryptionKey(byte[] speakerKey, byte[] encryptionKey) {
        SharedPreferences prefs = SecurePrefsStore.getEncryptedPrefs(this.context, "pyblock_groups_sec", "pyblock_groups_sec_legacy", false);
        // The preference name is "ek." plus the hex speaker key, a colon and the hex encryption
        // key. A missing entry reads as false.
        StringBuilder sb = new StringBuilder("ek.");
        sb.append(GroupProtocol.toHex(speakerKey));
        sb.append(':');
        sb.append(GroupProtocol.toHex(encryptionKey));
        return prefs.getBoolean(sb.toString(), false);
    }

    public final Object runLocked(kotlin.jvm.functions.Function0 block) {
        Object lock = DmStore.lock;
        // This is the same DmStore.lock that saveSessions holds, so the block cannot overlap a
        // save made through this class.
        synchronized (lock) {
            return block.invoke();
        }
    }

    public final byte[] loadSessionKey(byte[] peerKey) {
        String key = GroupProtocol.toHex(peerKey);
        Pair pair = DmStore.findSessionKeys(this.context, key);
        // loadSessionKey returns the second element of this lookup and loadSecret the first. Both
        // return null when no entry exists.
        return pair != null ? (byte[]) pair.second : null;
    }

    /**
     * The peer's signing key and ML-KEM encryption key from its stored
     * prekey header, or null when there is none or it can't be read.
     */
    public final PeerKeyResult findPeerKeys(String peer) {
        Intrinsics.checkNotNullParameter("peer", peer);
        long now = System.currentTimeMillis() / 1000;

        Object s;
        try {
            Prekey header = DmStore.getHeader(this.context, peer, now);

            s = null;
            if (header != null && header.kem != null) {
                // The kem field is decoded with a length of 1184. A header without kem, or a null
                // decode, leaves the result null.
                byte[] ek = MlKemParams.decodeKem(1184, header.kem);
                if (ek != null) {
                    String spk = header.signingKey;
                    s = new Pair(spk, ek);
                }
            }
        } catch (Throwable e) {
            // A thrown error is passed to a.a_2.q. A Failure result is turned into null below, so
            // the caller sees no keys.
            s = a.a_2.q(e);
        }
        Object v = s;
        if ((v instanceof Failure)) {
            v = null;
        }
        Pair keys = (Pair) v;
        if (keys == null) {
            return null;
        }
        else {
            String spk = (String) keys.first;
            byte[] ek = (byte[]) keys.second;
            // The arguments go in this order: encryption key first, then signing key.
            return new PeerKeyResult(ek, spk);
        }
    }

    /**
     * The peer's newest stored session when it is ready and the chain path
     * is usable; otherwise the peer's prekey material.
     */
    public final Addresses resolveSession(String peer) {
        Intrinsics.checkNotNullParameter("peer", peer);
        Context ctx = this.context;
        long millis = System.currentTimeMillis();
        long perSecond = 1000;
        List sessions = DmStore.listSessions(ctx, peer, millis / perSecond);
        Session chain = (Session) CollectionsKt.firstOrNull(sessions);
        if (chain != null) {
            // Only the first stored session is considered, and it needs both pq and confirmed set.
            if (chain.pq && chain.confirmed) {
                long now = System.currentTimeMillis() / perSecond;
                Session recheck;
                // The recheck requires fs enabled, no suspension at now, and a fresh listing whose
                // first session still has pq and confirmed set. The checks short-circuit, so the
                // store is only listed again when the first two pass. The session returned is
                // still the one from the first listing.
                if (!DmStore.isFsEnabled(ctx) || DmStore.isSuspended(ctx, now)
                        || (recheck = (Session) CollectionsKt.firstOrNull(DmStore.listSessions(ctx, peer, now))) == null
                        || !recheck.pq || !recheck.confirmed) {
                    recheck = null;
                }
                if (recheck == null) {
                    chain = null;
                }
            } else {
                chain = null;
            }
            if (chain != null) {
                // The cache keeps the whole first listing, not only the chosen session.
                sessionCache.put(peer, sessions);
                return new SessionResult(chain);
            }
        }

        // Without a usable session the result is the prekey lookup, which can itself be null.
        return this.findPeerKeys(peer);
    }

    /** Replaces the peer's stored sessions. */
    public final void saveSessions(String peer, List sessions) {
        Intrinsics.checkNotNullParameter("peer", peer);
        Intrinsics.checkNotNullParameter("sessions", sessions);
        Context ctx = this.context;
        long now = System.currentTimeMillis() / 1000;
        boolean saved;
        synchronized (DmStore.lock) {
            Object s;
            try {
                Bundle2 bundle = DmStore.getPeerSessions(ctx, peer, now);
                // Only the session list changes, replaced by a copy of the caller's list. The
                // stored bundle's active id and known ids are kept, and a missing bundle throws
                // here.
                Bundle2 updated = new Bundle2(bundle.activeId, new ArrayList(sessions), bundle.knownIds);
                DmStore.saveSessions(DmStore.getSecurePrefs(ctx), peer, updated, now);
                s = Boolean.TRUE;
            } catch (Throwable e) {
                s = a.a_2.q(e);
            }
            // A Failure result from the catch counts as not saved. The exception is thrown only
            // after the lock is released.
            if ((s instanceof Failure)) {
                s = Boolean.FALSE;
            }
            saved = (Boolean) s;
        }
        if (!saved) {
            throw new IllegalStateException("DM session not saved");
        }
    }

    /** The peer's stored sessions. */
    public final List loadSessions(String peer) {
        Intrinsics.checkNotNullParameter("peer", peer);
        return DmStore.listSessions(this.context, peer, System.currentTimeMillis() / 1000);
    }

    public final byte[] loadSecret(byte[] peerKey) {
        String key = GroupProtocol.toHex(peerKey);
        Pair pair = DmStore.findSessionKeys(this.context, key);
        return pair != null ? (byte[]) pair.first : null;
    }
}
