package com.dalvitor.pyblock.ui.blake;

/** A mesh peer's info section body (app.actions.PeerPanel's never-constructed kind 8); the files hold no body for it. */
public final class TextKt {
    public static final D0.e peerInfoContent = new D0.e((W3.e) (composer, changed) -> I3.B_2.a, false, 1139870608);

    private TextKt() {
    }

    // Only never-constructed TextLayoutInvoker names it.
    /** The label and its value on one line. */
    public static void ValueText(String label, String value, float size, boolean flag, v0.o_2 composer, int changed, int defaults) {
        BlakeParts.labelValueRow(label, value, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    // the files hold no body; only DelegatingComposable's kind 0 (never constructed) names it.
    public static void TimedText(String text, long timestamp, functions.Function0 content, runtime.Composer composer, int changed) {
    }

    // RecomposeWrapper's kind 0 (never constructed); the files hold no body.
    public static void detailRow(String title, String subtitle, kotlin.jvm.functions.Function1 callback,
            androidx.compose.runtime.Composer composer, int changed) {
    }
}
