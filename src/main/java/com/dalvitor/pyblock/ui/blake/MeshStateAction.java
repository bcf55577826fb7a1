package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.canary.SpaceRegistry;
import com.dalvitor.pyblock.data.mesh.CacheResetTask;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.MaxReducer;

/**
 * Zero-argument action chosen by $r8$classId. Most ids only write TRUE, FALSE, null or
 * StateDefaults.INITIAL to the captured state. Ids 8, 9, 15, 28 and the default do more, and any
 * id not listed falls to the default.
 */
public final class MeshStateAction implements W3.a_2 {
    public final int $r8$classId;
    public final v0.U_2 $dropBleRelay$delegate;

    public MeshStateAction(int i, v0.U_2 mutableState) {
        this.$r8$classId = i;
        this.$dropBleRelay$delegate = mutableState;
    }

    /** For Kotlin callers that hold the runtime's own state: it is wrapped under the project's name. */
    public MeshStateAction(int i, androidx.compose.runtime.MutableState mutableState) {
        this(i, mutableState instanceof v0.U_2 ? (v0.U_2) mutableState : new v0.c0_2(mutableState));
    }

    @Override
    public final Object a() {
        Vibrator vibrator = null;
        I3.B_2 unit = I3.B_2.a;
        v0.U_2 state = this.$dropBleRelay$delegate;
        switch (this.$r8$classId) {
            case 0:
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                state.setValue(StateDefaults.INITIAL);
                return unit;
            case 3:
                state.setValue(null);
                return unit;
            case 4:
                state.setValue(Boolean.TRUE);
                return unit;
            case 5:
                state.setValue(Boolean.TRUE);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(Boolean.FALSE);
                return unit;
            case 8: {
                MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                // The new bridge value is the inverse of the state. The state itself is only read,
                // never written. When SpaceRegistry.isOpen() returns true, nothing changes.
                boolean enabled = !(Boolean) state.getValue();
                SpaceRegistry guard = SpaceRegistry.INSTANCE;
                if (!SpaceRegistry.isOpen()) {
                    l4.W_2 bridgeFlow = MeshRuntime.bridgeEnabled;
                    Boolean value = enabled;
                    // The flow is updated first, then "bridge" is persisted in private
                    // "pyblock_mesh" preferences, then the mesh handler is told. The last two
                    // steps are skipped while their targets are null.
                    bridgeFlow.k(null, value);
                    Context appCtx = MeshRuntime.appCtx;
                    if (appCtx != null) {
                        appCtx.getSharedPreferences("pyblock_mesh", 0).edit().putBoolean("bridge", enabled).apply();
                    }
                    Handler meshHandler = MeshRuntime.handler;
                    if (meshHandler != null) {
                        meshHandler.post(new CacheResetTask(1, enabled));
                    }
                }
                return unit;
            }
            case 9: {
                MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                // Same pattern as id 8 for "bridge_fetch", but with no handler post.
                boolean enabled = !(Boolean) state.getValue();
                SpaceRegistry guard = SpaceRegistry.INSTANCE;
                if (!SpaceRegistry.isOpen()) {
                    l4.W_2 bridgeFetchFlow = MeshRuntime.bridgeFetchEnabled;
                    Boolean value = enabled;
                    bridgeFetchFlow.k(null, value);
                    Context appCtx = MeshRuntime.appCtx;
                    if (appCtx != null) {
                        appCtx.getSharedPreferences("pyblock_mesh", 0).edit().putBoolean("bridge_fetch", enabled).apply();
                    }
                }
                return unit;
            }
            case 10:
                state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                state.setValue(Boolean.FALSE);
                return unit;
            case 12:
                state.setValue(Boolean.FALSE);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15: {
                // Short haptic tick when haptics are enabled.
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator candidate = androidx.compose.material3.CoreUtils.vibrator;
                    if (candidate != null) {
                        if (!candidate.hasVibrator()) {
                            candidate = null;
                        }
                        if (candidate != null) {
                            try {
                                // A 14 ms pulse. createOneShot accepts only amplitudes from 1 to
                                // 255 or DEFAULT_AMPLITUDE.
                                candidate.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                // Vibration failures are passed to a.a_2.q and never stop the
                                // reset below.
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                // Order: clear the outbox and publish it, then empty messages, per-peer messages
                // and the blocked set. Next the session's maps are cleared if a session exists,
                // and the reset coroutine is launched.
                MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                MeshRuntime.outbox.k();
                MeshRuntime.publishOutbox();
                l4.W_2 messages = MeshRuntime.mutablePublicMessages;
                J3.u_2 emptyList = J3.u_2.b;
                messages.k(null, emptyList);
                l4.W_2 byPeer = MeshRuntime.mutablePrivateMessages;
                J3.v_2 emptyMap = J3.v_2.b;
                byPeer.k(null, emptyMap);
                l4.W_2 blocked = MeshRuntime.mutableBlocked;
                J3.w_2 emptySet = J3.w_2.b;
                blocked.k(null, emptySet);
                if (MeshRuntime.groups != null) {
                    // requireSession is reached only after the null check above.
                    MeshSessionHandle session = MeshRuntime.requireGroups();
                    l4.W_2 sessionMessages = session.messagesByGroupRef;
                    sessionMessages.k(null, emptyMap);
                    l4.W_2 sessionReceipts = session.unreadCountsRef;
                    sessionReceipts.k(null, emptyMap);
                }
                // Launched without waiting, so the state turns FALSE before the coroutine has run.
                i4.A_2.v(MeshRuntime.scope, null, null,
                        new MaxReducer(2, null), 3);
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 16:
                state.setValue(null);
                return unit;
            case 17:
                state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                state.setValue(Boolean.TRUE);
                return unit;
            case 19:
                state.setValue(Boolean.TRUE);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(null);
                return unit;
            case 22:
                state.setValue(Boolean.TRUE);
                return unit;
            case 23:
                state.setValue(null);
                return unit;
            case 24:
                state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                state.setValue(Boolean.TRUE);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                // Flips the flag. The state must hold a non-null Boolean, or unboxing throws.
                state.setValue(!(Boolean) state.getValue());
                return unit;
            default:
                // Same haptic tick as id 15, followed by setting TRUE with no mesh reset.
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator candidate = androidx.compose.material3.CoreUtils.vibrator;
                    if (candidate != null) {
                        if (candidate.hasVibrator()) {
                            vibrator = candidate;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                }
                state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
