package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The chat screens' text composables as the files call them: the styled form (text, style, colour,
 * modifier, letter spacing, alignment, shrink floor) goes to BlakeTextKt's styled label.
 */
public final class ChatComponents {
    private ChatComponents() {
    }

    public static void drawStyledText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void drawLabel(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void labelText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void LabelText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void ActionText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void showText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void caption(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    public static void styledText(String text, Object style, long color, Modifier modifier, long letterSpacing,
            A1.g_2 textAlign, float minScale, Composer composer, int changed, int mask) {
        BlakeTextKt.label(text, (p1.H_2) style, color, modifier, letterSpacing, textAlign, minScale, composer, changed,
                mask);
    }

    /**
     * The picked image at uri for the group chat's attach (LoadUriCoroutine, run on IO), read as the
     * DM picker does: a GIF as it is (5 MiB at most), any other image re-encoded as JPEG by
     * UriJpegLoader. Gives SourceHolder(EncodedPayload(bytes, preview)) or AddressValue(error text).
     */
    public static WalletEvent fetchUri(android.content.Context context, android.net.Uri uri) {
        Object read = app.util2.CommonUtils.readUriBytes(context, uri, 5242880);
        if (read == app.payment.Sentinel.SECONDARY) {
            return new AddressValue(context.getString(com.dalvitor.pyblock.R.string.blake_image_too_large, "5"));
        }
        byte[] bytes = read instanceof app.payment.RawBytes ? ((app.payment.RawBytes) read).bytes
                : (byte[]) new UriJpegLoader(context, uri, null).invokeSuspend(kotlin.Unit.INSTANCE);
        android.graphics.Bitmap bitmap = bytes == null ? null
                : android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return new AddressValue(context.getString(com.dalvitor.pyblock.R.string.image_load_failed));
        }
        return new SourceHolder(new EncodedPayload(bytes, new PixelBundle(new O0.g_2(bitmap), null, null)));
    }

    /**
     * BM: a sheet of actions (R8's form: the BlakeAction list, title, subtitle, dismiss, header
     * content, flags, defaults mask): BlakeMessageContent's message menu and translate picker.
     */
    public static void optionSheet(java.util.List items, String title, String subtitle, W3.a_2 onDismiss,
            kotlin.jvm.functions.Function2 header, Composer composer, int changed, int mask) {
        BlakeParts.actionSheet(items, title, subtitle, onDismiss, header, composer, 0);
    }

    // ACT1: ProgressFlashLambda's restart targets (modes 3 to 5): a check row, a switch row, an opening header.
    public static void drawCheckRow(String label, boolean checked, W3.a_2 onClick, Composer composer, int changed) {
        ActionRows.checkRow(label, checked, onClick, composer, 0);
    }

    public static void drawSwitchRow(String label, boolean checked, W3.a_2 onToggle, Composer composer, int changed) {
        BlakeParts.switchRow(label, null, checked, true, 0, onToggle, composer, 0);
    }

    public static void drawHeaderRow(String label, boolean expanded, W3.a_2 onClick, Composer composer, int changed) {
        ActionRows.headerRow(label, expanded, onClick, composer, 0);
    }

    // ACT1: app.actions.ComposeCallWrapper's never-constructed kinds 8 to 18 name these. Where the arguments make a
    // body obvious it is the plain BlakeParts row; the others (only those kinds name them) have no body in the files.
    /** A list of choices (pairs of value and label), the selected one marked; a tap hands its value on. */
    public static void showItems(java.util.List items, Object selected, Object onSelect, v0.o_2 composer, int changed) {
        BlakeParts.choiceList(items, selected, (kotlin.jvm.functions.Function1) onSelect, composer, 0);
    }

    /** An action as a text button with its label. */
    public static void showIconAction(String label, Object icon, Object onClick, v0.o_2 composer, int changed) {
        BlakeParts.actionButton(label, BlakeParts.getUNSPECIFIED_COLOR(), true, null, (kotlin.jvm.functions.Function0) onClick,
                composer, 0);
    }

    /** A label and its value on one line. */
    public static void showIconLabel(Object icon, String label, String value, v0.o_2 composer, int changed) {
        BlakeParts.labelValueRow(label, value, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showBitmap(Object bitmap, Object onClose, Object content, v0.o_2 composer, int changed) {
    }

    public static void showPixelBundle(Object bundle, Object onClose, Object onResult, v0.o_2 composer, int changed) {
    }

    public static void showRecord(Object record, Object dependencies, Object onClick, v0.o_2 composer, int changed) {
    }

    public static void showSession(Object session, Object dependencies, Object onClick, v0.o_2 composer, int changed) {
    }

    public static void showEntry(Object entry, String text, Object onClick, v0.o_2 composer, int changed) {
    }

    public static void showFeeConfirm(Object fee, Object onConfirm, Object onCancel, v0.o_2 composer, int changed) {
    }

    // only SyncStatusContent's full row (a class nothing constructs) names it; the files hold no body for it.
    public static void statusIndicator(Modifier modifier, Composer composer, int changed) {
    }

    // only SyncStatesCoroutine.kt's private function (which nothing calls) names it; the files hold no body for it.
    /** The files hold no body; only SyncStatesCoroutine's never-called private function names it. */
    public static void syncStates(ScreenDependencies dependencies, androidx.compose.runtime.MutableState isTyping,
            androidx.compose.runtime.MutableState peerSeen) {
    }

    // the files hold no body; only ui/blake ContentRenderer's kind 0 (a restart lambda no file constructs) names it.
    public static void content(long range, v0.o_2 composer, int changed) {
    }

    // the files hold no body; only ComposableDelegate's default kind (a restart lambda no file constructs) names it.
    public static void showProgressBar(float weight, long value, H0.o_2 modifier, v0.o_2 composer, int changed) {
    }

    // MeshVerifyContent's section title (kind 0): the text in the colour (mask bit 2: the default colour).
    public static void SectionHeader(String text, long color, Composer composer, int changed, int mask) {
        BlakeParts.plainText(text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0);
    }

    // The IxdeRex send form's section title (BalanceSummaryContent): the text in the default colour.
    public static void SectionHeader(String text, Composer composer, int changed) {
        BlakeParts.plainText(text, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    // The IxdeRex send form's lines (BalanceSummaryContent): the text in the colour (mask bit 2: the default colour).
    public static void SectionValue(String text, long color, v0.o_2 composer, int changed, int mask) {
        BlakeParts.plainText(text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0);
    }

    // The IxdeRex send form's fee-rate choices (BalanceSummaryContent): the values with the selected one marked.
    public static void ChipRow(java.util.List values, long selected, W3.c_2 onSelect, v0.o_2 composer, int changed) {
        IxdeRexViews.ChoiceChips(values, selected, onSelect, composer, 0);
    }

    // The IxdeRex send form's button (BalanceSummaryContent), in the files' button form.
    public static void showToggle(int changed, int mask, long color, Modifier modifier, W3.a_2 onClick, String label,
            v0.o_2 composer, boolean enabled) {
        SettingsDialogs.actionButton(changed, mask, color, modifier, onClick, label, composer, enabled);
    }

    // MeshVerifyContent's list lines (kind 2): the text after a bullet, in the colour (mask bit 2: the default colour).
    public static void BulletLine(String text, long color, Composer composer, int changed, int mask) {
        BlakeParts.plainText("\u2022 " + text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0);
    }

    // PaymentScreenLambda's parts: the session screen's cards, buttons and notes (mode 1), the invoice's QR (mode 2).
    /** A card around content (a composable lambda). */
    public static void section(Object content, v0.o_2 composer, int changed) {
        BlakeParts.card((kotlin.jvm.functions.Function2) content, composer, 0);
    }

    /** A button in a colour; a click runs onClick. */
    public static void progressButton(int changed, int mask, long color, H0.o_2 modifier, W3.a_2 onClick, String label,
            v0.o_2 composer, boolean filled) {
        BlakeParts.actionButton(label, color, true, (Modifier) modifier, onClick, composer, 0);
    }

    /** A short note in a colour (mask bit 2: the muted colour). */
    public static void noteText(String text, long color, v0.o_2 composer, int changed, int mask) {
        BlakeParts.spacedText(text, (mask & 2) != 0 ? BlakeTheme.mutedText : color, 4.0F, false, composer, 0);
    }

    /** The session's assessment: certain once its peer has a name here and the session runs, else the other device's code is to be scanned. */
    public static app.norravio.KeyStore2 evaluateSession(app.ixderex.Record record, String peerName) {
        boolean known = peerName != null && !peerName.isEmpty() && record.isReady();
        return new app.norravio.KeyStore2(known ? ScanCertainty.CERTAIN : ScanCertainty.UNCERTAIN);
    }

    /** content as a QR code under the network's scheme, sizeDp wide, over its caption; faded when dimmed. */
    public static void qrCard(String content, String caption, PaymentNetwork network, int sizeDp, boolean dimmed, H0.o_2 modifier,
            v0.o_2 composer, int changed, int mask) {
        BlakeParts.qrImage(network.scheme + content, caption, (float) sizeDp, dimmed, composer, 0);
    }

    /** The send wizard's question on a fee above the cap (GeboParts.feeDialog, the spends' fee question). */
    public static void FeeConfirmDialog(com.dalvitor.pyblock.data.blake.FeeNeedsConfirm question, W3.a_2 onConfirm,
            W3.a_2 onDismiss, v0.o_2 composer, int changed) {
        GeboParts.feeDialog(question, onConfirm, onDismiss, composer, changed);
    }

    /** The send wizard's hint where it has no message: the holder gives no dependencies, so none shows. */
    public static void EmptyHint(ScreenDependencies dependencies, v0.o_2 composer, int changed) {
    }

    // GatewayCheckAction's kinds 1 and 2.
    /** A code form's busy flag, set and handed on (SecurityPanels' updateBusy). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setFlag(W3.c_2 onBusy, v0.U_2 busy, boolean value) {
        SecurityPanelsKt.updateBusy(onBusy, (androidx.compose.runtime.MutableState) busy, value);
    }

    /**
     * Whether address (this device's local one, for GatewayCheckAction kind 2) answers, asked on
     * the IO dispatcher after the device credential when confirm and an authenticator are given:
     * busy is true meanwhile, reachable gets the verdict, message the success or failure text,
     * error what failed, checked turns true. The files say nothing that step, promptNegative or
     * the two trailing flags change, so they are not read.
     */
    public static void startGatewayCheck(android.content.Context context, boolean confirm, v0.U_2 busy, v0.U_2 error,
            v0.U_2 reachable, v0.U_2 step, n4.c_2 scope, v0.U_2 message, v0.U_2 checked, BiometricAuthenticator authenticator,
            String promptTitle, String promptSubtitle, String promptNegative, String successMessage, String failureMessage,
            String address, boolean local, boolean manual) {
        W3.a_2 check = () -> {
            busy.setValue(Boolean.TRUE);
            error.setValue(null);
            kotlin.jvm.functions.Function2<Object, Object, Object> block = (s, c) -> {
                boolean ok = false;
                try {
                    ok = java.net.InetAddress.getByName(address).isReachable(3000);
                } catch (java.io.IOException e) {
                    error.setValue(e.getMessage());
                }
                reachable.setValue(ok);
                message.setValue(ok ? successMessage : failureMessage);
                checked.setValue(Boolean.TRUE);
                busy.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            };
            i4.A_2.v(scope, kotlinx.coroutines.Dispatchers.getIO(), null, block, 2);
            return I3.B_2.a;
        };
        if (confirm && authenticator != null) {
            authenticator.showPrompt(check, promptTitle, promptSubtitle);
        } else {
            check.a();
        }
    }
}
