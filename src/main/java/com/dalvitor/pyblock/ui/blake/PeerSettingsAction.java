/*
 * Acts as a no-argument W3.a_2 action whose kind selects one of five settings handlers, each
 * working on the two v0.U_2 holders it was built with. Kind 0 stores a nickname in the
 * "pyblock_mesh" preferences and posts a MeshAction. Kinds 1 and 2 clear valueState and signal
 * through targetState. Kind 3 switches an amount field between two display forms, and kind 4 saves
 * a peer list through NeutrinoManager; kinds 0 and 4 may also fire a short vibration.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.chain.NeutrinoManager;
import com.dalvitor.pyblock.data.mesh.ComposeText;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;

import androidx.compose.material3.CoreUtils;
import app.dm.MeshAction;

import java.util.List;

public final class PeerSettingsAction implements W3.a_2 {
    public final int kind;
    /**
     * Kinds 0, 1, 2 and 4 do nothing when this is false; for kind 3 it is the display form being
     * switched to.
     */
    public final boolean enabled;
    public final v0.U_2 valueState;
    public final v0.U_2 targetState;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                if (this.enabled) {
                    MeshRuntime runtime = MeshRuntime.INSTANCE;
                    v0.U_2 valueState = this.valueState;
                    String nickTargetState = (String) valueState.getValue();
                    X3.j_2.f("raw", nickTargetState);
                    // The typed text goes through f4.k_2.Z0 and then f4.k_2.X0 with 32 before it
                    // is saved. An empty result removes the "nickname" key instead of storing an
                    // empty string.
                    String apiQuery = f4.k_2.X0(32, f4.k_2.Z0(nickTargetState).toString());
                    Context appCtx = MeshRuntime.appCtx;
                    // A null MeshRuntime.appCtx ends the action with an exception, since throw
                    // null raises NullPointerException, so nothing is saved or posted.
                    if (appCtx == null) {
                        X3.j_2.j("appCtx");
                        throw null;
                    }
                    SharedPreferences prefs = appCtx.getSharedPreferences("pyblock_mesh", 0);
                    if (apiQuery.length() == 0) {
                        prefs.edit().remove("nickname").apply();
                    } else {
                        prefs.edit().putString("nickname", apiQuery).apply();
                    }
                    String localNick = MeshRuntime.getNickname();
                    Handler handler = MeshRuntime.handler;
                    if (handler != null) {
                        handler.post(new MeshAction(localNick, 2));
                    }
                    String nickTargetState2 = f4.k_2.Z0((String) valueState.getValue()).toString();
                    // targetState takes the Z0 form of the typed text, and valueState is then set
                    // from whatever targetState holds.
                    v0.U_2 targetState = this.targetState;
                    targetState.setValue(nickTargetState2);
                    valueState.setValue((String) targetState.getValue());
                    // Short haptic tick when haptics are switched on and the device can vibrate
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            // A vibrator that reports no hardware is treated as missing. Any
                            // throwable from vibrate is handed to a.a_2.q, so the nickname already
                            // saved stays in place.
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th) {
                                    a.a_2.q(th);
                                }
                            }
                        }
                    }
                }
                return I3.B_2.a;
            case 1:
                if (this.enabled) {
                    this.valueState.setValue(null);
                    // Adds one to the integer in targetState after valueState is cleared, e.g. 3
                    // becomes 4.
                    this.targetState.setValue(Integer.valueOf(BlakeTextStyles.readIntState(this.targetState) + 1));
                }
                return I3.B_2.a;
            case 2:
                if (this.enabled) {
                    this.valueState.setValue(null);
                    this.targetState.setValue(Boolean.TRUE);
                }
                return I3.B_2.a;
            case 3:
                // Runs only when the form actually changes. The amount is parsed with the old
                // Boolean from valueState before valueState is overwritten, so this order must
                // stay.
                if (SettingsDialogs.readBooleanState(this.valueState) != this.enabled) {
                    boolean mode = this.enabled;
                    List amounts = ComposeText.intervalOptions;
                    String stickyToken = (String) this.targetState.getValue();
                    Boolean unit = (Boolean) this.valueState.getValue();
                    long parsed = ComposeText.parseAmount(stickyToken, unit);
                    this.valueState.setValue(Boolean.valueOf(mode));
                    // A parsed value of 0 or below empties the field. Otherwise true writes the
                    // plain number, for example "1500" for 1500, and false writes
                    // BlakeTheme.formatCoins of it.
                    this.targetState.setValue(parsed <= 0 ? "" : mode ? String.valueOf(parsed) : BlakeTheme.formatCoins(parsed));
                }
                return I3.B_2.a;
            default:
                if (this.enabled) {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th3) {
                                    a.a_2.q(th3);
                                }
                            }
                        }
                    }
                    NeutrinoManager manager = NeutrinoManager.INSTANCE;
                    String p = (String) this.valueState.getValue();
                    // The preference write and reloadPeers run under the NeutrinoManager.INSTANCE
                    // monitor, so code locking the same object sees them together.
                    synchronized (manager) {
                        X3.j_2.f("s", p);
                        NeutrinoManager.prefs().edit().putString("pyblockb.neutrino.peers", J3.m_2.F0(NeutrinoManager.parsePeers(p), ",", null, null, null, 62)).apply();
                        manager.reloadPeers();
                    }
                    // The field is refilled from NeutrinoManager.peersRaw() rather than from the
                    // typed text, with "\n" as the F0 separator instead of ",".
                    this.valueState.setValue(J3.m_2.F0(NeutrinoManager.parsePeers(NeutrinoManager.peersRaw()), "\n", null, null, null, 62));
                    this.targetState.setValue(Boolean.TRUE);
                }
                return I3.B_2.a;
        }
    }

    public PeerSettingsAction(boolean z, v0.U_2 mutableState, v0.U_2 mutableState2, int i) {
        this.kind = i;
        this.enabled = z;
        this.valueState = mutableState;
        this.targetState = mutableState2;
    }

    /**
     * Fixes kind to 4, the peer-saving branch; the four-argument constructor takes the kind
     * explicitly.
     */
    public PeerSettingsAction(boolean z, v0.U_2 mutableState, v0.U_2 mutableState2) {
        this.kind = 4;
        NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
        this.enabled = z;
        this.valueState = mutableState;
        this.targetState = mutableState2;
    }
}
