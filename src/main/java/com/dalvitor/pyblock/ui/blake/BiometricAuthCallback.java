/*
 * Receives system biometric prompt results and routes them by the kind chosen at construction.
 * Kind 0 writes error text into a held value and, on success, gives a short vibration and releases
 * a session for a BlockReason. Any other kind turns every outcome into a SealedUiState handed to a
 * MultiActionLambda. The three fields change type by kind and are cast on each callback, so a kind
 * paired with the wrong arguments fails with a ClassCastException only when the prompt reports
 * back, not at construction.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.VibrationEffect;
import android.os.Vibrator;
import kotlin.ResultKt;

import javax.crypto.Cipher;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final int kind;
    /**
     * A BlockReason for kind 0, used only on success, and a MultiActionLambda for every other
     * kind.
     */
    public final Object callbackTarget;
    /**
     * A v0.U_2 for kind 0, and for other kinds a Context used to load the fallback message.
     */
    public final Object context;

    public BiometricAuthCallback(Object callbackTarget, int kind, Object context) {
        this.kind = kind;
        this.callbackTarget = callbackTarget;
        this.context = context;
    }

    /**
     * Kind 0 stores the prompt's message, or null when none is given, so an error without text
     * clears any earlier text.
     */
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        switch (this.kind) {
            case 0:
                v0.U_2 mutableState = (v0.U_2) this.context;
                String str = null;
                if (charSequence != null) {
                    str = charSequence.toString();
                }
                mutableState.setValue(str);
                break;
            default:
                MultiActionLambda callback = (MultiActionLambda) this.callbackTarget;
                SealedUiState sealedUiState;
                // 5 and 10 are cancellations, 7 and 9 lockouts
                if (errorCode != 5) {
                    if (errorCode != 7 && errorCode != 9) {
                        if (errorCode != 10) {
                            String message;
                            // A null message, or one whose toString is null, falls back to a
                            // string resource, so the callback always gets non-null text; for
                            // example, an error with message "Sensor busy" yields
                            // TextWrapper("Sensor busy").
                            if (charSequence == null || (message = charSequence.toString()) == null) {
                                message = ((Context) this.context).getString(2131758607);
                            }
                            sealedUiState = new TextWrapper(message);
                        } else {
                            // Code 10 maps to the same DisplayMode.Light as code 5, so the
                            // callback cannot tell the two apart.
                            sealedUiState = DisplayMode.Light;
                        }
                    } else {
                        // Both lockout codes collapse into the single DefaultTarget state.
                        sealedUiState = DefaultTarget.INSTANCE;
                    }
                } else {
                    sealedUiState = DisplayMode.Light;
                }
                callback.invoke(sealedUiState);
                break;
        }
    }

    /**
     * Kind 0 ignores the result object; other kinds need a Cipher from its CryptoObject.
     */
    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        switch (this.kind) {
            case 0:
                {
                    Object target = this.callbackTarget;
                    // Haptics run only when CoreUtils.enabled is set and the shared vibrator
                    // exists and reports hardware; the pulse lasts 14 ms, with its amplitude
                    // argument taken from I4.d_2.y(90, 1, 255).
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th) {
                                    // Any Throwable from vibrate is caught and only wrapped, so
                                    // the session release below still runs.
                                    ResultKt.createFailure(th);
                                }
                            }
                        }
                    }
                    RequestGate.INSTANCE.releaseSession((BlockReason) target, true);
                    break;
                }
            default:
                {
                    MultiActionLambda callback = (MultiActionLambda) this.callbackTarget;
                    SealedUiState state;
                    Cipher cipher = null;
                    if (authenticationResult != null) {
                        BiometricPrompt.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
                        if (cryptoObject != null) {
                            cipher = cryptoObject.getCipher();
                        }
                    }
                    // A success with no Cipher, such as a null result or a prompt shown without a
                    // CryptoObject, is reported as the fallback error text rather than as a
                    // success.
                    if (cipher != null) {
                        state = new CipherCryptoObject(cipher);
                    } else {
                        String string = ((Context) this.context).getString(2131758607);
                        state = new TextWrapper(string);
                    }
                    callback.invoke(state);
                    break;
                }
        }
    }
}
