/*
 * Wraps single Android view-layer calls in static methods. They hide overlay windows above a
 * window, clear render effects on a View or RenderNode, and construct a ScrollCaptureTarget. They
 * also build a view translation request and read its response, both keyed by "android:text".
 */
package app.canary;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.Window;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequest;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/** Static wrappers for view translation, scroll capture, render effect and window calls. */
public abstract class ViewHelper {

    /**
     * Has an empty body and does nothing.
     */
    public static void noop() {}

    public static void hideOverlayWindows(Window window) {
        // While this window is visible, non-system application overlays are hidden; the app needs
        // the HIDE_OVERLAY_WINDOWS permission for this.
        window.setHideOverlayWindows(true);
    }

    public static void clearViewRenderEffect(View view) {
        // Passing null removes any render effect currently set on the view.
        view.setRenderEffect(null);
    }

    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }

    public static ScrollCaptureTarget newScrollCaptureTarget(
            View view, Rect bounds, Point frameOffset, ScrollCaptureCallback callback) {
        // The bounds are the visible area in the view's own coordinates, and frameOffset is the
        // view's position within its window.
        return new ScrollCaptureTarget(view, bounds, frameOffset, callback);
    }

    public static void castTranslationRequest(Object obj) {
        // The cast is the method's only effect: an argument that is not a TranslationRequest
        // throws ClassCastException.
        TranslationRequest request = (TranslationRequest) obj;
    }

    public static ViewTranslationRequest.Builder newTranslationBuilder(AutofillId resId, long sessionId) {
        return new ViewTranslationRequest.Builder(resId, sessionId);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue rValue) {
        // "android:text" is the same key getTranslatedText reads from the response, so the request
        // value and the translated value pair up.
        builder.setValue("android:text", rValue);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }
}
