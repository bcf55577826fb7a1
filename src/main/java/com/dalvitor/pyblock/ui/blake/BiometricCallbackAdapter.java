/*
 * Bridges Android's BiometricPrompt to a plain callback: only a successful authentication runs the
 * stored action, because error and failure callbacks are not overridden and so trigger nothing
 * here.
 */
package com.dalvitor.pyblock.ui.blake;

import android.hardware.biometrics.BiometricPrompt;

public final class BiometricCallbackAdapter extends BiometricPrompt.AuthenticationCallback {
    public final W3.a_2 callback;

    public BiometricCallbackAdapter(W3.a_2 actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        this.callback.a();
    }
}
