/*
 * Runs one of several UI actions from a(), chosen by the phase value each constructor stores, with
 * flag and the three Object fields read differently in each phase. Phase 0 offers text to a
 * callback and plays a tick, phase 1 shows a toast or plays a tick and stores a string, and phase
 * 2 launches RoomRefreshCoroutine. Phase 3 creates a mesh group under the group manager's lock and
 * reports the result through haptics, a callback and a state. Any other phase checks, decrypts
 * and, where needed, reassembles an incoming NostrEvent for a group session, then returns its
 * outcome combined with outcomes the session has queued. Every branch except the last returns
 * I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import com.dalvitor.pyblock.data.blake.TimedRangeTracker;
import com.dalvitor.pyblock.data.mesh.ErrorResult;
import com.dalvitor.pyblock.data.mesh.NoticeType;
import com.dalvitor.pyblock.data.mesh.GroupMember;
import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.MeshGroupStore;
import com.dalvitor.pyblock.data.mesh.Curve25519Key;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.OkResult2;
import com.dalvitor.pyblock.data.mesh.PeerVerdict;
import com.dalvitor.pyblock.data.mesh.SecureUtils;

import app.dm.NostrEvent;
import app.group.BucketState;
import app.group.Bundle;
import app.group.GroupEngine;
import app.group.GroupOutcome;
import app.group.GroupProtocol;
import app.group.GroupException;
import app.group.GroupSession;
import app.group.GroupSession2;
import app.group.MeshMessage;
import app.mnemonic.KeyMaterial;
import app.ixderex.ByteReader;
import app.util3.MultiHolder;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class MeshActionRunner implements W3.a_2 {
    // Selects which action a() runs; each constructor sets its own value.
    public final int phase;
    /**
     * Meaning depends on phase: it gates phase 0, picks toast over haptics in phase 1, is
     * forwarded to RoomRefreshCoroutine in phase 2 and enables creation in phase 3. In the default
     * phase, true fixes the validation size at 16.
     */
    public final boolean flag;

    /**
     * Holds a callback in phase 0, a Context in phase 1, the coroutine scope in phase 2, the
     * creation callback in phase 3 and the GroupSession2 otherwise.
     */
    public final Object primary;
    /**
     * Holds a callback that receives an empty string in phase 0, a v0.U_2 state in phase 1, a
     * Context in phase 2, the name state in phase 3 and the NostrEvent otherwise.
     */
    public final Object secondary;
    /**
     * Holds a String in phases 0 and 1, a v0.U_2 state in phase 2, the too-many-groups state in
     * phase 3 and the GroupEngine otherwise.
     */
    public final Object tertiary;

    /**
     * Builds phase 2, keeping what RoomRefreshCoroutine needs plus the scope that launches it.
     */
    public MeshActionRunner(i4.y_2 coroutineScope, boolean flag, Context context, v0.U_2 state) {
        phase = 2;
        this.primary = coroutineScope;
        this.flag = flag;
        this.secondary = context;
        this.tertiary = state;
    }

    /**
     * Builds the event-evaluation phase; isLocal true caps the validation size at 16 instead of
     * the host's maximum.
     */
    public MeshActionRunner(GroupSession2 session, NostrEvent ev, GroupEngine ctx, boolean isLocal) {
        phase = 4;
        this.primary = session;
        this.secondary = ev;
        this.tertiary = ctx;
        this.flag = isLocal;
    }

    /**
     * Builds phase 3; the groupIdHex parameter is stored as flag and only enables creation.
     */
    public MeshActionRunner(boolean groupIdHex, W3.c_2 onCreated, v0.U_2 nameState, v0.U_2 tooMany) {
        phase = 3;
        this.flag = groupIdHex;
        this.primary = onCreated;
        this.secondary = nameState;
        this.tertiary = tooMany;
    }

    /**
     * This is the only constructor whose phase comes from the caller, so it is the way to reach
     * phases 0 and 1. Its third argument lands in tertiary and its fourth in secondary.
     */
    public MeshActionRunner(boolean scanning, Object bleLauncher, String locationLauncher, Object notifLauncher, int phase) {
        this.phase = phase;
        this.flag = scanning;
        this.primary = bleLauncher;
        this.tertiary = locationLauncher;
        this.secondary = notifLauncher;
    }

    @Override
    public final Object a() {
        switch (phase) {
            case 0: {
                if (this.flag) {
                    // The tertiary string, after f4.k_2.Z0, goes to the primary callback. Only a
                    // true answer passes an empty string to the secondary callback and plays a 14
                    // ms tick.
                    String text = f4.k_2.Z0((String) this.tertiary).toString();
                    if ((Boolean) ((W3.c_2) this.primary).g(text)) {
                        ((W3.c_2) this.secondary).g("");
                        if (CoreUtils.enabled) {
                            Vibrator vibrator = CoreUtils.vibrator;
                            if (vibrator != null && vibrator.hasVibrator()) {
                                try {
                                    // Haptics run only when CoreUtils.enabled is set and a
                                    // vibrator is present. Any throwable from vibrate is caught
                                    // and dropped, so a haptic failure does not abort the action.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                }
                return I3.B_2.a;
            }
            case 1: {
                if (this.flag) {
                    Context context = (Context) this.primary;
                    // Toast duration 0 is Toast.LENGTH_SHORT; the message comes from a string
                    // resource.
                    String string = context.getString(2131755154);
                    Toast.makeText(context, string, 0).show();
                } else {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null && vibrator.hasVibrator()) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                    ((v0.U_2) this.secondary).setValue((String) this.tertiary);
                }

                return I3.B_2.a;
            }
            case 2: {
                v0.U_2 state = (v0.U_2) this.tertiary;
                boolean scanning = this.flag;
                Context context = (Context) this.secondary;
                RoomRefreshCoroutine refresh = new RoomRefreshCoroutine(scanning, context, state, null);
                // Hands the new refresh coroutine to i4.A_2.v together with the stored scope.
                i4.A_2.v((i4.y_2) this.primary, null, null, refresh, 3);
                return I3.B_2.a;
            }
            case 3: {
                boolean enabled = this.flag;
                W3.c_2 onCreated = (W3.c_2) this.primary;
                v0.U_2 nameState = (v0.U_2) this.secondary;
                v0.U_2 tooManyState = (v0.U_2) this.tertiary;
                // Stays null when creation is disabled or MeshRuntime.groupsOrNull() returns null.
                // That case falls through to the failure haptic and sets tooManyState to false.
                MeshCodec3 result = null;
                if (enabled) {
                    MeshRuntime runtime = MeshRuntime.INSTANCE;
                    MeshSessionHandle manager = MeshRuntime.groupsOrNull();
                    if (manager != null) {
                        String rawName = (String) nameState.getValue();
                        // Name validation, the 32-group count check and the save all run under
                        // manager.lock, so two creations through this path cannot both pass the
                        // check at 31 groups.
                        synchronized (manager.lock) {
                            String name = f4.k_2.Z0(rawName).toString();
                            // After f4.k_2.Z0 the name must be 1 to 40 characters long; an empty
                            // or 41-character name yields PeerVerdict.NAME.
                            if (name.length() == 0 || name.length() > 40) {
                                result = new ErrorResult(PeerVerdict.NAME);
                            } else if (manager.groupStore.getGroups().size() >= 32) {
                                result = new ErrorResult(PeerVerdict.TOO_MANY_GROUPS);
                            } else {
                                Curve25519Key identity = runtime.loadIdentity();
                                String publicKeyHex = identity.fingerprint();
                                String encryptionKeyHex = SecureUtils.bytesToHex(identity.publicKey);
                                String nickname = MeshRuntime.getNickname();
                                GroupMember member = new GroupMember(publicKeyHex, encryptionKeyHex, nickname);
                                // The member record is built first, but creation continues only
                                // with a 32-byte identity public key.
                                if (identity.publicKey.length != 32) {
                                    result = new ErrorResult(PeerVerdict.IDENTITY);
                                } else {
                                    MeshGroupStore store = manager.groupStore;
                                    // A fresh 16-byte group id and a separate 32-byte group secret
                                    // both come from the shared SecureRandom. The creator is the
                                    // only initial member.
                                    byte[] groupIdBytes = new byte[16];
                                    SecureRandom random = MeshGroupStore.random;
                                    random.nextBytes(groupIdBytes);
                                    String groupId = SecureUtils.bytesToHex(groupIdBytes);
                                    List members = Z3.a_2.D(member);
                                    String fingerprint = member.getFingerprint();
                                    MeshGroup group = new MeshGroup(groupId, name, 1L, members, fingerprint);
                                    byte[] groupSecret = new byte[32];
                                    random.nextBytes(groupSecret);
                                    // A failed save becomes PeerVerdict.STORE; the CREATED notice
                                    // and publishGroups follow only a successful save.
                                    if (!store.saveGroup(group, groupSecret)) {
                                        group = null;
                                    }
                                    if (group == null) {
                                        result = new ErrorResult(PeerVerdict.STORE);
                                    } else {
                                        manager.postNotice(NoticeType.CREATED, "", group);
                                        manager.publishGroups();
                                        result = new OkResult2(group);
                                    }
                                }
                            }
                        }
                    }
                }

                if (result instanceof OkResult2) {
                    // Success pattern: off 0 ms, on 12 ms at 120, off 40 ms, on 22 ms at 200.
                    // Repeat index -1 plays it once.
                    long[] timings = {0L, 12L, 40L, 22L};
                    int[] amplitudes = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null && vibrator.hasVibrator()) {
                            try {
                                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                    // The creation callback receives the new group's id hex only on success, and
                    // tooManyState is left untouched here.
                    onCreated.g(((MeshGroup) ((OkResult2) result).value).getGroupIdHex());
                } else {
                    // Failure pattern: three 30 ms pulses at 220 separated by 40 ms pauses.
                    long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null && vibrator.hasVibrator()) {
                            try {
                                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                    ErrorResult error;
                    if (result instanceof ErrorResult) {
                        error = (ErrorResult) result;
                    } else {
                        error = null;
                    }

                    // True only for TOO_MANY_GROUPS; every other failure, including a null result,
                    // resets the state to false.
                    tooManyState.setValue((error != null ? error.failure : null) == PeerVerdict.TOO_MANY_GROUPS);
                }

                return I3.B_2.a;
            }
            default: {
                GroupEngine engine = (GroupEngine) this.tertiary;
                long now = engine.host.currentTimeSeconds();
                MultiHolder host = engine.host;
                // Sets the size limit passed to validateGroupEvent: 16 when flag is set, otherwise
                // the host's maximum.
                int maxSize = this.flag ? 16 : host.getMaxSize();

                GroupSession2 session = (GroupSession2) this.primary;
                NostrEvent ev = (NostrEvent) this.secondary;
                GroupOutcome outcome;
                // Each check below assigns outcome and breaks out of this block, so exactly one
                // outcome reaches the list built at the end. Exceptions other than those caught
                // propagate out of a().
                evaluate: {
                    if (session.closed) {
                        // A closed session reports every event as unknown-tag, the same as an
                        // unrecognised tag.
                        outcome = new GroupOutcome("unknown-tag", null, null, null, null, null, null, null, 254);
                        break evaluate;
                    }

                    String tag;
                    try {
                        // Returns the tag used to look up the session key; any GroupException
                        // becomes a reject carrying its message.
                        tag = GroupProtocol.validateGroupEvent(maxSize, now, ev);
                    } catch (GroupException e) {
                        String message = e.getMessage();
                        X3.j_2.c(message);
                        outcome = new GroupOutcome("reject", null, null, null, null, message, null, null, 222);
                        break evaluate;
                    }

                    // Looks the tag up in the key index for the current time; no entry means no
                    // key matches the event.
                    Object sessionKey = session.keyIndex(now).get(tag);
                    if (sessionKey == null) {
                        outcome = new GroupOutcome("unknown-tag", null, null, null, null, null, null, null, 254);
                        break evaluate;
                    }

                    AbstractCollection seenIds = session.seenIds;
                    String eventId = ev.id;
                    // The duplicate check runs before decryption, but the id is recorded only
                    // after unwrapCarrier succeeds, so an event that fails to decrypt is not
                    // marked seen.
                    if (seenIds.contains(eventId)) {
                        outcome = new GroupOutcome("duplicate", null, null, null, null, null, null, null, 254);
                        break evaluate;
                    }

                    Object welcomeMarker = GroupSession2.welcomeMarker;
                    byte[] identity = session.identity;
                    KeyMaterial secret;
                    // When the lookup returned the shared welcomeMarker object (compared by
                    // reference), the key is derived from session.welcome's lastTime and source
                    // together with the session identity.
                    if (sessionKey == welcomeMarker) {
                        TimedRangeTracker welcome = session.welcome;
                        X3.j_2.c(welcome);
                        TimedRangeTracker welcomeAgain = session.welcome;
                        X3.j_2.c(welcomeAgain);
                        byte[] source = (byte[]) welcome.source;
                        secret = GroupProtocol.deriveGroupSubkeys(welcomeAgain.lastTime, source, identity);
                    } else {
                        secret = ((GroupSession) sessionKey).secret;
                        X3.j_2.c(secret);
                    }

                    byte[] aesKey = secret.aesKey;
                    byte[] payload;
                    try {
                        payload = GroupProtocol.unwrapCarrier(tag, ev.content, aesKey);
                    } catch (GroupException e) {
                        String message = e.getMessage();
                        X3.j_2.c(message);
                        outcome = new GroupOutcome("reject", null, null, null, null, message, null, null, 222);
                        break evaluate;
                    }

                    // Marks the event id as seen and stores the current time under it in
                    // peerSessions.
                    seenIds.add(eventId);
                    session.peerSessions.put(eventId, now);
                    // The first payload byte selects the frame kind: 1 is a single frame, 2 is a
                    // bundle chunk, and anything else is rejected.
                    byte frameType = payload[0];
                    if (frameType != 1) {
                        if (frameType != 2) {
                            outcome = new GroupOutcome("reject", null, null, null, null, "frame type", null, null, 222);
                        } else {
                            // Frame type 2 carries one chunk of a bundle; chunks are buffered until all have arrived.
                            try {
                                ByteReader reader = new ByteReader(payload);
                                reader.readUint8();
                                byte[] bundleId = reader.readBytes(16);
                                int chunkIndex = reader.readUint8();
                                int chunkCount = reader.readUint8();
                                // The header is 19 bytes (type, 16-byte bundle id, index, count),
                                // so a 100-byte payload carries an 81-byte chunk.
                                byte[] chunk = reader.readBytes(payload.length - reader.pos);
                                String bundleKey = GroupProtocol.toHex(bundleId);

                                AbstractCollection groupIds = session.groupIds;
                                // groupIds holds the keys of bundles already assembled, so a late
                                // chunk for one of them counts as a duplicate.
                                if (groupIds.contains(bundleKey)) {
                                    outcome = new GroupOutcome("duplicate", null, null, null, null, null, null, null, 254);
                                    break evaluate;
                                }

                                // A chunk must be 1 to 60000 bytes, and its index must lie below
                                // the count; a count of 0 is rejected.
                                if (chunk.length == 0 || chunk.length > 60000 || chunkCount <= 0 || chunkIndex < 0 || chunkIndex >= chunkCount) {
                                    outcome = new GroupOutcome("reject", null, null, null, null, "chunk bounds", null, null, 222);
                                    break evaluate;
                                }

                                LinkedHashMap cache = session.cache;
                                Object cached = cache.get(bundleKey);
                                if (cached == null) {
                                    // A new bucket records the chunk count from the first chunk
                                    // seen and the arrival time.
                                    cached = new BucketState(chunkCount, new HashMap<>(), now);
                                    cache.put(bundleKey, cached);
                                }

                                BucketState bucket = (BucketState) cached;
                                HashMap entries = bucket.entries;
                                // A chunk whose count disagrees with the bucket, or that resends
                                // an index with different bytes, falls through to chunk mismatch.
                                // An identical resend is accepted again.
                                if (bucket.count == chunkCount) {
                                    byte[] existing = (byte[]) entries.get(chunkIndex);
                                    if (existing == null || Arrays.equals(existing, chunk)) {
                                        entries.put(chunkIndex, chunk);
                                        // With count 3 and chunks 0 and 2 stored, the bundle stays
                                        // pending until chunk 1 arrives.
                                        if (entries.size() != chunkCount) {
                                            outcome = new GroupOutcome("pending", null, null, null, null, null, null, null, 254);
                                            break evaluate;
                                        }

                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        // Joins the stored chunks in the order given by the
                                        // iterator over I4.d_2.O0(0, chunkCount).
                                        c4.c_2 indices = I4.d_2.O0(0, chunkCount).iterator();
                                        while (indices.A) {
                                            byte[] part = (byte[]) entries.get(indices.a());
                                            X3.j_2.c(part);
                                            stream.write(part, 0, part.length);
                                        }

                                        byte[] assembled = stream.toByteArray();
                                        // The bucket is removed before parsing, so a parse failure
                                        // does not leave the completed chunks in the cache.
                                        cache.remove(bundleKey);
                                        X3.j_2.c(assembled);
                                        Bundle bundle = GroupProtocol.parseBundle(assembled);
                                        // The parsed bundle must repeat the header's bundle id,
                                        // and its groupId must equal session.identity. Only then
                                        // is the key recorded as assembled and the bytes handed to
                                        // processMessage.
                                        if (Arrays.equals(bundle.bundleId, bundleId) && Arrays.equals(bundle.groupId, identity)) {
                                            groupIds.add(bundleKey);
                                            session.joinTimes.put(bundleKey, now);
                                            outcome = session.processMessage(assembled, bundle, sessionKey, now);
                                            break evaluate;
                                        }

                                        outcome = new GroupOutcome("reject", null, null, null, null, "bundle id/group", null, null, 222);
                                        break evaluate;
                                    }
                                }

                                outcome = new GroupOutcome("reject", null, null, null, null, "chunk mismatch", null, null, 222);
                                break evaluate;
                            } catch (GroupException e) {
                                String message = e.getMessage();
                                X3.j_2.c(message);
                                // A GroupException from reading or parsing becomes a reject
                                // carrying its message.
                                outcome = new GroupOutcome("reject", null, null, null, null, message, null, null, 222);
                            } catch (java.io.IOException | java.security.GeneralSecurityException e) {
                                // Kotlin declares no checked exceptions: any other failure passes on unchanged.
                                throw E4.j_2.unchecked(e);
                            }
                        }
                    } else if (sessionKey == welcomeMarker) {
                        // Under a welcome key, type 1 frames are queued in pendingFrames instead
                        // of processed, with a cap of 500 entries; the 501st is rejected as buffer
                        // full.
                        MeshMessage frame = new MeshMessage("frame", payload, null, null, now);
                        ArrayList pendingFrames = session.pendingFrames;
                        if (pendingFrames.size() >= 500) {
                            outcome = new GroupOutcome("reject", null, null, null, null, "buffer full", null, null, 222);
                        } else {
                            pendingFrames.add(frame);
                            outcome = new GroupOutcome("pending", null, null, null, null, null, null, null, 254);
                        }
                    } else try {
                        // With a real session key, the frame goes to processFrame together with
                        // that session.
                        outcome = session.processFrame(payload, (GroupSession) sessionKey, now);
                    } catch (java.security.NoSuchAlgorithmException e) {
                        throw E4.j_2.unchecked(e);
                    }
                }

                // Combines the new outcome through J3.m_2.P0 with the session's queued outcomes.
                // Clearing session.outcomes afterwards means those entries are returned by this
                // call only.
                List single = Z3.a_2.D(outcome);
                ArrayList out = session.outcomes;
                ArrayList combined = J3.m_2.P0(single, out);
                out.clear();
                return combined;
            }
        }
    }
}
