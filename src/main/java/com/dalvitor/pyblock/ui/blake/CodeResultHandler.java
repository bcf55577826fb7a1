/*
 * Handles a scanned code string by hiding the scanner and handing the code on to
 * `BlakeTextKt.submitCode`. The constructor takes the context, the authenticator, five prompt and
 * message strings, a scope, seven state holders and an `enabled` flag. `g` forwards all of them
 * untouched, together with the processed code. The class keeps no state of its own beyond these
 * final references.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class CodeResultHandler implements W3.c_2 {
    public final v0.U_2 scannerVisible;
    public final Context context;
    public final boolean enabled;
    public final v0.U_2 progressState;
    public final v0.U_2 errorState;
    public final v0.U_2 resultState;
    public final v0.U_2 stepState;
    public final n4.c_2 scope;
    public final v0.U_2 messageState;
    public final v0.U_2 doneState;
    /**
     * Passed through to `submitCode` together with the three prompt strings, so whatever prompt
     * that call shows uses the title, subtitle and negative label given here.
     */
    public final BiometricAuthenticator authenticator;
    public final String promptTitle;
    public final String promptSubtitle;
    public final String promptNegative;
    public final String successMessage;
    public final String failureMessage;

    public CodeResultHandler(Context context, BiometricAuthenticator authenticator, String promptTitle,
            String promptSubtitle, String promptNegative, String successMessage, String failureMessage,
            n4.c_2 scope, v0.U_2 scannerVisible, v0.U_2 progressState, v0.U_2 errorState, v0.U_2 resultState,
            v0.U_2 stepState, v0.U_2 messageState, v0.U_2 doneState, boolean enabled) {
        this.scannerVisible = scannerVisible;
        this.context = context;
        this.enabled = enabled;
        this.progressState = progressState;
        this.errorState = errorState;
        this.resultState = resultState;
        this.stepState = stepState;
        this.scope = scope;
        this.messageState = messageState;
        this.doneState = doneState;
        this.authenticator = authenticator;
        this.promptTitle = promptTitle;
        this.promptSubtitle = promptSubtitle;
        this.promptNegative = promptNegative;
        this.successMessage = successMessage;
        this.failureMessage = failureMessage;
    }

    @Override
    public final Object g(Object p1) {
        // The cast means `g` accepts only a `String`. `X3.j_2.f` is then called with the label
        // "code" and the value before any state is touched.
        String code = (String) p1;
        X3.j_2.f("code", code);
        // The scanner flag is cleared before submission starts, so it is already false while
        // `submitCode` runs.
        scannerVisible.setValue(Boolean.FALSE);
        // `submitCode` receives the string form of `Z0`'s result, not the raw scanned text.
        String trimmed = f4.k_2.Z0(code).toString();
        // The two trailing `false` arguments are fixed for this path. Every other argument is the
        // matching constructor value, in a different order from the constructor's parameter list.
        BlakeTextKt.submitCode(context, enabled, progressState, errorState, resultState, stepState, scope,
                messageState, doneState, authenticator, promptTitle, promptSubtitle, promptNegative, successMessage,
                failureMessage, trimmed, false, false);
        return I3.B_2.a;
    }
}
