/*
 * Manages one group's key epochs on this device. It accepts welcomes and signed roster commits,
 * which advance the current epoch, wait, or switch to a competing fork. It stores each sender's
 * chain state from sender-key distribution messages, decrypts group frames, and encrypts our own
 * messages. processMessage is the entry point for decrypted bundles; commits and frames that
 * cannot be applied yet go into pendingFrames and are retried whenever a commit, fork switch or
 * new sender key is accepted. encrypt creates and distributes our sender key on the first send of
 * an epoch, then ratchets it once per message and wraps each result with buildFrame, while
 * keyIndex maps day-based route tags to the epochs (or to welcomeMarker) that can read them.
 */
package app.group;

import app.norravio.Snapshot;
import app.norravio.KeyStore2;

import app.dm.SwitchTask;
import app.dm.NostrEvent;
import app.dm.ChatOps;
import app.dm.PowMiner;
import app.dm.Session;

import app.canary.ScreenLambda;
import app.mnemonic.KeyMaterial;
import app.account.SecurePrefsStore;
import app.util3.MultiHolder;
import app.util4.Addresses;
import result.Decryption;
import app.compose.ComposeHelpers;
import app.sig.SigHasher;
import app.text.Strings;
import app.util4.SharedHelpers;
import com.dalvitor.pyblock.data.mesh.GroupFrame;
import app.crypto.PublicKeyHolder;
import app.crypto.RatchetCrypto;

