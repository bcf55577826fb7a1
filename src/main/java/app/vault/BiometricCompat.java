/*
 * Each static method passes its arguments straight to one Android framework constructor or method
 * and returns what that gives back. The class holds no state, needs no call order, and ignore does
 * nothing.
 */
package app.vault;

import android.graphics.Insets;
import android.hardware.biometrics.BiometricManager;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

// Thin wrappers around API 30+ platform calls.
public abstract class BiometricCompat {
    public static void ignore() {
    }

    // Timeout 0 (authenticate on every use), type 2 = AUTH_BIOMETRIC_STRONG.
    public static void setAuthParams(KeyGenParameterSpec.Builder b) {
        b.setUserAuthenticationParameters(0, 2);
    }

    /**
     * typeMask selects which inset type groups receive the given Insets on the builder being
     * assembled.
     */
    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    // 15 = BIOMETRIC_STRONG.
    public static int canAuthenticate(BiometricManager m) {
        return m.canAuthenticate(15);
    }

    /**
     * durationMs is the animation length in milliseconds, and the interpolator shapes progress
     * across it.
     */
    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMs) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMs);
    }

    /**
     * lower and upper are the two inset bounds the animation moves between.
     */
    public static WindowInsetsAnimation.Bounds boundsOf(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }
}
