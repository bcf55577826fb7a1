/*
 * Click callback whose a() runs one of two actions chosen by kind. Kind 0 builds a localized
 * header naming the mesh and calls AuthPrompt.authenticate with a SendInviteAction carrying the
 * contact, the SAS flag and the state holders. Kind 1 acts only when neither alias flag is set.
 * Under the session lock it checks the group and peer, sends a meshid request and records it as
 * pending; it then vibrates and writes a text/colour pair into the shared state. The two
 * constructors store different things in the same fields, so each cast in a() depends on kind.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.ErrorResult;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshGroupRecord;
import com.dalvitor.pyblock.data.mesh.MeshGroups;
import com.dalvitor.pyblock.data.mesh.MeshGroupStore;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.OkResult2;
import com.dalvitor.pyblock.data.mesh.PeerVerdict;
import com.dalvitor.pyblock.data.mesh.SecureUtils;

import java.util.Collection;
import java.util.Map;

public final class MeshInviteAction implements W3.a_2 {
    // 0: confirm and send an invite; 1: send a mesh-id request to a peer.
    public final int kind;
    /**
     * Field names don't match their contents: owner is a Context for kind 0 but a
     * MeshSessionHandle for kind 1, and action is a mesh object or the peer key.
     */
    public final Object owner;
    public final Object chainLayout;
    public final Object action;
    public final boolean start;
    public final Object target;
    public final boolean error;
    public final Object callback;
    public final v0.U_2 length;
    public final Object onDone;

    public MeshInviteAction(Context context, boolean isRetry, A2.d_2 mesh, AuthPrompt prompt, A2.C0_2 contact, boolean withSas, W3.c_2 onDone, v0.U_2 inviteHeader, v0.U_2 inviteError) {
        this.kind = 0;
        this.owner = context;
        this.start = isRetry;
        this.action = mesh;
        this.target = prompt;
        this.chainLayout = contact;
        this.error = withSas;
        this.callback = onDone;
        this.length = inviteHeader;
        this.onDone = inviteError;
    }

    public MeshInviteAction(boolean isHashAlias, boolean isPresetAlias, MeshSessionHandle service, String meshId, MeshGroup group, String myPubkey, String removeLabel,
                            String errorText, v0.U_2 inviteStatus) {
        this.kind = 1;
        this.start = isHashAlias;
        this.error = isPresetAlias;
        this.owner = service;
        this.action = meshId;
        this.target = group;
        this.chainLayout = myPubkey;
        this.callback = removeLabel;
        this.onDone = errorText;
        this.length = inviteStatus;
    }

    @Override
    public final Object a() {
        String string;
        switch (this.kind) {
            case 0:
                // start holds isRetry: true selects string 2131757277, false selects 2131757239;
                // either way the mesh's a() is the single format argument.
                if (this.start) {
                    int i = 2131757277;
                    Object[] objArr = {((A2.d_2) this.action).a()};
                    Context context = (Context) this.owner;
                    string = context.getString(i, objArr);
                    X3.j_2.e("getString(...)", string);
                } else {
                    int i2 = 2131757239;
                    Object[] objArr2 = {((A2.d_2) this.action).a()};
                    Context context2 = (Context) this.owner;
                    string = context2.getString(i2, objArr2);
                    X3.j_2.e("getString(...)", string);
                }

                AuthPrompt prompt = (AuthPrompt) this.target;
                String authHeader = string;
                A2.C0_2 peerAddress = (A2.C0_2) this.chainLayout;
                v0.U_2 onDone = (v0.U_2) this.onDone;
                v0.U_2 length = this.length;
                W3.c_2 keyDestination = (W3.c_2) this.callback;
                boolean error = this.error;
                // For kind 0, a() sends nothing itself; any invite work is left to the
                // SendInviteAction handed to authenticate.
                prompt.authenticate(authHeader, L2.s0_2.NODE, new SendInviteAction(peerAddress, error, keyDestination, length, onDone));
                break;
            default:
                boolean isHashAlias = this.start;
                boolean isPresetAlias = this.error;
                MeshSessionHandle service = (MeshSessionHandle) this.owner;
                String peerKey = (String) this.action;
                MeshGroup group = (MeshGroup) this.target;
                String okText = (String) this.chainLayout;
                String fullText = (String) this.callback;
                String errorText = (String) this.onDone;
                v0.U_2 onOk = this.length;
                I3.B_2 unit = I3.B_2.a;

                // If either alias flag is set, kind 1 returns Unit without sending anything or
                // writing a status message.
                if (!isHashAlias && !isPresetAlias) {
                    String groupIdHex = group.getGroupIdHex();
                    X3.j_2.f("groupIdHex", groupIdHex);
                    // The publisher lookup, the group checks, the send and the outgoingRequests
                    // update all happen while holding service.lock.
                    Object lock = service.lock;
                    MeshCodec3 result2;

                    // Labelled block: success breaks out with an OkResult2, and every failure
                    // falls through to the result2 = result1 assignment at the end.
                    sendRequest:
                    {
                        synchronized (lock) {
                            app.dm.MeshPublisher socket = service.meshPublisher;
                            ErrorResult result1;
                            // Checks run in order and the first failure decides the verdict: no
                            // publisher or unknown group gives STORE, a non-creator gives
                            // NOT_CREATOR, a full group gives FULL, a listed peer gives ALREADY,
                            // and a failed send gives UNREACHABLE.
                            if (socket == null) {
                                result1 = new ErrorResult(PeerVerdict.STORE);
                            } else {
                                MeshGroup storedGroup = service.groupStore.findGroup(groupIdHex);

                                if (storedGroup == null) {
                                    result1 = new ErrorResult(PeerVerdict.STORE);
                                } else if (!service.isCreator(storedGroup)) {
                                    result1 = new ErrorResult(PeerVerdict.NOT_CREATOR);
                                } else if (storedGroup.getMembers().size() >= 16) {
                                    result1 = new ErrorResult(PeerVerdict.FULL);
                                } else {
                                    MeshGroupRecord record = service.groupStore.findRecord(groupIdHex);
                                    Map<String, String> nostr;
                                    Collection<String> values2;
                                    // A null record, nostr map or values collection skips the
                                    // ALREADY check rather than failing.
                                    if (record != null && (nostr = record.getNostr()) != null
                                            && (values2 = nostr.values()) != null && values2.contains(peerKey)) {
                                        result1 = new ErrorResult(PeerVerdict.ALREADY);
                                    } else {
                                        // The request id comes from 8 random bytes converted by
                                        // bytesToHex; it is both the query value and the key of
                                        // the pending entry.
                                        byte[] buffer = new byte[8];
                                        MeshGroupStore.random.nextBytes(buffer);
                                        String requestId = SecureUtils.bytesToHex(buffer);
                                        // The group name goes through f4.k_2.X0 with 40 before
                                        // percent-encoding into the g parameter.
                                        String content = "pyblock:meshid?req=" + requestId + "&g="
                                                + MeshCodec3.percentEncode(f4.k_2.X0(40, storedGroup.getName()));

                                        // A request is recorded only when sendMessage returns
                                        // true; false records nothing and yields UNREACHABLE.
                                        if (socket.sendMessage(content, peerKey)) {
                                            l4.W_2 map = service.outgoingRequests;
                                            Map decoded = (Map) map.getValue();
                                            // The pending entry stores the peer, the group id and
                                            // the clock's current value. A new map with requestId
                                            // added replaces the old one via k(null, ...), and
                                            // persistInvites then saves it.
                                            long status = ((Number) service.clock.a()).longValue();
                                            MeshGroups.OutgoingRequest pending = new MeshGroups.OutgoingRequest(peerKey, groupIdHex, status);
                                            Map refs = J3.C_2.k0(decoded, new I3.k_2(requestId, pending));
                                            map.k(null, refs);
                                            service.persistInvites();
                                            result2 = new OkResult2(unit);
                                            break sendRequest;
                                        }
                                        result1 = new ErrorResult(PeerVerdict.UNREACHABLE);
                                    }
                                }
                            }
                            result2 = result1;
                        }
                    }

                    I3.k_2 message;
                    if (result2 instanceof OkResult2) {
                        // Success waveform: 0 ms silent, 12 ms at amplitude 120, 40 ms silent, 22
                        // ms at 200; repeat index -1 plays it once.
                        long[] timings = {0L, 12L, 40L, 22L};
                        int[] amplitudes = {0, 120, 0, 200};

                        // Vibration happens only when CoreUtils.enabled is set and a vibrator
                        // exists and reports hardware; any Throwable from vibrate goes to a.a_2.q,
                        // so the status message is still set.
                        if (androidx.compose.material3.CoreUtils.enabled) {
                            Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                            if (vibrator != null) {
                                if (!vibrator.hasVibrator()) {
                                    vibrator = null;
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

                        long okColor = AppTheme.okColor;
                        O0.v_2 colorAlpha = new O0.v_2(okColor);
                        // okText was read from chainLayout, which the constructor fills from its
                        // myPubkey argument.
                        message = new I3.k_2(okText, colorAlpha);
                    } else {
                        if (!(result2 instanceof ErrorResult)) {
                            // Any result that is neither OkResult2 nor ErrorResult throws I3.f_2.
                            throw new I3.f_2(0);
                        }

                        // Failure waveform: three 30 ms pulses at amplitude 220, separated by 40
                        // ms pauses.
                        long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                        int[] amplitudes = {0, 220, 0, 220, 0, 220};

                        if (androidx.compose.material3.CoreUtils.enabled) {
                            Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                            if (vibrator != null) {
                                if (!vibrator.hasVibrator()) {
                                    vibrator = null;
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

                        // FULL shows fullText (stored from removeLabel); every other verdict
                        // shares errorText.
                        String text = ((ErrorResult) result2).failure != PeerVerdict.FULL ? errorText : fullText;
                        long errorColor = AppTheme.errorColor;
                        O0.v_2 colorAlpha2 = new O0.v_2(errorColor);
                        message = new I3.k_2(text, colorAlpha2);
                    }
                    // The text/colour pair is written to the state passed to the constructor as
                    // inviteStatus.
                    onOk.setValue(message);
                }
                break;
        }

        return I3.B_2.a;
    }
}
