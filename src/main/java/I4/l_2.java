package I4;

import java.io.InputStream;
import java.io.OutputStream;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * R8 merged several static facades into this class: kotlin.io.ByteStreamsKt (k copyTo, Q readBytes),
 * ui ClipKt (h clip, i clipToBounds), ui-geometry RoundRectKt (d RoundRect), ui AndroidDialog (b Dialog),
 * foundation CanvasKt (a Canvas), runtime-saveable RememberSaveableKt (T rememberSaveable, whose
 * key R8 dropped) and kotlin.text (M trim, E isNotBlank); and the app's QR code composable (c).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class l_2 {
    private l_2() {
    }

    public static long k(InputStream input, OutputStream output, int bufferSize) {
        return ByteStreamsKt.copyTo(input, output, bufferSize);
    }

    public static byte[] Q(InputStream input) {
        return ByteStreamsKt.readBytes(input);
    }

    public static H0.o_2 h(Modifier modifier, Shape shape) {
        return H0.o_2.of(ClipKt.clip(modifier, shape));
    }

    public static H0.o_2 i(Modifier modifier) {
        return H0.o_2.of(ClipKt.clipToBounds(modifier));
    }

    public static RoundRect d(float left, float top, float right, float bottom, long radius) {
        return I4Joins.roundRect(left, top, right, bottom, radius);
    }

    public static void b(Function0 onDismissRequest, Object properties, Object content, Composer composer, int changed, int mask) {
        AndroidDialog_androidKt.Dialog(onDismissRequest, F1.B_2.real(properties), (Function2) content, composer, changed, mask);
    }

    public static void a(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        CanvasKt.Canvas(modifier, onDraw, composer, changed);
    }

    public static Object T(Object[] inputs, Saver saver, Function0 init, Composer composer, int changed, int mask) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ?>) saver, null, (Function0<Object>) init, composer, changed, mask);
    }

    public static String M(String text) {
        return StringsKt.trim((CharSequence) text).toString();
    }

    public static boolean E(String text) {
        return !StringsKt.isBlank(text);
    }

    /** The QR code of content, size dp square; the colours, margin flag and modifier (mask bits 4..32) may take their defaults. */
    public static void c(String content, float size, Modifier modifier, int darkColor, int lightColor, boolean quietZone,
            Composer composer, int changed, int mask) {
        I4Joins.qrCode(content, size, modifier, darkColor, lightColor, quietZone, composer, changed, mask);
    }
}
