/*
 * Performs one deferred action chosen by kind, using six Object fields whose meaning each
 * constructor fixes. Kind 0 resends a mesh packet over a single router link. Kind 1 gives a short
 * vibration and then records a rig selection into held states. Kind 2 gives the same vibration,
 * sets a label state and launches two coroutines in a given scope. Each constructor assigns the
 * fields in its own order, and a() casts them back to what its kind stored.
 */
package com.dalvitor.pyblock.data.mesh;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;

import com.dalvitor.pyblock.data.blake.BlakeRentals;
import com.dalvitor.pyblock.ui.blake.DelayCoroutine;
import com.dalvitor.pyblock.ui.blake.DelayedCallJob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Callers invoke a() when the task is due; every field is final.
 */
public final class MeshUpdateTask implements W3.a_2 {
    public final int kind;
    /**
     * These fields are typed Object because their content differs per kind. The matching
     * constructor shows what each holds, and a cast in a() that does not match fails at run time.
     */
    public final Object owner;
    public final int index;
    public final Object key;
    public final Object label;
    public final Object sink;
    public final Object extra;

    /**
     * Kind 1: owner is the rig and index its chosen value. key holds the map state and label the
     * selected-rig state; sink and extra are states that are cleared on run.
     */
    public MeshUpdateTask(BlakeRentals.Rig blakeRentals$Rig, int i, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4) {
        this.kind = 1;
        this.owner = blakeRentals$Rig;
        this.index = i;
        this.key = mutableState;
        this.label = mutableState2;
        this.sink = mutableState3;
        this.extra = mutableState4;
    }

    /**
     * Kind 0: owner is the router and key the link id. sink is the packet, label the expected peer
     * id, and index this task's position, checked against the size of the list in extra.
     */
    public MeshUpdateTask(MeshRouter2 meshRouter2, String str, MeshLink meshLink, int i, ArrayList arrayList, String str2) {
        this.kind = 0;
        this.owner = meshRouter2;
        this.key = str;
        this.sink = meshLink;
        this.index = i;
        this.extra = arrayList;
        this.label = str2;
    }

    /**
     * Kind 2: key is the text and owner the coroutine scope. label holds the state for the text,
     * sink and extra are the sessions handed to the launched coroutines, and index goes to
     * DelayCoroutine.
     */
    public MeshUpdateTask(String str, n4.c_2 coroutineScope, v0.U_2 mutableState, c0.y_2 chatSession, c0.y_2 chatSession2, int i) {
        this.kind = 2;
        this.key = str;
        this.owner = coroutineScope;
        this.label = mutableState;
        this.sink = chatSession;
        this.extra = chatSession2;
        this.index = i;
    }

    @Override // W3.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                MeshRouter2 meshRouter2 = (MeshRouter2) this.owner;
                // Once the router has stopped, nothing is done, and retryTasks is not cleared
                // either.
                if (meshRouter2.started) {
                    MeshPeer2 peerLink2 = (MeshPeer2) meshRouter2.links.get((String) this.key);
                    // The link is used only while it is still bound to the expected peer id held
                    // in label; a link now serving another peer is skipped.
                    if (peerLink2 == null || !X3.j_2.a(peerLink2.peerId, (String) this.label)) {
                        peerLink2 = null;
                    }
                    if (peerLink2 != null) {
                        MeshLink meshLink = (MeshLink) this.sink;
                        byte[] encoded = meshLink.encoded;
                        // Works on a copy so the packet's stored bytes stay unchanged. In the
                        // copy, byte 2 is zeroed and bit 16 of byte 11 is set.
                        byte[] copyOf = encoded != null ? Arrays.copyOf(encoded, encoded.length) : null;
                        if (copyOf != null) {
                            copyOf[2] = 0;
                            copyOf[11] = (byte) (copyOf[11] | 16);
                        }
                        MeshEnvelope envelope = MeshEnvelope.copy$default(meshLink.envelope, 0, true, 2);
                        // A fresh encoding of the copied envelope is used only when the packet has
                        // no stored bytes; a null encoding skips the send.
                        if (copyOf == null) {
                            copyOf = MeshCodec3.encodePacket(envelope, false);
                        }
                        byte[] frame = copyOf;
                        if (frame != null) {
                            // Sends on this one link only.
                            meshRouter2.broadcastOnLinks(Z3.a_2.D(peerLink2), envelope, frame, false, null, null);
                        }
                    }
                    // The task at the last index clears retryTasks even when its own send was
                    // skipped. Example: with three entries in extra, the task with index 2 clears
                    // it.
                    if (this.index == ((ArrayList) this.extra).size() - 1) {
                        meshRouter2.retryTasks = null;
                    }
                }
                return I3.B_2.a;
            case 1:
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable t) {
                                a.a_2.q(t);
                            }
                        }
                    }
                }
                v0.U_2 mutableState = (v0.U_2) this.key;
                Map map = (Map) mutableState.getValue();
                BlakeRentals.Rig blakeRentals$Rig = (BlakeRentals.Rig) this.owner;
                // Writes back a new map built by J3.C_2.k0 from the current map plus the rig id
                // and index, leaving the existing map object unchanged.
                mutableState.setValue(J3.C_2.k0(map, new I3.k_2(blakeRentals$Rig.getId(), Integer.valueOf(this.index))));
                ((v0.U_2) this.label).setValue(blakeRentals$Rig);
                ((v0.U_2) this.sink).setValue(null);
                ((v0.U_2) this.extra).setValue(null);
                return I3.B_2.a;
            default:
                if (CoreUtils.enabled) {
                    Vibrator vibrator2 = CoreUtils.vibrator;
                    if (vibrator2 != null) {
                        if (!vibrator2.hasVibrator()) {
                            vibrator2 = null;
                        }
                        if (vibrator2 != null) {
                            try {
                                vibrator2.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable t) {
                                a.a_2.q(t);
                            }
                        }
                    }
                }
                ((v0.U_2) this.label).setValue((String) this.key);
                // Both coroutines are launched into the owner scope and neither is awaited; the
                // launch order does not fix which one finishes first.
                DelayedCallJob delayedCallJob = new DelayedCallJob((c0.y_2) this.sink, null);
                i4.A_2.v((n4.c_2) this.owner, null, null, delayedCallJob, 3);
                DelayCoroutine delayCoroutine = new DelayCoroutine(this.index, null, (c0.y_2) this.extra);
                i4.A_2.v((n4.c_2) this.owner, null, null, delayCoroutine, 3);
                return I3.B_2.a;
        }
    }
}
