/*
 * Carries out one of three click actions, chosen by the constructor used and run through a(). Kind
 * 0 either shows a toast or stores a chosen value, saves it in chat preferences and may raise a
 * second state flag. Kind 1 launches a background task on a coroutine scope when flag is set. Kind
 * 2 either vibrates and releases a RequestGate session, or asks the user to authenticate, first
 * with a biometric prompt and otherwise with the device credential screen, reporting a failure
 * through state.
 */
package com.dalvitor.pyblock.ui.blake;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.biometric.BiometricHelper;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.perks.TierVisibility;
import app.prompt.BiometricPromptBuilder;
import androidx.compose.material3.CoreUtils;

public final class KeyGenSpecHelper implements W3.a_2 {
    public final int kind;

    public final boolean flag;

    /**
     * Holds a String for kinds 0 and 1 but the BlockReason for kind 2, so each branch of a() casts
     * it differently.
     */
    public final Object text;

    /**
     * A Context for kinds 0 and 2, but a state holder for kind 1; kind 1 passes it to
     * KeyGenCoroutine.
     */
    public final Object context;

    public final Object holder;

    public final Object extra;

    public final v0.U_2 state;

    /**
     * Kind 2 stores the KeyguardManager in holder and the d.h_2 in extra; both are needed only
     * when flag is true and authentication runs.
     */
    public KeyGenSpecHelper(KeyguardManager holder, Context cts, BlockReason a1, d.h_2 extra, v0.U_2 state, boolean flag) {
        this.kind = 2;
        this.flag = flag;
        this.text = a1;
        this.context = cts;
        this.holder = holder;
        this.extra = extra;
        this.state = state;
    }

    /**
     * Kind 0 keeps the ChatViewModel in holder; extra is the holder raised to TRUE under the tier
     * check in a().
     */
    public KeyGenSpecHelper(boolean flag, Context context, String obj, ChatViewModel holder, v0.U_2 state, v0.U_2 extra) {
        this.kind = 0;
        this.flag = flag;
        this.context = context;
        this.text = obj;
        this.holder = holder;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Kind 1 keeps the scope in holder; a() launches on it only when flag is true.
     */
    public KeyGenSpecHelper(boolean flag, v0.U_2 state, v0.U_2 extra, v0.U_2 context, n4.c_2 holder, String obj) {
        this.kind = 1;
        this.flag = flag;
        this.state = state;
        this.extra = extra;
        this.context = context;
        this.holder = holder;
        this.text = obj;
    }

    /** Kind 1 of a scope held under Compose's CoroutineScope name (BlakeScreenContent2's contact form). */
    public KeyGenSpecHelper(boolean flag, v0.U_2 state, v0.U_2 extra, v0.U_2 context, kotlinx.coroutines.CoroutineScope holder, String obj) {
        this(flag, state, extra, context, (n4.c_2) n4.c_2.of(holder), obj);
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                {
                    Context ctx = (Context) this.context;
                    // A true flag only shows the message; the value is neither stored, saved nor
                    // refreshed.
                    if (this.flag) {
                        String message = ctx.getString(2131755802);
                        ToastUtil.show(ctx, message);
                    } else {
                        String value = (String) this.text;
                        this.state.setValue(value);
                        ChatViewModel chatViewModel = (ChatViewModel) this.holder;
                        Application application = chatViewModel.getApp();
                        try {
                            // A failure while writing the preference is passed to a.a_2.q and does
                            // not stop refreshFlair or the tier check that follow.
                            ChatOps.prefs(application).edit().putString("nostr-flair-color", value).apply();
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                        chatViewModel.refreshFlair();
                        // The extra holder is set to TRUE only when the value is not "pp" and
                        // TierVisibility.isUnlocked(ctx) returns false; it is never reset here.
                        if (!value.equals("pp") && !TierVisibility.isUnlocked(ctx)) {
                            ((v0.U_2) this.extra).setValue(Boolean.TRUE);
                        }
                    }
                    return I3.B_2.a;
                }
            case 1:
                if (this.flag) {
                    // The key task captures state, extra and context as holders and is run under
                    // the text as its name.
                    KeyGenCoroutine keyGenCoroutine = new KeyGenCoroutine(1, this.state, (v0.U_2) this.extra, (v0.U_2) this.context);
                    i4.A_2.v((n4.c_2) this.holder, null, null, new RunTaskCoroutine((String) this.text, keyGenCoroutine, null), 3);
                }
                return I3.B_2.a;
            // Reached for kind 2, the only other kind the constructors set.
            default:
                {
                    BlockReason a1 = (BlockReason) this.text;
                    if (!this.flag) {
                        // Six entries alternate delay and pulse: 0 ms wait, then three 30 ms
                        // pulses at amplitude 220 separated by 40 ms silences; the -1 repeat index
                        // plays the waveform once.
                        long[] pattern = {0L, 30L, 40L, 30L, 40L, 30L};
                        int[] amplitudes = {0, 220, 0, 220, 0, 220};
                        // Vibration runs only when CoreUtils.enabled is set and a vibrator exists,
                        // and a failure is passed to a.a_2.q; the session is released on this path
                        // in every case.
                        if (CoreUtils.enabled) {
                            Vibrator vibrator = CoreUtils.vibrator;
                            Vibrator available = null;
                            if (vibrator != null && vibrator.hasVibrator()) {
                                available = vibrator;
                            }
                            if (available != null) {
                                try {
                                    available.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                        RequestGate.releaseSession(a1, false);
                    } else {
                        int i = Build.VERSION.SDK_INT;
                        Context ctx = (Context) this.context;
                        String title = a1.title;
                        // The biometric prompt is tried only from API 30 up; below that the code
                        // goes straight to the device credential screen.
                        if (i >= 30) {
                            Object initBiometricPrompt;
                            try {
                                BiometricHelper.init();
                                initBiometricPrompt = BiometricPromptBuilder.configure(BiometricHelper.create(ctx).setTitle(title)).build();
                            } catch (Throwable e) {
                                initBiometricPrompt = a.a_2.q(e);
                            }
                            // A failure to build the prompt comes back from a.a_2.q as an I3.m_2,
                            // which is treated as no prompt so the credential fallback runs.
                            BiometricPrompt biometricPrompt = (BiometricPrompt) (initBiometricPrompt instanceof I3.m_2 ? null : initBiometricPrompt);
                            if (biometricPrompt != null) {
                                biometricPrompt.authenticate(new CancellationSignal(), ctx.getMainExecutor(),
                                        new BiometricAuthCallback(a1, 0, this.state));
                                // Returning here keeps the credential fallback from also being
                                // started once the biometric prompt is showing.
                                return I3.B_2.a;
                            }
                        }
                        // Without a biometric prompt, fall back to the device credential screen.
                        KeyguardManager kgm = (KeyguardManager) this.holder;
                        Intent confirmIntent = null;
                        if (kgm != null) {
                            confirmIntent = kgm.createConfirmDeviceCredentialIntent(title, null);
                        }
                        // The confirm intent is passed to extra.f0 when the KeyguardManager can
                        // create one; otherwise the state holder receives an error message string.
                        if (confirmIntent != null) {
                            ((d.h_2) this.extra).f0(confirmIntent);
                        } else {
                            this.state.setValue(ctx.getString(2131758607));
                        }
                    }
                    return I3.B_2.a;
                }
        }
    }
}
