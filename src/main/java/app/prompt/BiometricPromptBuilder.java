package app.prompt;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

/** Stands for BiometricPrompt.Builder's setAllowedAuthenticators (API 30): a strong biometric or the device credential. */
public final class BiometricPromptBuilder {
    private BiometricPromptBuilder() {
    }

    public static BiometricPrompt.Builder configure(BiometricPrompt.Builder builder) {
        return builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
    }
}
