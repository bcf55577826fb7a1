/*
 * Static adapters, each forwarding one call to an Android framework object: biometric prompt
 * options, font and typeface builders, canvas clearing, RenderNode creation and offsets, and the
 * force-dark opt-out.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontStyle;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

public abstract class PlatformApi {
    public static void allowDeviceCredential(BiometricPrompt.Builder builder) {
        builder.setDeviceCredentialAllowed(true);
    }

    public static Typeface.CustomFallbackBuilder withMonospaceFallback(Typeface.CustomFallbackBuilder customFallbackBuilder) {
        // Unresolved glyphs fall back to the system's monospace family.
        return customFallbackBuilder.setSystemFallback("monospace");
    }

    public static Font.Builder withBoldWeight(Font.Builder builder) {
        return builder.setWeight(FontStyle.FONT_WEIGHT_BOLD);
    }

    public static BiometricPrompt.Builder withoutConfirmation(BiometricPrompt.Builder builder) {
        return builder.setConfirmationRequired(false);
    }

    public static void fillCanvas(Canvas canvas, BlendMode blendMode) {
        // Color 0 is fully transparent, so the result depends entirely on the blend mode; with
        // CLEAR, for instance, the canvas is wiped.
        canvas.drawColor(0, blendMode);
    }

    public static void offsetVertically(RenderNode renderNode, int i) {
        // Moves the node by i pixels vertically relative to its current position.
        renderNode.offsetTopAndBottom(i);
    }

    public static RenderNode createRenderNode() {
        // The name labels the node for debugging and has no effect on drawing.
        return new RenderNode("Compose");
    }

    /**
     * The returned boolean is the framework's report of whether the property value changed.
     */
    public static boolean enableOverlappingRendering(RenderNode renderNode) {
        return renderNode.setHasOverlappingRendering(true);
    }

    public static void offsetHorizontally(RenderNode renderNode, int i) {
        renderNode.offsetLeftAndRight(i);
    }

    public static void disallowForceDark(View view) {
        // Opts this view out of automatic dark theming, so its colors are drawn as given.
        view.setForceDarkAllowed(false);
    }
}
