package h4;

/**
 * A class R8 merged: ui-text's FontWeight.Companion getters and TextPainterKt (drawText),
 * camera-core's Logger (which hands on to android.util.Log) and a material icon getter (n).
 */
public final class b_2 {
    private b_2() {
    }

    /** FontWeight.Bold. */
    public static u1.z_2 o() {
        return u1.z_2.G;
    }

    /** Logger.w(tag, message). */
    public static void h(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    /** Logger.d(tag, message). */
    public static void e(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /** drawText(layout, color, topLeft, alpha). */
    public static void g(androidx.compose.ui.graphics.drawscope.DrawScope scope, p1.D_2 layout, long color, long topLeft, float alpha) {
        TextJoins.drawText(scope, layout, color, topLeft, alpha);
    }

    /** The material Filled.CallReceived icon: an incoming payment (UtxoRow, the carried-payment and incoming-payment cards). */
    public static U0.e n() {
        return new U0.e(androidx.compose.material.icons.filled.CallReceivedKt.getCallReceived(androidx.compose.material.icons.Icons.Filled.INSTANCE));
    }
}
