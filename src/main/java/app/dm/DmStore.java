package app.dm;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.account.SecurePrefsStore;
import app.canary.BackgroundTask;
import app.handshake.HandshakeResult;
import app.crypto.AeadCipher;
import app.crypto.MlKemParams;
import app.crypto.PublicKeyHolder;
import app.crypto.RatchetCrypto;
import app.crypto.RatchetHeader;
import app.zaldanix.PoolCrypto;
import app.group.GroupStateCodec;
import app.group.GroupSyncManager;
import app.norravio.ValueMapper;
import app.ratchet.RatchetState;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class DmStore {

    /**
     * Single monitor for the read-modify-write sequences over the DM stores. It is public, so code
     * outside this class can hold it as well. Java monitors are reentrant, so a method that
     * already holds it can call another locking method without blocking.
     */
    public static final Object lock = new Object();

    /**
     * Shared instance whose e method is applied to every stored string before the loaders read its
     * content through the x4 helpers. It is built once from ValueMapper(9) and reused by all
     * readers in this class.
     */
    public static final x4.r_2 json = i1.a_2.a(new ValueMapper(9));

    /**
     * Returns the SHA-256 of a fixed domain prefix joined to the lowercased delivery key. The
     * 32-byte digest is the message the "proof" tag covers: buildPrekeyTags creates it and
     * parsePrekeyEvent verifies it. Because of the lowercasing, mixed-case and lowercase forms of
     * a key give the same digest.
     */
    public static byte[] prekeyHash(String dm) {
        try {
            String dmLower = dm.toLowerCase(Locale.ROOT);
            String input = "pyblock-dm-prekey|".concat(dmLower);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(f4.a_2.a);
            return digest.digest(bytes);
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions such as NoSuchAlgorithmException leave without a
            // throws clause. Writing "throw" in front of the call tells the compiler that this
            // path ends here.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a kind 5 event addressed at this account's prekey through
     * PoolCrypto.signedJoinRequest, or returns null when no own prekeys are stored. When an own
     * prekey event is cached under "pev.<myKey>" in the peers file, its id is added as an "e" tag
     * so that the exact event is named in addition to the address. The method runs under the lock
     * so the key list and the cache are read together.
     */
    public static NostrEvent createEvent(Context ctx, long now) {
        synchronized (lock) {
            boolean empty = loadMyKeys(ctx).isEmpty();
            String existingId = null;
            if (!empty) {
                byte[] key = ChatOps.loadKey(ctx);
                String myKey = ChatOps.keyId(key);
                Object stored;
                try {
                    stored = ctx.getSharedPreferences("pyblock_dmfs_peers", 0).getString("pev.".concat(myKey), null);
                } catch (Throwable e) {
                    stored = a.a_2.q(e);
                }
                // A failed read leaves an I3.m_2 in stored, which is treated like no cached event.
                // In that case the event is still built, with only the "a" and "k" tags.
                String eventJson = (String) (stored instanceof I3.m_2 ? null : stored);
                if (eventJson != null) {
                    NostrEvent event = GiftWrap.parseEvent(eventJson);
                    if (event != null) {
                        existingId = event.id;
                    }
                }
                // The event has empty content and timestamp now. Its tags come from
                // buildDeletionTags, so the "a" value is the same string isPrekeyEvent looks for.
                return PoolCrypto.signedJoinRequest(key, 5, buildDeletionTags(myKey, existingId), "", now);
            }
        }
        return null;
    }

    /**
     * Produces ["e", eventId] first when an id is known, followed by ["a", "30078:<owner>:<d
     * value>"] and ["k", "30078"]. For example, owner "ab…" with eventId null yields two tags, and
     * with an id it yields three. isPrekeyEvent accepts the "a" tag only when owner equals the
     * event's pubkey, so owner must be the key that signs the event.
     */
    public static ArrayList buildDeletionTags(String owner, String eventId) {
        return J3.m_2.P0(Z3.a_2.F(eventId != null ? Z3.a_2.E(new String[]{"e", eventId}) : null),
                Z3.a_2.E(new List[]{Z3.a_2.E(new String[]{"a", "30078:" + owner + ":pyblock-dm-prekey"}),
                        Z3.a_2.E(new String[]{"k", "30078"})}));
    }

    /**
     * Returns true when a "pq.<dm>" timestamp exists. That timestamp is written by
     * applyHeaderEvent for prekeys with a KEM key and by decryptIncoming for new PQ sessions, and
     * is removed when a newer classic prekey arrives. The method returns false when reading
     * throws.
     */
    public static boolean hasPeerTimestamp(Application app, String dm) {
        Object result;
        try {
            SharedPreferences prefs = app.getSharedPreferences("pyblock_dmfs_peers", 0);
            result = getPeerTimestamp(prefs, dm) != null;
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Runs applyPrekeyEvent under the lock with the wall clock in seconds. The result is true only
     * for a prekey deletion by its own author that is at most 900 s in the future and newer than
     * the deletion already recorded.
     */
    public static boolean applyPeerUpdate(Application app, NostrEvent event) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (lock) {
            SharedPreferences prefs = app.getSharedPreferences("pyblock_dmfs_peers", 0);
            return applyPrekeyEvent(prefs, event, now);
        }
    }

    /**
     * Locked wrapper around forgetRumors on the secure store. It returns the number of ids and
     * keys removed, or 0 when anything throws.
     */
    public static int forgetRumorsLocked(Context ctx, Collection forget, long now) {
        synchronized (lock) {
            Object result;
            try {
                result = forgetRumors(getSecurePrefs(ctx), forget, now);
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            Integer fallback = 0;
            return ((Number) (result instanceof I3.m_2 ? fallback : result)).intValue();
        }
    }

    /**
     * Unlocked read of the peer's deletion and reset metadata. readPeerState gives a default
     * PeerMeta when nothing is stored or the stored value cannot be parsed.
     */
    public static PeerMeta peerState(Application app, String dm) {
        SharedPreferences prefs = app.getSharedPreferences("pyblock_dmfs_peers", 0);
        return readPeerState(prefs, dm);
    }

    /**
     * Returns the resetPrekeyAt value that the reset handling stored for this peer. It returns 0
     * when none is recorded or the read throws.
     */
    public static long getResetPrekeyAt(Application app, String dm) {
        Object result;
        try {
            result = peerState(app, dm).resetPrekeyAt;
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Long fallback = 0L;
        return ((Number) (result instanceof I3.m_2 ? fallback : result)).longValue();
    }

    /**
     * Takes (publicKey, createdAt) pairs for the user's own prekeys, as built by
     * shouldSuspendForkedDm. It returns true only when the list is non-empty, no entry already has
     * the prekey's signing key, and the prekey is newer than the compared entry. An empty list
     * gives false, so having no own keys never causes a suspension.
     */
    public static boolean isNewerThanList(Prekey prekey, ArrayList existing) {
        if (existing.isEmpty()) return false;
        for (Object entry : existing) {
            if (Objects.equals(((I3.k_2) entry).b, prekey.signingKey)) {
                return false;
            }
        }
        // Only one entry's createdAt is compared: the entry J3.m_2.x0 takes from the list. For
        // example, entries [(k1, 100)] with an incoming (k2, 150) give true, and (k2, 90) gives
        // false. An incoming (k1, 200) has already returned false above because its key is known.
        long highest = ((Number) ((I3.k_2) J3.m_2.x0(existing)).n).longValue();
        return prekey.createdAt > highest;
    }

    /**
     * Decides how the next message to this peer is sent, from the session passed in, the peer's
     * current prekey (null when none is usable) and the reset and deletion metadata. It has no
     * side effects. NEW_SESSION is returned only when header is non-null, and every caller
     * computes upgradePq with shouldSendNewSession for the same header.
     */
    public static EpochInfo chooseSessionAction(
            Session session, Prekey header, PeerMeta peerState, boolean upgradePq, long now) {
        // A session counts only if it was born after the last reset. resetAt 0 means no reset has
        // happened. For example, with resetAt 5000, a session born at 4800 is ignored and one born
        // at 5001 counts.
        long resetAt = peerState.resetAt;
        boolean haveSession = session != null
                && (resetAt == 0L || session.bornAt > resetAt);

        // Without a prekey from the peer, no new session can be started. An existing session is
        // used only if the peer has answered it (lastReceivedAt above 0); otherwise the result is
        // PLAIN.
        if (header == null) {
            if (haveSession && session.lastReceivedAt > 0L) {
                long deletedAt = peerState.deletedAt;
                // A deletion recorded after the session was born overrides it. For example, bornAt
                // 1000 with deletedAt 1200 gives PLAIN, and deletedAt 900 keeps USE.
                if (deletedAt == 0L || deletedAt < session.bornAt) {
                    return EpochInfo.USE;
                }
            }
            return EpochInfo.PLAIN;
        }

        long headerVersion = header.createdAt;
        if (haveSession) {
            I3.q_2 init = session.init;
            // An unanswered outgoing session is replaced once the peer publishes a newer prekey.
            if (init != null && !session.confirmed && session.lastReceivedAt <= 0L
                    && !Objects.equals(init.A, header.signingKey)) {
                // For example: bornAt 1000, header createdAt 1500, and two messages sent. At now
                // 4000 only 3000 s have passed, so the session is kept. At now 4600, 3600 s have
                // passed and NEW_SESSION is returned. A PQ session is only replaced by a prekey
                // that carries a KEM key, and now 0 turns the age test off.
                long bornAt = session.bornAt;
                if (headerVersion > bornAt
                        && (!session.pq || header.hasKem())
                        && (session.state.sendMessageNumber >= 3
                        || now > 0L && now - bornAt >= 3600L)) {
                    return EpochInfo.NEW_SESSION;
                }
            }
        }

        // A live session is kept. The exception is a classic session when the peer's prekey has a
        // KEM key and shouldSendNewSession reported an upgrade for that exact prekey. This branch
        // never turns a PQ session back into a classic one.
        if (haveSession) {
            return !session.pq && header.hasKem() && upgradePq
                    ? EpochInfo.NEW_SESSION
                    : EpochInfo.USE;
        }

        // With no usable session after a reset, a prekey no newer than resetPrekeyAt belongs to
        // the time before the reset and gives PLAIN. For example, with resetAt 5000 and
        // resetPrekeyAt 3999, a prekey created at 3999 gives PLAIN and one created at 6000 gives
        // NEW_SESSION.
        if (resetAt > 0L && headerVersion <= peerState.resetPrekeyAt) {
            return EpochInfo.PLAIN;
        }
        return EpochInfo.NEW_SESSION;
    }

    /**
     * Looks up the own prekey whose publicKey equals spkId and returns its secret key and ML-KEM
     * seed, each converted from hex. The result is null when no prekey matches, when the matching
     * prekey has no KEM seed (a classic prekey), or when decoding throws.
     */
    public static lang.Pair findSessionKeys(Context ctx, String spkId) {
        synchronized (lock) {
            Object result;
            try {
                MySpk match = null;
                for (Object entry : loadMyKeys(ctx)) {
                    if (Objects.equals(((MySpk) entry).publicKey, spkId)) {
                        match = (MySpk) entry;
                        break;
                    }
                }
                String kemSecret;
                if (match != null && (kemSecret = match.kem) != null) {
                    byte[] privateKey = RatchetCrypto.hexToBytes(match.secretKey);
                    byte[] kemBytes = RatchetCrypto.hexToBytes(kemSecret);
                    result = new lang.Pair(privateKey, kemBytes);
                } else {
                    result = null;
                }
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            return (lang.Pair) (result instanceof I3.m_2 ? null : result);
        }
    }

    /**
     * Returns the peer's sessions after the pruning done by loadSessions. It returns an empty
     * ArrayList when loading throws.
     */
    public static List listSessions(Context ctx, String dm, long now) {
        synchronized (lock) {
            Object result;
            try {
                result = getPeerSessions(ctx, dm, now).sessions;
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            ArrayList fallback = new ArrayList<>();
            return (List) (result instanceof I3.m_2 ? fallback : result);
        }
    }

    /**
     * Returns whether forward secrecy is on. It defaults to on and also returns true when anything
     * throws. On the first call a one-time migration runs. A legacy opt-out is carried over only
     * when the legacy file holds a false value under its tested key together with a positive
     * "offAt". The "migrated" flag is written with commit, so a crash after this point does not
     * repeat the migration.
     */
    public static boolean isFsEnabled(Context ctx) {
        Object result;
        try {
            SharedPreferences fsChoice = ctx.getSharedPreferences("pyblock_fs_choice", 0);
            if (!fsChoice.getBoolean("migrated", false)) {
                SharedPreferences legacy = ctx.getSharedPreferences("pyblock_dmfs", 0);
                boolean optedOutLegacy = legacy.contains("")
                        && !legacy.getBoolean("", false)
                        && legacy.getLong("offAt", 0L) > 0L;
                SharedPreferences.Editor editor = fsChoice.edit().putBoolean("migrated", true);
                if (optedOutLegacy) {
                    editor.putBoolean("off", true);
                }
                editor.commit();
                // The legacy key is removed only after the new choice has been committed, so the
                // opt-out is never lost between the two writes.
                legacy.edit().remove("").apply();
            }
            result = !fsChoice.getBoolean("off", false);
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Boolean fallback = Boolean.TRUE;
        return (Boolean) (result instanceof I3.m_2 ? fallback : result);
    }

    /** Whether the DM screens show a session's details (ScreenContent kind 11); off unless set. */
    public static boolean isVerbose(Context ctx) {
        return ctx.getSharedPreferences("pyblock_fs_choice", 0).getBoolean("verbose", false);
    }

    /** Whether the newest prekey this peer published is classic (no ML-KEM key). */
    public static boolean lastReceivedClassic(Context ctx, String dm) {
        // The result is false when the peer has no usable prekey, because the header is null in
        // that case.
        Prekey header = getHeader(ctx, dm, System.currentTimeMillis() / 1000);
        return header != null && !header.hasKem();
    }

    /**
     * Runs the same decision as the encrypt paths, without encrypting. It returns true when the
     * next send would go through a session (existing or new) rather than PLAIN, and false when
     * forward secrecy is off, the user's FS is suspended, or anything throws.
     */
    public static boolean isEncryptionActive(Application app, String dm) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (lock) {
            Object result;
            try {
                if (!isFsEnabled(app) || isSuspended(app, now)) return false;
                Prekey header = getHeader(app, dm, now);
                Session current = (Session) J3.m_2.z0(getPeerSessions(app, dm, now).sessions);
                PeerMeta meta = peerState(app, dm);
                boolean upgradePq = shouldSendNewSession(app, dm, header);
                EpochInfo epoch = chooseSessionAction(current, header, meta, upgradePq, now);
                result = epoch != EpochInfo.PLAIN;
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            Boolean fallback = Boolean.FALSE;
            return (Boolean) (result instanceof I3.m_2 ? fallback : result);
        }
    }

    /**
     * Encrypts only through an existing session, and only when chooseSessionAction says USE. It
     * never creates a session, so a null return means the caller must use another path. On success
     * it returns new I3.k_2(ciphertext, tags), where the tags carry the ratchet header.
     */
    public static I3.k_2 encryptUsingSession(Application app, String dm, String plaintext, long now) {
        synchronized (lock) {
            Object result;
            try {
                if (!isFsEnabled(app) || isSuspended(app, now)) return null;
                Bundle2 bundle = getPeerSessions(app, dm, now);
                Session session = (Session) J3.m_2.z0(bundle.sessions);
                if (session == null) return null;

                Prekey header = getHeader(app, dm, now);
                PeerMeta meta = peerState(app, dm);
                boolean upgradePq = shouldSendNewSession(app, dm, header);
                EpochInfo action = chooseSessionAction(session, header, meta, upgradePq, now);
                if (action != EpochInfo.USE) return null;

                // Each message gets a fresh 32-byte random nonce from RatchetCrypto.random, passed
                // to AeadCipher.encrypt through encryptMessage.
                byte[] nonce = new byte[32];
                RatchetCrypto.random.nextBytes(nonce);
                I3.k_2 enc = encryptMessage(session, plaintext, nonce);
                Header tag = (Header) enc.b;
                String ciphertext = (String) enc.n;
                session.lastUsedAt = now;
                SharedPreferences secPrefs = getSecurePrefs(app);
                // encryptMessage has already advanced the sending chain inside session.state.
                // Saving the bundle here persists that step; without it the next send would reuse
                // the same chain position and message key.
                saveSessions(secPrefs, dm, bundle, now);
                List tags = buildPlaceholderTags(tag);
                result = new I3.k_2(ciphertext, tags);
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            return (I3.k_2) (result instanceof I3.m_2 ? null : result);
        }
    }

    /**
     * The general send path. It follows chooseSessionAction: it can continue an existing session,
     * start a new one against the peer's prekey, or return null for PLAIN. It also returns null
     * when forward secrecy is off or suspended, or when any step throws, in which case nothing is
     * saved.
     */
    public static I3.k_2 encryptPlaintext(Application app, String dm, String plaintext, long now) {
        synchronized (lock) {
            Object result;
            try {
                if (!isFsEnabled(app) || isSuspended(app, now)) return null;
                byte[] keyBytes = ChatOps.loadKey(app);
                PublicKeyHolder myId = RatchetCrypto.keyPairFromSecret(keyBytes);
                Bundle2 bundle = getPeerSessions(app, dm, now);

                Prekey header = getHeader(app, dm, now);
                PeerMeta meta = peerState(app, dm);
                boolean upgradePq = shouldSendNewSession(app, dm, header);
                EpochInfo action = chooseSessionAction(
                        (Session) J3.m_2.z0(bundle.sessions), header, meta, upgradePq, now);
                ArrayList sessions = bundle.sessions;

                // A new session while the peer already answered an older one: the peer is behind.
                boolean peerBehind = false;
                // The peer is flagged behind only when a new session is being started while no
                // current session exists, yet some stored session has received messages. That
                // means an older, answered session is being abandoned. The flag is written under
                // "behind.<dm>" in the peers file.
                if (action == EpochInfo.NEW_SESSION) {
                    Session latest = (Session) J3.m_2.z0(sessions);
                    boolean latestCurrent = latest != null
                            && (meta.resetAt == 0L || latest.bornAt > meta.resetAt);
                    if (!latestCurrent && !sessions.isEmpty()) {
                        for (Object entry : sessions) {
                            if (((Session) entry).lastReceivedAt > 0L) {
                                peerBehind = true;
                                break;
                            }
                        }
                    }
                }
                // Writing the flag is best effort; a failure here does not stop the message from
                // being encrypted.
                if (peerBehind) {
                    try {
                        app.getSharedPreferences("pyblock_dmfs_peers", 0)
                                .edit().putBoolean("behind.".concat(dm), true).apply();
                    } catch (Throwable e) {
                        a.a_2.q(e);
                    }
                }

                Session session;
                switch (action.ordinal()) {
                    case 0:
                        session = (Session) J3.m_2.x0(bundle.sessions);
                        break;
                    case 1:
                        // Builds a session against the peer's current prekey and ML-KEM key (if
                        // any). The version is at least resetAt + 1, so the new session counts as
                        // born after the reset even if the clock is behind. For example, with
                        // resetAt 2000 and now 1990, the version is 2001. The session is inserted
                        // at index 0 of the bundle.
                        session = newSession(
                                myId, dm, header.signingKey, Math.max(now, meta.resetAt + 1L), header.kem);
                        bundle.sessions.add(0, session);
                        break;
                    case 2:
                        return null;
                    default:
                        throw new I3.f_2(0);
                }

                byte[] nonce = new byte[32];
                RatchetCrypto.random.nextBytes(nonce);
                I3.k_2 enc = encryptMessage(session, plaintext, nonce);
                Header tag = (Header) enc.b;
                String ciphertext = (String) enc.n;
                session.lastUsedAt = now;
                SharedPreferences secPrefs = getSecurePrefs(app);
                saveSessions(secPrefs, dm, bundle, now);
                // After a successful save, the peer is recorded as seen through markPeerSeen.
                markPeerSeen(app, dm);

                List tags = buildPlaceholderTags(tag);
                result = new I3.k_2(ciphertext, tags);
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            return (I3.k_2) (result instanceof I3.m_2 ? null : result);
        }
    }

    /**
     * Prunes in place, keeping the first element, the session passed as keep, and any session used
     * or received within the last 30 days (2592000 s). For example, with now 4000000, a session
     * whose latest activity is at 1000000 is dropped unless it is first or is keep. Lists of one
     * or zero sessions are left untouched.
     */
    public static void pruneSessions(ArrayList sessions, long now, Session keep) {
        if (sessions.size() <= 1) return;
        ArrayList survivors = new ArrayList<>();
        int i = 0;
        for (Object o : sessions) {
            Session session = (Session) o;
            if (i == 0 || session == keep
                    || now - Math.max(session.lastUsedAt, session.lastReceivedAt) <= 2592000L) {
                survivors.add(o);
            }
            i++;
        }
        sessions.clear();
        sessions.addAll(survivors);
    }

    /**
     * Returns true when the message's "h" header maps to a key already recorded in the "spent"
     * timed map, that is, the same sender, ratchet key and message number have been opened before.
     * It returns false when there is no header tag or anything throws.
     */
    public static boolean isAllowedTtlSent(Application app, String sender, List tags) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (lock) {
            Object result;
            try {
                Header header = findHeaderTag(tags);
                result = header != null
                        ? readTimedMap(getSecurePrefs(app), "spent", now).containsKey(spentKey(sender, header))
                        : false;
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            Boolean fallback = Boolean.FALSE;
            return (Boolean) (result instanceof I3.m_2 ? fallback : result);
        }
    }

    /**
     * Locked wrapper around removePendingIds. Failures are caught, so callers get no signal that
     * the removal failed.
     */
    public static void removePending(Application app, ArrayList ids) {
        synchronized (lock) {
            try {
                removePendingIds(getSecurePrefs(app), ids);
            } catch (Throwable e) {
                a.a_2.q(e);
            }
        }
    }

    /**
     * Overwrites the sent list for this peer with the given (rumorId, timestamp) pairs, each
     * written as a two-element JSON array, under "sent:<dm>" with commit. loadSentRecords reads
     * the same shape back.
     */
    public static void saveSent(SharedPreferences sec, String dm, List entries) {
        ArrayList outer = new ArrayList<>();
        for (Object o : entries) {
            I3.k_2 entry = (I3.k_2) o;
            String rumorId = (String) entry.b;
            long timestamp = ((Number) entry.n).longValue();
            ArrayList pair = new ArrayList<>();
            x4.D_2 idPrim = x4.n_2.c(rumorId);
            pair.add(idPrim);
            x4.D_2 tsPrim = x4.n_2.b(timestamp);
            pair.add(tsPrim);
            outer.add(new x4.e(pair));
        }
        String joined = J3.m_2.F0(outer, ",", "[", "]", null, 56);
        sec.edit().putString("sent:".concat(dm), joined).commit();
    }

    /**
     * Removes the given rumor ids from the sent list and returns how many were removed. An empty
     * input returns 0 without reading, and the list is rewritten only when something was actually
     * removed.
     */
    public static int removeSentIds(SharedPreferences sec, String dm, List rumorIds) {
        if (rumorIds.isEmpty()) {
            return 0;
        }
        Set ids = J3.m_2.i1(rumorIds);
        List records = loadSentRecords(sec, dm);
        ArrayList kept = new ArrayList<>();
        for (Object o : records) {
            if (!ids.contains(((I3.k_2) o).b)) {
                kept.add(o);
            }
        }
        if (kept.size() != records.size()) {
            saveSent(sec, dm, kept);
        }
        return records.size() - kept.size();
    }

    /**
     * Reads the "left.<dm>" cutoff that wipeDmData writes for the user's own key. It returns true
     * when that cutoff is Long.MAX_VALUE (the data was wiped while suspended) or when the stored
     * prekey for dm is newer than the cutoff. For example, with cutoff 5000, a prekey created at
     * 5200 gives true and one created at 4800 gives false. With no cutoff stored the result is
     * false.
     */
    public static boolean isLeftBehind(Application app, String dm, long now) {
        Long current = null;
        boolean leftBehind = false;
        Object result;
        try {
            SharedPreferences prefs = app.getSharedPreferences("pyblock_dmfs", 0);
            if (prefs.contains("left.".concat(dm))) {
                result = prefs.getLong("left.".concat(dm), 0L);
            } else {
                result = null;
            }
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Long cutoff = (Long) (result instanceof I3.m_2 ? null : result);
        if (cutoff != null) {
            long cutoffTs = cutoff;
            Prekey header = getHeader(app, dm, now);
            if (header != null) {
                current = header.createdAt;
            }
            if (cutoffTs == Long.MAX_VALUE || current != null && current > cutoffTs) {
                leftBehind = true;
            }
        }
        return leftBehind;
    }

    /**
     * Clears forward-secrecy data in a fixed order, with each step in its own try so that one
     * failure does not stop the rest. The "left" marker and the deletion event are produced before
     * clearAll, because createEvent reads the own keys and the cached event, and clearAll erases
     * both. isSuspended is also evaluated while "sd" still exists, because the next steps depend
     * on it.
     */
    public static void wipeDmData(Context ctx) {
        long now = System.currentTimeMillis() / 1000;

        try {
            Context appContext = ctx.getApplicationContext();
            // When group sync is running, a BackgroundTask is submitted to its executor and waited
            // on for at most 8 s. A timeout is caught and the wipe carries on.
            if (GroupSyncManager.isRunning(appContext)) {
                try {
                    GroupSyncManager.executor.submit(new BackgroundTask(appContext)).get(8L, TimeUnit.SECONDS);
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
            }
        } catch (Throwable e) {
            a.a_2.q(e);
        }

        try {
            String myKey = ChatOps.keyId(ChatOps.loadKey(ctx));
            // While suspended, the cutoff is Long.MAX_VALUE, so isLeftBehind reports true whatever
            // prekey is seen later. Otherwise the cutoff is now, so only prekeys created later
            // count.
            long cutoff = isSuspended(ctx, now) ? Long.MAX_VALUE : now;
            ctx.getSharedPreferences("pyblock_dmfs", 0).edit()
                    .putLong("left.".concat(myKey), cutoff)
                    .apply();
        } catch (Throwable e) {
            a.a_2.q(e);
        }

        // The deletion event is only queued with addDeleted here; publishing it is handled
        // elsewhere. It is skipped while suspended.
        if (!isSuspended(ctx, now)) {
            try {
                NostrEvent event = createEvent(ctx, now);
                if (event != null) {
                    addDeleted(ctx, event);
                }
            } catch (Throwable e) {
                a.a_2.q(e);
            }
        }

        try {
            ctx.getSharedPreferences("pyblock_dmfs", 0).edit().remove("sd").apply();
        } catch (Throwable e) {
            a.a_2.q(e);
        }

        // clearAll takes the lock itself and empties both the secure store and the peers file.
        clearAll(ctx);

        try {
            // Resets the publish retry state to its empty values: no okId, okAt 0, 0 failures, and
            // no next-attempt time.
            SharedPreferences retry = ctx.getSharedPreferences("pyblock_dmfs_pub", 0);
            String nullString = null;
            retry.edit()
                    .putString("okId", nullString)
                    .putLong("okAt", 0L)
                    .putInt("fail", 0)
                    .putLong("next", 0L)
                    .apply();
        } catch (Throwable e) {
            a.a_2.q(e);
        }

        try {
            GroupStateCodec.clearStore(ctx);
        } catch (Throwable e) {
            a.a_2.q(e);
        }

        try {
            GroupSyncManager.INSTANCE.stopPolling();
        } catch (Throwable e) {
            a.a_2.q(e);
        }

        try {
            // The devices file is cleared with commit before IdentityVerifier.cachedStore is
            // reset.
            ctx.getSharedPreferences("pyblock_devices", 0).edit().clear().commit();
            IdentityVerifier.cachedStore = null;
        } catch (Throwable e) {
            a.a_2.q(e);
        }
    }

    /**
     * Returns the own prekey event to publish, rotating keys first when needed. Prekeys older than
     * 30 days (other than the first) are dropped. A new prekey with a fresh X25519-style key pair
     * and a 64-byte ML-KEM seed is added when computeStaleSkipped asks for it. The key list is
     * saved only when it changed. A cached event is reused when its "spk" tag names the active key
     * and its KEM presence matches; otherwise a new one is built and cached under "pev.<myKey>".
     */
    public static NostrEvent getOrCreateOwnEvent(Application app, long now) {
        synchronized (lock) {
            Object result;
            try {
                List mine = loadMyKeys(app);
                // The creation times keep the order of the key list, so index 0 of createdTimes
                // refers to the first stored key, which is the slot computeStaleSkipped treats as
                // the newest.
                ArrayList createdTimes = new ArrayList<>(J3.n_2.f0(mine, 10));
                for (Object m : mine) {
                    createdTimes.add(Long.valueOf(((MySpk) m).createdAt));
                }

                MySpk latest = (MySpk) J3.m_2.z0(mine);
                I3.k_2 plan = computeStaleSkipped(createdTimes, now, latest != null && latest.kem != null);
                boolean needNewSpk = (Boolean) plan.b;
                Set staleIdxs = (Set) plan.n;

                if (!staleIdxs.isEmpty()) {
                    ArrayList kept = new ArrayList<>();
                    int idx = 0;
                    for (Object m : mine) {
                        if (!staleIdxs.contains(idx)) {
                            kept.add(m);
                        }
                        idx++;
                    }
                    mine = J3.m_2.f1(kept);
                }

                if (needNewSpk) {
                    MySpk head = (MySpk) J3.m_2.z0(mine);
                    long headCreatedAt = head != null ? head.createdAt : 0L;
                    // The new version is strictly greater than the head's createdAt, even if the
                    // clock lags. For example, with a head at 7000 and now 6900, the version is
                    // 7001. The result is used as the prekey's createdAt and becomes the event
                    // timestamp.
                    long version = Math.max(now, headCreatedAt + 1L);

                    PublicKeyHolder spk = RatchetCrypto.generateKeyPair();
                    String spkHex = RatchetCrypto.toHex(spk.privateKey);

                    // The ML-KEM secret is stored as a 64-byte random seed in hex. The public key
                    // is derived from it when the event is built, and findSessionKeys hands the
                    // seed back for decapsulation.
                    byte[] kemSeed = new byte[64];
                    MlKemParams.random.nextBytes(kemSeed);
                    String kemSecretHex = RatchetCrypto.toHex(kemSeed);

                    mine.add(0, new MySpk(spkHex, version, spk.publicKey, kemSecretHex));
                }

                if (needNewSpk || !staleIdxs.isEmpty()) {
                    saveMine(app, mine);
                }

                MySpk active = (MySpk) J3.m_2.x0(mine);
                byte[] keyBytes = ChatOps.loadKey(app);
                String myKey = ChatOps.keyId(keyBytes);

                Object stored;
                try {
                    stored = app.getSharedPreferences("pyblock_dmfs_peers", 0).getString("pev." + myKey, null);
                } catch (Throwable e) {
                    stored = a.a_2.q(e);
                }
                String eventJson = (String) (stored instanceof I3.m_2 ? null : stored);
                NostrEvent cached = eventJson != null ? GiftWrap.parseEvent(eventJson) : null;
                if (cached != null) {
                    for (Object t : cached.tags) {
                        List tag = (List) t;
                        // Only the first "spk" tag that names the active key is examined; the loop
                        // breaks after it whether or not the cached event is reused.
                        if (tag.size() >= 2 && Objects.equals(tag.get(0), "spk")
                                && Objects.equals(tag.get(1), active.publicKey)) {
                            Prekey parsed = parsePrekeyEvent(cached, now);
                            // A cached event whose KEM presence differs from the active key is
                            // rebuilt. This happens when a classic event is cached but the key now
                            // has a seed, or the other way round.
                            if (parsed != null && parsed.hasKem() == (active.kem != null)) {
                                return cached;
                            }
                            break;
                        }
                    }
                }

                String kemSecret = active.kem;
                byte[] kemPublic = kemSecret != null
                        ? MlKemParams.publicKeyFromSeed(RatchetCrypto.hexToBytes(kemSecret))
                        : null;
                // Kind 30078 with empty content and created_at set to the key's createdAt, so the
                // event's timestamp matches the version that peers compare. buildPrekeyTags sets
                // the expiration to 30 days after that time.
                NostrEvent built = PoolCrypto.signedJoinRequest(
                        keyBytes, 30078, buildPrekeyTags(active.createdAt, active.publicKey, keyBytes, kemPublic),
                        "", active.createdAt);
                result = built;

                SharedPreferences.Editor editor = app.getSharedPreferences("pyblock_dmfs_peers", 0).edit();
                // The new event is cached with apply, so the cache write is asynchronous, while
                // the key list above was written with commit.
                editor.putString("pev." + myKey, GiftWrap.toJson(built).toString()).apply();
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            return (NostrEvent) (result instanceof I3.m_2 ? null : result);
        }
    }

    /**
     * Returns new I3.k_2(rotate, stale indices). For example, with now = 3100000, createdTimes
     * [2400000, 300000] and hasKem true: index 0 is 700000 s old, which is at least 604800, so
     * rotate is true. Index 1 is 2800000 s old, more than 2592000, so it is stale. Index 0 is
     * never marked stale, so the newest key survives even when old.
     */
    public static I3.k_2 computeStaleSkipped(ArrayList createdTimes, long now, boolean hasKem) {
        // Rotate when there is no key, the newest is a week old, or it lacks an ML-KEM part.
        boolean rotate = createdTimes.isEmpty()
                || now - ((Number) J3.m_2.x0(createdTimes)).longValue() >= 604800L
                || !hasKem;
        c4.b_2 indices = Z3.a_2.u(createdTimes);
        ArrayList stale = new ArrayList<>();
        c4.c_2 it = indices.iterator();
        // Every value yielded by the Z3.a_2.u iterator is used as an index into createdTimes, with
        // it.A checked before each step.
        while (it.A) {
            Object next = it.next();
            int index = ((Number) next).intValue();
            if (index > 0 && now - ((Number) createdTimes.get(index)).longValue() > 2592000L) {
                stale.add(next);
            }
        }
        Set staleSet = J3.m_2.i1(stale);
        Boolean rotateBoxed = rotate;
        return new I3.k_2(rotateBoxed, staleSet);
    }

    /**
     * Returns true only when the decision is USE and that session is classic (not pq). A PQ
     * session or a new session gives false, as does forward secrecy being off, a suspension, or no
     * session at all.
     */
    public static boolean shouldUseSession(Application app, String dm, long now) {
        synchronized (lock) {
            Object result;
            try {
                if (!isFsEnabled(app) || isSuspended(app, now)) return false;
                Session current = (Session) J3.m_2.z0(getPeerSessions(app, dm, now).sessions);
                if (current == null) return false;
                Prekey header = getHeader(app, dm, now);
                PeerMeta meta = peerState(app, dm);
                boolean upgradePq = shouldSendNewSession(app, dm, header);
                EpochInfo action = chooseSessionAction(current, header, meta, upgradePq, now);
                result = action == EpochInfo.USE && !current.pq;
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            Boolean fallback = Boolean.FALSE;
            return (Boolean) (result instanceof I3.m_2 ? fallback : result);
        }
    }

    /**
     * Builds the tags that parsePrekeyEvent requires: "d", "spk", "v" = "1", "expiration" =
     * version + 2592000, and a "proof" over prekeyHash(delivery). For example, version 1000000
     * gives expiration 3592000. When an ML-KEM public key is given, a "kem" tag (algorithm plus
     * encoded key) and a "kemproof" over pqPrekeyHash are appended. Otherwise the empty J3.u_2.b
     * is appended.
     */
    public static ArrayList buildPrekeyTags(long version, String delivery, byte[] signingKey, byte[] kemPublic) {
        List typeTag = Z3.a_2.E(new String[]{"d", "pyblock-dm-prekey"});
        List deliveryTag = Z3.a_2.E(new String[]{"spk", delivery});
        List versionTag = Z3.a_2.E(new String[]{"v", "1"});
        List expirationTag = Z3.a_2.E(new String[]{"expiration", String.valueOf(version + 2592000L)});
        return J3.m_2.P0(
                Z3.a_2.E(new List[]{typeTag, deliveryTag, versionTag, expirationTag,
                        Z3.a_2.E(new String[]{"proof", ChatOps.makeProof(prekeyHash(delivery), signingKey)})}),
                kemPublic != null
                        ? Z3.a_2.E(new List[]{
                        Z3.a_2.E(new String[]{"kem", "mlkem768", MlKemParams.encode(kemPublic)}),
                        Z3.a_2.E(new String[]{"kemproof",
                                ChatOps.makeProof(pqPrekeyHash(kemPublic, delivery), signingKey)})})
                        : J3.u_2.b);
    }

    /**
     * Turns the send decision into a display mode. The result is NO_FS when forward secrecy is
     * off, when it is suspended, on PLAIN, or when anything throws. Otherwise the action's ordinal
     * selects the mode.
     */
    public static SessionMode getPeerStatus(Application app, String dm, long now) {
        synchronized (lock) {
            Object result;
            try {
                if (!isFsEnabled(app) || isSuspended(app, now)) {
                    return SessionMode.NO_FS;
                }
                Session current = (Session) J3.m_2.z0(getPeerSessions(app, dm, now).sessions);
                Prekey header = getHeader(app, dm, now);
                PeerMeta meta = peerState(app, dm);
                boolean upgradePq = shouldSendNewSession(app, dm, header);
                EpochInfo action = chooseSessionAction(current, header, meta, upgradePq, now);

                if (action == EpochInfo.PLAIN) {
                    result = SessionMode.NO_FS;
                } else {
                    switch (action.ordinal()) {
                        case 0:
                            // Ordinal 0 reports PQ only when the peer's current session is
                            // non-null and pq; otherwise it reports UNSUPPORTED.
                            result = current == null || !current.pq
                                    ? SessionMode.UNSUPPORTED
                                    : SessionMode.PQ;
                            break;
                        case 1:
                            // Ordinal 1 reports PQ when the peer's prekey carries a KEM key, since
                            // a session built from it would be PQ.
                            result = header == null || !header.hasKem()
                                    ? SessionMode.UNSUPPORTED
                                    : SessionMode.PQ;
                            break;
                        case 2:
                            result = SessionMode.UNSUPPORTED;
                            break;
                        default:
                            throw new I3.f_2(0);
                    }
                }
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            SessionMode fallback = SessionMode.NO_FS;
            return (SessionMode) (result instanceof I3.m_2 ? fallback : result);
        }
    }

    /**
     * Erases the whole secure store and the peers file under the lock. The secure clear is wrapped
     * in its own try, so the peers file is still cleared if it fails.
     */
    public static void clearAll(Context ctx) {
        synchronized (lock) {
            try {
                getSecurePrefs(ctx).edit().clear().commit();
            } catch (Throwable e) {
                a.a_2.q(e);
            }
            ctx.getSharedPreferences("pyblock_dmfs_peers", 0).edit().clear().apply();
        }
    }

    /**
     * Unlocked read of the peer's usable prekey at time now. It returns null when none is stored,
     * the prekey has expired, or readHeader rejects it.
     */
    public static Prekey getHeader(Context ctx, String dm, long now) {
        SharedPreferences prefs = ctx.getSharedPreferences("pyblock_dmfs_peers", 0);
        return readHeader(prefs, dm, now);
    }

    /**
     * Returns new I3.k_2(prekey or null, deletedAt) for the peer at the current time. When
     * anything throws, the fallback pairs null with 0.
     */
    public static I3.k_2 getHeader(Application app, String dm) {
        long now = System.currentTimeMillis() / 1000;
        Object result;
        try {
            SharedPreferences prefs = app.getSharedPreferences("pyblock_dmfs_peers", 0);
            Prekey header = readHeader(prefs, dm, now);
            Long deletedAt = readPeerState(prefs, dm).deletedAt;
            result = new I3.k_2(header, deletedAt);
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Long zero = 0L;
        I3.k_2 fallback = new I3.k_2(null, zero);
        return (I3.k_2) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Returns null when no "pq.<dm>" entry exists. Checking contains first keeps a stored 0 apart
     * from no entry at all.
     */
    public static Long getPeerTimestamp(SharedPreferences peers, String dm) {
        return peers.contains("pq.".concat(dm)) ? Long.valueOf(peers.getLong("pq.".concat(dm), 0L)) : null;
    }

    /**
     * Parses the "deletedAt|resetAt|resetPrekeyAt|resetRequestAt" string that saveState writes
     * under "st.<dm>". The first two parts go through Long.parseLong, so a malformed value throws
     * and the default PeerMeta is returned. The last two are optional and become 0 when absent or
     * not numeric. For example, "50|0" gives deletedAt 50 with every other field 0.
     */
    public static PeerMeta readPeerState(SharedPreferences peers, String dm) {
        Object result;
        try {
            String raw = peers.getString("st.".concat(dm), null);
            if (raw == null) {
                return new PeerMeta();
            }
            List parts = f4.k_2.P0(raw, new char[]{'|'}, 0, 6);
            long deletedAt = Long.parseLong((String) parts.get(0));
            long resetAt = Long.parseLong((String) parts.get(1));
            String resetPrekeyRaw = (String) J3.m_2.A0(2, parts);
            Long parsedPrekey;
            long resetPrekeyAt;
            if (resetPrekeyRaw != null && (parsedPrekey = f4.r_2.p0(resetPrekeyRaw)) != null) {
                resetPrekeyAt = parsedPrekey;
            } else {
                resetPrekeyAt = 0L;
            }
            String resetRequestRaw = (String) J3.m_2.A0(3, parts);
            Long parsedRequest;
            long resetRequestAt;
            if (resetRequestRaw != null && (parsedRequest = f4.r_2.p0(resetRequestRaw)) != null) {
                resetRequestAt = parsedRequest;
            } else {
                resetRequestAt = 0L;
            }
            result = new PeerMeta(deletedAt, resetAt, resetPrekeyAt, resetRequestAt);
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        PeerMeta fallback = new PeerMeta();
        return (PeerMeta) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Reads the "pqd.<dm>" flag. applyHeaderEvent sets it when a classic prekey newer than the
     * pinned PQ time arrives, and clears it when a KEM prekey arrives. decryptIncoming also clears
     * it after a new PQ session.
     */
    public static boolean hasPeerFlag(Application app, String dm) {
        Object result;
        try {
            result = app.getSharedPreferences("pyblock_dmfs_peers", 0)
                    .getBoolean("pqd.".concat(dm), false);
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Normalises the bundle, then serialises it under "s:<dm>" with commit. Skipped keys are
     * expired first, and session ids are added to the known list, keeping the last 64 with the
     * oldest removed from the front. Sessions are trimmed to the first one, the active one, and
     * fresh ones, with at most three besides the active one. The active id is moved to the session
     * chosen by findSessionIndex. ChatViewModel.sessionsChanged is called after the write.
     */
    public static void saveSessions(SharedPreferences sec, String dm, Bundle2 bundle, long now) {
        ArrayList list = bundle.sessions;

        for (Object o : list) expireSkippedKeys((Session) o, now);

        ArrayList ids = new ArrayList<>();
        for (Object o : list) {
            String id = ((Session) o).id;
            if (id != null) ids.add(id);
        }
        ArrayList known = bundle.knownIds;
        for (Object o : ids) {
            if (!known.contains(o)) known.add(o);
        }
        while (known.size() > 64) known.remove(0);

        String activeId = bundle.activeId;
        Integer activeIdx = findSessionIndex(activeId, list);
        ArrayList kept = new ArrayList<>();
        ArrayList dropped = new ArrayList<>();
        int idx = 0;
        // For example, with five fresh sessions and the active one at index 4: indices 0, 1 and 2
        // fill the three slots, index 3 is dropped, and index 4 is kept because it is active. A
        // session at index 1 whose last activity is more than 2592000 s old is dropped even when
        // slots are free.
        for (Object o : list) {
            Session session = (Session) o;
            if (idx != 0
                    && (activeIdx == null || idx != activeIdx.intValue())
                    && now - Math.max(session.lastUsedAt, session.lastReceivedAt) > 2592000L) {
                dropped.add(new DmCache());
            } else if (kept.size() < 3) {
                kept.add(session);
            } else if (activeIdx == null || idx != activeIdx.intValue()) {
                dropped.add(new DmCache());
            } else {
                kept.add(session);
            }
            idx++;
        }

        String newActive;
        String activeSessionId;
        // newActive is read from the original list, before it is cleared below, so activeIdx still
        // points at the right element.
        if (activeIdx != null && (activeSessionId = ((Session) list.get(activeIdx.intValue())).id) != null) {
            newActive = activeSessionId;
        } else {
            boolean present = false;
            if (activeId != null) {
                for (Object o : list) {
                    if (Objects.equals(((Session) o).id, activeId)) {
                        present = true;
                        break;
                    }
                }
            }
            // When no session qualifies by index, the old active id is kept only if a session with
            // that id still exists. Otherwise the active id becomes null.
            newActive = present ? activeId : null;
        }

        list.clear();
        list.addAll(kept);
        bundle.activeId = newActive;

        x4.z_2 out = new x4.z_2();

        ArrayList sessionJsons = new ArrayList<>();
        for (Object o : list) {
            Session s = (Session) o;
            x4.z_2 sb = new x4.z_2();
            RatchetState state = s.state;

            x4.z_2 jb = new x4.z_2();
            // Each ratchet state is written as version 1 with the root key, this side's ratchet
            // private key, the remote ratchet key, both chain keys when present, the three
            // counters and the associated data, all chain material in hex. The skipped-key map is
            // written through MultiLambda(27, state) into its own object under "skipped".
            h2.c_2.p(jb, "v", 1);
            h2.c_2.q(jb, "rk", RatchetCrypto.toHex(state.rootKey));
            h2.c_2.q(jb, "dhs", RatchetCrypto.toHex(((PublicKeyHolder) state.dhKeyPair).privateKey));
            String remoteRatchet = state.remotePublicKey;
            if (remoteRatchet != null) h2.c_2.q(jb, "dhr", remoteRatchet);
            byte[] sendChain = (byte[]) state.sendChainKey;
            if (sendChain != null) h2.c_2.q(jb, "cks", RatchetCrypto.toHex(sendChain));
            byte[] receiveChain = (byte[]) state.recvChainKey;
            if (receiveChain != null) h2.c_2.q(jb, "ckr", RatchetCrypto.toHex(receiveChain));
            h2.c_2.p(jb, "ns", state.sendMessageNumber);
            h2.c_2.p(jb, "nr", state.recvMessageNumber);
            h2.c_2.p(jb, "pn", state.previousChainLength);
            h2.c_2.q(jb, "ad", RatchetCrypto.toHex((byte[]) state.associatedData));
            kotlin.jvm.functions.Function1 skippedWriter = new MultiLambda(27, state);
            x4.z_2 ob = new x4.z_2();
            skippedWriter.invoke(ob.real);
            jb.b("skipped", ob.a());
            sb.b("st", jb.a());

            // Session metadata follows: "ok" (confirmed), "used", "recv", "born", and optional
            // "id" and "spk". The opening keys "ik", "ek", "ipk" and "kct" are written only while
            // init is non-null, which is how parseSession rebuilds init.
            sb.b("ok", x4.n_2.a(s.confirmed));

            h2.c_2.p(sb, "used", s.lastUsedAt);
            if (s.id != null) h2.c_2.q(sb, "id", s.id);
            if (s.prekeyId != null) h2.c_2.q(sb, "spk", s.prekeyId);
            h2.c_2.p(sb, "recv", s.lastReceivedAt);
            h2.c_2.p(sb, "born", s.bornAt);
            I3.q_2 init = s.init;
            if (init != null) {
                String identityPub = (String) init.b;
                String ephemeralPub = (String) init.n;
                String prekey = (String) init.A;
                h2.c_2.q(sb, "ik", identityPub);
                h2.c_2.q(sb, "ek", ephemeralPub);
                h2.c_2.q(sb, "ipk", prekey);
                if (s.kemCiphertext != null) h2.c_2.q(sb, "kct", s.kemCiphertext);
            }
            Map seenAt = s.skippedSeenAt;
            if (!seenAt.isEmpty()) {
                Map seenOut = new LinkedHashMap<>();
                for (Object e : seenAt.entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    String skey = (String) entry.getKey();
                    Long svalue = ((Number) entry.getValue()).longValue();
                    x4.D_2 valuePrim = x4.n_2.b(svalue);
                    seenOut.put(skey, valuePrim);
                }
                sb.b("seen", new x4.y_2(seenOut));
            }
            // Only PQ sessions get the "kem" field. parseSession treats a session without it as
            // classic.
            if (s.pq) h2.c_2.q(sb, "kem", "mlkem768");

            sessionJsons.add(sb.a());
        }
        out.b("sessions", new x4.e(sessionJsons));

        ArrayList knownJsons = new ArrayList<>();
        for (Object o : known) {
            x4.D_2 idPrim = x4.n_2.c((String) o);
            knownJsons.add(idPrim);
        }
        out.b("known", new x4.e(knownJsons));

        String active = bundle.activeId;
        if (active != null) h2.c_2.q(out, "active", active);
        sec.edit().putString("s:".concat(dm), out.a().toString()).commit();
        ChatViewModel.sessionsChanged();
    }

    /**
     * Unlocked read of the peer's session bundle from the secure store. loadSessions returns an
     * empty bundle when nothing is stored or the stored value is corrupt.
     */
    public static Bundle2 getPeerSessions(Context ctx, String dm, long now) {
        return loadSessions(getSecurePrefs(ctx), dm, now);
    }

    /**
     * Reads the queued deletion events from the "del" array, where each element is an event's JSON
     * string. Elements that GiftWrap.parseEvent cannot read are skipped. When anything throws, the
     * method returns J3.u_2.b.
     */
    public static List loadDeleted(Context ctx) {
        String defaultDel = "[]";
        Object result;
        try {
            String raw = ctx.getSharedPreferences("pyblock_dmfs", 0).getString("del", "[]");
            x4.e arr = x4.n_2.i(json.e(raw != null ? raw : defaultDel));
            ArrayList parsed = new ArrayList<>();
            result = parsed;
            for (x4.m_2 elem : (List<x4.m_2>) arr.b) {
                NostrEvent ev = GiftWrap.parseEvent(x4.n_2.k(elem).a());
                if (ev != null) parsed.add(ev);
            }
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        J3.u_2 fallback = J3.u_2.b;
        return (List) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Reads the own prekeys from the "mine" array of {sk, pk, at, kem?} objects. A missing "kem"
     * marks a classic key. When the value is absent or cannot be parsed, a new empty ArrayList is
     * returned; getOrCreateOwnEvent then sees no key and rotates.
     */
    public static List loadMyKeys(Context ctx) {
        SharedPreferences sec = getSecurePrefs(ctx);
        String raw = sec.getString("mine", null);
        if (raw != null) {
            Object parsed;
            try {
                x4.e arr = x4.n_2.i(json.e(raw));
                ArrayList dst = new ArrayList<>(J3.n_2.f0(arr, 10));
                for (x4.m_2 elem : (List<x4.m_2>) arr.b) {
                    x4.y_2 obj = x4.n_2.j(elem);
                    String privateKey = x4.n_2.k((x4.m_2) obj.get("sk")).a();
                    String publicKey = x4.n_2.k((x4.m_2) obj.get("pk")).a();
                    long createdAt = x4.n_2.l(x4.n_2.k((x4.m_2) obj.get("at")));
                    x4.m_2 kemElem = (x4.m_2) obj.get("kem");
                    String kemSecret = kemElem != null ? x4.n_2.k(kemElem).a() : null;
                    dst.add(new MySpk(privateKey, createdAt, publicKey, kemSecret));
                }
                parsed = J3.m_2.f1(dst);
            } catch (Throwable e) {
                parsed = a.a_2.q(e);
            }
            List list = (List) (parsed instanceof I3.m_2 ? null : parsed);
            if (list != null) {
                return list;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Builds the peer's usable prekey from the "delivery|createdAt|expiresAt" string that
     * applyHeaderEvent writes under the peer's key. It returns null unless there are exactly three
     * parts, both times are numeric, and the prekey has not expired. For example, expiresAt 9000
     * at now 9000 gives null.
     */
    public static Prekey readHeader(SharedPreferences peers, String dm, long now) {
        String raw = peers.getString(dm, null);
        if (raw == null) return null;
        List parts = f4.k_2.P0(raw, new char[]{'|'}, 0, 6);
        if (parts.size() != 3) return null;

        Long createdRaw = f4.r_2.p0((String) parts.get(1));
        if (createdRaw == null) return null;
        long createdAt = createdRaw;
        Long expiresRaw = f4.r_2.p0((String) parts.get(2));
        if (expiresRaw == null) return null;
        long expiresAt = expiresRaw;
        if (expiresAt <= now) return null;

        String pinnedRaw = peers.getString("kem.".concat(dm), null);
        String kem = null;
        // The pinned KEM key in "kem.<dm>" is "delivery|kem". It is attached only when its
        // delivery part equals the stored prekey's delivery key, so a KEM key is never paired with
        // a different signed prekey.
        if (pinnedRaw != null) {
            List pinnedParts = f4.k_2.P0(pinnedRaw, new char[]{'|'}, 0, 6);
            if (pinnedParts.size() != 2 || !Objects.equals(pinnedParts.get(0), parts.get(0))) {
                pinnedParts = null;
            }
            if (pinnedParts != null) {
                kem = (String) pinnedParts.get(1);
            }
        }
        // A classic prekey is refused when it is no newer than the recorded PQ time. For example,
        // with pq.<dm> = 500, a classic prekey created at 400 gives null and one created at 600 is
        // returned.
        if (kem == null) {
            Long prior = getPeerTimestamp(peers, dm);
            if (prior != null && createdAt <= prior) return null;
        }

        return new Prekey(createdAt, expiresAt, dm, (String) parts.get(0), kem);
    }

    /**
     * Returns true when a deletion is recorded for the peer and no prekey is stored, meaning a new
     * prekey is still awaited. It returns false when anything throws.
     */
    public static boolean hasPendingPeer(Application app, String dm) {
        Object result;
        try {
            SharedPreferences peers = app.getSharedPreferences("pyblock_dmfs_peers", 0);
            result = readPeerState(peers, dm).deletedAt > 0L
                    && peers.getString(dm, null) == null;
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Creates the initiator's side of a session. The root secret comes from pqxdhSend when the
     * peer's prekey carries an ML-KEM key, and from the classic DH combination otherwise. A second
     * generated key pair then performs the first ratchet step against the prekey, which yields the
     * stored root and the sending chain. The session starts unconfirmed with lastReceivedAt 0,
     * which chooseSessionAction uses to spot an unanswered session.
     */
    public static Session newSession(
            PublicKeyHolder myId, String peerKey, String prekey, long version, String kemPub)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        PublicKeyHolder initKeys = RatchetCrypto.generateKeyPair();
        PublicKeyHolder respKeys = RatchetCrypto.generateKeyPair();

        byte[] kemPublicBytes;
        if (kemPub != null) {
            // The encoded KEM key must decode at length 1184. A bad key throws
            // IllegalArgumentException, and encryptPlaintext catches that and returns null.
            kemPublicBytes = MlKemParams.decode(1184, kemPub);
            if (kemPublicBytes == null) throw new IllegalArgumentException("");
        } else {
            kemPublicBytes = null;
        }

        HandshakeResult encap = kemPublicBytes != null
                ? RatchetCrypto.pqxdhSend(myId, initKeys, peerKey, prekey, kemPublicBytes, null)
                : null;
        byte[] rootKey;
        if (encap != null) {
            rootKey = encap.secret;
        } else {
            // Classic X3DH: DH(identity, prekey) | DH(ephemeral, peer) | DH(ephemeral, prekey).
            byte[] emptySalt = new byte[32];
            byte[] ecdh0 = RatchetCrypto.dh(myId.privateKey, prekey);
            byte[] ikm = J3.l_2.v0(RatchetCrypto.ffPrefix, ecdh0);
            byte[] ephemeral = initKeys.privateKey;
            // The classic path uses HKDF with a 32-byte zero salt, a fixed info label and a
            // 32-byte output. The responder's x3dhSecret in decryptLocked must produce the same
            // bytes for the session to open.
            rootKey = RatchetCrypto.hkdf(emptySalt,
                    J3.l_2.v0(J3.l_2.v0(ikm, RatchetCrypto.dh(ephemeral, peerKey)),
                            RatchetCrypto.dh(ephemeral, prekey)),
                    "pyblock-x3dh-v1", 32);
        }

        String myPub = myId.publicKey;
        // The associated data binds both identity keys, with the initiator's first. The responder
        // builds it in the same order, with the sender first.
        byte[] associatedData = RatchetCrypto.concatIdentityKeys(myPub, peerKey);
        I3.k_2 keyPair = RatchetCrypto.kdfRootKeyPair(rootKey, RatchetCrypto.dh(respKeys.privateKey, prekey));
        byte[] rootBytes = (byte[]) keyPair.b;
        byte[] sendingChain = (byte[]) keyPair.n;

        // The remote ratchet key starts as the peer's prekey and there is no receiving chain yet.
        // All three counters start at 0, so the first message carries number 0.
        RatchetState ratchetState = new RatchetState(
                rootBytes, respKeys, prekey, sendingChain, null, 0, 0, 0,
                new LinkedHashMap(), associatedData);
        J3.l_2.j0(rootKey);

        String ephemeralPub;
        // The opening data (identity public key, ephemeral public key, prekey) is kept in init.
        // encryptMessage copies it into every header until the session is confirmed.
        I3.q_2 provenance = new I3.q_2(myPub, ephemeralPub = initKeys.publicKey, prekey);

        boolean useKem = encap != null;
        String encapText;
        if (encap != null) {
            encapText = MlKemParams.encode(encap.ciphertext);
        } else {
            encapText = null;
        }

        return new Session(ratchetState, provenance, false, version,
                ephemeralPub, prekey, 0L, version, useKem, encapText, 320);
    }

    /**
     * Rewrites the rumor map without the given ids. Ids that are not in the map are ignored.
     */
    public static void removeMapKeys(SharedPreferences sec, Collection keys) {
        Map map = readRumorMap(sec);
        Map kept = new LinkedHashMap<>();
        for (Object e : map.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (!keys.contains((String) entry.getKey())) {
                kept.put(entry.getKey(), entry.getValue());
            }
        }
        writeRumorMap(sec, kept);
    }

    /**
     * Reads "sent:<peer>" as [rumorId, sentAt] pairs in stored order. An absent or corrupt value
     * gives J3.u_2.b.
     */
    public static List loadSentRecords(SharedPreferences sec, String peer) {
        String raw = sec.getString("sent:".concat(peer), null);
        if (raw != null) {
            Object result;
            try {
                x4.e arr = x4.n_2.i(json.e(raw));
                ArrayList dst = new ArrayList<>(J3.n_2.f0(arr, 10));
                result = dst;
                for (x4.m_2 entry : (List<x4.m_2>) arr.b) {
                    x4.e sentInfo = x4.n_2.i(entry);
                    String rumorId = x4.n_2.k(sentInfo.get(0)).a();
                    Long sentAt = x4.n_2.l(x4.n_2.k(sentInfo.get(1)));
                    dst.add(new I3.k_2(rumorId, sentAt));
                }
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            List list = (List) (result instanceof I3.m_2 ? null : result);
            if (list != null) {
                return list;
            }
        }
        return J3.u_2.b;
    }

    /**
     * Returns the pending ids from the "pend" list under the lock, or J3.w_2.b when anything
     * throws.
     */
    public static Set loadPendingIds(Application app) {
        synchronized (lock) {
            Object ids;
            try {
                ids = J3.m_2.i1(readIdList(getSecurePrefs(app), "pend"));
            } catch (Throwable e) {
                ids = a.a_2.q(e);
            }
            J3.w_2 fallback = J3.w_2.b;
            return (Set) (ids instanceof I3.m_2 ? fallback : ids);
        }
    }

    /**
     * Turns each pending id into a PendingRumor. It needs both the opened text (from
     * readOpenedText) and the "r:<id>" record with from, at, kind and the optional tags. Ids that
     * lack either part, or whose record does not parse, are skipped. The result is sorted with
     * EntryComparator(3).
     */
    public static List loadPendingMessages(SharedPreferences sec, long now) {
        ArrayList pending = readIdList(sec, "pend");
        ArrayList messages = new ArrayList<>();
        for (Object o : pending) {
            String rumorId = (String) o;
            String text = readOpenedText(sec, rumorId, now);
            PendingRumor message = null;
            if (text != null) {
                String raw = sec.getString("r:".concat(rumorId), null);
                if (raw != null) {
                    Object parsed;
                    try {
                        x4.y_2 record = x4.n_2.j(json.e(raw));
                        String sender = x4.n_2.k((x4.m_2) record.get("from")).a();
                        long createdAt = x4.n_2.l(x4.n_2.k((x4.m_2) record.get("at")));
                        int kind = x4.n_2.g(x4.n_2.k((x4.m_2) record.get("kind")));
                        x4.m_2 tagsElem = (x4.m_2) record.get("tags");
                        List tags;
                        if (tagsElem != null) {
                            x4.e tagsArr = x4.n_2.i(tagsElem);
                            ArrayList tagList = new ArrayList<>(J3.n_2.f0(tagsArr, 10));
                            for (x4.m_2 tagElem : (List<x4.m_2>) tagsArr.b) {
                                x4.e partsArr = x4.n_2.i(tagElem);
                                ArrayList tagParts = new ArrayList<>(J3.n_2.f0(partsArr, 10));
                                for (x4.m_2 part : (List<x4.m_2>) partsArr.b) {
                                    tagParts.add(x4.n_2.k(part).a());
                                }
                                tagList.add(tagParts);
                            }
                            tags = tagList;
                        } else {
                            tags = J3.u_2.b;
                        }
                        parsed = new PendingRumor(kind, createdAt, rumorId, sender, text, tags);
                    } catch (Throwable e) {
                        parsed = a.a_2.q(e);
                    }
                    message = (PendingRumor) (parsed instanceof I3.m_2 ? null : parsed);
                }
            }
            if (message != null) {
                messages.add(message);
            }
        }
        return J3.m_2.V0(messages, new EntryComparator(3));
    }

    /**
     * The "o:<id>" value is "openedAt|text", and everything after the separator is the text. Texts
     * that are no longer pending are kept for 7 days after opening, while pending texts are only
     * subject to their TTL. For example, a text opened at 1000 and no longer pending returns null
     * at now 606000, because 605000 is more than 604800.
     */
    public static String readOpenedText(SharedPreferences sec, String rumorId, long now) {
        String stored = sec.getString("o:".concat(rumorId), null);
        if (stored == null) {
            return null;
        }
        int separator = f4.k_2.A0(stored, '|', 0, false, 6);
        if (separator < 0) {
            return null;
        }
        if (!readIdList(sec, "pend").contains(rumorId)) {
            Long openedAt = f4.r_2.p0(stored.substring(0, separator));
            if (now - (openedAt != null ? openedAt.longValue() : 0L) > 604800L) {
                return null;
            }
        }
        // An "x:<id>" value of 0 or below means no TTL and is passed to DmTtlStore.isExpired as
        // null.
        long expiresAt = sec.getLong("x:".concat(rumorId), 0L);
        Long expiresAtBoxed = expiresAt;
        if (DmTtlStore.isExpired(expiresAt <= 0L ? null : expiresAtBoxed, now)) {
            return null;
        }
        return stored.substring(separator + 1);
    }

    /**
     * Adds the event to the queued deletions, replacing any entry with the same id, appends it,
     * and bounds the list with J3.m_2.Y0(8, …) before saving.
     */
    public static void addDeleted(Context ctx, NostrEvent event) {
        Iterable existing = loadDeleted(ctx);
        ArrayList remaining = new ArrayList<>();
        for (Object o : existing) {
            if (!Objects.equals(((NostrEvent) o).id, event.id)) remaining.add(o);
        }
        saveDeleted(ctx, J3.m_2.Y0(8, J3.m_2.Q0(remaining, event)));
    }

    /**
     * Uses only the first "h" tag that has at least two entries. Its value is parsed by
     * NostrEvents.parseDescriptor, which may also return null.
     */
    public static Header findHeaderTag(List tags) {
        List found = null;
        for (Object o : tags) {
            List tag = (List) o;
            if (tag.size() >= 2 && Objects.equals(tag.get(0), "h")) {
                found = tag;
                break;
            }
        }
        if (found != null) {
            String value = (String) found.get(1);
            if (value != null) {
                return NostrEvents.parseDescriptor(value);
            }
        }
        return null;
    }

    /**
     * Picks the session that is treated as active. It first finds the session with the highest
     * lastReceivedAt above 0; on ties the earliest index wins because the comparison is strict. A
     * session matching activeId is preferred unless another session received strictly later. For
     * example, with received times [150, 0, 100] and activeId at index 2, index 0 is chosen; if
     * index 2 also had 150, it would be chosen.
     */
    public static Integer findSessionIndex(String activeId, ArrayList list) {
        int size = list.size();
        Integer latest = null;
        for (int i = 0; i < size; i++) {
            if (((Session) list.get(i)).lastReceivedAt > 0L
                    && (latest == null
                    || ((Session) list.get(i)).lastReceivedAt > ((Session) list.get(latest)).lastReceivedAt)) {
                latest = i;
            }
        }
        if (activeId == null) {
            return latest;
        }
        int index = 0;
        boolean found = false;
        for (Object o : list) {
            if (Objects.equals(((Session) o).id, activeId)) {
                found = true;
                break;
            }
            index++;
        }
        Integer active = found ? Integer.valueOf(index) : null;
        if (active != null) {
            if (latest != null) {
                return ((Session) list.get(latest)).lastReceivedAt <= ((Session) list.get(active)).lastReceivedAt
                        ? active
                        : latest;
            }
            return active;
        }
        return latest;
    }

    /**
     * Computes the message covered by "kemproof": SHA-256 over a versioned prefix, the lowercased
     * delivery key, the algorithm name, and the hex SHA-256 of the ML-KEM public key. This ties
     * the KEM key to one signed prekey, so reusing it under another delivery key gives a different
     * hash.
     */
    public static byte[] pqPrekeyHash(byte[] kemPublicBytes, String delivery) {
        try {
            String dmLower = delivery.toLowerCase(Locale.ROOT);
            byte[] kemDigest = MessageDigest.getInstance("SHA-256").digest(kemPublicBytes);
            String input = "pyblock-dm-pqprekey-v1|" + dmLower + "|mlkem768|" + RatchetCrypto.toHex(kemDigest);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(f4.a_2.a);
            return digest.digest(bytes);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Reads "s:<peerKey>" into a Bundle2 of the active id, the sessions and the known ids.
     * Sessions that parseSession rejects are dropped, and "known" and "active" are optional. After
     * loading, skipped keys are expired and old sessions are pruned in memory, with the
     * findSessionIndex choice kept. These changes are stored only when saveSessions runs later. A
     * missing or corrupt value gives an empty bundle.
     */
    public static Bundle2 loadSessions(SharedPreferences prefs, String peerKey, long now) {
        String raw = prefs.getString("s:".concat(peerKey), null);
        if (raw != null) {
            Object bundle;
            try {
                x4.y_2 obj = x4.n_2.j(json.e(raw));

                x4.e sessionsArr = x4.n_2.i((x4.m_2) obj.get("sessions"));
                ArrayList parsed = new ArrayList<>();
                for (x4.m_2 elem : (List<x4.m_2>) sessionsArr.b) {
                    Session session = parseSession(x4.n_2.j(elem));
                    if (session != null) parsed.add(session);
                }
                ArrayList sessions = J3.m_2.f1(parsed);

                x4.m_2 knownTag = (x4.m_2) obj.get("known");
                ArrayList known;
                if (knownTag != null) {
                    x4.e knownArr = x4.n_2.i(knownTag);
                    ArrayList dst = new ArrayList<>(J3.n_2.f0(knownArr, 10));
                    for (x4.m_2 elem : (List<x4.m_2>) knownArr.b) {
                        dst.add(x4.n_2.k(elem).a());
                    }
                    known = J3.m_2.f1(dst);
                } else {
                    known = new ArrayList<>();
                }

                x4.m_2 currentTag = (x4.m_2) obj.get("active");
                String active = currentTag != null ? x4.n_2.k(currentTag).a() : null;

                Bundle2 loaded = new Bundle2(active, sessions, known);
                bundle = loaded;

                for (Object o : sessions) expireSkippedKeys((Session) o, now);

                Integer activeIdx = findSessionIndex(loaded.activeId, sessions);
                pruneSessions(sessions, now,
                        activeIdx != null ? (Session) sessions.get(activeIdx.intValue()) : null);
            } catch (Throwable e) {
                bundle = a.a_2.q(e);
            }
            Bundle2 result = (Bundle2) (bundle instanceof I3.m_2 ? null : bundle);
            if (result != null) {
                return result;
            }
        }
        return new Bundle2(null, new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Returns true only when "up.<dm>" holds exactly the signing key of the peer's current prekey,
     * so the request applies to that one prekey. A null header, a different key, or a throwable
     * gives false.
     */
    public static boolean shouldSendNewSession(Application app, String dm, Prekey header) {
        Object result;
        try {
            SharedPreferences peers = app.getSharedPreferences("pyblock_dmfs_peers", 0);
            result = header != null
                    && Objects.equals(peers.getString("up.".concat(dm), null), header.signingKey);
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Performs one sending step of the ratchet. kdfChainStep turns the chain key into the next
     * chain key and a message key. The AEAD key is an HMAC under the message key over the version
     * label, the session's associated data, and
     * "ratchetPub|previousChainLength|sendMessageNumber". The state is advanced only after
     * encryption succeeds, so a failure leaves the chain unchanged. It returns new I3.k_2(header,
     * ciphertext).
     */
    public static I3.k_2 encryptMessage(Session session, String plaintext, byte[] nonce)
            throws InvalidKeyException, NoSuchAlgorithmException {
        RatchetState state = session.state;

        byte[] ck = (byte[]) state.sendChainKey;
        if (ck == null) throw new IllegalStateException("no sending chain yet");
        I3.k_2 stepped = RatchetCrypto.kdfChainStep(ck);
        byte[] nextCk = (byte[]) stepped.b;
        byte[] mk = (byte[]) stepped.n;

        byte[][] adParts = new byte[3][];
        PublicKeyHolder selfRatchet = (PublicKeyHolder) state.dhKeyPair;
        int prevCount = state.previousChainLength;
        int msgCount = state.sendMessageNumber;
        String selfPub = selfRatchet.publicKey;
        Charset charset = f4.a_2.a;
        adParts[0] = "pyblock-dr-msg-v1".getBytes(charset);
        // The header values are taken before the increment. For example, with sendMessageNumber 4
        // the header and the AD carry 4, and the state moves on to 5. The receiver must rebuild
        // exactly this string to derive the same key.
        byte[] headerBytes = (selfPub + "|" + prevCount + "|" + msgCount).getBytes(charset);
        adParts[1] = (byte[]) state.associatedData;
        adParts[2] = headerBytes;

        String ciphertext = AeadCipher.encrypt(plaintext, RatchetCrypto.hmacSha256(mk, adParts), nonce);
        // A null ciphertext from AeadCipher.encrypt is reported as IllegalArgumentException; the
        // callers catch it and return null.
        if (ciphertext == null) throw new IllegalArgumentException("plaintext size");

        state.sendChainKey = nextCk;
        state.sendMessageNumber++;
        J3.l_2.j0(mk);

        // The session-opening data is repeated until the peer has answered.
        I3.q_2 init;
        if (session.confirmed) {
            init = null;
        } else {
            init = session.init;
        }

        Header header = new Header(selfPub, prevCount, msgCount,
                init != null ? (String) init.b : null,
                init != null ? (String) init.n : null,
                init != null ? (String) init.A : null,
                init != null ? session.kemCiphertext : null);
        return new I3.k_2(header, ciphertext);
    }

    /**
     * Returns the three tags that go with an encrypted message: "v" = "1", "h" holding the ratchet
     * header JSON that findHeaderTag reads, and a fallback "alt" text.
     */
    public static List buildPlaceholderTags(Header header) {
        return Z3.a_2.E(new List[]{
                Z3.a_2.E(new String[]{"v", "1"}),
                Z3.a_2.E(new String[]{"h", header.toJson()}),
                Z3.a_2.E(new String[]{"alt", "Encrypted message (update the app to read it)"})});
    }

    /**
     * Returns true when the peer's current usable prekey was created after knownVersion. With no
     * usable prekey the comparison uses 0, so the result is false for any knownVersion of 0 or
     * more.
     */
    public static boolean hasNewerHeader(Application app, String peerDm, long knownVersion) {
        long now = System.currentTimeMillis() / 1000;
        Object result;
        try {
            Prekey header = getHeader(app, peerDm, now);
            result = (header != null ? header.createdAt : 0L) > knownVersion;
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Keeps the rumors that DmTtlStore.isExpired does not report expired at now, and maps each id
     * to new I3.k_2(sender, createdAt). A null now is passed straight through to isExpired.
     */
    public static LinkedHashMap loadLiveEntries(SharedPreferences sec, Long now) {
        Map map = readRumorMap(sec);
        LinkedHashMap live = new LinkedHashMap<>();
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            I3.q_2 record = (I3.q_2) e.getValue();
            if (!DmTtlStore.isExpired((Long) record.A, now)) {
                live.put(e.getKey(), e.getValue());
            }
        }

        LinkedHashMap result = new LinkedHashMap<>(J3.D_2.Z(live.size()));
        for (Object o : live.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object key = e.getKey();
            Object sender = ((I3.q_2) e.getValue()).b;
            Object createdAt = ((I3.q_2) e.getValue()).n;
            result.put(key, new I3.k_2(sender, createdAt));
        }
        return result;
    }

    /**
     * Under the lock, writes the rumor map back without expired entries, but only when some have
     * expired. It then returns the live entries read from the updated store. When anything throws,
     * it returns J3.v_2.b.
     */
    public static Map loadLiveRumors(Application app) {
        long now = System.currentTimeMillis() / 1000;
        Map live;
        synchronized (lock) {
            Object result;
            try {
                SharedPreferences sec = getSecurePrefs(app);
                Map rumors = readRumorMap(sec);
                LinkedHashMap expired = new LinkedHashMap<>();
                for (Object o : rumors.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    I3.q_2 record = (I3.q_2) e.getValue();
                    if (DmTtlStore.isExpired((Long) record.A, now)) {
                        expired.put(e.getKey(), e.getValue());
                    }
                }
                Set expiredIds = expired.keySet();
                if (!expiredIds.isEmpty()) {
                    writeRumorMap(sec, J3.C_2.h0(rumors, (Iterable) expiredIds));
                }
                result = loadLiveEntries(sec, now);
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            J3.v_2 fallback = J3.v_2.b;
            live = (Map) (result instanceof I3.m_2 ? fallback : result);
        }
        return live;
    }

    /**
     * Cleans up opened texts listed in "pids" and returns the number of ids dropped plus the
     * number of stray keys removed. Each id's open time is the numeric part of "o:<id>" before the
     * separator, and an unreadable value counts as 0, so the id is treated as long opened. Its TTL
     * is "x:<id>", where 0 means none. The editor is committed only when something is removed.
     */
    public static int forgetRumors(SharedPreferences sec, Collection forget, long now) {
        ArrayList ids = readIdList(sec, "pids");
        Set pending = J3.m_2.i1(readIdList(sec, "pend"));

        int capacity = J3.D_2.Z(J3.n_2.f0(ids, 10));
        LinkedHashMap stamps = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object o : ids) {
            String id = (String) o;
            String raw = sec.getString("o:" + id, null);
            Long parsed;
            long openedAt;
            if (raw != null && (parsed = f4.r_2.p0(f4.k_2.V0(raw, '|', ""))) != null) {
                openedAt = parsed;
            } else {
                openedAt = 0L;
            }
            Long openedAtBoxed = openedAt;
            long expiresAt = sec.getLong("x:" + id, 0L);
            Long expiresAtBoxed = expiresAt > 0L ? Long.valueOf(expiresAt) : null;
            stamps.put(o, new I3.k_2(openedAtBoxed, expiresAtBoxed));
        }

        // Drop forgotten rumors, week-old opened ones that are no longer pending, and expired ones.
        Set forgetSet = J3.m_2.i1((Iterable) forget);
        LinkedHashMap dropped = new LinkedHashMap<>();
        for (Object o : stamps.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            String eventId = (String) e.getKey();
            I3.k_2 stamp = (I3.k_2) e.getValue();
            // For example, with pids [a, b] and pend [b]: a, opened 8 days ago and not pending, is
            // dropped. b is kept unless it is in forget or its TTL has passed. An id in forget is
            // always dropped, pending or not.
            if (!forgetSet.contains(eventId)
                    && (pending.contains(eventId) || now - ((Number) stamp.b).longValue() <= 604800L)) {
                if (!DmTtlStore.isExpired((Long) stamp.n, now)) {
                    continue;
                }
            }
            dropped.put(e.getKey(), e.getValue());
        }

        Set droppedIds = dropped.keySet();
        ArrayList staleKeys = new ArrayList<>();
        for (Object o : sec.getAll().keySet()) {
            String key = (String) o;
            // Stray "o:" and "x:" keys are those whose id is not in pids, such as entries left
            // behind by an earlier failed write.
            if (!f4.r_2.l0(false, key, "o:") && !f4.r_2.l0(false, key, "x:")
                    || ids.contains(f4.k_2.S0(key, ':', key))) {
                continue;
            }
            staleKeys.add(o);
        }

        ArrayList orphanKeys = new ArrayList<>();
        for (Object o : sec.getAll().keySet()) {
            String key = (String) o;
            // Each "r:<id>" record is removed when its id is no longer pending.
            // loadPendingMessages only needs records for pending ids.
            if (f4.r_2.l0(false, key, "r:") && !pending.contains(f4.k_2.S0(key, ':', key))) {
                orphanKeys.add(o);
            }
        }

        ArrayList toRemove = J3.m_2.P0(staleKeys, orphanKeys);
        if (droppedIds.isEmpty() && toRemove.isEmpty()) return 0;

        SharedPreferences.Editor editor = sec.edit();
        for (Object o : droppedIds) {
            String id = (String) o;
            editor.remove("o:" + id);
            editor.remove("x:" + id);
            editor.remove("r:" + id);
        }

        for (Object o : toRemove) {
            editor.remove((String) o);
        }

        ArrayList survivingIds = new ArrayList<>();
        for (Object o : ids) {
            if (!droppedIds.contains((String) o)) survivingIds.add(o);
        }
        // "pids" and "pend" are rewritten without the dropped ids in the same commit as the key
        // removals, so the lists and the entries stay consistent.
        SharedPreferences.Editor editor1 =
                editor.putString("pids", J3.m_2.F0(survivingIds, ",", null, null, null, 62));

        ArrayList survivingPending = new ArrayList<>();
        for (Object o : pending) {
            if (!droppedIds.contains((String) o)) survivingPending.add(o);
        }
        editor1.putString("pend", J3.m_2.F0(survivingPending, ",", null, null, null, 62)).commit();

        int size = droppedIds.size();
        return toRemove.size() + size;
    }

    /**
     * Accepts this account's own prekey event when it echoes the current key. The event must pass
     * parsePrekeyEvent, name the active key in "spk", be authored by the user's own key, and match
     * the key's KEM presence. It is then cached under "pev.<owner>" so that getOrCreateOwnEvent
     * can reuse it. Any mismatch or throwable gives false.
     */
    public static boolean acceptOwnEvent(Application app, NostrEvent event, long now) {
        synchronized (lock) {
            Object result;
            try {
                Prekey header = parsePrekeyEvent(event, now);
                if (header == null) return false;

                MySpk active = (MySpk) J3.m_2.z0(loadMyKeys(app));
                if (active == null) return false;
                if (!Objects.equals(header.signingKey, active.publicKey)) return false;

                String ownKey = header.owner;
                if (!Objects.equals(ownKey, ChatOps.keyId(ChatOps.loadKey(app)))
                        || header.hasKem() != (active.kem != null)) {
                    return false;
                }
                SharedPreferences.Editor editor = app.getSharedPreferences("pyblock_dmfs_peers", 0).edit();
                String prefsKey = "pev." + ownKey;
                editor.putString(prefsKey, GiftWrap.toJson(event).toString()).apply();
                result = Boolean.TRUE;
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            Boolean fallback = Boolean.FALSE;
            return (Boolean) (result instanceof I3.m_2 ? fallback : result);
        }
    }

    /**
     * Validates a peer's prekey event and returns its fields, or null on the first failed check.
     * It requires kind 30078, empty content, the expected "d" and "v" = "1" tags, owner and
     * delivery both 64 lowercase hex characters and different from each other, and an expiration
     * later than now. created_at may be at most 900 s ahead, and the event must pass
     * ChatOps.isPowValid and carry a proof over prekeyHash(delivery) by the owner.
     */
    public static Prekey parsePrekeyEvent(NostrEvent event, long now) {
        int kind = event.kind;
        String kemKey = null;
        if (kind == 30078
                && event.content.length() <= 0
                && Objects.equals(findTagValue(event, "d"), "pyblock-dm-prekey")
                && Objects.equals(findTagValue(event, "v"), "1")) {

            String delivery = findTagValue(event, "spk");
            String owner = event.pubkey;
            if (!isHex64(owner) || !isHex64(delivery) || Objects.equals(owner, delivery)) {
                return null;
            }

            String expirationTag = findTagValue(event, "expiration");
            if (expirationTag == null) return null;
            Long expirationRaw = f4.r_2.p0(expirationTag);
            if (expirationRaw == null) return null;
            long expiration = expirationRaw;
            if (expiration <= now || event.createdAt > now + 900) return null;
            if (!ChatOps.isPowValid(event)) return null;
            String proofTag = findTagValue(event, "proof");
            if (proofTag == null) return null;
            if (!ChatOps.verifyProof(proofTag, owner, prekeyHash(delivery))) return null;

            Iterable all = event.tags;
            ArrayList kemTags = new ArrayList<>();
            for (Object o : all) {
                List tag = (List) o;
                if (!tag.isEmpty() && Objects.equals(tag.get(0), "kem")) kemTags.add(o);
            }
            ArrayList kemProofTags = new ArrayList<>();
            for (Object o : all) {
                List tag = (List) o;
                if (!tag.isEmpty() && Objects.equals(tag.get(0), "kemproof")) kemProofTags.add(o);
            }

            // A "kemproof" without a "kem" tag is refused. More than one "kem" tag, or a tag with
            // fewer than two entries, is also refused.
            if (kemTags.isEmpty()) {
                if (!kemProofTags.isEmpty()) return null;
            } else {
                if (kemTags.size() != 1) return null;
                List kemTag = (List) kemTags.get(0);
                if (kemTag.size() < 2) return null;
                // A "kem" tag with any algorithm other than "mlkem768" is ignored, and the prekey
                // is returned as classic with kem null. For "mlkem768", the tag must have three
                // entries, there must be exactly one two-entry kemproof, the key must decode at
                // length 1184 and pass isValidPublicKey, and the proof must verify.
                if (Objects.equals(kemTag.get(1), "mlkem768")) {
                    if (kemTag.size() != 3 || kemProofTags.size() != 1
                            || ((List) kemProofTags.get(0)).size() != 2) return null;
                    byte[] kemPublic = MlKemParams.decode(1184, (String) kemTag.get(2));
                    if (kemPublic == null) return null;
                    if (!MlKemParams.isValidPublicKey(kemPublic)) return null;
                    Object verified;
                    try {
                        verified = ChatOps.verifyProof((String) ((List) kemProofTags.get(0)).get(1), owner,
                                pqPrekeyHash(kemPublic, delivery));
                    } catch (Throwable e) {
                        verified = a.a_2.q(e);
                    }
                    Boolean fallback = Boolean.FALSE;
                    if (!(Boolean) (verified instanceof I3.m_2 ? fallback : verified)) return null;

                    kemKey = (String) kemTag.get(2);
                }
            }
            return new Prekey(event.createdAt, expiration, owner, delivery, kemKey);
        }
        return null;
    }

    /**
     * Accepts only characters '0'–'9' and 'a'–'f'; ':' is the code point after '9' and 'g' the one
     * after 'f'. Uppercase hex is rejected, so "AB…" of length 64 gives false.
     */
    public static boolean isHex64(String value) {
        if (value == null || value.length() != 64) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (('0' > c || c >= ':') && ('a' > c || c >= 'g')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for a kind 5 event with an "a" tag addressing the prekey of the event's own
     * pubkey. An author can therefore only retract their own prekey.
     */
    public static boolean isPrekeyEvent(NostrEvent event) {
        if (event.kind == 5) {
            for (Object o : event.tags) {
                List tag = (List) o;
                if (tag.size() >= 2 && Objects.equals(tag.get(0), "a")) {
                    Object value = tag.get(1);
                    String owner = event.pubkey;
                    if (Objects.equals(value, "30078:" + owner + ":pyblock-dm-prekey")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Records a prekey deletion. Events more than 900 s in the future, and deletions no newer than
     * the recorded deletedAt, are refused. The new deletedAt is saved through PeerMeta.copy. The
     * stored prekey is removed when its createdAt is at most the deletion time; an unreadable time
     * counts as 0 and is removed too. For example, a deletion at 500 removes a prekey from 400 but
     * keeps one from 600.
     */
    public static boolean applyPrekeyEvent(SharedPreferences peers, NostrEvent event, long now) {
        if (!isPrekeyEvent(event)) return false;
        long createdAt = event.createdAt;
        if (createdAt > now + 900) return false;

        String sender = event.pubkey;
        PeerMeta meta = readPeerState(peers, sender);
        long known = meta.deletedAt;
        long deletionAt = event.createdAt;
        if (deletionAt <= known) return false;

        saveState(peers, sender, PeerMeta.copy(meta, deletionAt, 0L, 0L, 0L, 14));

        List parts = null;
        String header = peers.getString(sender, null);
        if (header != null) {
            parts = f4.k_2.P0(header, new char[]{'|'}, 0, 6);
        }
        if (parts != null && parts.size() == 3) {
            Long headerSentAt = f4.r_2.p0((String) parts.get(1));
            if ((headerSentAt != null ? headerSentAt.longValue() : 0L) <= createdAt) {
                peers.edit().remove(sender).apply();
            }
        }
        return true;
    }

    /**
     * Applies the prekey event to the peers file at the current time, without taking the lock. It
     * returns the parsed prekey, or null when applyHeaderEvent refuses it.
     */
    public static Prekey findNewerHeader(Application app, NostrEvent event) {
        long now = System.currentTimeMillis() / 1000;
        SharedPreferences prefs = app.getSharedPreferences("pyblock_dmfs_peers", 0);
        return applyHeaderEvent(prefs, event, now);
    }

    /**
     * Sets "seen.<peerKey>" with apply. Failures are swallowed.
     */
    public static void markPeerSeen(Context ctx, String peerKey) {
        try {
            ctx.getSharedPreferences("pyblock_dmfs_peers", 0).edit().putBoolean("seen." + peerKey, true).apply();
        } catch (Throwable e) {
            a.a_2.q(e);
        }
    }

    /**
     * Records a valid peer prekey event. Events no newer than the recorded deletion are refused. A
     * prekey with a KEM key raises "pq.<peer>" to the larger of its current value and the prekey's
     * time, and clears "pqd.". A classic prekey changes nothing when no PQ time is known, is
     * refused when it is not newer than that time, and otherwise removes "pq." and sets "pqd.".
     */
    public static Prekey applyHeaderEvent(SharedPreferences peers, NostrEvent event, long now) {
        Prekey header = parsePrekeyEvent(event, now);
        if (header == null) return null;

        String sender = header.owner;
        long known = readPeerState(peers, sender).deletedAt;
        long headerSentAt = header.createdAt;
        if (known >= headerSentAt) return null;

        Long priorPeerTimestamp = getPeerTimestamp(peers, sender);
        HeaderDecision decision;
        if (header.hasKem()) {
            decision = HeaderDecision.PIN;
        } else if (priorPeerTimestamp == null) {
            decision = HeaderDecision.CLASSIC;
        } else if (headerSentAt <= priorPeerTimestamp.longValue()) {
            decision = HeaderDecision.IGNORE;
        } else {
            decision = HeaderDecision.DOWNGRADE;
        }

        switch (decision.ordinal()) {
            case 0:
                peers.edit().putLong("pq.".concat(sender),
                                Math.max(priorPeerTimestamp != null ? priorPeerTimestamp.longValue() : 0L, headerSentAt))
                        .remove("pqd.".concat(sender))
                        .commit();
                break;
            case 1:
                break;
            case 2:
                return null;
            case 3:
                peers.edit()
                        .remove("pq.".concat(sender))
                        .putBoolean("pqd.".concat(sender), true)
                        .commit();
                break;
            default:
                throw new I3.f_2(0);
        }

        List parts = null;
        String existing = peers.getString(sender, null);
        if (existing != null) {
            parts = f4.k_2.P0(existing, new char[]{'|'}, 0, 6);
        }
        // The prekey is stored only when it is newer than the stored one. An older or equal event
        // still returns the parsed prekey, but the stored entry and the KEM pin are left as they
        // are.
        if (parts != null && parts.size() == 3) {
            Long existingTimestamp = f4.r_2.p0((String) parts.get(1));
            if ((existingTimestamp != null ? existingTimestamp.longValue() : 0L) >= headerSentAt) {
                return header;
            }
        }

        SharedPreferences.Editor editor = peers.edit();
        String delivery = header.signingKey;
        SharedPreferences.Editor editor1 =
                editor.putString(sender, delivery + "|" + headerSentAt + "|" + header.expiresAt);
        String kemKey = header.kem;
        String kemPrefsKey = "kem.".concat(sender);
        if (kemKey != null) {
            editor1.putString(kemPrefsKey, delivery + "|" + kemKey);
        } else {
            editor1.remove(kemPrefsKey);
        }
        editor1.commit();
        return header;
    }

    /**
     * Records id with time now in the timed map under key. Entries are ordered by
     * EntryComparator(4) and bounded to 2000 by J3.m_2.Y0, then the map is written back with
     * apply. Entries already removed by readTimedMap's PruneFilter are not restored.
     */
    public static void recordSeen(SharedPreferences sec, String key, String id, long now) {
        Map entries = readTimedMap(sec, key, now);
        entries.put(id, now);

        Iterable sorted = J3.m_2.Y0(2000, J3.m_2.V0((Iterable) entries.entrySet(), new EntryComparator(4)));

        SharedPreferences.Editor editor = sec.edit();
        Map stamps = new LinkedHashMap<>();
        for (Object o : sorted) {
            Map.Entry e = (Map.Entry) o;
            String entryId = (String) e.getKey();
            x4.D_2 valuePrim = x4.n_2.b((Number) e.getValue());
            stamps.put(entryId, valuePrim);
        }
        editor.putString(key, new x4.y_2(stamps).toString()).apply();
    }

    /**
     * Gives each skipped message key a first-seen time the first time it is observed. Timestamps
     * whose label is no longer in the map are dropped; retainAll on the key set view removes those
     * entries from firstSeen. Keys seen more than 2592000 s ago are removed from both maps and
     * passed to J3.l_2.j0, so an out-of-order message older than that can no longer be opened.
     */
    public static void expireSkippedKeys(Session session, long now) {
        LinkedHashMap skipped = (LinkedHashMap) session.state.skippedKeys;
        Map firstSeen = session.skippedSeenAt;
        for (Object o : skipped.keySet()) {
            String label = (String) o;
            if (!firstSeen.containsKey(label)) firstSeen.put(label, now);
        }
        Set retain = firstSeen.keySet();
        Set labelSet = skipped.keySet();
        retain.retainAll((Collection) labelSet);

        LinkedHashMap stale = new LinkedHashMap<>();
        for (Object o : firstSeen.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (now - ((Number) e.getValue()).longValue() > 2592000L) stale.put(e.getKey(), e.getValue());
        }
        for (Object o : stale.keySet()) {
            String label = (String) o;
            byte[] key = (byte[]) skipped.remove(label);
            if (key != null) J3.l_2.j0(key);
            firstSeen.remove(label);
        }
        compactSkipped(session);
    }

    /**
     * Reorders the skipped-key map using a comparator built from MultiLambda(1, session) and
     * ValueMapper(10). Entries are copied out, the map is cleared, and they are reinserted,
     * because a LinkedHashMap iterates in insertion order.
     */
    public static void compactSkipped(Session session) {
        LinkedHashMap skipped = (LinkedHashMap) session.state.skippedKeys;
        Set entrySet = skipped.entrySet();

        Iterable sorted = J3.m_2.V0((Iterable) entrySet,
                I4.d_2.B((kotlin.jvm.functions.Function1) new MultiLambda(1, session), (kotlin.jvm.functions.Function1) new ValueMapper(10)));
        ArrayList entries = new ArrayList<>(J3.n_2.f0(sorted, 10));
        for (Object o : sorted) {
            Map.Entry e = (Map.Entry) o;
            entries.add(new I3.k_2(e.getKey(), e.getValue()));
        }

        skipped.clear();
        for (Object o : entries) {
            I3.k_2 pair = (I3.k_2) o;
            skipped.put((String) pair.b, (byte[]) pair.n);
        }
    }

    /**
     * Writes the deletion queue as an array of event JSON strings under "del" with apply;
     * loadDeleted reads this shape back.
     */
    public static void saveDeleted(Context ctx, List list) {
        ArrayList dst = new ArrayList<>();
        for (Object o : list) {
            NostrEvent event = (NostrEvent) o;
            x4.D_2 prim = x4.n_2.c(GiftWrap.toJson(event).toString());
            dst.add(prim);
        }
        ctx.getSharedPreferences("pyblock_dmfs", 0).edit()
                .putString("del", J3.m_2.F0(dst, ",", "[", "]", null, 56)).apply();
    }

    /**
     * Writes the own prekeys as {sk, pk, at, kem?} objects under "mine" in the secure store with
     * commit, so the keys are on disk before an event that names them is built.
     */
    public static void saveMine(Context ctx, List list) {
        ArrayList dst = new ArrayList<>();
        for (Object o : list) {
            MySpk spk = (MySpk) o;
            x4.z_2 builder = new x4.z_2();
            h2.c_2.q(builder, "sk", spk.secretKey);
            h2.c_2.q(builder, "pk", spk.publicKey);
            h2.c_2.p(builder, "at", spk.createdAt);
            String kemSecret = spk.kem;
            if (kemSecret != null) h2.c_2.q(builder, "kem", kemSecret);
            dst.add(builder.a());
        }
        getSecurePrefs(ctx).edit().putString("mine", J3.m_2.F0(dst, ",", "[", "]", null, 56)).commit();
    }

    /**
     * Removes the ids from "pend" and deletes "r:<id>" for each given id that has a record.
     * Nothing is written when no id was pending and none had a record.
     */
    public static void removePendingIds(SharedPreferences sec, ArrayList ids) {
        Set pending = J3.m_2.h1(readIdList(sec, "pend"));

        ArrayList stored = new ArrayList<>();
        for (Object o : ids) {
            if (sec.contains("r:" + (String) o)) stored.add(o);
        }

        if (!pending.removeAll((Collection) J3.m_2.i1(ids)) && stored.isEmpty()) return;

        SharedPreferences.Editor editor = sec.edit()
                .putString("pend", J3.m_2.F0(pending, ",", null, null, null, 62));
        for (Object o : stored) {
            editor.remove("r:" + (String) o);
        }
        editor.commit();
    }

    /**
     * Reads the publish retry state: last confirmed event id and time, failure count, and next
     * attempt time. A separate fallback PublishState is used when reading throws.
     */
    public static PublishState readRetryState(Application app) {
        Object result;
        try {
            SharedPreferences prefs = app.getSharedPreferences("pyblock_dmfs_pub", 0);
            String lastId = prefs.getString("okId", null);
            long lastAt = prefs.getLong("okAt", 0L);
            int failures = prefs.getInt("fail", 0);
            long nextAttemptAt = prefs.getLong("next", 0L);
            result = new PublishState(failures, lastAt, nextAttemptAt, lastId);
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        PublishState fallback = new PublishState(0L, 15, null);
        return (PublishState) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Writes the same four keys that readRetryState reads and that wipeDmData resets, using apply.
     */
    public static void saveRetryState(Context ctx, PublishState state) {
        ctx.getSharedPreferences("pyblock_dmfs_pub", 0).edit()
                .putString("okId", state.okId)
                .putLong("okAt", state.okAt)
                .putInt("fail", state.failures)
                .putLong("next", state.nextAt)
                .apply();
    }

    /**
     * Parks forward secrecy when a valid prekey event from the user's own key names a signing key
     * not in the local list and is newer than the compared entry. The park is stored as "sd" =
     * "delivery|created|expiration". It returns true only when this call started the suspension,
     * and false if it was already suspended, even though "sd" is then overwritten with the newer
     * prekey's values.
     */
    public static boolean shouldSuspendForkedDm(Application app, NostrEvent event, long now) {
        synchronized (lock) {
            Object result;
            try {
                if (!isFsEnabled(app)) return false;
                Prekey prekey = parsePrekeyEvent(event, now);
                if (prekey == null) return false;
                if (!Objects.equals(prekey.owner, ChatOps.keyId(ChatOps.loadKey(app)))) return false;
                Iterable mine = loadMyKeys(app);
                ArrayList published = new ArrayList<>(J3.n_2.f0(mine, 10));
                for (Object o : mine) {
                    MySpk spk = (MySpk) o;
                    Long createdAt = spk.createdAt;
                    published.add(new I3.k_2(spk.publicKey, createdAt));
                }
                // Another device of ours published a newer prekey: park forward secrecy until it expires.
                if (!isNewerThanList(prekey, published)) return false;
                boolean wasSuspended = isSuspended(app, now);
                app.getSharedPreferences("pyblock_dmfs", 0).edit()
                        .putString("sd", prekey.signingKey + "|" + prekey.createdAt + "|" + prekey.expiresAt)
                        .commit();
                result = !wasSuspended;
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            Boolean fallback = Boolean.FALSE;
            return (Boolean) (result instanceof I3.m_2 ? fallback : result);
        }
    }

    /**
     * Returns true while the stored park has not yet reached its expiration. An expired or
     * unparsable park (expiration read as 0) is removed on read and reports false. The method
     * returns false when anything throws.
     */
    public static boolean isSuspended(Context ctx, long now) {
        Object result;
        try {
            String parkedRaw = ctx.getSharedPreferences("pyblock_dmfs", 0).getString("sd", null);
            if (parkedRaw == null) return false;
            // Stored as delivery|created|expiration; parking lasts until the expiration.
            String expiresRaw = (String) J3.m_2.A0(2, f4.k_2.P0(parkedRaw, new char[]{'|'}, 0, 6));
            Long parsed;
            long expiresAt;
            if (expiresRaw != null && (parsed = f4.r_2.p0(expiresRaw)) != null) {
                expiresAt = parsed;
            } else {
                expiresAt = 0L;
            }
            if (expiresAt <= now) {
                ctx.getSharedPreferences("pyblock_dmfs", 0).edit().remove("sd").apply();
                return false;
            }
            result = Boolean.TRUE;
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof I3.m_2 ? fallback : result);
    }

    /**
     * Reads a comma-separated id list and drops empty parts, so "" or a missing key gives an empty
     * list.
     */
    public static ArrayList readIdList(SharedPreferences sec, String key) {
        String raw = sec.getString(key, "");
        Iterable parts = f4.k_2.P0(raw != null ? raw : "", new char[]{','}, 0, 6);
        ArrayList ids = new ArrayList<>();
        for (Object o : parts) {
            if (((String) o).length() > 0) ids.add(o);
        }
        return ids;
    }

    /**
     * Returns the second entry of the first tag with the given name that has at least two entries,
     * or null.
     */
    public static final String findTagValue(NostrEvent event, String key) {
        for (Object o : event.tags) {
            List tag = (List) o;
            if (tag.size() >= 2 && Objects.equals(tag.get(0), key)) {
                return (String) tag.get(1);
            }
        }
        return null;
    }

    /**
     * Rebuilds one stored session, or returns null when anything throws. "ik", "ek" and "ipk" must
     * be present together, otherwise requireNonNull throws. "ok" must read "true" or "false" in
     * any letter case. Records without "recv" use lastUsedAt when confirmed and 0 otherwise. A
     * missing "born" gives 0, "spk" falls back to the init prekey, and pq is set only for
     * "mlkem768".
     */
    public static Session parseSession(x4.y_2 obj) {
        Object result;
        try {
            I3.q_2 init;
            if (getStringField("ik", obj) != null) {
                String identityPub = Objects.requireNonNull(getStringField("ik", obj));
                String ephemeralPub = Objects.requireNonNull(getStringField("ek", obj));
                String prekey = Objects.requireNonNull(getStringField("ipk", obj));
                init = new I3.q_2(identityPub, ephemeralPub, prekey);
            } else {
                init = null;
            }

            x4.D_2 confirmedPrim = x4.n_2.k((x4.m_2) obj.get("ok"));
            String confirmedRaw = confirmedPrim.a();
            Boolean confirmedValue;
            if (confirmedRaw.equalsIgnoreCase("true")) {
                confirmedValue = Boolean.TRUE;
            } else if (confirmedRaw.equalsIgnoreCase("false")) {
                confirmedValue = Boolean.FALSE;
            } else {
                confirmedValue = null;
            }
            if (confirmedValue == null) {
                throw new IllegalStateException(confirmedPrim + " does not represent a Boolean");
            }
            boolean confirmed = confirmedValue;

            long lastUsedAt = x4.n_2.l(x4.n_2.k((x4.m_2) obj.get("used")));

            x4.m_2 seenElem = (x4.m_2) obj.get("seen");
            LinkedHashMap skippedSeenAt;
            if (seenElem == null) {
                skippedSeenAt = new LinkedHashMap<>();
            } else {
                Map raw = x4.n_2.j(seenElem).b;
                Map parsed = new LinkedHashMap<>(J3.D_2.Z(raw.size()));
                for (Object o : raw.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    parsed.put(e.getKey(), x4.n_2.l(x4.n_2.k((x4.m_2) e.getValue())));
                }
                skippedSeenAt = J3.C_2.p0(parsed);
            }

            RatchetState state = RatchetCrypto.decodeState(x4.n_2.j((x4.m_2) obj.get("st")));
            String id = getStringField("id", obj);
            String prekeyId = obj.containsKey("spk")
                    ? getStringField("spk", obj)
                    : init != null ? (String) init.A : null;
            x4.m_2 receivedElem = (x4.m_2) obj.get("recv");
            long lastReceivedAt = receivedElem != null
                    ? x4.n_2.l(x4.n_2.k(receivedElem))
                    : confirmed ? lastUsedAt : 0L;
            x4.m_2 bornElem = (x4.m_2) obj.get("born");
            long bornAt = bornElem != null ? x4.n_2.l(x4.n_2.k(bornElem)) : 0L;
            boolean pq = Objects.equals(getStringField("kem", obj), "mlkem768");
            // The KEM ciphertext is kept only while init exists, matching saveSessions, which
            // writes "kct" only in that case.
            String kemCiphertext = init != null ? getStringField("kct", obj) : null;

            Session session = new Session(state, init, confirmed, lastUsedAt, id, prekeyId,
                    lastReceivedAt, bornAt, skippedSeenAt, pq, kemCiphertext);
            result = session;
            compactSkipped(session);
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        return (Session) (result instanceof I3.m_2 ? null : result);
    }

    public static final String getStringField(String key, x4.y_2 obj) {
        x4.m_2 element = (x4.m_2) obj.get(key);
        return element != null ? x4.n_2.k(element).a() : null;
    }

    /**
     * Chooses which stored sessions are tried for a header. A header carrying a KEM ciphertext is
     * tried only against the PQ session whose id equals its ephemeral key. Otherwise every session
     * is tried except a PQ session with the same id when the header is initial. For example, a
     * classic opening header with the id of a PQ session skips that session.
     */
    public static boolean sessionMatches(Session session, Header header) {
        String kemCiphertext = header.kemKey;
        boolean pq = session.pq;
        String sessionId = session.id;
        String headerSessionId = header.ephemeralKey;
        return kemCiphertext != null
                ? Objects.equals(sessionId, headerSessionId) && pq
                : !header.isInitial() || !Objects.equals(sessionId, headerSessionId) || !pq;
    }

    /**
     * Decrypts one incoming message in three locked phases: decryption, peer bookkeeping, and
     * queuing of undecrypted rumors. When bit 0x200 of defaults is set, the log note is null. A
     * throwable from decryptLocked becomes a result with null text and a "failed:error-<class
     * name>" status. The outcome is always logged through NostrEvents.logDecrypt, and the text (or
     * null) is returned.
     */
    public static String decryptIncoming(Context ctx, String rumorId, String sender, List tags, String payload,
            Long createdAt, int kind, String source, String extra, int defaults) {
        long now = System.currentTimeMillis() / 1000;
        String note = (defaults & 0x200) != 0 ? null : extra;
        DecryptResult outcome;
        synchronized (lock) {
            Object result;
            try {
                PublicKeyHolder identity = RatchetCrypto.keyPairFromSecret(ChatOps.loadKey(ctx));
                SharedPreferences sec = getSecurePrefs(ctx);
                BorderStroke prekeys = new BorderStroke(ctx, 0);
                BorderStroke kemKeys = new BorderStroke(ctx, 1);
                result = decryptLocked(sec, identity, prekeys, rumorId, sender, tags, payload, now, createdAt, kind,
                        kemKeys);
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            Throwable failure = I3.n_2.a(result);
            outcome = (DecryptResult) (failure != null
                    ? new DecryptResult(null, "failed:error-".concat(failure.getClass().getSimpleName()), false, false)
                    : result);
        }
        if (outcome.text != null && !f4.r_2.l0(false, outcome.status, "duplicate")) {
            markPeerSeen(ctx, sender);
            synchronized (lock) {
                try {
                    SharedPreferences peers = ctx.getSharedPreferences("pyblock_dmfs_peers", 0);
                    // A new PQ session raises "pq.<sender>" to min(createdAt, now) when that is
                    // later than the stored value, so a timestamp in the future cannot push the
                    // pin ahead of now. For example, createdAt 9000 at now 8000 stores 8000.
                    if (outcome.newPqSession) {
                        long seenAt = Math.min(createdAt.longValue(), now);
                        Long prior = getPeerTimestamp(peers, sender);
                        if (prior == null || seenAt > prior) {
                            peers.edit().putLong("pq.".concat(sender), seenAt).remove("pqd.".concat(sender)).commit();
                        }
                    }
                    peers.edit().putBoolean("classic.".concat(sender), !outcome.pq).apply();
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
            }
        }
        // Undecrypted messages from other sources are kept in the rumor map with their TTL so they
        // can be retried. Messages from "chat", "chat-page" and "backup" are not.
        if (outcome.text == null && !f4.r_2.l0(false, outcome.status, "duplicate") && !source.equals("chat")
                && !source.equals("chat-page") && !source.equals("backup")) {
            synchronized (lock) {
                try {
                    putRumor(getSecurePrefs(ctx), rumorId, sender, createdAt, DmTtlStore.findExpiration(tags));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
            }
        }
        NostrEvents.logDecrypt(source, note, rumorId, sender, findHeaderTag(tags), outcome.status);
        return outcome.text;
    }

    /**
     * Returns true when the rumor's text is still readable or the rumor is in the "opened" timed
     * map. It returns false when anything throws.
     */
    public static boolean isRumorKnown(Application app, String rumorId, long now) {
        boolean known;
        synchronized (lock) {
            Object result;
            try {
                result = readOpenedText(getSecurePrefs(app), rumorId, now) != null
                        || readTimedMap(getSecurePrefs(app), "opened", now).containsKey(rumorId);
            } catch (Throwable e) {
                result = a.a_2.q(e);
            }
            Boolean fallback = Boolean.FALSE;
            known = (Boolean) (result instanceof I3.m_2 ? fallback : result);
        }
        return known;
    }

    /**
     * Caller holds the lock. An already opened rumor returns its stored text as "duplicate".
     * Otherwise each matching session is tried in order and the first that decrypts wins. An
     * initial header can create a responder session from the user's own prekey. On success the
     * text is stored, the session moves to the front and is saved, and the rumor and spent key are
     * recorded.
     */
    public static DecryptResult decryptLocked(SharedPreferences sec, PublicKeyHolder identity,
            BorderStroke prekeys, String rumorId, String sender, List tags, String payload, long now,
            Long createdAt, int kind, BorderStroke kemKeys)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        // newKeyPair is a reference object naming RatchetCrypto's newKeyPair. It is handed to each
        // decryptMessage call.
        NewKeyPairRef newKeyPair = new NewKeyPairRef(0, RatchetCrypto.INSTANCE, RatchetCrypto.class, "newKeyPair",
                "newKeyPair()Lcom/dalvitor/pyblock/data/crypto/DmRatchet$KeyPair;", 0, 0);
        String alreadyOpened = readOpenedText(sec, rumorId, now);
        if (alreadyOpened != null) {
            return new DecryptResult(alreadyOpened, "duplicate", false, false);
        }
        Header header = findHeaderTag(tags);
        if (header == null) {
            return new DecryptResult(null, "failed:header", false, false);
        }

        Bundle2 bundle = loadSessions(sec, sender, now);
        boolean openedBefore = readTimedMap(sec, "opened", now).containsKey(rumorId);
        String ratchetKey = header.dhKey;
        int messageNumber = header.msgNum;
        // The label is "ratchetKey:messageNumber". If any session already holds it among its
        // skipped keys, a later success is reported as "opened:skipped-key".
        String skippedLabel = ratchetKey + ":" + messageNumber;
        ArrayList sessions = bundle.sessions;
        boolean fromSkipped = false;
        for (Object o : sessions) {
            if (((LinkedHashMap) ((Session) o).state.skippedKeys).containsKey(skippedLabel)) {
                fromSkipped = true;
                break;
            }
        }
        List previousSessions = J3.m_2.d1(sessions);
        Set knownIds = J3.m_2.i1(bundle.knownIds);

        Long latestReceived = null;
        Iterator it = sessions.iterator();
        if (it.hasNext()) {
            latestReceived = ((Session) it.next()).lastReceivedAt;
            while (it.hasNext()) {
                Long candidate = ((Session) it.next()).lastReceivedAt;
                if (latestReceived.compareTo(candidate) < 0) {
                    latestReceived = candidate;
                }
            }
        }
        // New sessions must not be much older than the latest message we already received.
        long minCreatedAt = 0L;
        if (latestReceived != null) {
            if (latestReceived <= 0L) {
                latestReceived = null;
            }
            if (latestReceived != null) {
                // For example, with the latest receipt at 200000 the minimum is 110000, and an
                // opening message with createdAt 100000 is refused. With no session that has
                // received anything there is no minimum.
                minCreatedAt = latestReceived - 90000L;
            }
        }

        int previousCount = header.prevNum;
        I3.k_2 opened = null;
        long openedAt = now;
        for (Object o : sessions) {
            Session session = (Session) o;
            if (!sessionMatches(session, header)) {
                continue;
            }
            String text = RatchetCrypto.decryptMessage(session.state,
                    new RatchetHeader(ratchetKey, previousCount, messageNumber), payload, newKeyPair);
            if (text == null) {
                continue;
            }
            // A session that decrypts counts as confirmed, so encryptMessage stops repeating the
            // opening data for it.
            session.confirmed = true;
            session.lastUsedAt = now;
            session.lastReceivedAt = now;
            opened = new I3.k_2(text, session);
            break;
        }

        if (opened == null && header.isInitial()) {
            String headerSender = header.identityKey;
            // A responder session is built only when the opening header names the sender's own
            // identity key, the rumor was never opened before, and its session id appears neither
            // in the known ids nor among the current sessions. That stops a replayed opening
            // message from recreating a dropped session.
            if (Objects.equals(headerSender, sender) && !openedBefore) {
                String sessionId = header.ephemeralKey;
                if (!J3.m_2.s0((Iterable) knownIds, sessionId)) {
                    boolean sessionExists = false;
                    for (Object o : sessions) {
                        if (Objects.equals(((Session) o).id, sessionId)) {
                            sessionExists = true;
                            break;
                        }
                    }
                    if (!sessionExists && (createdAt == null || createdAt >= minCreatedAt)) {
                        String prekeyId = Objects.requireNonNull(header.signedPreKey);
                        byte[] prekeySecret = (byte[]) prekeys.g(prekeyId);
                        if (prekeySecret != null) {
                            Object restored;
                            try {
                                restored = RatchetCrypto.keyPairFromSecret(prekeySecret);
                            } catch (Throwable e) {
                                restored = a.a_2.q(e);
                            }
                            PublicKeyHolder prekeyPair =
                                    (PublicKeyHolder) (restored instanceof I3.m_2 ? null : restored);
                            // The prekey secret is looked up by prekeys.g with the public key
                            // named in the header. It is accepted only when the restored key pair
                            // has exactly that public key.
                            if (prekeyPair != null && Objects.equals(prekeyPair.publicKey, prekeyId)) {
                                String kemCiphertextRaw = header.kemKey;
                                byte[] kemCiphertext = kemCiphertextRaw != null
                                        ? MlKemParams.decode(1088, kemCiphertextRaw)
                                        : null;
                                byte[] kemSecret = kemCiphertext != null ? (byte[]) kemKeys.g(prekeyId) : null;
                                // A KEM ciphertext present in the header must decode at length
                                // 1088, and then the matching KEM secret must be found. If either
                                // step fails, no session is built; a message without a ciphertext
                                // takes the classic path.
                                if ((kemCiphertextRaw == null || kemCiphertext != null)
                                        && (kemCiphertext == null || kemSecret != null)) {
                                    Object shared;
                                    try {
                                        if (kemCiphertext != null) {
                                            shared = RatchetCrypto.pqxdhReceive(identity, prekeyPair,
                                                    header.identityKey, Objects.requireNonNull(sessionId),
                                                    kemSecret, kemCiphertext);
                                        } else {
                                            shared = RatchetCrypto.x3dhSecret(identity, prekeyPair, headerSender,
                                                    Objects.requireNonNull(sessionId));
                                        }
                                    } catch (Throwable e) {
                                        shared = a.a_2.q(e);
                                    }
                                    byte[] secret = (byte[]) (shared instanceof I3.m_2 ? null : shared);
                                    if (secret != null) {
                                        // The associated data uses the sender's identity key
                                        // first, matching the initiator's order in newSession, so
                                        // the AD and the keys agree on both sides.
                                        byte[] associatedData =
                                                RatchetCrypto.concatIdentityKeys(headerSender, identity.publicKey);
                                        byte[] rootKey = Arrays.copyOf(secret, secret.length);
                                        LinkedHashMap skipped = new LinkedHashMap<>();
                                        // The responder's ratchet key pair is its own prekey pair,
                                        // with no remote key or chains yet. decryptMessage then
                                        // performs the first ratchet step from the header's
                                        // ratchet key.
                                        RatchetState state = new RatchetState(rootKey, prekeyPair, null, null, null,
                                                0, 0, 0, skipped, associatedData);
                                        J3.l_2.j0(secret);
                                        String text = RatchetCrypto.decryptMessage(state,
                                                new RatchetHeader(ratchetKey, previousCount, messageNumber),
                                                payload, newKeyPair);
                                        if (text != null) {
                                            boolean pq = kemCiphertext != null;
                                            Session session = new Session(state, null, true, now,
                                                    header.ephemeralKey, null, now, now, pq, null, 1280);
                                            opened = new I3.k_2(text, session);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (opened == null) {
            String status;
            // Failures are labelled in this order: a previously spent ratchet position, text that
            // was opened before but is gone, no sessions at all, and otherwise no key that fits.
            if (!openedBefore && readTimedMap(sec, "spent", now).containsKey(spentKey(sender, header))) {
                status = "duplicate:spent-key";
            } else if (openedBefore) {
                status = "failed:opened-before-text-gone";
            } else if (sessions.isEmpty()) {
                status = "failed:no-session";
            } else {
                status = "failed:no-key";
            }
            f4.r_2.l0(false, status, "duplicate");
            return new DecryptResult(null, status, false, false);
        }

        String text = (String) opened.b;
        Session session = (Session) opened.n;
        long storedCreatedAt = createdAt != null ? createdAt.longValue() : openedAt;

        // The stored record drops the "v" and "h" tags, because they only carry the encryption
        // header.
        ArrayList keptTags = new ArrayList<>();
        for (Object o : tags) {
            List tag = (List) o;
            if (!tag.isEmpty() && (!Objects.equals(tag.get(0), "v") && !Objects.equals(tag.get(0), "h"))) {
                keptTags.add(o);
            }
        }
        x4.z_2 record = new x4.z_2();
        h2.c_2.q(record, "from", sender);
        h2.c_2.p(record, "at", storedCreatedAt);
        h2.c_2.p(record, "kind", kind);
        ArrayList tagJsons = new ArrayList<>();
        for (Object o : keptTags) {
            ArrayList partJsons = new ArrayList<>();
            for (Object part : (List) o) {
                x4.D_2 partPrim = x4.n_2.c((String) part);
                partJsons.add(partPrim);
            }
            tagJsons.add(new x4.e(partJsons));
        }
        record.b("tags", new x4.e(tagJsons));
        sec.edit().putString("r:".concat(rumorId), record.a().toString()).commit();

        Long expiresAt = DmTtlStore.findExpiration(tags);
        ArrayList ids = J3.m_2.f1(readIdList(sec, "pids"));
        Set pending = J3.m_2.h1(readIdList(sec, "pend"));
        // The text is stored as "now|text"; readOpenedText measures its 7-day window from this
        // time. The TTL comes from the message tags, and an older TTL is removed when none is
        // present.
        SharedPreferences.Editor editor = sec.edit().putString("o:".concat(rumorId), now + "|" + text);
        if (expiresAt != null) {
            editor.putLong("x:".concat(rumorId), expiresAt);
        } else {
            editor.remove("x:".concat(rumorId));
        }
        // Moving the id to the end of pids keeps the list in order of opening. Adding it to pend
        // marks the text as not yet consumed by loadPendingMessages.
        ids.remove(rumorId);
        ids.add(rumorId);
        pending.add(rumorId);
        // Keep at most 500 opened texts that are no longer pending.
        ArrayList openedIds = new ArrayList<>();
        for (Object o : ids) {
            if (!pending.contains((String) o)) {
                openedIds.add(o);
            }
        }
        Set evicted;
        // When more than 500 opened texts are no longer pending, the surplus count is passed to
        // J3.m_2.X0 over that list in pids order, and their o:, x: and r: entries are removed. For
        // example, 503 such ids evict 3.
        if (openedIds.size() <= 500) {
            evicted = J3.w_2.b;
        } else {
            evicted = J3.m_2.i1(J3.m_2.X0(openedIds, openedIds.size() - 500));
        }
        for (Object o : evicted) {
            String id = (String) o;
            editor.remove("o:" + id);
            editor.remove("x:" + id);
            editor.remove("r:" + id);
        }
        ArrayList keptIds = new ArrayList<>();
        for (Object o : ids) {
            if (!evicted.contains((String) o)) {
                keptIds.add(o);
            }
        }
        editor.putString("pids", J3.m_2.F0(keptIds, ",", null, null, null, 62))
                .putString("pend", J3.m_2.F0(pending, ",", null, null, null, 62)).commit();

        // The session that opened the message moves to index 0 before saving, so later sends and
        // pruning favour it.
        sessions.remove(session);
        sessions.add(0, session);
        saveSessions(sec, sender, bundle, now);
        try {
            recordSeen(sec, "opened", rumorId, now);
        } catch (Throwable e) {
            a.a_2.q(e);
        }
        try {
            recordSeen(sec, "spent", spentKey(sender, header), now);
        } catch (Throwable e) {
            a.a_2.q(e);
        }

        // A session not found in the list captured before decryption counts as new; an identity
        // comparison is enough because the sessions are the same objects.
        boolean newSession = true;
        for (Object o : previousSessions) {
            if ((Session) o == session) {
                newSession = false;
                break;
            }
        }
        String status = newSession ? "opened:new-session" : fromSkipped ? "opened:skipped-key" : "opened:chain";
        boolean pq = session.pq;
        boolean newPqSession = newSession && pq;
        return new DecryptResult(text, status, pq, newPqSession);
    }

    /**
     * Returns a 16-byte digest prefix, formatted by J3.l_2.s0 with ValueMapper(11), of
     * "sender:ratchetKey:messageNumber" after lowercasing. For example, "AB", "CD" and 7 hash
     * "ab:cd:7". One value covers one ratchet position per sender, so the same message key used
     * again is found in the "spent" map.
     */
    public static String spentKey(String sender, Header header) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        Locale locale = Locale.ROOT;
        String senderLower = sender.toLowerCase(locale);
        String ratchetLower = header.dhKey.toLowerCase(locale);
        byte[] bytes = (senderLower + ":" + ratchetLower + ":" + header.msgNum).getBytes(f4.a_2.a);
        byte[] hash = digest.digest(bytes);
        byte[] truncated = Arrays.copyOf(hash, 16);
        return J3.l_2.s0(truncated, new ValueMapper(11));
    }

    /**
     * Handles a request, timestamped requestedAt, to restart from a given rumor. The request is
     * refused when it is more than 900 s ahead, more than 259200 s old, or not newer than the last
     * recorded request. It records the reset, applies the accompanying prekey event when it is the
     * peer's own, and returns the sent rumors from the named one onwards for resending.
     */
    public static ResetResult planDecryption(
            SharedPreferences peers, SharedPreferences sec, String dm,
            String rumorId, long now, long requestedAt, NostrEvent prekeyEvent) {
        NostrEvent matchingEvent = prekeyEvent;
        PeerMeta meta = readPeerState(peers, dm);
        long lastRequest = meta.resetRequestAt;
        Long lastRequestAt = lastRequest;
        if (lastRequest <= 0L) {
            lastRequestAt = null;
        }
        if (requestedAt > 900L + now || now - requestedAt > 259200L
                || (lastRequestAt != null && requestedAt <= lastRequestAt)) {
            return null;
        }

        Bundle2 peerSessions = loadSessions(sec, dm, now);
        List sentList = loadSentRecords(sec, dm);
        boolean noSessions = peerSessions.sessions.isEmpty();
        J3.u_2 emptyList = J3.u_2.b;
        // With no sessions and nothing sent, only the request time is recorded, and the method
        // returns (0, empty, false).
        if (noSessions && sentList.isEmpty()) {
            saveState(peers, dm, PeerMeta.copy(meta, 0L, 0L, 0L, requestedAt, 7));
            if (prekeyEvent != null) {
                if (!Objects.equals(prekeyEvent.pubkey, dm)) {
                    matchingEvent = null;
                }
                if (matchingEvent != null) {
                    applyHeaderEvent(peers, matchingEvent, now);
                }
            }
            return new ResetResult(0L, emptyList, false);
        }

        Prekey prekey = readHeader(peers, dm, now);
        long prekeyCreatedAt = prekey != null ? prekey.createdAt : 0L;
        // The fork time is the earlier of the stored prekey's time and requestedAt − 1, or 0 when
        // no prekey is stored. For example, a prekey at 5000 with a request at 4000 gives 3999.
        // chooseSessionAction later refuses prekeys no newer than this value.
        long forkTime = prekeyCreatedAt > 0L ? Math.min(prekeyCreatedAt, requestedAt - 1L) : prekeyCreatedAt;

        saveState(peers, dm, PeerMeta.copy(meta, 0L, now, forkTime, requestedAt, 1));

        boolean hasNewer = false;
        if (prekeyEvent != null) {
            if (!Objects.equals(prekeyEvent.pubkey, dm)) {
                matchingEvent = null;
            }
            if (matchingEvent != null) {
                Prekey updated = applyHeaderEvent(peers, matchingEvent, now);
                // hasNewer is true only when the accompanying event is stored or accepted by
                // applyHeaderEvent and is newer than the fork time.
                hasNewer = updated != null && updated.createdAt > forkTime;
            }
        }

        ArrayList recentSent = new ArrayList<>();
        for (Object o : sentList) {
            // Only rumors sent in the last 86400 s are considered. If the named rumor is not among
            // them, nothing is returned for resending.
            if (now - ((Number) ((I3.k_2) o).n).longValue() <= 86400L) {
                recentSent.add(o);
            }
        }
        I3.k_2 forkEntry = null;
        for (Object o : recentSent) {
            if (Objects.equals(((I3.k_2) o).b, rumorId)) {
                forkEntry = (I3.k_2) o;
                break;
            }
        }

        // Everything sent from the requested rumor onwards is handed back for resending.
        List affected;
        if (forkEntry != null) {
            long forkSentAt = ((Number) forkEntry.n).longValue();
            ArrayList candidates = new ArrayList<>();
            for (Object o : recentSent) {
                if (((Number) ((I3.k_2) o).n).longValue() >= forkSentAt) {
                    candidates.add(o);
                }
            }
            affected = J3.m_2.V0(candidates, new EntryComparator(5));
        } else {
            affected = emptyList;
        }

        ArrayList remaining = new ArrayList<>();
        for (Object o : sentList) {
            I3.k_2 record = (I3.k_2) o;
            boolean inAffected = false;
            for (Object r : affected) {
                if (Objects.equals(((I3.k_2) r).b, record.b)) {
                    inAffected = true;
                    break;
                }
            }
            if (!inAffected) remaining.add(o);
        }
        // The returned rumors are removed from the sent list, and everything else, including older
        // entries, is kept. When nothing is affected the list is rewritten unchanged.
        saveSent(sec, dm, remaining);
        return new ResetResult(forkTime, affected, hasNewer);
    }

    /**
     * Opens the store used for every secret in this class (sessions, own keys, opened texts, rumor
     * records) through SecurePrefsStore.open with its name, a second name and a true flag.
     */
    public static SharedPreferences getSecurePrefs(Context ctx) {
        return SecurePrefsStore.open(
                ctx,
                "pyblock_dmfs_sec",
                "pyblock_dmfs_sec_legacy",
                true
        );
    }

    /**
     * Reads "rumors" as an object mapping id to "sender|createdAt|expiresAt". A missing,
     * unparsable or non-positive expiration becomes null, matching writeRumorMap, which writes 0
     * for null. If any entry is malformed, the whole map falls back to J3.v_2.b.
     */
    public static Map readRumorMap(SharedPreferences sec) {
        String raw = sec.getString("rumors", null);
        if (raw != null) {
            Object parsed;
            try {
                Map entries = x4.n_2.j(json.e(raw)).b;
                LinkedHashMap dst = new LinkedHashMap<>(J3.D_2.Z(entries.size()));
                parsed = dst;
                for (Object o : entries.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    Object rumorId = e.getKey();
                    List parts = f4.k_2.P0(x4.n_2.k((x4.m_2) e.getValue()).a(), new char[]{'|'}, 0, 6);
                    Object sender = parts.get(0);
                    Long createdAt = Long.parseLong((String) parts.get(1));
                    String expRaw = (String) J3.m_2.A0(2, parts);
                    Long exp;
                    if (expRaw == null || (exp = f4.r_2.p0(expRaw)) == null || exp.longValue() <= 0L) {
                        exp = null;
                    }
                    dst.put(rumorId, new I3.q_2(sender, createdAt, exp));
                }
            } catch (Throwable e) {
                parsed = a.a_2.q(e);
            }
            Map map = (Map) (parsed instanceof I3.m_2 ? null : parsed);
            if (map != null) {
                return map;
            }
        }
        return J3.v_2.b;
    }

    /**
     * Adds or replaces the rumor, then bounds the map to 200 entries through J3.m_2.Y0 over the
     * entry list before writing it back.
     */
    public static void putRumor(SharedPreferences sec, String rumorId, String sender, long createdAt, Long expiresAt) {
        LinkedHashMap rumors = new LinkedHashMap<>(readRumorMap(sec));
        rumors.put(rumorId, new I3.q_2(sender, createdAt, expiresAt));
        Set entries = rumors.entrySet();
        Iterable limited = J3.m_2.Y0(200, J3.m_2.d1((Iterable) entries));
        int capacity = J3.D_2.Z(J3.n_2.f0(limited, 10));
        Map trimmed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object o : limited) {
            Map.Entry e = (Map.Entry) o;
            trimmed.put(e.getKey(), e.getValue());
        }
        writeRumorMap(sec, trimmed);
    }

    /**
     * Writes the four metadata fields as "deletedAt|resetAt|resetPrekeyAt|resetRequestAt" with
     * commit; readPeerState reads them back by position.
     */
    public static void saveState(SharedPreferences peers, String dm, PeerMeta meta) {
        String val = meta.deletedAt + "|" + meta.resetAt + "|" + meta.resetPrekeyAt + "|" + meta.resetRequestAt;
        peers.edit().putString("st.".concat(dm), val).commit();
    }

    /**
     * Returns true when any tag is exactly ["v", "1", …], the marker that buildPlaceholderTags
     * adds to encrypted messages.
     */
    public static boolean hasVersionTag(List tags) {
        for (Object o : tags) {
            List tag = (List) o;
            if (tag.size() >= 2 && Objects.equals(tag.get(0), "v")
                    && Objects.equals(tag.get(1), "1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rewrites the whole rumor map as one object with commit. A null expiration is written as 0,
     * which readRumorMap turns back into null.
     */
    public static void writeRumorMap(SharedPreferences sec, Map map) {
        SharedPreferences.Editor editor = sec.edit();
        x4.z_2 builder = new x4.z_2();
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            String key = (String) e.getKey();
            I3.q_2 value = (I3.q_2) e.getValue();
            Object sender = value.b;
            Object createdAt = value.n;
            Long exp = (Long) value.A;
            long expiresAt = exp != null ? exp.longValue() : 0L;
            h2.c_2.q(builder, key, sender + "|" + createdAt + "|" + expiresAt);
        }
        editor.putString("rumors", builder.a().toString()).commit();
    }

    /** Publishes an own event made here (the prekey's deletion when forward secrecy is turned off) to the chat relays. */
    public static void rememberOwnEvent(Context ctx, NostrEvent event) {
        // When RelayPool has no relay list yet, the event goes to the single relay from
        // RelayPool.primaryRelay.
        List urls = RelayPool.relayUrls.isEmpty() ? Z3.a_2.D(RelayPool.primaryRelay(ctx)) : RelayPool.relayUrls;
        EventPublisher.publishToRelays(urls, GiftWrap.toJson(event), event.id, (kotlin.jvm.functions.Function2) new app.norravio.NorravioEventHandler(1));
    }

    /**
     * Checks the suspension at the current wall-clock time in seconds; an expired park is removed
     * in the process.
     */
    public static boolean isSuspended(Application app) {
        return isSuspended(app, System.currentTimeMillis() / 1000);
    }

    /**
     * Reads the "id → time" object under key and filters its entries in place with
     * PruneFilter(now, 0). A missing or corrupt value gives a new empty map, which recordSeen then
     * fills.
     */
    public static Map readTimedMap(SharedPreferences sec, String key, long now) {
        String raw = sec.getString(key, null);
        if (raw != null) {
            Object parsed;
            try {
                Map entries = x4.n_2.j(json.e(raw)).b;
                Map stamps = new LinkedHashMap<>(J3.D_2.Z(entries.size()));
                for (Object o : entries.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    stamps.put(e.getKey(), x4.n_2.l(x4.n_2.k((x4.m_2) e.getValue())));
                }
                parsed = J3.C_2.p0(stamps);
            } catch (Throwable e) {
                parsed = a.a_2.q(e);
            }
            Map map = (Map) (parsed instanceof I3.m_2 ? null : parsed);
            if (map != null) {
                J3.r_2.m0((Iterable) map.entrySet(), new PruneFilter(now, 0));
                return map;
            }
        }
        return new LinkedHashMap<>();
    }

    /**
     * Records a sent rumor for the peer under the lock. Entries older than 86400 s and any earlier
     * entry for the same rumor are dropped, the new pair is appended, and the list is bounded to
     * 200 by J3.m_2.Y0. Failures are swallowed.
     */
    public static void recordSentRumor(Application app, String peerDm, String rumorId, long createdAt) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (lock) {
            try {
                Iterable src = loadSentRecords(getSecurePrefs(app), peerDm);
                ArrayList filtered = new ArrayList<>();
                for (Object item : src) {
                    I3.k_2 entry = (I3.k_2) item;
                    // Keep a one-day window and drop an earlier record of the same rumor.
                    if (now - ((Number) entry.n).longValue() <= 86400L && !Objects.equals(entry.b, rumorId)) {
                        filtered.add(item);
                    }
                }
                Long createdAtBoxed = createdAt;
                List updated = J3.m_2.Y0(200, J3.m_2.Q0(filtered, new I3.k_2(rumorId, createdAtBoxed)));
                saveSent(getSecurePrefs(app), peerDm, updated);
            } catch (Throwable e) {
                a.a_2.q(e);
            }
        }
    }

    /**
     * Casts the throwable to the inferred type T, so checked exceptions leave without being
     * declared. It never returns normally, and the RuntimeException return type exists only so
     * callers can write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
