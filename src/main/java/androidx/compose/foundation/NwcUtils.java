package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A class R8 merged: foundation's CanvasKt (Canvas), runtime-saveable's RememberSaveableKt, the
 * equality of int-backed value classes, CameraX's ProcessCameraProvider.getInstance, the app's
 * QR code composable (I4.l_2.c), the app's SOCKS5 handshake (app.net.Socks5Handshake) and its address
 * check.
 */
public final class NwcUtils {
    private NwcUtils() {
    }

    /** ProcessCameraProvider.getInstance(context) (the camera stand-in's). */
    public static futures.LoaderHandle getEmojiLoader(android.content.Context context) {
        return cameraprovider.BlindedItem.getInstance(context);
    }

    /** Whether two values of an int-backed value class (LineBreak's parts …) are equal. */
    public static boolean intsEqual(int a, int b) {
        return a == b;
    }

    /** Canvas(modifier, onDraw). */
    public static void drawCanvas(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        NwcJoins.drawCanvas(modifier, onDraw, composer, 0);
    }

    /** rememberSaveable(inputs, saver, init) with the key left to the composition (mask bit 4). */
    public static Object rememberSaveable(Object[] inputs, Saver saver, Function0 init, Composer composer, int changed, int mask) {
        return NwcJoins.rememberSaved(inputs, saver, init, composer, 0);
    }

    /** The app's QR code of content, size dp square (as I4.l_2.c, whose mask bits take the defaults). */
    public static void showQrCode(String content, float size, Modifier modifier, int darkColor, int lightColor, boolean quietZone,
            Composer composer, int changed, int mask) {
        I4.l_2.c(content, size, modifier, darkColor, lightColor, quietZone, composer, changed, mask);
    }

    /** The SOCKS5 handshake of a Tor-routed connection (app.net.Socks5Handshake.connect). */
    public static void socks5Connect(java.io.InputStream in, java.io.OutputStream out, String user, String password, String host,
            int port) throws java.io.IOException {
        app.net.Socks5Handshake.connect(in, out, user, password, host, port);
    }

    /**
     * The app's address check (BlakeContactSerializers.isValidAddress, which hands the trimmed
     * input to PaynymUtils.isValid): whether the input, trimmed, decodes as an address.
     */
    public static boolean isValidAddress(String input) {
        return app.crypto.AddressCodec.decodeAddress(input.trim()) != null;
    }

    // UW (LEAD ruling): only ui.blake.UiAction's never-constructed kind 2 (through WidgetRefresher) names it.
    /** Marks the queued items as shown; the files hold no body. */
    public static void markShown(android.content.Context context, java.util.List items) {
    }
}
