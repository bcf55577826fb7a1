/*
 * Restores saved courier state into the in-memory runtime, as a suspend lambda body that never
 * suspends. Under the store's lock it decrypts the state file with AES-GCM and parses it as JSON,
 * and it deletes the file if any step fails. The decoded state is then merged into the routing
 * relay and the delivery tracker. Each of these is done under its own lock, taken one after
 * another rather than nested, and entries already in memory always win. MeshRuntime.courierLoaded
 * is set and stats are updated even when there is no store or nothing was loaded.
 */
package com.dalvitor.pyblock.data.mesh;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import I3.Failure;
import I3.Unit;
import M3.Continuation;
import N3.CoroutineSingletons;
import O3.SuspendLambda;
import W3.Function2;
import X3.Intrinsics;

public final class MeshStateLoader extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Object obj, Continuation cont) {
        return new MeshStateLoader(2, cont);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Like create, this makes a new loader on each call and runs it to completion at once,
        // returning Unit.
        MeshStateLoader loader = (MeshStateLoader) create((i4.y_2) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        MeshCourierStore store = MeshRuntime.courierStore;
        if (store != null) {
            Object loaded;
            MeshCourier.State state;
            synchronized (store) {
                boolean exists = store.stateFile.exists();
                state = null;
                loaded = null;
                if (exists) {
                    Object result;
                    try {
                        // The file starts with the 12-byte GCM IV, followed by the ciphertext.
                        byte[] bytes = T3.k_2.g0(store.stateFile);
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        // Mode 2 is Cipher.DECRYPT_MODE; the spec sets a 128-bit authentication
                        // tag and takes bytes 0 to 11 as the IV, so a tampered file or one
                        // encrypted with another key fails in doFinal.
                        cipher.init(2, MeshCourierStore.getOrCreateKey(), new GCMParameterSpec(128, bytes, 0, 12));
                        x4.c_2 json = store.json;
                        s4.a_2 serializer = s4.a_2.of(MeshCourier.State.Companion.serializer());
                        byte[] plain = cipher.doFinal(bytes, 12, bytes.length - 12);
                        Intrinsics.e("doFinal(...)", plain);
                        Charset charset = f4.a_2.a;
                        result = (MeshCourier.State) json.b(new String(plain, charset), serializer);
                    } catch (Throwable th) {
                        // Any throwable from reading, decrypting or parsing is caught here, so a
                        // failed load leaves the state null instead of propagating.
                        result = a.a_2.q(th);
                    }
                    if (!(result instanceof Failure)) {
                        loaded = result;
                    }
                    state = (MeshCourier.State) loaded;
                    loaded = state;
                    // An unreadable state file is discarded.
                    if (loaded == null) {
                        store.stateFile.delete();
                    }
                }
            }
            // state and loaded point to the same decoded object here, so state is non-null inside
            // this branch.
            if (loaded != null) {
                MeshCourier relay = MeshRuntime.routing;
                synchronized (relay) {
                    long now = relay.now();
                    for (MeshCourier.HeldEnv env : state.getHeld()) {
                        // Drops expired envelopes and checks the byte count, half the hex length,
                        // against CourierCrypto.BUCKET_SIZES.
                        if (env.getExpiry() > now && J3.l_2.X(CourierCrypto.BUCKET_SIZES, env.getEnv().length() / 2)) {
                            Map held = relay.held;
                            byte[] bytes = SecureUtils.hexToBytes(env.getEnv());
                            Intrinsics.c(bytes);
                            // Entries are keyed by the id derived from the decoded bytes; an
                            // envelope already held under that id is kept over the file's copy.
                            held.putIfAbsent(CourierCrypto.hexId(bytes), env);
                        }
                    }
                    // Saved prekeys are used only when memory holds none, so prekeys created
                    // before loading are never mixed with older ones.
                    if (relay.ownPrekeys.isEmpty()) {
                        ArrayList prekeys = relay.ownPrekeys;
                        Iterable own = state.getOwn();
                        ArrayList list = new ArrayList<>();
                        for (Object item : own) {
                            MeshCourier.OwnPrekey prekey = (MeshCourier.OwnPrekey) item;
                            // Prekeys are kept for a grace period after they expire.
                            if (now < prekey.getExpires() + 259200L) {
                                list.add(item);
                            }
                        }
                        J3.r_2.i0(prekeys, list);
                    }
                    for (Map.Entry<String, MeshCourier.Record> entry : state.getRecords().entrySet()) {
                        String key = entry.getKey();
                        MeshCourier.Record value = entry.getValue();
                        relay.records.putIfAbsent(key, value);
                    }
                    // Taking the max means loading can only raise the pickup count, never lower
                    // it.
                    relay.seenCount = Math.max(relay.seenCount, state.getPickedUp());
                }
                MeshSeenStore flood = MeshRuntime.deliveryTracker;
                List<HeldEv> grp = state.getGrp();
                synchronized (flood) {
                    Intrinsics.f("list", grp);
                    long floodNow = flood.nowSeconds();
                    for (HeldEv ev : grp) {
                        // An event is kept only if it is less than 259200 older than now and its
                        // hex body's half-length equals its recorded size; once 256 events are
                        // held, no more are added.
                        if (ev.getAt() + 259200L > floodNow && ev.getBin().length() / 2 == ev.getSize() && flood.heldEvents.size() < 256) {
                            flood.heldEvents.putIfAbsent(ev.getId(), ev);
                        }
                    }
                }
            }
        }
        // This is set in every case, including when no store exists or the file was deleted, so
        // callers see loading as finished either way.
        MeshRuntime.courierLoaded = true;
        MeshRuntime.updateStats();
        return Unit.a;
    }

    public MeshStateLoader(int arity, Continuation cont) {
        super(arity, cont);
    }
}
