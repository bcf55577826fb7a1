/*
 * Runs one of many mesh actions, chosen by the int passed to the constructor, each time a() is
 * called. Some kinds only return kotlinx serializers or constants. Others reset, shut down or
 * resync the shared static state in MeshRuntime, compute a capability bitmask, build a signed
 * prekey announce, or pick a power mode. Kind 17 runs the private busy check. Every action reads
 * or changes MeshRuntime's statics, usually under the lock of the object it touches.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;

public final class MeshActionRunner implements W3.a_2 {

    /**
     * Fixed at construction and only read in a(); any value outside 0–28, negatives included,
     * reaches the default branch.
     */
    public final int kind;

    public MeshActionRunner(int i) {
        this.kind = i;
    }

    /** Whether routing, group sessions or the relay queue still keep the mesh busy. */
    private final Object isBusy() {
        MeshCourier routing = MeshRuntime.routing;
        boolean busy = true;
        boolean routingIdle;
        synchronized (routing) {
            routingIdle = routing.transfers.isEmpty() && !routing.sending;
        }
        if (routingIdle) {
            boolean debugGroups;
            synchronized (MeshRuntime.modeLock) {
                debugGroups = MeshRuntime.isGroupsDebug();
            }
            if (!debugGroups) {
                if (!MeshDispatch.isRelayEnabled() && MeshDispatch.isConnected()) {
                    MeshRouter meshRouter = MeshRuntime.groupStore;
                    boolean noSessions;
                    synchronized (meshRouter) {
                        noSessions = meshRouter.sessions.isEmpty();
                    }
                    if (noSessions) {
                        if (MeshRuntime.canSync()) {
                            app.dm.MeshPublisher relayClient = MeshRuntime.groupSession;
                            // Only a present but disconnected client with at least one unmeshed
                            // queued entry keeps the mesh busy at this point.
                            if (relayClient != null && !((app.dm.NostrUiState) relayClient.service.stateFlow.getValue()).connected) {
                                boolean hasUnfinished = false;
                                {
                                    // The scan stops at the first unmeshed entry, because one
                                    // entry is enough to stay busy.
                                    for (Object item : relayClient.service.outbox.snapshot()) {
                                        if (!((app.dm.QueueEntry) item).meshed) {
                                            hasUnfinished = true;
                                            break;
                                        }
                                    }
                                }
                                if (!hasUnfinished) {
                                    busy = false;
                                }
                            } else {
                                busy = false;
                            }
                        } else {
                            busy = false;
                        }
                    }
                }
            }
        }
        return busy;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            // Kinds 0-3, 21-24 and 27 up: the list and map fields' serializers of MeshGroups'
            // invite state, MeshCourier.State, MeshGroup and MeshGroupRecord, on kotlinx's builtins.
            case 0:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(MeshGroups.IdentityRequest.Companion.serializer());
            case 1:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), MeshGroups.OutgoingRequest.Companion.serializer());
            case 2:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.LongCompanionObject.INSTANCE));
            case 3:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.LongCompanionObject.INSTANCE));
            // Opens the "pyblock_mesh" preferences in mode 0 and wraps them in a TrustStore. A
            // missing appCtx reaches the throw null, and that throwable is caught like any other
            // and passed to a.a_2.q; when I3.n_2.a finds a throwable in the result,
            // FallbackSettings is returned instead.
            case 4: {
                Object result;
                try {
                    Context context = MeshRuntime.appCtx;
                    if (context == null) {
                        X3.j_2.j("appCtx");
                        throw null;
                    }
                    SharedPreferences sharedPreferences = context.getSharedPreferences("pyblock_mesh", 0);
                    X3.j_2.e("getSharedPreferences(...)", sharedPreferences);
                    result = new TrustStore(sharedPreferences);
                } catch (Throwable th) {
                    result = a.a_2.q(th);
                }
                // fall back when the preferences cannot be opened
                return (MeshSettings) (I3.n_2.a(result) != null ? new FallbackSettings() : result);
            }
            // Kinds 5 and 8 do the same reset and both return 0.
            case 5:
                PaymentRequestManager.reset();
                return 0;
            case 6: {
                // Same reset as kind 9, plus clearing GiftWrap.wrapCache under that map's own lock.
                MeshRuntime.transfers.reset();
                MeshRuntime.headerSync.reset();
                MeshRuntime.groupStore.resetAll();
                MeshRuntime.transfersActive = false;
                MeshRuntime.updateSyncStatus();
                AbstractMap seen = app.dm.GiftWrap.wrapCache;
                synchronized (seen) {
                    seen.clear();
                }
                return 0;
            }
            case 7:
                // Kinds 7 and 14 are identical: both shut down the runtime and return I3.B_2.a.
                MeshRuntime.shutdown();
                return I3.B_2.a;
            case 8:
                PaymentRequestManager.reset();
                return 0;
            case 9:
                // updateSyncStatus comes last so that it reads transfersActive only after it has
                // been set to false and the three stores have been reset.
                MeshRuntime.transfers.reset();
                MeshRuntime.headerSync.reset();
                MeshRuntime.groupStore.resetAll();
                MeshRuntime.transfersActive = false;
                MeshRuntime.updateSyncStatus();
                return 0;
            case 10: {
                // True only when the lazily built settings are a TrustStore whose clearTrust()
                // returns false. With FallbackSettings the result is always false.
                MeshSettings settings = (MeshSettings) MeshRuntime.lazyHolder.getValue();
                TrustStore trustStore = settings instanceof TrustStore ? (TrustStore) settings : null;
                return Boolean.valueOf(trustStore != null && !trustStore.clearTrust());
            }
            case 11:
                return MeshRuntime.INSTANCE.loadIdentity();
            case 12:
                return MeshRuntime.getNickname();
            case 13:
                return MeshRuntime.meshNode;
            case 14:
                MeshRuntime.shutdown();
                return I3.B_2.a;
            case 15: {
                // The four flags are read without locks, unlike isBusy, so they are a loose
                // snapshot.
                boolean canRelay = MeshRuntime.routing.enabled;
                boolean debugGroups = MeshRuntime.isGroupsDebug();
                boolean hasActivePeers = MeshRuntime.transfersActive;
                boolean autoRelayReady = MeshRuntime.canSync();
                // Bits 1, 4 and 32 are always set (5 | 32 = 37). Bit 2 follows canRelay, 8 follows
                // groups debug, 16 follows transfersActive and 128 follows canSync. Example:
                // canRelay and canSync true, the rest false, gives 37 | 2 | 128 = 167.
                return Long.valueOf((debugGroups ? 8L : 0L) | ((canRelay ? 2L : 0L) | 5L) | 32L | (hasActivePeers ? 16L : 0L) | (autoRelayReady ? 128L : 0L));
            }
            case 16: {
                MeshCourier routing = MeshRuntime.routing;
                Object announce = null;
                // Everything here runs under the routing lock, so the prekey list cannot change
                // between the rotation, the pick and the signing.
                synchronized (routing) {
                    if (routing.ownPrekeys.isEmpty()) {
                        routing.rotatePrekeys();
                    }
                    // newest own prekey
                    MeshCourier.OwnPrekey newest = null;
                    Iterator iterator = routing.ownPrekeys.iterator();
                    // Linear scan for the largest created value; on a tie the earlier element in
                    // iteration order wins. If the list is still empty after rotation, newest
                    // stays null and the method returns null.
                    if (iterator.hasNext()) {
                        newest = (MeshCourier.OwnPrekey) iterator.next();
                        if (iterator.hasNext()) {
                            long newestCreated = newest.getCreated();
                            do {
                                MeshCourier.OwnPrekey candidate = (MeshCourier.OwnPrekey) iterator.next();
                                long candidateCreated = candidate.getCreated();
                                if (newestCreated < candidateCreated) {
                                    newest = candidate;
                                    newestCreated = candidateCreated;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    if (newest != null) {
                        Curve25519Key identity = MeshRuntime.INSTANCE.loadIdentity();
                        byte[] privateKey = identity.key;
                        byte[] staticPub = identity.sharedSecret;
                        byte[] pub = SecureUtils.hexToBytes(newest.getPub());
                        long created = newest.getCreated();
                        // The expiry is fixed relative to creation; for example, created 1000
                        // gives expires 865000. The same created and expires values go into the
                        // signed payload and into the announce, so they must stay identical.
                        long expires = created + 864000L;
                        byte[] signature = MeshCodec3.ed25519Sign(privateKey, CourierCrypto.prekeyPayload(created, expires, staticPub, pub));
                        // layout: 53, 1, pub, created, expires, signature
                        announce = J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(new byte[]{53, 1}, pub), CourierCrypto.uint64Bytes(created)),
                                CourierCrypto.uint64Bytes(expires)), signature);
                    }
                }
                return announce;
            }
            case 17:
                return isBusy();
            case 18: {
                Context context = MeshRuntime.appCtx;
                // Without appCtx the level is null and charging is false, so SAVER cannot be
                // chosen.
                I3.k_2 battery = context != null ? MeshCodec3.readBatteryStatus(context) : new I3.k_2(null, Boolean.FALSE);
                Integer level = (Integer) battery.b;
                boolean charging = ((Boolean) battery.n).booleanValue();
                boolean notifyInApp = MeshRuntime.inForeground;
                PowerMode mode;
                // Example: level 15 while not charging gives SAVER; level 15 while charging falls
                // through to FOREGROUND or BACKGROUND depending on inForeground.
                if (level != null && level.intValue() < 20 && !charging) {
                    mode = PowerMode.SAVER;
                } else if (notifyInApp) {
                    mode = PowerMode.FOREGROUND;
                } else {
                    mode = PowerMode.BACKGROUND;
                }
                l4.W_2 appState = MeshRuntime.appState;
                // The flow is written only when the mode changes, which avoids redundant
                // emissions.
                if (appState.getValue() != mode) {
                    appState.k(null, mode);
                }
                // inForeground is read a second time, so the returned pair can belong to a
                // different mode than the one just published if the value flips in between.
                boolean notifyInAppNow = MeshRuntime.inForeground;
                PowerMode currentMode;
                if (level != null && level.intValue() < 20 && !charging) {
                    currentMode = PowerMode.SAVER;
                } else if (notifyInAppNow) {
                    currentMode = PowerMode.FOREGROUND;
                } else {
                    currentMode = PowerMode.BACKGROUND;
                }
                // The pair is chosen by the ordinal, so reordering the PowerMode constants changes
                // which pair each mode gets.
                switch (currentMode.ordinal()) {
                    case 0:
                        return new I3.k_2(8, 2);
                    case 1:
                        return new I3.k_2(2, 28);
                    case 2:
                        return new I3.k_2(1, 29);
                    default:
                        throw new I3.f_2(0);
                }
            }
            case 19: {
                // Resets public and private messages, blocked peers, capabilities, watched names
                // and the background flag to empty values. It also clears the nickname,
                // fingerprint and pending-id stores and the open peer.
                l4.W_2 messagesFlow = MeshRuntime.mutablePublicMessages;
                J3.u_2 emptyList = J3.u_2.b;
                messagesFlow.k(null, emptyList);
                l4.W_2 messagesByPeer = MeshRuntime.mutablePrivateMessages;
                J3.v_2 emptyMap = J3.v_2.b;
                messagesByPeer.k(null, emptyMap);
                l4.W_2 blockedFlow = MeshRuntime.mutableBlocked;
                J3.w_2 emptySet = J3.w_2.b;
                blockedFlow.k(null, emptySet);
                MeshRuntime.nicknames.clear();
                MeshRuntime.fingerprints.clear();
                MeshRuntime.pendingIds.clear();
                MeshRuntime.openPeer = null;
                MeshRuntime.outbox.clear();
                // Publishing right after outbox.clear() makes observers see an empty outbox.
                MeshRuntime.publishOutbox();
                l4.W_2 peerFlags = MeshRuntime.mutableCapabilities;
                peerFlags.k(null, emptyMap);
                l4.W_2 watchedNames = MeshRuntime.mutableWatched;
                watchedNames.k(null, emptySet);
                HashMap map = MeshRuntime.lastSeen;
                // lastNotified is cleared while the lastSeen lock is held, so the two maps empty
                // together.
                synchronized (map) {
                    map.clear();
                    MeshRuntime.lastNotified.clear();
                }
                l4.W_2 backgroundFlag = MeshRuntime.mutableBackground;
                Boolean bool = Boolean.FALSE;
                backgroundFlag.k(null, bool);
                return 0;
            }
            case 20: {
                ChainSync chainSync = MeshRuntime.headerSync;
                // The sync runs under the chain-sync lock; the status update happens after that
                // lock is released.
                synchronized (chainSync) {
                    chainSync.syncWithChain();
                }
                MeshRuntime.updateSyncStatus();
                return I3.B_2.a;
            }
            case 21:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(MeshCourier.HeldEnv.Companion.serializer());
            case 22:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(MeshCourier.OwnPrekey.Companion.serializer());
            case 23:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), MeshCourier.Record.Companion.serializer());
            case 24:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(HeldEv.Companion.serializer());
            case 25:
                // Kinds 25 and 26 return constants and touch no state.
                return 1L;
            case 26:
                return Boolean.FALSE;
            case 27:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupMember.Companion.serializer());
            case 28:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            // Serializer for a set of strings, used for kind 29 and for every other unmatched
            // value.
            default:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.SetSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
        }
    }
}
