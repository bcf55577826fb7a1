package com.dalvitor.pyblock.data.mesh;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.blake.BlakeRentals;

import java.util.List;

/**
 * kind 1 comes from the four-argument UI constructor and kind 0 from the mesh constructor. The
 * field names fit only kind 1.
 */
public final class MeshActionTask implements W3.a_2 {
    public final int kind;
    public final int hours;
    public final Object liveHours;
    public final Object liveRig;
    public final Object liveSelection;

    public MeshActionTask(int hours, v0.U_2 liveHours, v0.U_2 liveRig, v0.U_2 liveSelection) {
        this.kind = 1;
        this.hours = hours;
        this.liveHours = liveHours;
        this.liveRig = liveRig;
        this.liveSelection = liveSelection;
    }

    /**
     * For kind 0, liveHours holds the source table, liveRig the peer id, liveSelection the
     * payload, and hours the request id.
     */
    public MeshActionTask(MeshRouter3 source, String peerId, List payload, int respRid) {
        this.kind = 0;
        this.liveHours = source;
        this.liveRig = peerId;
        this.liveSelection = payload;
        this.hours = respRid;
    }

    @Override
    public Object a() {
        switch (kind) {
            case 0:
                MeshRouter3 nt = (MeshRouter3) liveHours;
                String wrapKey = (String) liveRig;
                List pubkeys = (List) liveSelection;
                int respRid = hours;
                synchronized (nt) {
                    // Replies with the next request id, so 41 gives 42. Integer.MAX_VALUE wraps to
                    // Integer.MIN_VALUE.
                    nt.sendChunksSequentially(respRid + 1, wrapKey, pubkeys);
                }
                return I3.B_2.a;
            default:
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                    if (vibrator != null) {
                        Object available = vibrator.hasVibrator() ? vibrator : null;
                        if (available != null) {
                            // A failing vibration is caught so the state updates below still run.
                            try {
                                VibrationEffect effect = VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255));
                                vibrator.vibrate(effect);
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                v0.U_2 liveHours = (v0.U_2) this.liveHours;
                v0.U_2 liveRig = (v0.U_2) this.liveRig;
                v0.U_2 liveSelection = (v0.U_2) this.liveSelection;
                int hours = this.hours;
                liveHours.setValue(Integer.valueOf(hours));
                // If the chosen rig already has this many hours, rig and selection are kept.
                // Otherwise, including when no rig is chosen, both are cleared.
                BlakeRentals.Rig existing = (BlakeRentals.Rig) liveRig.getValue();
                if (existing != null) {
                    Integer currentHours = existing.getHours();
                    if (currentHours != null && currentHours.intValue() == hours) {
                        return I3.B_2.a;
                    }
                }
                liveRig.setValue(null);
                liveSelection.setValue(null);
                return I3.B_2.a;
        }
    }
}
