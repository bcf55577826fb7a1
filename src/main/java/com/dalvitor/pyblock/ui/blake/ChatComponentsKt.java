package com.dalvitor.pyblock.ui.blake;

/**
 * An event shown in the main screen's slot (JobQueue): a payment received, a send held back. The
 * subclasses carry the amount.
 */
public abstract class ChatComponentsKt {
    /** ACT1: this user's own code (paynym code, else the identity key) once looked up, for the own sticker and identity lines. */
    public static String cachedUserName;

    /**
     * A group's disappearing-message timer as its label: the duration picker's four periods
     * (GroupLineRenderer.showDurationPicker pairs the same seconds with the same strings), any
     * other value Off.
     */
    /** A time (epoch seconds) relative to now, as the platform words it ("5 minutes ago"). */
    public static String relativeTime(long seconds, v0.o_2 composer) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(seconds * 1000L, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** A DM protocol notice line (PageItemContent): the notice with the peer's name. */
    public static void drawNamedText(String code, String name, v0.o_2 composer, int changed) {
        ChatViews.protocolNotice(code, name, composer, changed);
    }

    /** A DM's disappearing-messages change (PageItemContent): the new period. */
    public static void drawStatusLine(long seconds, v0.o_2 composer, int changed) {
        ChatViews.ttlNotice(seconds, composer, changed);
    }

    public static String periodLabel(long seconds, v0.o_2 composer) {
        int id = seconds == 3600L ? 2131756722 : seconds == 86400L ? 2131756721 : seconds == 604800L ? 2131756724
                : seconds == 2592000L ? 2131756723 : 2131757405;
        return app.util4.L_2.u(id, composer);
    }

    /** A voice note's waveform (ArgumentedTask's restart target); WaveformBars draws it. */
    public static void drawWaveform(byte[] levels, float progress, H0.o_2 modifier, v0.o_2 composer, int changed) {
        WaveformBarsKt.WaveformBars(levels, progress, modifier, composer, changed);
    }

    // ACT1: app.actions.ComposeCallWrapper's never-constructed default kind names it; the files hold no body for it.
    public static void drawModeSelector(Object mode, Object onSelect, Object modifier, v0.o_2 composer, int changed) {
    }

    // ACT1: the group chat's input row (app.actions.GroupLineRenderer): its remembered state, the state's panel (the
    // files hold no body for it) and the bar: the send button, enabled while sending is possible.
    public static UiState rememberUiState(v0.o_2 composer) {
        Object state = composer.L();
        if (state == v0.l_2.a) {
            state = new UiState();
            composer.g0(state);
        }
        return (UiState) state;
    }

    public static void UiStatePanel(UiState state, v0.o_2 composer, int changed) {
    }

    public static void InputBar(String sendLabel, boolean canSend, UiState state, W3.a_2 onSubmit, W3.a_2 onShare, W3.c_2 onCapture,
            v0.o_2 composer, int changed) {
        BlakeParts.actionButton(sendLabel, BlakeParts.getUNSPECIFIED_COLOR(), canSend, null, onSubmit, composer, 0);
    }

    // BM: ReplyBubble.emojiSheet's "recent" tab: no file stores the recently sent stickers, so there are none (the tab stays hidden).
    public static java.util.List loadRecentStickers(android.content.Context context) {
        return java.util.Collections.emptyList();
    }

    // DividerComposable (never constructed): the icon in its tint at its size.
    public static void drawIcon(U0.e icon, long tint, float size, v0.o_2 composer, int changed) {
        BlakeTextKt.iconGlyph(icon, tint, size, composer, 0);
    }

    // the files hold no body; only ui/blake ContentRenderer's kind 1 (a restart lambda no file constructs) names it.
    public static void content(long range, v0.o_2 composer, int changed) {
    }

    // the files hold no body; only ComposeDispatcher's default kind (never constructed) names it.
    public static void drawFillBar(ChatEvent event, int value, v0.o_2 composer, int changed) {
    }

    // InfoRowContent's restart target (never constructed): the title over the subtitle; a tap runs onClick while enabled.
    public static void drawMessageCard(vector.ImageVector icon, long color, String title, long titleColor, String subtitle,
            String detail, long detailColor, String trailing, long trailingColor, boolean enabled, boolean selected,
            kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer composer, int changed, int changed1,
            int defaults) {
        BlakeParts.settingsRow(title, subtitle, null, titleColor, enabled ? onClick : null, null, composer, 0);
    }

    // ResumeContinuation (awaitPointerRelease's continuation helper) calls it here; hands on to PointerReleaseKt.
    public static Object awaitPointerRelease(a1.A_2 scope, M3.c_2 continuation) {
        return PointerReleaseKt.awaitPointerRelease(scope, continuation);
    }
}
