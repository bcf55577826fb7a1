package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import javax.crypto.Cipher

/**
 * Shows the system biometric prompt bound to [cipher] (API 30 and up, as the callers check); the
 * outcome reaches [callback] through BiometricAuthCallback: the unlocked cipher, or why not.
 */
internal fun showBiometricPrompt(context: Context, title: String, cipher: Cipher, callback: MultiActionLambda) {
    val prompt = BiometricPrompt.Builder(context)
        .setTitle(title)
        .setNegativeButton(context.getString(android.R.string.cancel), context.mainExecutor) { _, _ -> }
        .build()
    prompt.authenticate(
        BiometricPrompt.CryptoObject(cipher), CancellationSignal(), context.mainExecutor,
        BiometricAuthCallback(callback, 1, context),
    )
}

// ACTR: ActionRunner kind 18's form (its callback a ChatActionContinuation): the outcome handed once to [callback] (MultiActionLambda kind 3).
internal fun showBiometricPrompt(context: Context, title: String, cipher: Cipher, callback: (Any?) -> Any?) =
    showBiometricPrompt(context, title, cipher, MultiActionLambda(kotlin.jvm.internal.Ref.BooleanRef(), 3, callback))

// EWHF: EncryptWithHapticFeedback's form (the context as receiver): the outcome handed once to [callback].
@JvmName("showBiometricPromptTo")
internal fun Context.showBiometricPrompt(title: String, cipher: Cipher, callback: W3.c_2) =
    showBiometricPrompt(this, title, cipher) { callback.g(it) }
