package com.dalvitor.pyblock.ui.blake;

/** A mesh peer's info section body (app.actions.PeerPanel's never-constructed kind 8); the files hold no body for it. */
public final class TextKt {
    public static final D0.e peerInfoContent = new D0.e((W3.e) (composer, changed) -> I3.B_2.a, false, 1139870608);

    private TextKt() {
    }

    /** A settings row's trailing mark (SettingsSectionContent's push row), as BlakeText names it. */
    public static final D0.e defaultTrailing = BlakeText.settingsTrailing;

    /** material3 Text in the files' full form (BlakeTextStyles.text). */
    public static void text(String text, androidx.compose.ui.Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, kotlin.jvm.functions.Function1 onTextLayout,
            Object style, androidx.compose.runtime.Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask);
    }

    /** The gap between a section's parts (BlakeTextKt.SectionSpacer). */
    public static void spacer(int changed, androidx.compose.runtime.Composer composer) {
        SettingsDialogs.sectionGap(changed, composer);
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

    /** material3 Text in the files' full form, as ActionButtonsContent names it (BlakeTextStyles.text). */
    public static void Text(String text, androidx.compose.ui.Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, kotlin.jvm.functions.Function1 onTextLayout,
            Object style, androidx.compose.runtime.Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask);
    }

    /**
     * A text button in a colour (R8's form: flags, defaults mask, colour, modifier, action, label); as
     * BlakeTextStyles.button, mask bit 8 leaves it enabled.
     */
    public static void ButtonText(int changed, int mask, long color, androidx.compose.ui.Modifier modifier,
            functions.Function0 onClick, String label, androidx.compose.runtime.Composer composer, boolean enabled) {
        BlakeParts.actionButton(label, color, (mask & 8) != 0 || enabled, modifier, onClick, composer, 0);
    }

    /** DialogStateAction's dismissal with its refresh flag set: the dialog's progress and result start over. */
    public static void launchRefresh(scopes.ContextScope scope, runtime.MutableState progressState, android.content.Context context,
            runtime.MutableState resultState) {
        progressState.setValue(null);
        resultState.setValue(null);
    }
}
