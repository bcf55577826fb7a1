package app.biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

/** Stands for android.hardware.biometrics.BiometricPrompt.Builder's creation (the unlock prompt, KeyGenSpecHelper). */
public final class BiometricHelper {
    private BiometricHelper() {
    }

    /** The outline's class check before the builder is made: nothing to load here. */
    public static void init() {
    }

    /** new BiometricPrompt.Builder(context). */
    public static BiometricPrompt.Builder create(Context context) {
        return new BiometricPrompt.Builder(context);
    }
}
