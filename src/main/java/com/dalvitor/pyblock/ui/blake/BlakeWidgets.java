package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** The widgets' text composables as the files call them: the Material text form goes to material3 Text. */
public final class BlakeWidgets {
    private BlakeWidgets() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, mask);
    }

    public static void Text(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, mask);
    }

    public static void StyledText(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, mask);
    }

    public static void plainText(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, mask);
    }

    public static void renderStyledText(String text, Modifier modifier, long color, long fontSize, u1.v_2 fontStyle,
            u1.z_2 fontWeight, u1.o_2 fontFamily, long letterSpacing, A1.h_2 textDecoration, A1.g_2 textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
            Object style, Composer composer, int changed, int changed1, int mask) {
        BlakeTextStyles.material(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, mask);
    }

    // app.actions' MeshScreenContent (new-group form): a labelled block, the label over its content.
    public static void labeled(String label, D0.e content, androidx.compose.runtime.Composer composer, int changed) {
        BlakeParts.titledSection(label, (kotlin.jvm.functions.Function2) content, composer, 0);
    }

    // UW: WaviclesComposables' widgets (bodies in WaviclesWidgets.kt) and its online flag.
    /** Whether a network with internet is up (NetworkState's flag, which holds the offline state). */
    public static boolean rememberOnline(v0.o_2 composer) {
        return !((Boolean) v0.d_2.y(com.dalvitor.pyblock.data.net.NetworkState.onlineFlow, composer).getValue());
    }

    public static void BottomMark(long color, H0.o_2 modifier, v0.o_2 composer, int changed) {
        WaviclesWidgetsKt.bottomMark(color, modifier, composer, 0);
    }

    public static void Divider(long color, v0.o_2 composer, int changed) {
        WaviclesWidgetsKt.thinRule(color, composer, 0);
    }

    public static void StatRow(String label, String value, long color, v0.o_2 composer, int changed) {
        WaviclesWidgetsKt.statRow(label, value, color, composer, 0);
    }

    public static void SourceNote(String source, v0.o_2 composer, int changed) {
        WaviclesWidgetsKt.sourceNote(source, composer, 0);
    }

    // ACT1: ChatListItem's contact-header action rows and the tx detail's outbox status.
    /** An action row: its label as a text button in a colour. */
    public static void actionRow(String label, long color, W3.a_2 onClick, Composer composer, int changed) {
        BlakeParts.actionButton(label, color, true, null, onClick, composer, 0);
    }

    /** Where an outbox entry stands, as its status line says it (waiting, handed to the mesh, broadcast, rejected). */
    public static String outboxStatus(com.dalvitor.pyblock.data.blake.TxOutbox.Entry entry, v0.o_2 composer) {
        switch (entry.getState()) {
            case HANDED_TO_MESH:
                return app.util4.L_2.u(2131757537, composer);
            case BROADCAST:
                return app.util4.L_2.u(2131756536, composer);
            case REJECTED:
                return app.util4.L_2.u(2131755558, composer);
            default:
                return app.util4.L_2.u(2131758314, composer);
        }
    }

    // app.actions' MeshPanelContent: a loading line, a small spinner beside the text (colour
    // unspecified when mask bit 2 is set).
    public static void loading(String text, long color, v0.o_2 composer, int changed, int mask) {
        BlakeParts.loadingRow(text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0);
    }

    // MESH: app.actions' MeshPanelContent's session panel (a pool session and three actions); only its
    // never-constructed variant 1 names it, and the files hold no body for it.
    public static void sessionPanel(Object session, W3.a_2 onKeyed, W3.a_2 onLoad, W3.a_2 onForm, v0.o_2 composer,
            int changed) {
    }

    // MSG: ItemListContent's row of an entry under the message list (MessageUtils hands it the feed's typists).
    /** The files hold no body; its entries are MessageUtils' typists, which TypingStore never fills (no file publishes typing). */
    public static void entryRow(ListEntry entry, Composer composer, int changed) {
    }

    // Only never-constructed TitledDialogWrapper (its other kind) names it.
    /** A bottom sheet with the title over the content; dismissing runs onDismiss. */
    public static void titledSheet(String title, W3.a_2 onDismiss, D0.e content, v0.o_2 composer, int changed) {
        BlakeParts.titledSheet(title, onDismiss, content, composer, 0);
    }

    // Only never-constructed ScreenLambda (kind 0) names it; the same label, colour, flag and click as
    // WalletScreensKt.ActionButton (kind 1).
    /** A button with the label in the colour; a click runs onClick. */
    public static void LabelButton(String label, long color, boolean filled, kotlin.jvm.functions.Function0 onClick,
            v0.o_2 composer, int changed, int defaults) {
        WalletScreensKt.ActionButton(label, color, filled, onClick, composer, 0, 0);
    }

    // the files hold no body; only ConditionalActionLambda (never constructed) names it.
    public static void performAction(android.content.Context context, kotlin.jvm.functions.Function0 onFinished, v0.U_2 status,
            v0.U_2 progress, v0.U_2 error) {
    }

    // WalletImportContent: a seed's card with the wallets derived from it.
    public static void seedCard(com.dalvitor.pyblock.data.wallet.SeedInfo seed, java.util.List wallets, W3.c_2 balanceFor,
            W3.a_2 onClick, W3.c_2 onWalletClick, Composer composer, int changed) {
        WalletTabKt.SeedWallets(seed, wallets, balanceFor, onClick, onWalletClick, composer, 0);
    }

    // The join wizard's parts (PeerTermsContent): a line of text, a button, a step's header, sats.
    /** A line of text in a colour (unspecified when mask bit 2 is set). */
    public static void renderText(String text, long color, Composer composer, int changed, int mask) {
        GeboParts.hint(text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0, 0);
    }

    public static void renderButton(int changed, int mask, long color, Modifier modifier, W3.a_2 onClick, String label,
            Composer composer, boolean enabled) {
        SettingsDialogs.actionButton(changed, mask, color, modifier, onClick, label, composer, enabled);
    }

    public static void renderSectionHeader(String text, Modifier modifier, Composer composer, int changed, int mask) {
        GeboParts.sectionTitle(text, modifier, composer, 0, 0);
    }

    public static String formatAmount(long sats) {
        return BlakeTheme.formatAmount(sats);
    }

    /** A card around content (the project's (composer, changed) lambda). */
    public static void renderCard(D0.e content, Composer composer, int changed) {
        BlakeParts.card((kotlin.jvm.functions.Function2) content, composer, 0);
    }

    /** The time left until a moment given in seconds, in whole minutes (none left gives 0). */
    public static String formatDuration(long untilSeconds) {
        long left = Math.max(0L, untilSeconds - System.currentTimeMillis() / 1000L);
        return (left / 60L) + " min";
    }
}