import com.dalvitor.pyblock.data.blake.TimedRangeTracker;
import com.dalvitor.pyblock.data.mesh.ChainSync;
import com.dalvitor.pyblock.data.mesh.NoiseState;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class GroupSession2 {
    /**
     * Identity sentinel that keyIndex stores as the value for route tags of a welcomed roster that
     * has not been committed yet. processMessage compares against it by reference and rejects
     * sender chains arriving under it.
     */
    public static final Object welcomeMarker = new Object();
    /**
     * Current epoch. It is null before the first accepted commit and again between applyWelcome
     * and the commit of the welcomed roster.
     */
    public GroupSession epoch;
    /**
     * Set only by close. Afterwards applyWelcome throws and encrypt refuses to send.
     */
    public boolean closed;
    public final SessionStore keys;
    public final byte[] identity;
    /**
     * Time at which a commit for the next epoch first arrived without an entry for us. startEpoch
     * clears it, and so does any frame that decrypts in the current epoch.
     */
    public Long noEntrySince;
    /**
     * Maps epoch number to GroupSession, sorted by number. A fork switch removes every key at or
     * above the forked epoch.
     */
    public final TreeMap epochsById;
    /**
     * Superseded epochs that keep their token, so activeEpochs and keyIndex can still route and
     * decrypt late frames for them.
     */
    public final ArrayList retiredEpochs;
    public final LinkedHashSet seenIds;
    /**
     * Hex ids of every sender-key bundle this session has distributed; joinTimes maps the same ids
     * to the send time.
     */
    public final LinkedHashSet groupIds;
    public final HashMap peerSessions;
    public final HashMap joinTimes;
    public final LinkedHashMap cache;
    /**
     * Buffered commits ("commit" entries) and frames ("frame" entries). Each add site checks a cap
     * of 500 entries.
     */
    public final ArrayList pendingFrames;
    /**
     * Passed through to PowMiner.mineTagsWithPow in buildFrame.
     */
    public int maxSkipped;
    /**
     * Collects outcomes of buffered items replayed by the retry loop. The caller of processMessage
     * receives only the outcome of the message that triggered the replay.
     */
    public final ArrayList outcomes;
    /**
     * Welcome state kept by applyWelcome. lastTime is compared with the roster epoch, channel with
     * the hash of the roster bytes and source with the commit's lastProgress, and receivedAt sets
     * the first listening day in keyIndex.
     */
    public TimedRangeTracker welcome;

    /**
     * identity is this group's id: welcomes must carry it, and commits must carry it as their root
     * hash.
     */
    public GroupSession2(final SessionStore keys, final byte[] identity) {
        X3.j_2.f("keys", keys);
        this.keys = keys;
        this.identity = identity;
        this.epochsById = new TreeMap();
        this.retiredEpochs = new ArrayList();
        this.seenIds = new LinkedHashSet();
        this.groupIds = new LinkedHashSet();
        this.peerSessions = new HashMap();
        this.joinTimes = new HashMap();
        this.cache = new LinkedHashMap();
        this.pendingFrames = new ArrayList();
        this.maxSkipped = 16;
        this.outcomes = new ArrayList();
    }

    /**
     * Flattens the recipient devices of every roster member and keeps those whose sender id,
     * derived from this epoch's chain secret, equals slot. A result of size 1 identifies a unique
     * sender, while 0 or 2+ matches are treated as unknown or ambiguous by callers. The group must
     * hold its secret.
     */
    public static ArrayList matchingMembers(final GroupSession group, final byte[] slot) {
        final Iterable members = group.meta.members;
        final ArrayList list = new ArrayList();
        for (final KeyBundle keyBundle : (Iterable<KeyBundle>) members) {
            J3.r_2.i0(list, keyBundle.recipients);
        }
        final ArrayList list2 = new ArrayList();
        for (final Object next : list) {
            final byte[] device = (byte[]) next;
            final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
            final KeyMaterial secret = group.secret;
            X3.j_2.c(secret);
            if (Arrays.equals(GroupProtocol.deriveSenderId(secret.chain, device), slot)) {
                list2.add(next);
            }
        }
        return list2;
    }

    /**
     * Accepts a welcome only for this group, while open, and only for an epoch strictly above the
     * current one (current 3: welcome 3 is rejected, welcome 4 is accepted). It then removes every
     * stored epoch, stamps its expiry if unset, drops its own sender key (header) and keeps the
     * token-holding ones in retiredEpochs. Finally it clears the current epoch and records the
     * welcome, so only the matching commit can start the next epoch.
     */
    public final void applyWelcome(final long n, final byte[] array) {
        try {
            final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
            final Welcome welcome = GroupProtocol.parseWelcome(array);
            if (!Arrays.equals(welcome.groupId, this.identity) || this.closed || (this.epoch != null && welcome.epoch <= this.epoch.meta.epoch)) {
                throw new GroupException("welcome");
            }
            final TreeMap epochsById = this.epochsById;
            final Set keySet = epochsById.keySet();
            X3.j_2.e("<get-keys>(...)", keySet);
            // Entries are removed from epochsById inside this loop, so it walks a list built from
            // the key set rather than the live set.
            for (final Number next : (List<Number>) J3.m_2.d1((Iterable) keySet)) {
                final GroupSession group = (GroupSession) epochsById.remove(Long.valueOf(next.longValue()));
                X3.j_2.c(group);
                if (group.expiry == null) {
                    group.expiry = n;
                }
                group.header = null;
                if (group.hasToken()) {
                    this.retiredEpochs.add(group);
                }
            }
            this.epoch = null;
            this.welcome = new TimedRangeTracker(welcome.epoch, welcome.rootKey, welcome.signingKey, n);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes out the previous current epoch by stamping its expiry and dropping its header, so our
     * sender key from that epoch is never used again. The old epoch stays in epochsById for late
     * frames. The new session replaces any entry with the same epoch number, becomes current and
     * resets noEntrySince.
     */
    public final GroupSession startEpoch(final Roster roster, final byte[] array, final byte[] array2, final byte[] array3, final long n) throws NoSuchAlgorithmException {
        final GroupSession element = new GroupSession(roster, array, array2, array3, n);
        if (this.epoch != null) {
            this.epoch.expiry = n;
            this.epoch.header = null;
        }
        this.epochsById.put(roster.epoch, element);
        this.epoch = element;
        this.noEntrySince = null;
        return element;
    }

    /**
     * Handles a decrypted bundle addressed to this group. Our own messages return "own".
     * Decryption failures become "no-entry" or "reject". Kind 2 is treated as a commit; any other
     * kind must carry a sender-key distribution for a real epoch session passed as o. Any outcome
     * of "commit", "fork-switch" or "skdm" triggers the buffered retry loop before returning.
     */
    public final GroupOutcome processMessage(final byte[] array, final Bundle delegatingWei, final Object o, final long n) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        final SessionStore keys = this.keys;
        final byte[] sender = delegatingWei.senderKey;
        final long msgEpoch = delegatingWei.epoch;
        final int kind = delegatingWei.kind;
        if (Arrays.equals(sender, this.ownId())) {
            return new GroupOutcome("own", null, null, null, null, null, null, null, 254);
        }
        Decryption decryptBundle;
        try {
            final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
            decryptBundle = GroupProtocol.decryptBundle(array, keys, n);
        }
        catch (GroupException ex) {
            if (X3.j_2.a(ex.getMessage(), "no entry for us")) {
                final GroupSession group = this.epoch;
                // remember when a commit for the next epoch first arrived without an entry for us
                if (kind == 2 && group != null && o == group && msgEpoch == group.meta.epoch + 1L && this.noEntrySince == null) {
                    this.noEntrySince = n;
                }
                return new GroupOutcome("no-entry", null, null, null, null, null, null, null, 254);
            }
            final String message = ex.getMessage();
            X3.j_2.c(message);
            return new GroupOutcome("reject", null, null, null, null, message, null, null, 222);
        }
        // Sessions returned by decryption are saved under the sender's hex key before any roster
        // check, so they persist even if the bundle is rejected below.
        final List list = (List) decryptBundle.sessions;
        if (list != null) {
            keys.saveSessions(GroupProtocol.toHex(sender), list);
        }
        final I3.k_2 pair = (I3.k_2) decryptBundle.keys;
        // Records a boolean marker keyed "ek.<first>:<second>" in the group secure prefs store for
        // the key pair returned by decryption.
        if (pair != null) {
            final String s = (String) pair.b;
            final String s2 = (String) pair.n;
            X3.j_2.f("spk", s);
            X3.j_2.f("ek", s2);
            final ConcurrentHashMap instances = SecurePrefsStore.INSTANCES;
            SecurePrefsStore.open(keys.context, "pyblock_groups_sec", "pyblock_groups_sec_legacy", false).edit()
                    .putBoolean(Strings.concat("ek.", s, ":", s2), true).commit();
        }
        final ArrayList pendingFrames = this.pendingFrames;
        GroupOutcome o2;
        decided: {
            // The commit body is wrapped with the bundle's epoch, sender and group id, plus the
            // decrypted secret, for processCommit. A "pending" result is queued for retry.
            if (kind == 2) {
                final NoiseState noiseState = new NoiseState(msgEpoch, sender, delegatingWei.groupId, (byte[]) decryptBundle.secret);
                o2 = this.processCommit(noiseState, n);
                if (o2.code.equals("pending")) {
                    final MeshMessage o3 = new MeshMessage("commit", null, null, noiseState, n);
                    // At 500 buffered entries a pending commit is not queued, yet the returned
                    // outcome is still "pending".
                    if (pendingFrames.size() < 500) {
                        pendingFrames.add(o3);
                    }
                }
            }
            else {
                if (o == welcomeMarker) {
                    return new GroupOutcome("reject", null, null, null, null, "a sender chain under the welcome tag", null, null, 222);
                }
                final GroupSession element = (GroupSession) o;
                final Roster meta = element.meta;
                // The distribution must name this session's epoch and its group id (the chain's
                // blocks); otherwise it falls through to "skdm for another roster".
                if (msgEpoch == meta.epoch) {
                    final ChainSync chain = (ChainSync) decryptBundle.chain;
                    final byte[] blocks = (byte[]) chain.blocks;
                    X3.j_2.c(blocks);
                    if (Arrays.equals(blocks, element.groupId)) {
                        // The sender device must belong to a roster member and must still appear
                        // among that member's current device keys.
                        final KeyBundle member = GroupProtocol.findMemberForDevice(meta, sender);
                        if (member == null) {
                            o2 = new GroupOutcome("reject", null, null, null, null, "sender not in the roster", null, null, 222);
                            break decided;
                        }
                        final KeyStore2 store = keys.store;
                        final byte[] key = member.key;
                        final List deviceKeys = SigHasher.listDeviceKeys(meta, key, store.devicesOf(GroupProtocol.toHex(key)));
                        listed: {
                            if (!deviceKeys.isEmpty()) {
                                final Iterator iterator2 = deviceKeys.iterator();
                                // The loop stops at the first key equal to sender and falls
                                // through to the checks below. If no key matches, "break listed"
                                // leads to "device no longer listed".
                                do {
                                    if (!iterator2.hasNext()) {
                                        break listed;
                                    }
                                } while (!Arrays.equals((byte[]) iterator2.next(), sender));
                                // With flag bit 0x1 set, members whose type is below 1 may not
                                // distribute sender keys; the same rule is enforced in
                                // processFrame and encrypt.
                                if ((meta.flags & 0x1) != 0x0 && member.type < 1) {
                                    o2 = new GroupOutcome("reject", null, null, null, null, "announcement mode", null, null, 222);
                                    break decided;
                                }
                                final LinkedHashMap members = element.members;
                                final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
                                final ChainState held = (ChainState) members.get(GroupProtocol.toHex(sender));
                                final byte[] sskPub = (byte[]) chain.peers;
                                // Each device gets one sender key per epoch: an identical repeat
                                // is reported as "skdm-held" without change, and a different key
                                // is rejected.
                                if (held != null) {
                                    X3.j_2.c(sskPub);
                                    if (Arrays.equals(held.sskPub, sskPub)) {
                                        o2 = new GroupOutcome("skdm-held", null, null, null, null, null, null, null, 254);
                                        break decided;
                                    }
                                    o2 = new GroupOutcome("reject", null, null, null, null, "a second SSK", null, null, 222);
                                    break decided;
                                }
                                final String hex = GroupProtocol.toHex(sender);
                                final byte[] boundaries = (byte[]) chain.activeRequest;
                                X3.j_2.c(boundaries);
                                X3.j_2.c(sskPub);
                                final TreeMap map = new TreeMap();
                                final long blockHeight = chain.baseHeight;
                                // Stores the sender's chain starting at the distributed base
                                // height, with an empty TreeMap for its per-message entries.
                                members.put(hex, new ChainState(boundaries, sskPub, blockHeight, map));
                                o2 = new GroupOutcome("skdm", null, GroupProtocol.toHex(sender), null, null, null, null, null, 250);
                                break decided;
                            }
                        }
                        o2 = new GroupOutcome("reject", null, null, null, null, "device no longer listed", null, null, 222);
                        break decided;
                    }
                }
                o2 = new GroupOutcome("reject", null, null, null, null, "skdm for another roster", null, null, 222);
            }
        }
        // a new epoch or sender key may unlock buffered commits and frames; retry until nothing changes
        if (J3.H_2.i0(new String[] { "commit", "fork-switch", "skdm" }).contains(o2.code)) {
            boolean b = true;
            while (b) {
                b = false;
                // Each pass walks a separate list built from the buffer, because the buffer is
                // modified while the pass runs.
                for (final MeshMessage next2 : (List<MeshMessage>) J3.m_2.d1(pendingFrames)) {
                    // Skips entries that are no longer buffered.
                    if (!pendingFrames.contains(next2)) {
                        continue;
                    }
                    final ArrayList outcomes = this.outcomes;
                    if (X3.j_2.a(next2.kind, "commit")) {
                        final NoiseState origin = next2.origin;
                        X3.j_2.c(origin);
                        final GroupOutcome processCommit = this.processCommit(origin, n);
                        final String code = processCommit.code;
                        // A settled commit leaves the buffer with its outcome recorded. Only
                        // "commit" or "fork-switch" schedules another pass, because only those
                        // change the epochs that other entries depend on.
                        if (!code.equals("pending")) {
                            pendingFrames.remove(next2);
                            outcomes.add(processCommit);
                            if (code.equals("commit") || code.equals("fork-switch")) {
                                b = true;
                            }
                        }
                        continue;
                    }
                    // A frame buffered without a session is bound to whatever epoch is current at
                    // retry time, and it stays bound to that epoch afterwards.
                    GroupSession session = next2.session;
                    if (session == null) {
                        session = this.epoch;
                        if (session == null) {
                            continue;
                        }
                        next2.session = session;
                    }
                    // A frame whose epoch has lost its token can never decrypt, so it is dropped
                    // without an outcome.
                    if (!session.hasToken()) {
                        pendingFrames.remove(next2);
                        continue;
                    }
                    final byte[] payload = next2.payload;
                    X3.j_2.c(payload);
                    // Bytes 1 through 8 of the payload are taken as the sender slot. A unique
                    // sender without chain state keeps waiting; an ambiguous or unknown slot is
                    // handed to processFrame, which rejects it, e.g. two matching devices give
                    // "sender slot".
                    final ArrayList matchingMembers = matchingMembers(session, J3.l_2.g0(payload, 1, 9));
                    if (matchingMembers.size() == 1) {
                        final Map members = session.members;
                        final byte[] slot = (byte[]) matchingMembers.get(0);
                        final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
                        if (!members.containsKey(GroupProtocol.toHex(slot))) {
                            continue;
                        }
                    }
                    pendingFrames.remove(next2);
                    outcomes.add(this.processFrame(payload, session, n));
                    // Every frame handed to processFrame leaves the buffer and forces another
                    // pass. The loop ends once a pass processes nothing.
                    b = true;
                }
            }
        }
        return o2;
    }

    /**
     * Validates a commit and applies it to the epoch chain. Without a current epoch, only the
     * welcomed roster is accepted. With one, the next epoch is applied if it chains from the
     * current roster hash, later epochs wait, and an epoch at or below the current one is judged
     * as a fork. Every GroupException becomes a "reject" outcome carrying its message.
     */
    public final GroupOutcome processCommit(final NoiseState noiseState, final long n) throws IOException, NoSuchAlgorithmException {
        try {
            final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
            final ChainSync body = GroupProtocol.parseBody(2, noiseState.key);
            final List logLines = body.logLines;
            final byte[] rosterBytes = (byte[]) body.blockHashes;
            X3.j_2.c(rosterBytes);
            final MultiHolder signedRoster = GroupProtocol.parseSignedRoster(rosterBytes);
            final Roster parsedRoster = (Roster) signedRoster.primary;
            final byte[] bytes = (byte[]) signedRoster.secondary;
            final byte[] array = (byte[]) signedRoster.tertiary;
            // The signer device returned with the signed roster must equal the NoiseState's
            // handshakeHash. The roster's epoch and root hash must equal its nonce and
            // chainingKey, and the root hash must also equal this group's identity.
            if (!Arrays.equals(array, noiseState.handshakeHash)) {
                throw new GroupException("commit sender/epoch/group");
            }
            final byte[] rootHash = parsedRoster.rootHash;
            final long createdAt = parsedRoster.createdAt;
            if (parsedRoster.epoch != noiseState.nonce || !Arrays.equals(rootHash, noiseState.chainingKey) || !Arrays.equals(rootHash, this.identity)) {
                throw new GroupException("commit sender/epoch/group");
            }
            // Every log event is ingested into the key store before any verification, so ingestion
            // happens even if the commit is then rejected.
            for (final NostrEvent event : (List<NostrEvent>) logLines) {
                app.dm.IdentityVerifier.ingest(this.keys.store, event, n);
            }
            // The hash of the raw roster bytes identifies this commit; it is compared with the
            // welcome's channel and with stored epochs' groupId.
            final LinkedHashMap indexEvents = SigHasher.indexEvents(logLines, createdAt, J3.u_2.b);
            final int[] bucket_SIZES2 = GroupProtocol.BUCKET_SIZES;
            final byte[] sha256 = GroupProtocol.sha256(new byte[][] { bytes });
            if (parsedRoster.members.isEmpty()) {
                throw new GroupException("not in the roster");
            }
            // The first recipient entry equal to our device decides the result. If none matches,
            // control reaches the "not in the roster" throw after the loops.
            for (final KeyBundle next : (List<KeyBundle>) parsedRoster.members) {
                if (next.recipients.isEmpty()) {
                    continue;
                }
                for (final byte[] array5 : (List<byte[]>) next.recipients) {
                    if (!Arrays.equals(array5, this.ownId())) {
                        continue;
                    }
                    // Allows rosters created up to 900 seconds ahead of n: with n = 1000,
                    // createdAt 1900 passes and 1901 is rejected.
                    if (createdAt > 900L + n) {
                        throw new GroupException("roster from the future");
                    }
                    final GroupSession epoch = this.epoch;
                    // While waiting for a welcome, a commit beyond the welcomed epoch is held. For
                    // example, with welcome epoch 5, epoch 6 returns "pending" and epoch 4 fails
                    // below with "not the welcomed roster".
                    if (epoch == null && this.welcome != null && parsedRoster.epoch > this.welcome.lastTime) {
                        return new GroupOutcome("pending", null, null, null, null, null, null, null, 254);
                    }
                    final byte[] lastSynced = (byte[]) body.lastProgress;
                    if (epoch == null) {
                        final TimedRangeTracker welcome = this.welcome;
                        // The welcomed roster is accepted only if its epoch, the hash of its
                        // roster bytes and the body's lastProgress all match what the welcome
                        // recorded.
                        if (welcome != null && welcome.lastTime == parsedRoster.epoch && Arrays.equals((byte[]) welcome.channel, sha256)) {
                            final byte[] source = (byte[]) welcome.source;
                            X3.j_2.c(lastSynced);
                            if (Arrays.equals(source, lastSynced)) {
                                // Epoch 1 must be signed by a device of the member whose key
                                // equals the roster signature and whose type is 2. A later
                                // welcomed epoch needs a signer of type 1 or above.
                                if (parsedRoster.epoch == 1L) {
                                    final int[] bucket_SIZES3 = GroupProtocol.BUCKET_SIZES;
                                    final KeyBundle member = GroupProtocol.findMemberForDevice(parsedRoster, array);
                                    if (parsedRoster.epoch != 1L || member == null || !Arrays.equals(member.key, parsedRoster.signature) || member.type != 2) {
                                        throw new GroupException("genesis not signed by the creator");
                                    }
                                }
                                else {
                                    final int[] bucket_SIZES4 = GroupProtocol.BUCKET_SIZES;
                                    final KeyBundle member2 = GroupProtocol.findMemberForDevice(parsedRoster, array);
                                    if (member2 == null || member2.type < 1) {
                                        throw new GroupException("welcome commit not signed by an admin");
                                    }
                                }
                                SigHasher.verifyRoster(parsedRoster, indexEvents);
                                this.startEpoch(parsedRoster, bytes, array, lastSynced, n);
                                this.welcome = null;
                                return new GroupOutcome("commit", parsedRoster.epoch, null, null, null, null, null, null, 252);
                            }
                        }
                        throw new GroupException("not the welcomed roster");
                    }
                    else {
                        final Roster currentMeta = epoch.meta;
                        // A direct successor must link to the current roster hash; otherwise it
                        // waits, since its parent may be a branch not yet seen. It also may not be
                        // dated before its parent.
                        if (parsedRoster.epoch == currentMeta.epoch + 1L) {
                            if (!Arrays.equals(parsedRoster.prevHash, epoch.groupId)) {
                                return new GroupOutcome("pending", null, null, null, null, null, null, null, 254);
                            }
                            if (createdAt < currentMeta.createdAt) {
                                throw new GroupException("issued before its parent");
                            }
                            SigHasher.verifyTransition(currentMeta, parsedRoster, array, indexEvents);
                            X3.j_2.c(lastSynced);
                            this.startEpoch(parsedRoster, bytes, array, lastSynced, n);
                            return new GroupOutcome("commit", parsedRoster.epoch, null, null, null, null, null, null, 252);
                        }
                        // A commit more than one epoch ahead waits until the epochs in between are
                        // applied.
                        if (parsedRoster.epoch > currentMeta.epoch + 1L) {
                            return new GroupOutcome("pending", null, null, null, null, null, null, null, 254);
                        }
                        // An epoch at or below the current one is a competing commit. The same
                        // hash as the stored epoch means it is already applied; otherwise both the
                        // stored epoch and its parent are needed to compare branches.
                        final GroupSession epoch3 = (GroupSession) this.epochsById.get(parsedRoster.epoch);
                        final GroupSession epoch4 = (GroupSession) this.epochsById.get(parsedRoster.epoch - 1L);
                        if (epoch3 != null && Arrays.equals(epoch3.groupId, sha256)) {
                            return new GroupOutcome("seen-commit", null, null, null, null, null, null, null, 254);
                        }
                        if (epoch3 == null || epoch4 == null) {
                            return new GroupOutcome("pending", null, null, null, null, null, null, null, 254);
                        }
                        if (!Arrays.equals(parsedRoster.prevHash, epoch4.groupId)) {
                            return new GroupOutcome("pending", null, null, null, null, null, null, null, 254);
                        }
                        if (createdAt < epoch4.meta.createdAt) {
                            throw new GroupException("issued before its parent");
                        }
                        SigHasher.verifyTransition(epoch4.meta, parsedRoster, array, indexEvents);
                        // isSupersededBy compares the new commit with the stored one at the same
                        // epoch. If the stored one wins, nothing changes and "fork-kept" is
                        // returned.
                        if (!SigHasher.isSupersededBy(epoch4.meta, parsedRoster, array, epoch3.meta, epoch3.nonce)) {
                            return new GroupOutcome("fork-kept", parsedRoster.epoch, null, null, null, null, null, null, 252);
                        }
                        // the competing branch wins: retire every epoch from the fork point on
                        final Set keySet = this.epochsById.keySet();
                        X3.j_2.e("<get-keys>(...)", keySet);
                        final ArrayList stale = new ArrayList();
                        for (final Object key : (Iterable) keySet) {
                            if ((Long) key >= parsedRoster.epoch) {
                                stale.add(key);
                            }
                        }
                        // Unlike applyWelcome, every removed epoch goes to retiredEpochs whether
                        // or not it still holds a token.
                        for (final Number next2 : (List<Number>) J3.m_2.U0(stale)) {
                            final GroupSession group = (GroupSession) this.epochsById.remove(Long.valueOf(next2.longValue()));
                            X3.j_2.c(group);
                            if (group.expiry == null) {
                                group.expiry = n;
                            }
                            group.header = null;
                            this.retiredEpochs.add(group);
                        }
                        // Rewinding the current epoch to the fork parent lets startEpoch stamp
                        // that parent's expiry and make the winning branch current.
                        this.epoch = epoch4;
                        X3.j_2.c(lastSynced);
                        this.startEpoch(parsedRoster, bytes, array, lastSynced, n);
                        if (epoch4.expiry == null) {
                            epoch4.expiry = n;
                        }
                        return new GroupOutcome("fork-switch", parsedRoster.epoch, null, null, null, null, null, null, 252);
                    }
                }
            }
            throw new GroupException("not in the roster");
        }
        catch (GroupException ex) {
            final String message = ex.getMessage();
            X3.j_2.c(message);
            return new GroupOutcome("reject", null, null, null, null, message, null, null, 222);
        }
    }

    /**
     * Wraps a frame for the public relay. It prefixes the length, pads to a bucket size, encrypts
     * with the epoch AES key using the carrier label plus the route-tag bytes as associated data,
     * and prepends the nonce before Base64 encoding. It then builds a proof-of-work event under a
     * fresh one-time key with a jittered timestamp. Each random value is drawn from rng under its
     * own label beneath s.
     */
    public final NostrEvent buildFrame(final GroupSession group, final byte[] array, final long n, final ScreenLambda delegatingWei, final String s) {
        try {
            final KeyMaterial secret = group.secret;
            X3.j_2.c(secret);
            final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
            final Roster meta = group.meta;
            // The route tag changes once per UTC day of n, e.g. n = 172800 gives day 2; keyIndex
            // derives the same tags to listen on.
            final long day = Math.floorDiv(n, 86400L);
            final String g = GroupProtocol.deriveRouteTag(meta.epoch, day, secret.prefix);
            final byte[] nonce = (byte[]) delegatingWei.f(Addresses.withSuffix(s, "/nonce"), 12);
            final byte[] aesKey = secret.aesKey;
            X3.j_2.f("g", g);
            X3.j_2.f("frame", array);
            final int length = array.length;
            // The frame must be between 1 and MAX_PAYLOAD_SIZE bytes.
            if (1 > length || length > GroupProtocol.MAX_PAYLOAD_SIZE) {
                throw new GroupException("frame size");
            }
            final byte[] v0 = J3.l_2.v0(GroupProtocol.encodeU64(array.length), array);
            final int length1 = v0.length;
            final int[] bucket_SIZES2 = GroupProtocol.BUCKET_SIZES;
            // pad to the smallest bucket that fits
            Integer value = null;
            // Takes the first of the nine bucket sizes that can hold the prefixed frame; if none
            // is large enough, building fails with "frame too large".
            for (int i = 0; i < 9; i++) {
                final int size = bucket_SIZES2[i];
                if (size >= length1) {
                    value = size;
                    break;
                }
            }
            if (value == null) {
                throw new GroupException("frame too large");
            }
            // Pads with zero bytes up to the chosen bucket size.
            final byte[] padded = J3.l_2.v0(v0, new byte[value.intValue() - v0.length]);
            final String s2 = Base64.getEncoder()
                    .encodeToString(J3.l_2.v0(nonce,
                    GroupProtocol.aeadEncrypt(aesKey, nonce, padded, J3.l_2.v0(GroupProtocol.toUtf8Bytes("pyblock-group-carrier-v3"), GroupProtocol.fromHex(g)))));
            X3.j_2.e("encodeToString(...)", s2);
            final byte[] array2 = (byte[]) delegatingWei.f(Addresses.withSuffix(s, "/jitter"), 2);
            // timestamp jitter in [-900, 900] seconds
            final int n4 = ((array2[1] & 0xFF) | (array2[0] & 0xFF) << 8) % 1801 - 900;
            final int[] bucket_SIZES3 = GroupProtocol.BUCKET_SIZES;
            // The one-time key's compressed public key becomes the event author, and the same key
            // signs the event digest.
            final byte[] oneTime = SharedHelpers.generateSecretKey(delegatingWei, s + "/onetime");
            // Example: jitter bytes 0x01 and 0x02 give 258 % 1801 - 900 = -642, so the event is
            // dated 642 seconds before n.
            final long n6 = n + n4;
            final int maxSkipped = this.maxSkipped;
            // Mines tags for the event with the route tag "g"; a null result fails with "mining".
            final ArrayList mineTagsWithPow = PowMiner.mineTagsWithPow(GroupProtocol.toHex(GroupProtocol.compressedPublicKey(oneTime)), n6, 5374, Z3.a_2.D(Z3.a_2.E(new String[] { "g", g })), s2, maxSkipped,
                    null, 64);
            if (mineTagsWithPow == null) {
                throw new GroupException("mining");
            }
            final byte[] g2 = new byte[32];
            final byte[][] parts = new byte[1][];
            final String hex = GroupProtocol.toHex(GroupProtocol.compressedPublicKey(oneTime));
            final ChatOps defaultInstance = ChatOps.INSTANCE;
            // The event id is the SHA-256 of the serialized event, and the Schnorr signature
            // covers that digest.
            parts[0] = GroupProtocol.toUtf8Bytes(ChatOps.serialize(hex, n6, 5374, mineTagsWithPow, s2));
            final byte[] digest = GroupProtocol.sha256(parts);
            return new NostrEvent(GroupProtocol.toHex(digest), hex, n6, 5374, mineTagsWithPow, s2, GroupProtocol.toHex(GroupProtocol.schnorrSign(digest, oneTime, g2)));
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wipes token, secret, sender chains, header and hash from every stored and retired epoch. It
     * then empties the retired list, the buffer, the cache and any pending welcome, and marks the
     * session closed. Stored epochs stay in epochsById in wiped form.
     */
    public final void close() {
        final Collection values = this.epochsById.values();
        X3.j_2.e("<get-values>(...)", values);
        final List list = J3.m_2.d1((Iterable) values);
        final ArrayList retiredEpochs = this.retiredEpochs;
        for (final GroupSession element : (ArrayList<GroupSession>) J3.m_2.P0(list, retiredEpochs)) {
            element.token = null;
            element.secret = null;
            element.members.clear();
            element.header = null;
            element.hash = null;
        }
        retiredEpochs.clear();
        this.pendingFrames.clear();
        this.cache.clear();
        this.welcome = null;
        this.closed = true;
    }

    /**
     * Our device public key, decoded from the hex identity held by the session store.
     */
    public final byte[] ownId() {
        final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
        return GroupProtocol.fromHex(this.keys.identity.publicKey);
    }

    /**
     * Decrypts a group frame in the given epoch. The sender slot must match exactly one roster
     * device that is not ours and that is still listed for its member. If no chain state exists
     * yet, the frame is buffered until the sender key arrives. On success the advanced chain state
     * is stored and the plaintext is returned with a message id derived from the frame counter.
     */
    public final GroupOutcome processFrame(final byte[] array, final GroupSession group, final long n) throws NoSuchAlgorithmException {
        GroupFrame frame;
        try {
            final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
            frame = GroupProtocol.parseFrame(array);
        }
        catch (GroupException ex) {
            final String message = ex.getMessage();
            X3.j_2.c(message);
            return new GroupOutcome("reject", null, null, null, null, message, null, null, 222);
        }
        final byte[] senderSlot = frame.handshakeHash;
        final ArrayList matchingMembers = matchingMembers(group, senderSlot);
        if (matchingMembers.size() != 1) {
            return new GroupOutcome("reject", null, null, null, null, "sender slot", null, null, 222);
        }
        final byte[] slot = (byte[]) matchingMembers.get(0);
        if (Arrays.equals(slot, this.ownId())) {
            return new GroupOutcome("own", null, null, null, null, null, null, null, 254);
        }
        final Roster meta = group.meta;
        final KeyBundle member = GroupProtocol.findMemberForDevice(meta, slot);
        X3.j_2.c(member);
        final KeyStore2 store = this.keys.store;
        final byte[] key = member.key;
        final List deviceKeys = SigHasher.listDeviceKeys(meta, key, store.devicesOf(GroupProtocol.toHex(key)));
        if (!deviceKeys.isEmpty()) {
            final Iterator iterator = deviceKeys.iterator();
            while (iterator.hasNext()) {
                if (!Arrays.equals((byte[]) iterator.next(), slot)) {
                    continue;
                }
                final LinkedHashMap members = group.members;
                final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
                final ChainState chainState = (ChainState) members.get(GroupProtocol.toHex(slot));
                // A buffered frame keeps its epoch, so it is retried against that epoch, not
                // against whichever epoch is current later.
                if (chainState == null) {
                    // sender key not seen yet: hold the frame until its distribution message arrives
                    final MeshMessage meshMessage = new MeshMessage("frame", array, group, null, n);
                    final ArrayList pendingFrames = this.pendingFrames;
                    GroupOutcome outcome;
                    if (pendingFrames.size() >= 500) {
                        outcome = new GroupOutcome("reject", null, null, null, null, "buffer full", null, null, 222);
                    }
                    else {
                        pendingFrames.add(meshMessage);
                        outcome = new GroupOutcome("pending", null, null, null, null, null, null, null, 254);
                    }
                    return outcome;
                }
                final int type = member.type;
                if ((meta.flags & 0x1) != 0x0 && type < 1) {
                    return new GroupOutcome("reject", null, null, null, null, "announcement mode", null, null, 222);
                }
                final byte[] identity = this.identity;
                Snapshot received;
                try {
                    // receiveFrame returns the plaintext in delegate and the advanced chain state
                    // in extra; "replayed or too old" becomes a quiet "replay" rather than a
                    // reject.
                    received = GroupProtocol.receiveFrame(identity, meta.epoch, group.groupId, slot, chainState, array, senderSlot);
                }
                catch (GroupException ex3) {
                    if (X3.j_2.a(ex3.getMessage(), "replayed or too old")) {
                        return new GroupOutcome("replay", null, null, null, null, null, null, null, 254);
                    }
                    final String message = ex3.getMessage();
                    X3.j_2.c(message);
                    return new GroupOutcome("reject", null, null, null, null, message, null, null, 222);
                }
                final byte[] extra = (byte[]) received.delegate;
                // Chain state is replaced only after a successful receive, so a failed frame
                // leaves the sender's chain unchanged.
                members.put(GroupProtocol.toHex(slot), (ChainState) received.extra);
                // Decrypting a frame in the current epoch shows we are included, which ends any
                // wait recorded in noEntrySince.
                if (group == this.epoch) {
                    this.noEntrySince = null;
                }
                final String computeMessageId = GroupProtocol.computeMessageId(identity, meta.epoch, group.groupId, slot, received.timestamp);
                try {
                    GroupProtocol.validateInnerEvent(extra);
                }
                catch (GroupException ex2) {
                    // An invalid inner event still reports its message id, so the caller can
                    // identify the frame it dropped.
                    return new GroupOutcome("bad-inner", null, null, computeMessageId, null, null, null, null, 246);
                }
                // Reports the sender's member key, the message id, the decoded inner text, the
                // member type and the roster's updatedAt.
                return new GroupOutcome("msg", null, GroupProtocol.toHex(key), computeMessageId, new String(extra, f4.a_2.a), null, type, meta.updatedAt, 34);
            }
        }
        return new GroupOutcome("reject", null, null, null, null, "device no longer listed", null, null, 222);
    }

    /**
     * Builds a sender-key distribution for every listed device of every roster member except our
     * own device. A device with a ratchet session gets a version 5 header, and one with only peer
     * keys gets a version 4 header with an ephemeral key and MAC. A device with neither is
     * returned as missing. The bundle is signed with our identity private key, split into chunks,
     * and framed once per chunk for each epoch in list. The result is a pair of the frames and the
     * missing device hex keys.
     */
    public final lang.Pair distribute(final int wireVersion, final Roster groupRoster, final byte[] array, final long n, final ScreenLambda delegatingWei, final String s, final List list) {
        final byte[] bid = (byte[]) delegatingWei.f(Addresses.withSuffix(s, "/bid"), 16);
        final ArrayList headers = new ArrayList();
        final ArrayList missingDevices = new ArrayList();
        final SessionStore keys = this.keys;
        for (final KeyBundle next : (List<KeyBundle>) groupRoster.members) {
            final byte[] key = next.key;
            final KeyStore2 store = keys.store;
            final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
            for (final byte[] array2 : (List<byte[]>) SigHasher.listDeviceKeys(groupRoster, key, store.devicesOf(GroupProtocol.toHex(key)))) {
                if (!Arrays.equals(array2, this.ownId())) {
                    final int[] bucket_SIZES2 = GroupProtocol.BUCKET_SIZES;
                    final app.util4.Addresses e = keys.resolveSession(GroupProtocol.toHex(array2));
                    if (e == null) {
                        missingDevices.add(GroupProtocol.toHex(array2));
                        continue;
                    }
                    final int entryCount = headers.size();
                    SessionHeader sessionHeader;
                    if (e instanceof SessionResult) {
                        // Labels are indexed by the header's position in headers, so each header
                        // draws different random bytes.
                        final byte[] bytes = (byte[]) delegatingWei.f(ComposeHelpers.indexedLabel(entryCount, s, "/n"), 32);
                        final Session session = ((SessionResult) e).session;
                        sessionHeader = new SessionHeader(5, array2, bytes, null, null, null, null, session, 120);
                    }
                    else {
                        if (!(e instanceof PeerKeyResult)) {
                            // Any other session lookup result aborts distribution.
                            throw new I3.f_2(0);
                        }
                        final byte[] bytes2 = (byte[]) delegatingWei.f(ComposeHelpers.indexedLabel(entryCount, s, "/n"), 32);
                        final PeerKeyResult peerKeyResult = (PeerKeyResult) e;
                        final byte[] speakerKey = GroupProtocol.fromHex(peerKeyResult.speakerKey);
                        final RatchetCrypto ratchet = RatchetCrypto.INSTANCE;
                        final PublicKeyHolder ephemeral = RatchetCrypto.keyPairFromSecret(SharedHelpers.generateSecretKey(delegatingWei, s + "/ek" + entryCount));
                        final byte[] mac = (byte[]) delegatingWei.f(ComposeHelpers.indexedLabel(entryCount, s, "/m"), 32);
                        final byte[] encryptionKey = peerKeyResult.encryptionKey;
                        sessionHeader = new SessionHeader(4, array2, bytes2, speakerKey, encryptionKey, ephemeral, mac, null, 128);
                    }
                    headers.add(sessionHeader);
                }
            }
        }
        // Counter shared with the SwitchTask callback that the bundle encoder invokes.
        final kotlin.jvm.internal.Ref.IntRef cur = new kotlin.jvm.internal.Ref.IntRef();
        final int[] bucket_SIZES3 = GroupProtocol.BUCKET_SIZES;
        final byte[] secretKey = keys.identity.privateKey;
        final byte[] kb = (byte[]) delegatingWei.f(Addresses.withSuffix(s, "/kb"), 32);
        final SwitchTask task = new SwitchTask(delegatingWei, s, cur, 21);
        final byte[] bundle = GroupProtocol.encodeSenderKeyBundle(wireVersion, this.identity, groupRoster.epoch, bid, secretKey, array, kb, headers, task::invoke);
        final ArrayList sessionHeaders = new ArrayList();
        for (final Object header : headers) {
            if (((SessionHeader) header).version == 5) {
                sessionHeaders.add(header);
            }
        }
        // For each version 5 recipient, the session list cached under its hex key is taken out of
        // sessionCache and saved.
        for (final SessionHeader sessionHeader2 : (ArrayList<SessionHeader>) sessionHeaders) {
            final byte[] identityKey = sessionHeader2.identityKey;
            final int[] bucket_SIZES4 = GroupProtocol.BUCKET_SIZES;
            final String hex = GroupProtocol.toHex(identityKey);
            X3.j_2.f("peer", hex);
            final List list2 = (List) keys.sessionCache.remove(hex);
            if (list2 != null) {
                keys.saveSessions(hex, list2);
            }
        }
        final int[] bucket_SIZES5 = GroupProtocol.BUCKET_SIZES;
        this.groupIds.add(GroupProtocol.toHex(bid));
        this.joinTimes.put(GroupProtocol.toHex(bid), n);
        final ArrayList list3 = new ArrayList();
        int n2 = 0;
        for (final Object next : list) {
            final int n3 = n2 + 1;
            final GroupSession groupSession = (GroupSession) next;
            int n4 = 0;
            // The label "/t<epoch index>c<chunk index>" gives every frame its own nonce, jitter
            // and one-time key.
            for (final byte[] bytes3 : (ArrayList<byte[]>) GroupProtocol.splitIntoChunks(bid, bundle)) {
                list3.add(this.buildFrame(groupSession, bytes3, n, delegatingWei, s + "/t" + n2 + "c" + n4));
                n4++;
            }
            n2 = n3;
        }
        return new lang.Pair(list3, missingDevices);
    }

    /**
     * Token-holding stored epochs in ascending epoch order, followed by token-holding retired
     * epochs in retirement order.
     */
    public final ArrayList activeEpochs() {
        final Collection values = this.epochsById.values();
        X3.j_2.e("<get-values>(...)", values);
        final ArrayList list = new ArrayList();
        for (final Object value : (Iterable) values) {
            if (((GroupSession) value).hasToken()) {
                list.add(value);
            }
        }
        final ArrayList list1 = new ArrayList();
        for (final Object retired : this.retiredEpochs) {
            if (((GroupSession) retired).hasToken()) {
                list1.add(retired);
            }
        }
        return J3.m_2.P0(list, list1);
    }

    /**
     * Encrypts one inner event in the current epoch. The first call in an epoch creates our sender
     * key and chain key and distributes them. Each call advances the chain one step, seals the
     * event under a message key, signs the sealed bytes with the sender key and frames the result.
     * It returns the frames to publish, any missing devices and the message id.
     */
    public final SyncReport encrypt(final byte[] array, final long n, final ScreenLambda delegatingWei, final String s) throws NoSuchAlgorithmException, GroupException {
        X3.j_2.f("rng", delegatingWei);
        final GroupSession epoch = this.epoch;
        if (epoch == null || !epoch.hasToken() || this.closed) {
            throw new GroupException("no current epoch");
        }
        final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
        final byte[] ownId = this.ownId();
        final Roster meta = epoch.meta;
        final KeyBundle member = GroupProtocol.findMemberForDevice(meta, ownId);
        if (member == null) {
            throw new GroupException("not in the roster");
        }
        if ((meta.flags & 0x1) != 0x0 && member.type < 1) {
            throw new GroupException("announcement mode");
        }
        GroupProtocol.validateInnerEvent(array);
        final ArrayList innerEvent = new ArrayList();
        // The missing-device list keeps this default unless a distribution runs in this call.
        List objects = J3.u_2.b;
        final byte[] groupId = epoch.groupId;
        // first message in this epoch: create our sender key and distribute it
        if (epoch.header == null) {
            final byte[] ssk = SharedHelpers.generateSecretKey(delegatingWei, s.concat("/ssk"));
            final byte[] ck0 = (byte[]) delegatingWei.f(s.concat("/ck0"), 32);
            final Snapshot created = epoch.header = new Snapshot(0L, ck0, ssk);
            // Our chain starts at counter 0. The distribution commits to that counter, the public
            // sender key, the initial chain key and the roster hash, and it targets only this
            // epoch.
            final I3.k_2 distribute = this.distribute(1, meta, GroupProtocol.deriveCommitment(0L, GroupProtocol.compressedPublicKey(ssk), (byte[]) created.delegate, groupId), n, delegatingWei, s.concat("/skdm"), Z3.a_2.D(epoch));
            innerEvent.addAll((Collection) distribute.b);
            objects = (List) distribute.n;
        }
        final Snapshot header = epoch.header;
        X3.j_2.c(header);
        // The counter before this message; it is used again below for the message id.
        final long timestamp = header.timestamp;
        final KeyMaterial secret = epoch.secret;
        X3.j_2.c(secret);
        final byte[] ownId2 = this.ownId();
        final byte[] bytes = (byte[]) delegatingWei.f(s.concat("/mn"), 32);
        final byte[] d0 = new byte[32];
        final byte[] identity = this.identity;
        X3.j_2.f("rh", groupId);
        final byte[] chain = secret.chain;
        // Inner events must be 1 to 16384 bytes.
        if (1 > array.length || array.length >= 16385) {
            throw new GroupException("inner size");
        }
        final long timestamp2 = header.timestamp;
        // The step yields this message's seed and the next chain key. The header is advanced
        // before encryption, so a counter is never reused even if a later step throws; the first
        // message uses counter 0 and leaves the header at 1.
        final I3.k_2 component = GroupProtocol.deriveChainStep((byte[]) header.delegate);
        final byte[] array2 = (byte[]) component.b;
        final byte[] array3 = (byte[]) component.n;
        X3.j_2.f("<set-?>", array3);
        header.delegate = array3;
        header.timestamp += 1L;
        final long epoch2 = meta.epoch;
        final byte[] sealed = GroupProtocol.encryptPayload(array, GroupProtocol.deriveMessageKeyMac(epoch2, timestamp2, array2, identity, groupId, ownId2), bytes);
        final byte[] senderId = GroupProtocol.deriveSenderId(chain, ownId2);
        final byte[] signature = GroupProtocol.schnorrSign(GroupProtocol.deriveSignatureDigest(epoch2, timestamp2, identity, groupId, senderId, sealed), (byte[]) header.extra, d0);
        // Frame layout: version byte 1, sender id, u64 counter, u16 sealed length, sealed bytes,
        // then the signature; processFrame's slot read takes bytes 1 through 8 of this layout.
        innerEvent.add(this.buildFrame(epoch,
                J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(new byte[] { (byte) 1 }, senderId), GroupProtocol.encodeU64(timestamp2)),
                GroupProtocol.encodeU16(sealed.length)), sealed), signature), n, delegatingWei, s.concat("/msg")));
        final byte[] ownId3 = this.ownId();
        final byte[] groupId2 = epoch.groupId;
        final String computeMessageId = GroupProtocol.computeMessageId(identity, meta.epoch, groupId2, ownId3, timestamp);
        return new SyncReport(innerEvent, objects, computeMessageId);
    }

    /**
     * Maps every route tag we should listen on to the epoch that can decrypt it. Each active epoch
     * covers days from max(creation day - 1, today - 30) through today + 1; for example, today 100
     * and created on day 95 gives days 94 to 101. Later entries overwrite earlier ones with the
     * same tag.
     */
    public final LinkedHashMap keyIndex(final long n) {
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        final int[] bucket_SIZES = GroupProtocol.BUCKET_SIZES;
        final long floorDiv = Math.floorDiv(n, 86400L);
        for (final GroupSession group : (ArrayList<GroupSession>) this.activeEpochs()) {
            final int[] bucket_SIZES2 = GroupProtocol.BUCKET_SIZES;
            final long max = Math.max(Math.floorDiv(group.meta.createdAt, 86400L) - 1L, floorDiv - 30L);
            for (long n3 = floorDiv + 1L, i = max; i <= n3; ++i) {
                final int[] bucket_SIZES3 = GroupProtocol.BUCKET_SIZES;
                final KeyMaterial secret = group.secret;
                X3.j_2.c(secret);
                final Roster meta = group.meta;
                linkedHashMap.put(GroupProtocol.deriveRouteTag(meta.epoch, i, secret.prefix), group);
            }
        }
        final TimedRangeTracker tracker = this.welcome;
        // while waiting for the welcomed roster, listen on its route tags too
        if (tracker != null && this.epoch == null) {
            final int[] bucket_SIZES4 = GroupProtocol.BUCKET_SIZES;
            final byte[] source = (byte[]) tracker.source;
            final long lastTime = tracker.lastTime;
            final KeyMaterial deriveGroupSubkeys = GroupProtocol.deriveGroupSubkeys(lastTime, source, this.identity);
            // Welcome tags span from the day before the welcome arrived through tomorrow, using
            // subkeys derived from the welcomed epoch and recorded source.
            for (long n3 = floorDiv + 1L, i = Math.floorDiv(tracker.receivedAt, 86400L) - 1L; i <= n3; ++i) {
                final int[] bucket_SIZES5 = GroupProtocol.BUCKET_SIZES;
                linkedHashMap.put(GroupProtocol.deriveRouteTag(lastTime, i, deriveGroupSubkeys.prefix), welcomeMarker);
            }
        }
        return linkedHashMap;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
