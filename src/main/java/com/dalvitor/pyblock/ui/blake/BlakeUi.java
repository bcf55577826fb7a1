package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** The helpers and composables of the ui/blake screens that the files call on BlakeUi. */
public final class BlakeUi {
    private BlakeUi() {
    }

    /** Wipes the secret bytes a state holds, then drops them. */
    public static void resetState(MutableState bytesState) {
        byte[] bytes = (byte[]) bytesState.getValue();
        if (bytes != null) {
            J3.l_2.j0(bytes);
        }
        bytesState.setValue(null);
    }

    public static void BlakeText(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, mask);
    }

    public static void styledText(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, mask);
    }

    // UiAction (app.actions) case 8: a wallet's payment link with an amount, copied with a marker.
    /** The payment URI of address for the amount in sats (none when null or zero). */
    public static String formatNanoXmg(String address, Long sats) {
        return app.payment.PaymentUris.buildPaymentUri(sats == null ? 0L : sats, address);
    }

    /** Puts text on the clipboard and into copiedState, which the screen shows as copied. */
    public static void copyText(android.content.Context context, h1.f0_2 clipboard, MutableState copiedState, String text) {
        ((h1.g_2) clipboard).b(new p1.f_2(6, text, null));
        copiedState.setValue(text);
    }

    // UW: two of the main screen's effects (ToolbarContent); the files hold no bodies for them, so
    // they compose nothing (LEAD ruling).
    /** A screen-wide effect ToolbarContent runs; no file says what it does. */
    public static void GlobalEffect(int changed, v0.o_2 composer) {
    }

    /** The host of the main screen's alerts ToolbarContent runs; no file says what it shows. */
    public static void AlertHost(int changed, v0.o_2 composer) {
    }

    /** ACT1: starts a voice note's recording. */
    public static void startVoiceNote(android.content.Context context, kotlin.jvm.functions.Function0 onDone,
            MutableState first, MutableState second, MutableState third) {
        // The files hold no body; only app.actions.UiAction's never-constructed kind 2 names it.
    }

    // The pool panel's reads (BlakePoolPanel): the event in place of the header's height, the pool stats,
    // the hashrates (TH/s) and each stratum's colour.
    /** The event a state holds (ChatEventBus.latest), or null. */
    public static ChatEvent chatEvent(v0.U_2 state) {
        return (ChatEvent) state.getValue();
    }

    /** The pool stats a state holds, or null before the first good fetch. */
    public static com.dalvitor.pyblock.data.blake.BlakeApi.PoolStats poolStats(v0.U_2 state) {
        return (com.dalvitor.pyblock.data.blake.BlakeApi.PoolStats) state.getValue();
    }

    /** A hashrate in TH/s as the rental client writes it ("1.50 PH/s", "12 TH/s", "800 GH/s"); a dash when null. */
    public static String formatHashrate(Double ths) {
        return com.dalvitor.pyblock.data.blake.BlakeRentalClient.formatHashrate(ths);
    }

    public static String formatHashrate(double ths) {
        return com.dalvitor.pyblock.data.blake.BlakeRentalClient.formatHashrate(ths);
    }

    /**
     * A stratum's colour in the pool panel: the flagship stratum in the accent colour, the others by
     * their place in the panel's list of strata, an unknown or missing one muted. No file says what
     * the theme number chooses, so every theme gets the same colours.
     */
    public static long stratumColor(int theme, String stratum, String flagship) {
        if (stratum == null) {
            return BlakeTheme.colorGray;
        }
        if (stratum.equals(flagship)) {
            return BlakeTheme.colorAmber;
        }
        int index = java.util.Arrays.asList("lotto", "lotto_asic", "chirp", "carousel", "wavicles", "datum").indexOf(stratum);
        long[] colors = {BlakeTheme.colorCyan, BlakeTheme.colorBlue, BlakeTheme.colorOrange, BlakeTheme.colorPurple,
                BlakeTheme.colorYellow, BlakeTheme.colorSlate};
        return index < 0 ? BlakeTheme.colorGray : colors[index];
    }

    // SignerCheckCoroutine's match flag (the selected pair's backup key is among the signers).
    /** Sets the match flag. */
    public static void flagMatch(v0.U_2 matchState) {
        matchState.setValue(Boolean.TRUE);
    }

    // A Gebo round's status (SessionStatusContent): its terms, times and amounts, the details of a
    // round in progress, the round's panel, notices and buttons.
    /** The terms in a line: the equal outputs and their amount through the formatter. */
    public static String termsSummary(com.dalvitor.pyblock.data.gebo.Terms terms, W3.c_2 formatter, Composer composer) {
        return app.util4.L_2.v(2131756601, new Object[]{terms.getOutputs(), formatter.g(terms.getAmount())}, v0.o_2.of(composer));
    }

    /** A time given in seconds, as DisplayFormat shows dates. */
    public static String formatTime(long seconds) {
        return DisplayFormat.formatDateTime(seconds);
    }

    public static String formatAmount(long sats) {
        return BlakeTheme.formatAmount(sats);
    }

    public static void pendingDetails(com.dalvitor.pyblock.data.gebo.GeboSession.State state, Composer composer, int changed) {
        GeboParts.pendingDetails(state, composer, 0);
    }

    public static void sessionPanel(com.dalvitor.pyblock.data.gebo.GeboSession.State state, W3.a_2 onRefresh, Composer composer,
            int changed) {
        GeboParts.sessionPanel(state, onRefresh, composer, 0);
    }

    public static void notice(String text, long color, Composer composer, int changed, int mask) {
        GeboParts.hint(text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0, 0);
    }

    public static void actionButton(int changed, int mask, long color, Modifier modifier,
            kotlin.jvm.functions.Function0 onClick, String label, Composer composer, boolean enabled) {
        SettingsDialogs.actionButton(changed, mask, color, modifier, onClick, label, composer, enabled);
    }
}
