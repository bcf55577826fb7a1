/*
 * Handles a pending mesh group invite, chosen by kind. Both paths take manager.lock and remove
 * from manager.pendingInvites every invite whose groupIdHex equals the entry's. Kind 0 then checks
 * the invite's age and the group limit, calls handleGroupInvite and looks the group up again. It
 * vibrates a success or failure pattern by the outcome. Any other kind gives one short pulse first
 * and then only removes the invite. Vibration needs CoreUtils.enabled and a vibrator whose
 * hasVibrator is true, and any Throwable it raises is passed to a.a_2.q.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.PeerVerdict;
import com.dalvitor.pyblock.data.mesh.ErrorResult;
import com.dalvitor.pyblock.data.mesh.OkResult2;
import com.dalvitor.pyblock.data.mesh.PendingInvite;


import java.util.ArrayList;

public final class MeshGroupVibrationAction implements W3.a_2 {
    /**
     * 0 runs the check-and-handle path; any other value only removes the matching invites.
     */
    public final int kind;
    public final MeshSessionHandle manager;
    public final PendingInvite entry;

    public MeshGroupVibrationAction(MeshSessionHandle manager, PendingInvite entry, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.entry = entry;
    }

    /**
     * Returns I3.B_2.a on both paths; the outcome of kind 0 is reported only through the vibration
     * pattern.
     */
    @Override
    public final Object a() {
        Vibrator vibrator = null;
        switch (kind) {
            case 0:
                {
                    MeshSessionHandle manager = this.manager;
                    PendingInvite entry = this.entry;
                    MeshCodec3 result;
                    // Filtering, both checks and handleGroupInvite run under one lock, so the list
                    // change and the store decision are made together.
                    synchronized (manager.lock) {
                        l4.W_2 invites = manager.pendingInvites;
                        Iterable value = (Iterable) invites.getValue();
                        ArrayList list = new ArrayList<>();
                        for (Object invite : value) {
                            // Removal matches on groupIdHex, so duplicates for the same group are
                            // removed too. It happens before the checks, so a rejected invite is
                            // dropped as well.
                            if (!((PendingInvite) invite).groupIdHex.equals(entry.groupIdHex)) {
                                list.add(invite);
                            }
                        }
                        invites.k(null, list);
                        // invites older than one day are no longer accepted
                        if (((Number) manager.clock.a()).longValue() - entry.at > 86400000L) {
                            // For example, a clock of 100,000,000 and an at of 10,000,000 differ
                            // by 90,000,000 ms, which is over the limit and gives STORE.
                            result = new ErrorResult(PeerVerdict.STORE);
                        } else if (manager.groupStore.findGroup(entry.groupIdHex) == null && manager.groupStore.getGroups().size() >= 32) {
                            result = new ErrorResult(PeerVerdict.TOO_MANY_GROUPS);
                        } else {
                            byte[] groupKey = entry.payload;
                            manager.handleGroupInvite(entry.sessionFingerprint, null, groupKey);
                            // Success is judged by finding the group afterwards; if it is still
                            // missing the result is STORE.
                            MeshGroup group = manager.groupStore.findGroup(entry.groupIdHex);
                            result = group != null ? new OkResult2(group)
                                    : new ErrorResult(PeerVerdict.STORE);
                        }
                    }
                    if (result instanceof OkResult2) {
                        // Success pattern: starts at once, 12 ms at amplitude 120, 40 ms off, then
                        // 22 ms at 200; -1 means the waveform does not repeat.
                        long[] timings = {0L, 12L, 40L, 22L};
                        int[] amplitudes = {0, 120, 0, 200};
                        if (CoreUtils.enabled) {
                            Vibrator deviceVibrator = CoreUtils.vibrator;
                            if (deviceVibrator != null) {
                                if (deviceVibrator.hasVibrator()) {
                                    vibrator = deviceVibrator;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                    } catch (Throwable e) {
                                        a.a_2.q(e);
                                    }
                                }
                            }
                        }
                    } else {
                        // Failure pattern: three 30 ms pulses at amplitude 220, separated by 40 ms
                        // pauses.
                        long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                        int[] amplitudes = {0, 220, 0, 220, 0, 220};
                        if (CoreUtils.enabled) {
                            Vibrator deviceVibrator = CoreUtils.vibrator;
                            if (deviceVibrator != null) {
                                if (deviceVibrator.hasVibrator()) {
                                    vibrator = deviceVibrator;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                    } catch (Throwable e) {
                                        a.a_2.q(e);
                                    }
                                }
                            }
                        }
                    }
                    return I3.B_2.a;
                }
            default:
                {
                    MeshSessionHandle manager = this.manager;
                    PendingInvite entry = this.entry;
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            // A device that reports no vibrator is treated the same as a missing
                            // one.
                            if (!deviceVibrator.hasVibrator()) {
                                deviceVibrator = null;
                            }
                            if (deviceVibrator != null) {
                                try {
                                    // One 14 ms pulse, fired before the invite list is changed.
                                    deviceVibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    // Same filter as kind 0, but with no age or limit check and no feedback on the
                    // result.
                    synchronized (manager.lock) {
                        l4.W_2 invites = manager.pendingInvites;
                        Iterable value = (Iterable) invites.getValue();
                        ArrayList list = new ArrayList<>();
                        for (Object invite : value) {
                            if (!((PendingInvite) invite).groupIdHex.equals(entry.groupIdHex)) {
                                list.add(invite);
                            }
                        }
                        invites.k(null, list);
                    }
                    return I3.B_2.a;
                }
        }
    }
}
