/*
 * Turns one two-argument call into one of seventeen behaviours picked by the final kind field: f
 * switches on kind and casts owner, payload and aux to the types that branch expects, so each
 * constructor call must pair its kind with matching objects or a cast in f throws
 * ClassCastException. Kinds 0 and 1 react to an OkReply for a sent event or a mesh-delivered wrap
 * by marking failure, trying the mesh, recording the reply or updating the outbox. Kind 13 builds
 * a payment memo from a txid and an amount and sends it through the ChatViewModel. Every other
 * kind draws into the composer given as the first argument, gated by the low bits of the Integer
 * second argument. The drawing code repeats one pattern: open a layout node, emit styled text and
 * buttons, and build click actions only when composer.L() returns the v0.l_2.a marker or a
 * compared input changes.
 */
package app.dm;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.canary.ClickActionLambda;
import app.group.GroupInfo;
import app.group.Member;
import app.media2.MediaItem;
import app.payment.PaymentMemo;
import app.payment.PaymentUris;
import app.util4.Addresses;
import app.vault.UiAction;
import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import app.actions.NearbyNoticeAction;
import app.actions.ComposeUtils;
import app.actions.VibratingCallback;

import com.dalvitor.pyblock.data.blake.Futhark;
import com.dalvitor.pyblock.data.blake.SentRecord;
import com.dalvitor.pyblock.data.blake.AppError;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.data.mesh.PendingAddressRequest;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.wallet.VanityWallet;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeText;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.HapticAction;
import com.dalvitor.pyblock.ui.blake.ConfirmAction;
import com.dalvitor.pyblock.ui.blake.MeshCleanupAction;
import com.dalvitor.pyblock.ui.blake.DismissAction;
import com.dalvitor.pyblock.ui.blake.FutharkViews;
import com.dalvitor.pyblock.ui.blake.IconType;
import com.dalvitor.pyblock.ui.blake.OptionClickAction;
import com.dalvitor.pyblock.ui.blake.OptionItem;
import com.dalvitor.pyblock.ui.blake.PageDialogs;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.ReactionIcon;
import com.dalvitor.pyblock.ui.blake.StateToggleAction;
import com.dalvitor.pyblock.ui.blake.StatusLine;
import com.dalvitor.pyblock.ui.blake.ReportSubmitAction;
import com.dalvitor.pyblock.ui.blake.ToggleActionCallback;
import com.dalvitor.pyblock.ui.blake.ToggleSetter;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;
import com.dalvitor.pyblock.ui.blake.WalletViews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;

/**
 * All four fields are final and set only in constructors, so one instance always runs the same
 * branch of f with the same captured objects.
 */
public final class ScreenContent implements W3.e {
    /**
     * Branch selector read only by f: 0 and 1 handle relay OK replies, 13 sends a payment memo, 7,
     * 8, 9, 11, 12, 14 and 15 delegate to the private draw methods, the other listed cases draw
     * inline, and any value outside 0 to 15 falls to the default report dialog.
     */
    public final int kind;
    /**
     * Per-kind object whose type is fixed only by the casts in f: for example a ChatViewModel for
     * kinds 0, 1, 3, 11 and 13, a Context for 7 and 9, a VanityWallet for 8, an AppError for 15
     * and a W3.c_2 callback for the default branch.
     */
    public final Object owner;
    /**
     * Second per-kind slot: the event id string for kind 0, the outbox QueueEntry for kind 1, the
     * peer string for kind 11, and for several dialogs (kinds 6, 7 and the default) the v0.U_2
     * state their actions receive.
     */
    public final Object payload;
    /**
     * Third per-kind slot, mostly W3.a_2 handlers for close, retry or confirm, but also the
     * NostrEvent for kinds 0 and 1, the GroupInfo for kind 3, the Context for kind 13 and the
     * display name used in kind 11's formatted strings.
     */
    public final Object aux;

    /**
     * Keeps the parameter order payload then aux. When the first argument's static type is
     * ChatViewModel, Java picks this more specific overload over the Object one below, whose
     * middle parameters are aux then payload, so the same positional call lands its two middle
     * values in opposite slots depending on that static type.
     */
    public ScreenContent(ChatViewModel viewModel, Object payloadValue, Object auxValue, int kind) {
        this.kind = kind;
        owner = viewModel;
        payload = payloadValue;
        aux = auxValue;
    }

    /**
     * General overload with the order owner, aux, payload; callers that pass a ChatViewModel-typed
     * first argument reach the overload above instead and get payload and aux swapped relative to
     * this one.
     */
    public ScreenContent(Object ownerValue, Object auxValue, Object payloadValue, int kind) {
        this.kind = kind;
        owner = ownerValue;
        aux = auxValue;
        payload = payloadValue;
    }

    /**
     * Chosen when the first argument is statically a String: that string becomes payload and the
     * Serializable becomes owner, the shape drawRowList reads when both hold strings.
     */
    public ScreenContent(String payloadValue, Serializable ownerValue, Object auxValue, int kind) {
        this.kind = kind;
        payload = payloadValue;
        owner = ownerValue;
        aux = auxValue;
    }

    /**
     * Fixes kind 3 and puts each argument in the slot case 3 casts it from: aux as GroupInfo,
     * owner as ChatViewModel, payload as the per-member click callback.
     */
    public ScreenContent(GroupInfo group, ChatViewModel viewModel, W3.c_2 onMemberClick) {
        kind = 3;
        aux = group;
        owner = viewModel;
        payload = onMemberClick;
    }

    /**
     * Kind 7 body: a bordered card with title, subtitle, a tappable checkbox row bound to the
     * v0.U_2 in aux, and three buttons. The first two give the Context in owner and both states to
     * ToggleActionCallback with modes 3 and 4; the third gives only the payload state to
     * StateToggleAction mode 3.
     */
    private final Object drawToggleRow(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Gate shared by the drawing branches: when the low two bits of the Integer argument equal
        // 2 and composer.C() returns true, only composer.Q() runs and nothing below is emitted;
        // any other low-bit value, such as 0 or 3, always takes the drawing path.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            float unit = BlakeTheme.baseUnit;
            long cardBackground = BlakeTheme.cardBackground;
            BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
            // The card modifier is layered from H0.l_2.a outward: the card background with the
            // shared BlakeBoxShape, then I4.d_2.l with width 1, cardBorder and the same shape,
            // then layout.a_2.g with 20.
            H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(modifier,
                    cardBackground, shape), 1, BlakeTheme.cardBorder, shape), 20);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            // Node opening sequence repeated through this file: after capturing composer.P and
            // composer.m() and materializing the modifier, composer.a0() runs, nodeFactory is used
            // only when composer.O is set (otherwise composer.j0()), then policy, locals, key hash
            // and modifier are applied in that order; a later composer.p(true) closes the node.
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash goes through A.n_2.u only when composer.O is set or the value from
            // composer.L() differs from keyHash under X3.j_2.a; otherwise it is left as stored.
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, materialized, composer);
            // Texts come from numbered resources through app.util4.L_2.u; the Y4.a_2.l calls
            // further down receive the gap value, the resource id and the modifier together and
            // return the string used next.
            String title = app.util4.L_2.u(2131755488, composer);
            p1.H_2 titleStyle = BlakeTheme.textStyle(14.0F, u1.z_2.G);
            long primary = BlakeTheme.primary;
            BlakeTextStyles.text(title, null, primary, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 12582912, 0, 65402);
            float gap = 8;
            String subtitle = Y4.a_2.l(gap, 2131755725, modifier, composer, composer);
            u1.z_2 normal = u1.z_2.C;
            p1.H_2 subtitleStyle = BlakeTheme.textStyle(10.0F, normal);
            BlakeTextStyles.text(subtitle, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530);
            float sectionGap = 14;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            // Built only when composer.L() returns the v0.l_2.a marker; no input is compared, so
            // once created the StateToggleAction keeps the checkedState it first captured.
            Object toggle = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.U_2 checkedState = (v0.U_2) aux;
            if (toggle == empty) {
                toggle = new StateToggleAction(2, checkedState);
                composer.g0(toggle);
            }
            // The full-width modifier is combined with the toggle through I4.d_2.p before the row
            // node opens, so the glyph, spacer and label below are all children of that one row.
            H0.o_2 rowModifier = I4.d_2.p(fillWidth, (W3.a_2) toggle);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
            v0.d_2.X(setLocals, rowLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            v0.d_2.X(setModifier, rowMaterialized, composer);
            // The glyph follows checkedState: the checked ballot box when its value is true, the
            // empty one when false; the value must be a Boolean or the cast throws.
            BlakeText.label(((Boolean) checkedState.getValue()).booleanValue() ? "\u2611" : "\u2610",
                    BlakeTheme.textStyle(14.0F, normal), primary, null, 0L, null, 0.0F, composer, 0, 120);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
            String checkboxLabel = app.util4.L_2.u(2131755313, composer);
            p1.H_2 checkboxStyle = BlakeTheme.textStyle(10.0F, normal);
            long mutedColor = BlakeTheme.muted;
            BlakeTextStyles.text(checkboxLabel, null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, checkboxStyle, composer, 0, 0, 65530);
            // Closes the checkbox row; the spacer and buttons after it belong to the card column
            // again.
            composer.p(true);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
            String confirmLabel = app.util4.L_2.u(2131755723, composer);
            Context context = (Context) this.owner;
            // composer.h(context) is the only input compared, so the confirm action is rebuilt for
            // a new Context but not for a different checkedState or doneState object.
            boolean contextChanged = composer.h(context);
            Object confirmAction = composer.L();
            v0.U_2 doneState = (v0.U_2) payload;
            if (contextChanged || confirmAction == empty) {
                confirmAction = new ToggleActionCallback(context, checkedState, doneState, 3);
                composer.g0(confirmAction);
            }
            // Only this first button passes true as the third ActionButton argument, with flags
            // 384; the other two pass false.
            WalletScreensKt.ActionButton(confirmLabel, primary, true, (W3.a_2) confirmAction, composer, 384, 0);
            String secondLabel = Y4.a_2.l(gap, 2131755419, modifier, composer, composer);
            boolean contextChangedAgain = composer.h(context);
            Object secondAction = composer.L();
            if (contextChangedAgain || secondAction == empty) {
                // Same captured inputs and the same rebuild rule as the confirm action; the two
                // buttons differ only in the mode number ToggleActionCallback receives, 3 versus
                // 4.
                secondAction = new ToggleActionCallback(context, checkedState, doneState, 4);
                composer.g0(secondAction);
            }
            WalletScreensKt.ActionButton(secondLabel, primary, false, (W3.a_2) secondAction, composer, 0, 4);
            String cancelLabel = Y4.a_2.l(gap, 2131755217, modifier, composer, composer);
            Object cancelAction = composer.L();
            // Cancel acts only on doneState through StateToggleAction mode 3 and, like the
            // checkbox toggle, is created from the marker check alone.
            if (cancelAction == empty) {
                cancelAction = new StateToggleAction(3, doneState);
                composer.g0(cancelAction);
            }
            WalletScreensKt.ActionButton(cancelLabel, mutedColor, false, (W3.a_2) cancelAction, composer, 3072, 4);
            // Closes the card column opened at the top of the else branch, balancing the single
            // node this method opened outside the row.
            composer.p(true);
        }
        return I3.B_2.a;
    }

    /**
     * Kind 8 body: asks WalletViews.qrPayloadFor for a payload from the VanityWallet in owner and
     * the current warming-id set. A null result shows an empty notice and a close button;
     * otherwise it shows a boxed code built from a zero-amount payment URI, the payload text, a
     * copy button and a close button.
     */
    private final Object drawWalletStatus(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // The Set read from BlakeWalletSync.warmingIdsState through v0.d_2.y goes straight to
            // qrPayloadFor, so the shown payload depends on both the wallet and the current ids; a
            // value that is not a Set fails at this cast.
            Set flags = (Set) v0.d_2.y(BlakeWalletSync.warmingIdsState, composer).getValue();
            String qrPayload = WalletViews.qrPayloadFor((VanityWallet) owner, flags);
            v0.O_2 empty = v0.l_2.a;
            H0.l_2 modifier = H0.l_2.a;
            W3.a_2 onClose = (W3.a_2) aux;
            // The two branches open differently keyed composer.W groups: the null branch keeps its
            // notice and button inside its group and closes it with composer.p(false) afterwards,
            // while the other branch closes its group at once so its nodes sit after it.
            if (qrPayload == null) {
                composer.W(-975108539);
                WalletViews.emptyNotice(0, composer);
                String closeLabel = Y4.a_2.A(14, 2131755240, modifier, composer, composer);
                long mutedColor = BlakeTheme.muted;
                boolean closeChanged = composer.f(onClose);
                Object closeAction = composer.L();
                if (closeChanged || closeAction == empty) {
                    // The close actions of the two branches use HapticAction modes 14 and 15; each
                    // is rebuilt only when composer.f(onClose) reports a change or the marker is
                    // returned.
                    closeAction = new HapticAction(onClose, 14);
                    composer.g0(closeAction);
                }
                WalletScreensKt.ActionButton(closeLabel, mutedColor, false, (W3.a_2) closeAction, composer, 0, 4);
                composer.p(false);
            } else {
                composer.W(-974919222);
                composer.p(false);
                // Opens a full-width outer box holding one inner box for the code; the two
                // composer.p(true) calls after the code close the inner box first, then the outer
                // one.
                H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                e1.E_2 outerPolicy = b0.o_2.e(H0.b_2.C, false);
                int keyHash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 materialized = H0.a_2.d(fillWidth, composer);
                g1.k_2.i0.getClass();
                g1.i_2 nodeFactory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 setMeasurePolicy = g1.j_2.f;
                v0.d_2.X(setMeasurePolicy, outerPolicy, composer);
                g1.h_2 setLocals = g1.j_2.e;
                v0.d_2.X(setLocals, locals, composer);
                g1.h_2 setKeyHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                    A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                }
                g1.h_2 setModifier = g1.j_2.d;
                v0.d_2.X(setModifier, materialized, composer);
                H0.o_2 qrModifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.a_2.b(modifier,
                        BlakeTheme.highlight, BlakeBoxShape.INSTANCE), 10);
                e1.E_2 innerPolicy = b0.o_2.e(H0.b_2.b, false);
                int innerKeyHash = composer.P;
                v0.f0_2 innerLocals = composer.m();
                H0.o_2 innerMaterialized = H0.a_2.d(qrModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, innerPolicy, composer);
                v0.d_2.X(setLocals, innerLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), innerKeyHash)) {
                    A.n_2.u(innerKeyHash, composer, innerKeyHash, setKeyHash);
                }
                v0.d_2.X(setModifier, innerMaterialized, composer);
                // The URI is built from amount 0L and the payload, then passed with 220 and the
                // remaining fixed arguments to I4.l_2.c inside the inner box.
                I4.l_2.c(PaymentUris.buildPaymentUri(0L, qrPayload), 220, null, 0, 0, false, composer, 48, 60);
                composer.p(true);
                composer.p(true);
                float gap = 14;
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                p1.H_2 payloadStyle = BlakeTheme.textStyle(11.0F, u1.z_2.C);
                long primary = BlakeTheme.primary;
                BlakeTextStyles.text(qrPayload, androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), primary, 0L, null,
                        null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, payloadStyle, composer, 48, 0,
                        65016);
                String copyLabel = Y4.a_2.A(gap, 2131755277, modifier, composer, composer);
                W3.c_2 onCopy = (W3.c_2) payload;
                // Both the callback and the payload are compared, joined with | so both checks run
                // every pass; a new payload therefore yields a new VibratingCallback that captures
                // the string currently shown.
                boolean copyChanged = composer.f(onCopy) | composer.f(qrPayload);
                Object copyAction = composer.L();
                if (copyChanged || copyAction == empty) {
                    copyAction = new VibratingCallback(7, qrPayload, onCopy);
                    composer.g0(copyAction);
                }
                WalletScreensKt.ActionButton(copyLabel, primary, true, (W3.a_2) copyAction, composer, 384, 0);
                String closeLabel = Y4.a_2.A(8, 2131755240, modifier, composer, composer);
                long mutedColor = BlakeTheme.muted;
                boolean closeChanged = composer.f(onClose);
                Object closeAction = composer.L();
                if (closeChanged || closeAction == empty) {
                    closeAction = new HapticAction(onClose, 15);
                    composer.g0(closeAction);
                }
                WalletScreensKt.ActionButton(closeLabel, mutedColor, false, (W3.a_2) closeAction, composer, 0, 4);
            }
        }
        return I3.B_2.a;
    }

    /**
     * Kind 9 body: a message, a confirm button and a cancel button. The Context in owner, the
     * v0.U_2 in aux and the W3.a_2 in payload all go to ConfirmAction mode 1, while cancel gives
     * only the state to DismissAction mode 1.
     */
    private final Object drawHeader(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            String message = app.util4.L_2.u(2131755952, composer);
            float unit = BlakeTheme.baseUnit;
            p1.H_2 messageStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
            BlakeTextStyles.text(message, null, BlakeTheme.bodyText, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, messageStyle, composer, 0, 0, 65530);
            H0.l_2 modifier = H0.l_2.a;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 14), composer);
            String confirmLabel = app.util4.L_2.u(2131755951, composer);
            long primary = BlakeTheme.primary;
            Context context = (Context) this.owner;
            boolean contextChanged = composer.h(context);
            v0.U_2 dialogState = (v0.U_2) aux;
            // The checks are combined with bitwise | rather than ||, so composer.h and both
            // composer.f calls run every pass in the same order whatever the earlier results; the
            // confirm action is rebuilt if any of them reports a change.
            boolean stateChanged = contextChanged | composer.f(dialogState);
            W3.a_2 onConfirm = (W3.a_2) payload;
            boolean anyChanged = stateChanged | composer.f(onConfirm);
            Object confirmAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (anyChanged || confirmAction == empty) {
                confirmAction = new ConfirmAction(context, dialogState, onConfirm, 1);
                composer.g0(confirmAction);
            }
            WalletScreensKt.ActionButton(confirmLabel, primary, true, (W3.a_2) confirmAction, composer, 384, 0);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 8), composer);
            String cancelLabel = app.util4.L_2.u(2131755217, composer);
            long mutedColor = BlakeTheme.muted;
            // Cancel compares only dialogState, the one input DismissAction receives here.
            boolean dialogChanged = composer.f(dialogState);
            Object dismissAction = composer.L();
            if (dialogChanged || dismissAction == empty) {
                dismissAction = new DismissAction(dialogState, 1);
                composer.g0(dismissAction);
            }
            WalletScreensKt.ActionButton(cancelLabel, mutedColor, false, (W3.a_2) dismissAction, composer, 0, 4);
        }
        return I3.B_2.a;
    }

    /**
     * Kind 11 body: the encryption detail panel for the peer string in payload, with aux as the
     * display name in formatted strings. It first picks one notice block, then builds a list of
     * StatusLine entries and draws each with a style chosen by ordinal, and ends with fixed
     * key-value rows and a footer.
     */
    private final Object drawRelayDetails(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            ChatViewModel viewModel = (ChatViewModel) this.owner;
            // The value read from viewModel.refreshTick is discarded; only the read itself takes
            // place.
            v0.d_2.y(viewModel.refreshTick, composer).getValue();
            String peer = (String) payload;
            boolean downgraded;
            // downgraded is true only when the peer is verified and DmStore.hasPeerFlag also
            // returns true for it; an unverified peer never reaches the flag lookup.
            if (viewModel.isPeerVerified(peer)) {
                x4.r_2 codec = DmStore.json;
                if (DmStore.hasPeerFlag(viewModel.requireApp(),
                        peer)) {
                    downgraded = true;
                } else {
                    downgraded = false;
                }
            } else {
                downgraded = false;
            }
            // Exactly one of four sub-blocks runs inside this group, tested in order: the
            // downgraded warning, the notice shown when isFsEnabled is false, the verbose notice
            // formatted with peerName, or an empty group when none applies.
            composer.W(-659210350);
            String peerName = (String) aux;
            if (downgraded) {
                composer.W(1039310579);
                String warning = app.util4.L_2.u(2131756488, composer);
                float unit = BlakeTheme.baseUnit;
                u1.z_2 normal = u1.z_2.C;
                p1.H_2 warningStyle = BlakeTheme.textStyle(9.0F, normal);
                long secondary = BlakeTheme.secondaryText;
                r0.E0_2.b(warning, null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        warningStyle, composer, 0, 3072, 57338);
                String status = app.util4.L_2.u(2131756493, composer);
                p1.H_2 statusStyle = BlakeTheme.textStyle(11.0F, u1.z_2.G);
                r0.E0_2.b(status, null, BlakeTheme.emphasis, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                        null, statusStyle, composer, 0, 3456, 53242);
                r0.E0_2.b(app.util4.L_2.u(2131756487, composer), null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, BlakeTheme.textStyle(8.0F, normal), composer, 0, 0, 65530);
                composer.p(false);
            } else {
                x4.r_2 codec = DmStore.json;
                if (!DmStore.isFsEnabled(viewModel.appContext())) {
                    composer.W(1039956123);
                    String notice = app.util4.L_2.u(2131756492, composer);
                    float unit = BlakeTheme.baseUnit;
                    u1.z_2 normal = u1.z_2.C;
                    p1.H_2 noticeStyle = BlakeTheme.textStyle(9.0F, normal);
                    long secondary = BlakeTheme.secondaryText;
                    r0.E0_2.b(notice, null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            noticeStyle, composer, 0, 0, 65530);
                    r0.E0_2.b(app.util4.L_2.u(2131756496, composer), null, secondary, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, BlakeTheme.textStyle(8.0F, normal), composer, 0, 0, 65530);
                    composer.p(false);
                } else {
                    x4.r_2 sameCodec = DmStore.json;
                    // Verbose mode here is read from the Context supplied through LocalContext,
                    // not from viewModel.appContext() as in the isFsEnabled check just above.
                    if (DmStore.isVerbose((Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext()))) {
                        composer.W(1040389596);
                        String notice = app.util4.L_2.v(2131756502, new Object[]{peerName}, composer);
                        float unit = BlakeTheme.baseUnit;
                        p1.H_2 noticeStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                        r0.E0_2.b(notice, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, noticeStyle, composer, 0, 0, 65530);
                        composer.p(false);
                    } else {
                        composer.W(1040491896);
                        composer.p(false);
                    }
                }
            }
            composer.p(false);
            SessionMode mode = viewModel.encryptionModeFor(peer);
            // waiting is true only when a Handshake is stored for this peer and its waiting flag
            // is set; a missing map entry counts as not waiting.
            Handshake handshake = (Handshake) viewModel.handshakes.get(peer);
            boolean waiting;
            if (handshake != null && handshake.waiting) {
                waiting = true;
            } else {
                waiting = false;
            }
            x4.r_2 codec = DmStore.json;
            boolean classicReceived = DmStore.lastReceivedClassic(viewModel.appContext(),
                    peer);
            boolean verbose;
            // The double negation leaves the plain isFsEnabled result: verbose is looked up only
            // when that returns true and is false otherwise, so with it false the detailed lines
            // are never built.
            if (!!DmStore.isFsEnabled(viewModel.appContext())) {
                composer.W(-659153564);
                verbose = DmStore.isVerbose((Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext()));
                composer.p(false);
            } else {
                composer.W(1041077233);
                composer.p(false);
                verbose = false;
            }
            List lines;
            // Without verbose, a waiting handshake gives just HELD_WAITING and otherwise the list
            // is the empty J3.u_2.b. With verbose it starts with TITLE, adds ON and ON_SUB for
            // SessionMode.PQ or else one OFF line, and appends LAST_RX_CLASSIC when the last
            // received message was classic. Example: verbose, mode NO_FS, not waiting, classic
            // received gives TITLE, OFF_NO_FS, LAST_RX_CLASSIC.
            if (!verbose) {
                if (waiting) {
                    lines = Z3.a_2.D(StatusLine.HELD_WAITING);
                } else {
                    lines = J3.u_2.b;
                }
            } else {
                ArrayList detailed = Z3.a_2.K(new StatusLine[]{StatusLine.TITLE});
                if (mode == SessionMode.PQ) {
                    J3.r_2.i0(detailed, Z3.a_2.E(new StatusLine[]{StatusLine.ON, StatusLine.ON_SUB}));
                } else {
                    // waiting is tested before the mode: a non-PQ session that is waiting shows
                    // OFF_WAITING even when its mode is NO_FS, and any mode other than PQ or NO_FS
                    // gives OFF_UNSUPPORTED.
                    detailed.add(waiting ? StatusLine.OFF_WAITING
                            : mode == SessionMode.NO_FS ? StatusLine.OFF_NO_FS : StatusLine.OFF_UNSUPPORTED);
                }
                if (classicReceived) {
                    detailed.add(StatusLine.LAST_RX_CLASSIC);
                }
                lines = detailed;
            }
            // A non-empty list opens a group and passes the modifier, 4 and false to Y4.a_2.v
            // before the lines; an empty list opens and closes a differently keyed empty group
            // instead.
            if (!lines.isEmpty()) {
                composer.W(-659150457);
                Y4.a_2.v(H0.l_2.a, 4, composer, false);
            } else {
                composer.W(1041200184);
                composer.p(false);
            }
            composer.W(-659148515);
            for (StatusLine line : (List<StatusLine>) lines) {
                int textRes;
                // Maps ordinals 0 to 7 to string resources, each formatted with peerName; an
                // ordinal above 7 throws I3.f_2, so a new StatusLine constant needs a case here
                // and in the styling below.
                switch (line.ordinal()) {
                    case 0:
                        textRes = 2131758029;
                        break;
                    case 1:
                        textRes = 2131758033;
                        break;
                    case 2:
                        textRes = 2131758034;
                        break;
                    case 3:
                        textRes = 2131758032;
                        break;
                    case 4:
                        textRes = 2131758030;
                        break;
                    case 5:
                        textRes = 2131758031;
                        break;
                    case 6:
                        textRes = 2131758028;
                        break;
                    case 7:
                        textRes = 2131758035;
                        break;
                    default:
                        throw new I3.f_2(0);
                }
                String lineText = app.util4.L_2.v(textRes, new Object[]{peerName}, composer);
                // Styling by ordinal: 0 gets size-9 secondary text with the extra 1 and 3072
                // arguments, 1 gets size-11 bold in emphasis, 2 gets size-8 secondary, 6 gets
                // size-8 in danger, and every other ordinal size-9 secondary; each branch opens
                // and closes its own keyed group.
                int ordinal = line.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 6) {
                                composer.W(1041753348);
                                float unit = BlakeTheme.baseUnit;
                                p1.H_2 lineStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                                r0.E0_2.b(lineText, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null,
                                        0L, 0, false, 0, 0, null, lineStyle, composer, 0, 0, 65530);
                                composer.p(false);
                            } else {
                                composer.W(1041673957);
                                float unit = BlakeTheme.baseUnit;
                                p1.H_2 lineStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                                r0.E0_2.b(lineText, null, BlakeTheme.danger, 0L, null, null, null, 0L, null, null, 0L,
                                        0, false, 0, 0, null, lineStyle, composer, 0, 0, 65530);
                                composer.p(false);
                            }
                        } else {
                            composer.W(1041572804);
                            float unit = BlakeTheme.baseUnit;
                            p1.H_2 lineStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                            r0.E0_2.b(lineText, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, lineStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        }
                    } else {
                        composer.W(1041461328);
                        float unit = BlakeTheme.baseUnit;
                        p1.H_2 lineStyle = BlakeTheme.textStyle(11.0F, u1.z_2.G);
                        r0.E0_2.b(lineText, null, BlakeTheme.emphasis, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, lineStyle, composer, 0, 0, 65530);
                        composer.p(false);
                    }
                } else {
                    composer.W(1041358966);
                    float unit = BlakeTheme.baseUnit;
                    p1.H_2 lineStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                    r0.E0_2.b(lineText, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 1, 0, null, lineStyle, composer, 0, 3072, 57338);
                    composer.p(false);
                }
            }
            composer.p(false);
            // Fixed cipher rows: only the verification row, picked by isPeerVerified, and the
            // key-agreement row vary, the latter adding ML-KEM-768 when the session mode is PQ;
            // the rest show constant algorithm names.
            PageDialogs.showKeyValueRow(app.util4.L_2.u(2131756466, composer), "NIP-44 v2", 0L, composer, 48, 4);
            PageDialogs.showKeyValueRow(app.util4.L_2.u(2131756438, composer),
                    app.util4.L_2.u(viewModel.isPeerVerified(peer) ? 2131756437 : 2131756436, composer), 0L, composer, 0, 4);
            PageDialogs.showKeyValueRow(app.util4.L_2.u(2131756444, composer),
                    mode == SessionMode.PQ ? "secp256k1 ECDH + ML-KEM-768" : "secp256k1 ECDH", 0L, composer, 0, 4);
            PageDialogs.showKeyValueRow(app.util4.L_2.u(2131756435, composer), "HKDF-SHA256", 0L, composer, 48, 4);
            PageDialogs.showKeyValueRow(app.util4.L_2.u(2131756434, composer), "ChaCha20", 0L, composer, 48, 4);
            PageDialogs.showKeyValueRow(app.util4.L_2.u(2131756442, composer), "HMAC-SHA256", 0L, composer, 48, 4);
            String footer = app.util4.L_2.u(2131756452, composer);
            float unit = BlakeTheme.baseUnit;
            p1.H_2 footerStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
            r0.E0_2.b(footer, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, footerStyle, composer, 0, 0, 65530);
        }
        return I3.B_2.a;
    }

    /**
     * Kind 12 body: a full-width row of ReactionIcon glyphs, one per Number in the aux list,
     * followed by the payload string as a title and a caption formatted with the owner string.
     */
    private final Object drawRowList(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            b0.b_2 start = b0.j_2.a;
            b0.n0 rowPolicy = b0.m0.b(new b0.g_2(10, true, new b0.i_2(2, 1)), H0.b_2.H, composer, 6);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(fillWidth, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            P3.b_2 icons = ReactionIcon.$ENTRIES;
            composer.W(-1884900214);
            // Each element is an index into ReactionIcon.$ENTRIES: a list of 0 and 2 draws entries
            // 0 and 2 in that order, a repeated index draws twice, and an index outside the
            // entries throws from get.
            Iterator iterator = ((List) aux).iterator();
            while (iterator.hasNext()) {
                SettingsDialogs.runeIcon((ReactionIcon) icons.get(((Number) iterator.next()).intValue()), IconType.CAST,
                        BlakeTheme.primary, 26, null, composer, 3120, 16);
            }
            composer.p(false);
            // composer.p(false) closes the loop group and composer.p(true) the icon row, so the
            // title and caption are emitted below the row, not inside it.
            composer.p(true);
            float unit = BlakeTheme.baseUnit;
            p1.H_2 titleStyle = BlakeTheme.textStyle(15.0F, u1.z_2.G);
            long highlight = BlakeTheme.highlight;
            long letterSpacing = z.c_2.B(1);
            H0.o_2 titleWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            A1.g_2 centered = new A1.g_2(3);
            r0.E0_2.b((String) payload, titleWidth, highlight, 0L, null, null, null, letterSpacing, null, centered, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 12582960, 0, 64888);
            // The owner slot must hold a String here; it is the only format argument of the
            // caption resource.
            String caption = app.util4.L_2.v(2131756465, new Object[]{(String) this.owner}, composer);
            p1.H_2 captionStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
            r0.E0_2.b(caption, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, captionStyle, composer, 0, 0, 65530);
        }
        return I3.B_2.a;
    }

    /**
     * Kind 14 body: an optional danger-coloured notice from payload, then one bordered, tappable
     * row per OptionItem in owner showing title, subtitle and a trailing angle mark in the
     * option's colour; a tap goes through OptionClickAction mode 17 with the W3.a_2 in aux and
     * that option.
     */
    private final Object drawOptionList(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Inverted form of the usual gate: drawing happens unless the low bits equal 2 and
        // composer.C() is true, in which case only composer.Q() in the else branch runs.
        if ((((Integer) changedArg).intValue() & 3) != 2 || !composer.C()) {
            b0.g_2 spacing = b0.j_2.g(10);
            H0.l_2 modifier = H0.l_2.a;
            H0.e alignStart = H0.b_2.L;
            b0.x columnPolicy = b0.v_2.a(spacing, alignStart, composer, 6);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            String notice = (String) payload;
            // A null notice opens and closes an empty group keyed one below the text branch, so
            // the notice text appears only when payload is non-null.
            if (notice == null) {
                composer.W(451353365);
                composer.p(false);
            } else {
                composer.W(451353366);
                float unit = BlakeTheme.baseUnit;
                p1.H_2 noticeStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                BlakeTextStyles.text(notice, null, BlakeTheme.danger, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, noticeStyle, composer, 0, 0, 65530);
                composer.p(false);
            }
            composer.W(-2063646848);
            // Iteration starts at index 0 of the K3.b_2 in owner, and the iterator is cast to
            // F0.D_2 on every pass, so owner must return that iterator type.
            ListIterator iterator = ((K3.b_2) this.owner).listIterator(0);
            while (true) {
                F0.D_2 options = (F0.D_2) iterator;
                if (!options.hasNext()) {
                    break;
                }
                OptionItem option = (OptionItem) options.next();
                // Each row's outline uses its own option.color passed through O0.v_2.b with 0.4F,
                // the shared shape and width 1.
                H0.o_2 bordered = I4.d_2.l(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 1,
                        O0.v_2.b(option.color, 0.4F), BlakeBoxShape.INSTANCE);
                W3.a_2 onSelect = (W3.a_2) aux;
                // Rebuilt per row when either the shared aux callback or that row's option
                // changes, so each row's action carries its own OptionItem.
                boolean changed = composer.f(onSelect) | composer.f(option);
                Object clickAction = composer.L();
                if (changed || clickAction == v0.l_2.a) {
                    clickAction = new OptionClickAction(onSelect, 17, option);
                    composer.g0(clickAction);
                }
                W3.a_2 onClick = (W3.a_2) clickAction;
                H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.q(bordered, option.title, null,
                        onClick), 12);
                H0.f_2 centerVertically = H0.b_2.I;
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                int rowKeyHash = composer.P;
                v0.f0_2 rowLocals = composer.m();
                H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 rowNodeFactory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(rowNodeFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 setMeasurePolicy = g1.j_2.f;
                v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                g1.h_2 setLocals = g1.j_2.e;
                v0.d_2.X(setLocals, rowLocals, composer);
                g1.h_2 setRowKeyHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                    A.n_2.u(rowKeyHash, composer, rowKeyHash, setRowKeyHash);
                }
                g1.h_2 setModifier = g1.j_2.d;
                v0.d_2.X(setModifier, rowMaterialized, composer);
                H0.o_2 weighted = b0.o0.a(modifier, 1.0F);
                b0.x textColumnPolicy = b0.v_2.a(b0.j_2.g(3), alignStart, composer, 6);
                int columnKeyHash = composer.P;
                v0.f0_2 columnLocals = composer.m();
                H0.o_2 columnMaterialized = H0.a_2.d(weighted, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(rowNodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, textColumnPolicy, composer);
                v0.d_2.X(setLocals, columnLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), columnKeyHash)) {
                    A.n_2.u(columnKeyHash, composer, columnKeyHash, setRowKeyHash);
                }
                v0.d_2.X(setModifier, columnMaterialized, composer);
                float unit = BlakeTheme.baseUnit;
                p1.H_2 titleStyle = p1.H_2.a(BlakeTheme.textStyle(12.0F, u1.z_2.G), 0L, 0L, null, null,
                        z.c_2.B(1), null, 0, 0L, null, null, 16777087);
                BlakeText.heading(option.title, titleStyle, option.color, null, 0.0F, null, composer, 0, 56);
                u1.z_2 normal = u1.z_2.C;
                p1.H_2 subtitleStyle = BlakeTheme.textStyle(8.0F, normal);
                long secondary = BlakeTheme.secondaryText;
                BlakeTextStyles.text(option.subtitle, null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, subtitleStyle, composer, 0, 0, 65530);
                // Closes the text column; the next composer.p(true) closes the row, so each item
                // returns to the outer column before the next iteration.
                composer.p(true);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
                BlakeText.label("\u203a", BlakeTheme.textStyle(16.0F, normal), option.color, null, 0L, null, 0.0F,
                        composer, 6, 120);
                composer.p(true);
            }
            // Closes the loop group opened before iteration, then the outer column opened at the
            // top of this method.
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        return I3.B_2.a;
    }

    /**
     * Kind 15 body: a card bordered in the danger colour with a title, the message of the AppError
     * in owner, a retry button running aux through HapticAction mode 22 and a cancel button
     * running payload through HapticAction mode 23.
     */
    private final Object drawErrorBlock(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            float unit = BlakeTheme.baseUnit;
            long cardBackground = BlakeTheme.cardBackground;
            BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
            H0.o_2 background = androidx.compose.foundation.a_2.b(fillWidth, cardBackground, shape);
            long danger = BlakeTheme.danger;
            H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(background, 1, danger, shape), 20);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            String title = app.util4.L_2.u(2131758650, composer);
            p1.H_2 titleStyle = BlakeTheme.textStyle(14.0F, u1.z_2.G);
            BlakeTextStyles.text(title, null, danger, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 12582912, 0, 65402);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
            // A null message is shown as an empty string rather than skipped, so the text element
            // is always emitted.
            String message = ((AppError) owner).getMessage();
            String shownMessage = message == null ? "" : message;
            p1.H_2 messageStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
            BlakeTextStyles.text(shownMessage, null, BlakeTheme.bodyText, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
            String retryLabel = Y4.a_2.l(16, 2131758649, modifier, composer, composer);
            W3.a_2 onRetry = (W3.a_2) aux;
            boolean retryChanged = composer.f(onRetry);
            Object retryAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (retryChanged || retryAction == empty) {
                retryAction = new HapticAction(onRetry, 22);
                composer.g0(retryAction);
            }
            WalletScreensKt.ActionButton(retryLabel, danger, true, (W3.a_2) retryAction, composer, 384, 0);
            String cancelLabel = Y4.a_2.l(8, 2131755217, modifier, composer, composer);
            long mutedColor = BlakeTheme.muted;
            W3.a_2 onCancel = (W3.a_2) payload;
            boolean cancelChanged = composer.f(onCancel);
            Object cancelAction = composer.L();
            if (cancelChanged || cancelAction == empty) {
                cancelAction = new HapticAction(onCancel, 23);
                composer.g0(cancelAction);
            }
            WalletScreensKt.ActionButton(cancelLabel, mutedColor, false, (W3.a_2) cancelAction, composer, 0, 4);
            composer.p(true);
        }
        return I3.B_2.a;
    }

    /**
     * Single entry point, switching on kind: drawing kinds receive a composer and an Integer,
     * kinds 0 and 1 ignore the first argument and take an OkReply as the second, and kind 13 takes
     * a txid string and a Long amount. Every branch, including the delegated draw methods, returns
     * I3.B_2.a.
     */
    @Override
    public final Object f(Object first, Object second) {
        switch (kind) {
            case 0:
                {
                    OkReply reply = (OkReply) second;
                    // Once the view model's closed flag is set the reply is dropped entirely: no
                    // failure mark, no mesh attempt and no recording.
                    if (!((ChatViewModel) this.owner).closed) {
                        String message = reply.message;
                        ChatViewModel viewModel = (ChatViewModel) this.owner;
                        String eventId = (String) payload;
                        boolean accepted = reply.accepted;
                        // reply.message must be non-null because length() is called on it. A
                        // refusal with an empty message takes the branch below; a refusal with
                        // text, or any acceptance, is recorded as a relay reply.
                        if (!accepted && message.length() == 0) {
                            // No answer from the relay: try the mesh once, otherwise give up
                            NostrEvent event = (NostrEvent) aux;
                            // The mesh is used only for an event isMeshEligible accepts, whose id
                            // is not yet in meshAttempted, and only while MeshRuntime.isActive()
                            // is true; each failing condition ends in markFailed on the event.
                            if (viewModel.isMeshEligible(event) && !viewModel.meshAttempted.contains(eventId)) {
                                MeshRuntime meshStatus = MeshRuntime.INSTANCE;
                                if (MeshRuntime.isActive()) {
                                    // SendResultCallback receives the view model, the event, mode
                                    // 0 and a lambda that calls markFailed on the same event.
                                    viewModel.sendViaMesh(event, new SendResultCallback(viewModel, event, () -> {
                                        viewModel.markFailed(event);
                                        return I3.B_2.a;
                                    }, 0));
                                } else {
                                    viewModel.markFailed(event);
                                }
                            } else {
                                viewModel.markFailed(event);
                            }
                        } else {
                            // Rebuilds a relay OK message as a JSON array of "OK", the event id,
                            // the accepted flag and the message; an empty message is replaced by
                            // fixed text, which only happens for accepted replies. Example:
                            // accepted, id "e1", empty message gives ["OK","e1",true,"relay didn't
                            // answer"].
                            String json = new JSONArray().put("OK").put(eventId).put(accepted)
                                    .put(message.length() == 0 ? "relay didn't answer" : message).toString();
                            ChatViewModel.recordRelayReply(viewModel, json);
                        }
                    }
                    return I3.B_2.a;
                }
            case 1:
                {
                    // Kind 1 handles the relay's answer for a wrap delivered through the mesh:
                    // payload is the outbox QueueEntry and aux the event.
                    ChatViewModel viewModel = (ChatViewModel) this.owner;
                    QueueEntry wrap = (QueueEntry) payload;
                    NostrEvent event = (NostrEvent) aux;
                    OkReply reply = (OkReply) second;
                    // The two labels give three outcomes. Accepted: fall through to removal, the
                    // text line and status OK. Refused with a message that
                    // RelayReplies.isAlreadyStored returns false for: break finish, so the entry
                    // is removed and the refusal noted without a status change. Refused with an
                    // empty message, or one isAlreadyStored returns true for: the entry is
                    // rewritten in place and break handled skips removal, so it stays queued.
                    handled: {
                        finish: {
                            if (!reply.accepted) {
                                if (reply.message.length() != 0) {
                                    RelayReplies replies = RelayReplies.INSTANCE;
                                    if (!RelayReplies.isAlreadyStored(reply)) {
                                        break finish;
                                    }
                                }
                                WrapCache store = viewModel.outbox;
                                String wrapId = wrap.wrapId;
                                // The outbox is locked while its entries are scanned and replaced,
                                // so the found index stays valid for the set call; the linear
                                // search on wrapId gives -1 when nothing matches, and then the
                                // list is unchanged.
                                synchronized (store) {
                                    Iterator iterator = store.entries.iterator();
                                    int index = 0;
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            index = -1;
                                            break;
                                        }
                                        if (X3.j_2.a(((QueueEntry) iterator.next()).wrapId, wrapId)) {
                                            break;
                                        }
                                        index++;
                                    }
                                    if (index >= 0) {
                                        ArrayList entries = store.entries;
                                        Object entry = entries.get(index);
                                        // The match is replaced by copy$default with false, false
                                        // and mask 47, keeping its position in the list.
                                        entries.set(index, QueueEntry.copy$default((QueueEntry) entry, false, false, 47));
                                    }
                                    break handled;
                                }
                            }
                        }
                        // saveUnsent runs only when remove reports that an entry with this wrapId
                        // was present.
                        if (viewModel.outbox.remove(wrap.wrapId)) {
                            viewModel.saveUnsent();
                        }
                        String eventId = event.id;
                        // The text line holds the event id passed through f4.k_2.X0 with 8, or "-"
                        // when the id is null, and says whether the wrap reached or was refused by
                        // the relay.
                        X3.j_2.f("msg",
                                s.t_2.f("tx wrap=", eventId != null ? f4.k_2.X0(8, eventId) : "-",
                                ": the mesh-delivered wrap ", reply.accepted ? "reached" : "was refused by",
                                " our relay"));
                        // Only an accepted reply marks the rumor's delivery as DeliveryStatus.OK;
                        // a refusal leaves the status as it was.
                        if (reply.accepted) {
                            viewModel.updateDeliveryStatus(wrap.rumorId, DeliveryStatus.OK);
                        }
                    }
                    return I3.B_2.a;
                }
            case 2:
                {
                    // Kind 2 body: two toggle rows for a group thread, with the GroupInfo in
                    // owner, the possibly null GroupThread in aux and the thread id string in
                    // payload.
                    v0.o_2 composer = (v0.o_2) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        String subtitle = null;
                        boolean largeGroup;
                        // A group counts as large only above 20 members: 21 members is large,
                        // exactly 20 is not.
                        if (((GroupInfo) this.owner).members.size() > 20) {
                            largeGroup = true;
                        } else {
                            largeGroup = false;
                        }
                        GroupThread thread = (GroupThread) aux;
                        boolean muted;
                        Boolean threadMuted;
                        // An explicit muted value on the thread wins; with no thread or a null
                        // value the default is largeGroup, so a 25-member group with no choice yet
                        // shows muted and a 5-member one does not.
                        if (thread != null && (threadMuted = thread.getMuted()) != null) {
                            muted = threadMuted;
                        } else {
                            muted = largeGroup;
                        }
                        String muteTitle = app.util4.L_2.u(2131756773, composer);
                        // The extra subtitle appears only when the mute state came from that
                        // default, meaning large and no explicit thread value; otherwise an empty
                        // group with another key is emitted and subtitle stays null.
                        if (largeGroup && (thread != null ? thread.getMuted() : null) == null) {
                            subtitle = Y4.a_2.s(composer, -2103598008, 2131756774, composer, false);
                        } else {
                            composer.W(-786983330);
                            composer.p(false);
                        }
                        String threadId = (String) payload;
                        // Rebuilt when the thread id or the current muted value changes, so
                        // NearbyNoticeAction captures the same muted value the row shows.
                        boolean muteChanged = composer.f(threadId) | composer.g(muted);
                        Object muteAction = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        if (muteChanged || muteAction == empty) {
                            muteAction = new NearbyNoticeAction(muted, 0, threadId);
                            composer.g0(muteAction);
                        }
                        ComposeUtils.toggleRow(muteTitle, subtitle, muted, false, (W3.a_2) muteAction, composer, 0, 8);
                        String previewTitle = app.util4.L_2.u(2131756776, composer);
                        String previewSubtitle = app.util4.L_2.u(2131756777, composer);
                        // Previews default to off when there is no thread object.
                        boolean previews = false;
                        if (thread != null && thread.getPreviews()) {
                            previews = true;
                        }
                        // composer.f is given the id and composer.h the thread object; a change in
                        // either rebuilds UiAction mode 4 with both.
                        boolean previewChanged = composer.f(threadId) | composer.h(thread);
                        Object previewAction = composer.L();
                        if (previewChanged || previewAction == empty) {
                            previewAction = new UiAction(threadId, 4, thread);
                            composer.g0(previewAction);
                        }
                        ComposeUtils.toggleRow(previewTitle, previewSubtitle, previews, false, (W3.a_2) previewAction,
                                composer, 0, 8);
                    }
                    return I3.B_2.a;
                }
            case 3:
                {
                    v0.o_2 composer = (v0.o_2) first;
                    if ((((Integer) second).intValue() & 3) != 2 || !composer.C()) {
                        // A null GroupInfo yields the empty list J3.u_2.b, so the branch still
                        // reaches the empty-state text instead of failing.
                        GroupInfo group = (GroupInfo) aux;
                        Iterable members = null;
                        if (group != null) {
                            members = group.members;
                        }
                        Iterable allMembers = members == null ? J3.u_2.b : members;
                        ArrayList<Member> others = new ArrayList<>();
                        Iterator iterator = allMembers.iterator();
                        ChatViewModel viewModel;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            // viewModel is assigned before the hasNext test, so it holds the owner
                            // after the loop even when there are no members.
                            viewModel = (ChatViewModel) this.owner;
                            if (!hasNext) {
                                break;
                            }
                            Member member = (Member) iterator.next();
                            // The user's own entry, matched against viewModel.ownPubkey through
                            // X3.j_2.a, is left out; every other member is kept in order,
                            // duplicates included.
                            if (!X3.j_2.a(member.id, viewModel.ownPubkey)) {
                                others.add(member);
                            }
                        }
                        // Both arms open a keyed group but only the empty arm adds text; the
                        // shared composer.p(false) after the if closes whichever group was opened.
                        if (others.isEmpty()) {
                            composer.W(342836672);
                            String emptyText = app.util4.L_2.u(2131756767, composer);
                            float unit = BlakeTheme.baseUnit;
                            p1.H_2 emptyStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                            BlakeTextStyles.text(emptyText, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0, 65530);
                        } else {
                            composer.W(342925084);
                        }
                        composer.p(false);
                        b0.g_2 spacing = b0.j_2.g(6);
                        H0.l_2 modifier = H0.l_2.a;
                        b0.x columnPolicy = b0.v_2.a(spacing, H0.b_2.L, composer, 6);
                        int keyHash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(modifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                            A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        composer.W(-347162941);
                        // One row per remaining member; the click action is rebuilt when the
                        // callback or that member changes and gives both to UiAction mode 6.
                        for (Member member : others) {
                            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                            W3.c_2 onMemberClick = (W3.c_2) payload;
                            boolean changed = composer.f(onMemberClick) | composer.h(member);
                            Object clickAction = composer.L();
                            if (changed || clickAction == v0.l_2.a) {
                                clickAction = new UiAction(onMemberClick, 6, member);
                                composer.g0(clickAction);
                            }
                            H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.p(fillWidth,
                                    (W3.a_2) clickAction), 0.0F, 4, 1);
                            H0.f_2 centerVertically = H0.b_2.I;
                            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                            int rowKeyHash = composer.P;
                            v0.f0_2 rowLocals = composer.m();
                            H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 rowNodeFactory = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(rowNodeFactory);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                            v0.d_2.X(g1.j_2.e, rowLocals, composer);
                            g1.h_2 setRowKeyHash = g1.j_2.g;
                            if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                                A.n_2.u(rowKeyHash, composer, rowKeyHash, setRowKeyHash);
                            }
                            v0.d_2.X(g1.j_2.d, rowMaterialized, composer);
                            String displayName = viewModel.displayNameFor(member.id);
                            String pubkey = member.id;
                            // Avatar text falls back to the member id when displayNameFor returns
                            // null; the label beside it comes from shortLabelFor on the same id.
                            BlakeTextStyles.avatar(displayName == null ? pubkey : displayName, 24, null, composer, 48, 4);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 10), composer);
                            String label = viewModel.shortLabelFor(pubkey);
                            float unit = BlakeTheme.baseUnit;
                            p1.H_2 labelStyle = BlakeTheme.textStyle(11.0F, u1.z_2.G);
                            BlakeTextStyles.text(label, null, BlakeTheme.bodyText, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 1, 0, null, labelStyle, composer, 0, 3072, 57338);
                            // Closes the member row; after the loop composer.p(false) closes the
                            // loop group and composer.p(true) the column.
                            composer.p(true);
                        }
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.Q();
                    }
                    return I3.B_2.a;
                }
            case 4:
                {
                    // Kind 4 body: owner is a v0.U_2 holding a nullable Futhark, aux a v0.U_2
                    // holding a Boolean loading flag, and payload the id of the selected entry.
                    v0.o_2 composer = (v0.o_2) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 modifier = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int keyHash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(fillWidth, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                            A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        v0.O0_2 futharkState = (v0.U_2) this.owner;
                        Futhark futhark = (Futhark) futharkState.getValue();
                        String disclaimer;
                        // A null Futhark, a null disclaimer and an empty one are all treated as
                        // absent; only a non-empty disclaimer is drawn, followed by its spacer.
                        if (futhark == null || (disclaimer = futhark.getDisclaimer()) == null
                                || disclaimer.length() <= 0) {
                            disclaimer = null;
                        }
                        if (disclaimer == null) {
                            composer.W(1981697974);
                        } else {
                            composer.W(1981697975);
                            float unit = BlakeTheme.baseUnit;
                            p1.H_2 disclaimerStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                            BlakeTextStyles.text(disclaimer, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, disclaimerStyle, composer, 0, 0, 65530);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 12), composer);
                        }
                        composer.p(false);
                        // While no Futhark is loaded a status line shows: one resource in the
                        // primary colour when the loading flag is true, another in the warning
                        // colour when false.
                        if ((Futhark) futharkState.getValue() == null) {
                            composer.W(1981842280);
                            v0.O0_2 loadingState = (v0.U_2) aux;
                            String statusText = app.util4.L_2.u(((Boolean) loadingState.getValue()).booleanValue() ? 2131755427
                                    : 2131755216, composer);
                            float unit = BlakeTheme.baseUnit;
                            p1.H_2 statusStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                            BlakeTextStyles.text(statusText, null,
                                    ((Boolean) loadingState.getValue()).booleanValue() ? BlakeTheme.primary
                                    : BlakeTheme.warning, 0L, null, null, null, 0L, null, null, 0L,
                                    0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        } else {
                            composer.W(1982052212);
                            composer.p(false);
                        }
                        Futhark loaded = (Futhark) futharkState.getValue();
                        Iterable groups;
                        // Groups come from the loaded Futhark; no Futhark or null groups opens and
                        // closes an empty group, so the list section draws nothing.
                        if (loaded != null) {
                            groups = loaded.getGroups();
                        } else {
                            groups = null;
                        }
                        if (groups == null) {
                            composer.W(1982095704);
                            composer.p(false);
                        } else {
                            composer.W(1982095705);
                            for (Futhark.Group group : (Iterable<Futhark.Group>) groups) {
                                String title = group.getTitle();
                                // A group without a title falls back to its key; if both are null
                                // the toUpperCase call throws.
                                if (title == null) {
                                    title = group.getKey();
                                }
                                // Locale.ROOT keeps the upper-casing independent of the device
                                // locale, so a key such as "marks" becomes "MARKS" everywhere.
                                String upperTitle = title.toUpperCase(Locale.ROOT);
                                float unit = BlakeTheme.baseUnit;
                                p1.H_2 titleStyle = BlakeTheme.textStyle(11.0F, u1.z_2.G);
                                BlakeTextStyles.text(upperTitle, null, BlakeTheme.muted, 0L, null, null, null,
                                        z.c_2.B(3), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582912,
                                        0, 65402);
                                String lead = group.getLead();
                                // A null or empty lead is treated the same way and skips both the
                                // lead text and the spacer before it.
                                if (lead == null || lead.length() <= 0) {
                                    lead = null;
                                }
                                if (lead == null) {
                                    composer.W(-1959801865);
                                } else {
                                    composer.W(-1959801864);
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 4), composer);
                                    p1.H_2 leadStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                                    BlakeTextStyles.text(lead, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L,
                                            null, null, 0L, 0, false, 0, 0, null, leadStyle, composer, 0, 0, 65530);
                                }
                                composer.p(false);
                                float gap = 8;
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                                composer.W(2142160055);
                                // Each entry row is followed by the same gap of 8 and each group
                                // ends with 10; the group opened just before this loop is closed
                                // right after it.
                                for (Futhark.Entry entry : group.getRunes()) {
                                    // Highlights the selected rune in the "marks" group
                                    FutharkViews.FutharkEntryRow(entry,
                                            X3.j_2.a(group.getKey(), "marks") && X3.j_2.a(entry.getId(), (String) payload),
                                            composer, 0);
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                                }
                                composer.p(false);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                            }
                            composer.p(false);
                        }
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 5:
                {
                    // Kind 5 body: a card for the PendingAddressRequest in owner with a heading
                    // built from a check mark and its name, a body text, a filled primary action
                    // and an outlined secondary action.
                    v0.o_2 composer = (v0.o_2) first;
                    if ((((Integer) second).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 modifier = H0.l_2.a;
                        float unit = BlakeTheme.baseUnit;
                        long cardBackground = BlakeTheme.cardBackground;
                        BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
                        H0.o_2 background = androidx.compose.foundation.a_2.b(modifier, cardBackground, shape);
                        float borderWidth = 1;
                        long borderColor = BlakeTheme.cardBorder;
                        H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(background, borderWidth,
                                borderColor, shape), 20);
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int keyHash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                            A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        Object[] formatArgs = new Object[1];
                        PendingAddressRequest courier = (PendingAddressRequest) this.owner;
                        // getName() is appended after the check mark with concat; a null name
                        // makes concat throw.
                        formatArgs[0] = "\u2713 ".concat(courier.getName());
                        String heading = app.util4.L_2.v(2131757841, formatArgs, composer);
                        u1.z_2 bold = u1.z_2.G;
                        p1.H_2 headingStyle = BlakeTheme.textStyle(13.0F, bold);
                        r0.E0_2.b(heading, null, BlakeTheme.highlight, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, headingStyle, composer, 0, 0, 65530);
                        float gap = 8;
                        String body = Y4.a_2.l(gap, 2131757839, modifier, composer, composer);
                        p1.H_2 bodyStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                        r0.E0_2.b(body, null, BlakeTheme.bodyText, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, bodyStyle, composer, 0, 0, 65530);
                        String primaryLabel = Y4.a_2.l(16, 2131757871, modifier, composer, composer);
                        p1.H_2 primaryStyle = BlakeTheme.textStyle(13.0F, bold);
                        long onPrimary = BlakeTheme.onPrimary;
                        // Both actions are full-width text labels with vertical padding 12, the
                        // primary on a BlakeTheme.primary fill and the secondary with the card
                        // border; each label receives its action through I4.d_2.p.
                        H0.o_2 filled = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(modifier,
                                1.0F), BlakeTheme.primary, shape);
                        float verticalPadding = 12;
                        H0.o_2 primaryModifier = androidx.compose.foundation.layout.a_2.i(filled, 0.0F, verticalPadding, 1);
                        n4.c_2 scope = (n4.c_2) aux;
                        boolean scopeChanged = composer.h(scope);
                        Context context = (Context) payload;
                        // The primary action captures the scope in aux, the Context in payload and
                        // the courier, and is rebuilt when any of the three changes; the checks
                        // use | so all three run every pass.
                        boolean anyChanged = scopeChanged | composer.h(context) | composer.f(courier);
                        Object primaryAction = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        if (anyChanged || primaryAction == empty) {
                            primaryAction = new ClickActionLambda(scope, context, courier, 19);
                            composer.g0(primaryAction);
                        }
                        BlakeText.label(primaryLabel, primaryStyle, onPrimary, I4.d_2.p(primaryModifier,
                                (W3.a_2) primaryAction), 0L, new A1.g_2(3), 0.0F, composer, 0, 80);
                        String secondaryLabel = Y4.a_2.l(gap, 2131757843, modifier, composer, composer);
                        p1.H_2 secondaryStyle = BlakeTheme.textStyle(12.0F, bold);
                        long mutedColor = BlakeTheme.muted;
                        H0.o_2 secondaryModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.l(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), borderWidth, borderColor, shape),
                                0.0F, verticalPadding, 1);
                        boolean courierChanged = composer.f(courier);
                        Object secondaryAction = composer.L();
                        if (courierChanged || secondaryAction == empty) {
                            // The secondary action needs only the courier, so only a courier
                            // change rebuilds MeshCleanupAction mode 1.
                            secondaryAction = new MeshCleanupAction(courier, 1);
                            composer.g0(secondaryAction);
                        }
                        BlakeText.label(secondaryLabel, secondaryStyle, mutedColor, I4.d_2.p(secondaryModifier,
                                (W3.a_2) secondaryAction), 0L, new A1.g_2(3), 0.0F, composer, 0, 80);
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 6:
                {
                    // Kind 6 body: a warning-coloured card about the SentRecord in owner, with a
                    // confirm and a cancel button that both act on the v0.U_2 in payload.
                    v0.o_2 composer = (v0.o_2) first;
                    if ((3 & ((Integer) second).intValue()) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 modifier = H0.l_2.a;
                        float unit = BlakeTheme.baseUnit;
                        long cardBackground = BlakeTheme.cardBackground;
                        BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
                        H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(
                                androidx.compose.foundation.a_2.b(modifier, cardBackground, shape), 1,
                                BlakeTheme.cardBorder, shape), 20);
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int keyHash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                            A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        String title = app.util4.L_2.u(2131757927, composer);
                        p1.H_2 titleStyle = BlakeTheme.textStyle(14.0F, u1.z_2.G);
                        long warning = BlakeTheme.warning;
                        BlakeTextStyles.text(title, null, warning, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0,
                                false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                        float gap = 8;
                        String body = Y4.a_2.l(gap, 2131757928, modifier, composer, composer);
                        p1.H_2 bodyStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                        BlakeTextStyles.text(body, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                        String confirmLabel = Y4.a_2.l(14, 2131757929, modifier, composer, composer);
                        SentRecord pendingSend = (SentRecord) this.owner;
                        boolean sendChanged = composer.h(pendingSend);
                        W3.a_2 onConfirm = (W3.a_2) aux;
                        boolean anyChanged = sendChanged | composer.f(onConfirm);
                        Object confirmAction = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        v0.U_2 visibleState = (v0.U_2) payload;
                        // Confirm is rebuilt when the SentRecord or the aux callback changes;
                        // visibleState is captured but not compared.
                        if (anyChanged || confirmAction == empty) {
                            confirmAction = new ClickActionLambda(pendingSend, onConfirm, visibleState, 27);
                            composer.g0(confirmAction);
                        }
                        WalletScreensKt.ActionButton(confirmLabel, warning, true, (W3.a_2) confirmAction, composer, 384, 0);
                        String cancelLabel = Y4.a_2.l(gap, 2131757936, modifier, composer, composer);
                        long mutedColor = BlakeTheme.muted;
                        Object cancelAction = composer.L();
                        // Cancel uses ToggleSetter mode 9 on visibleState and is created once,
                        // from the marker check alone.
                        if (cancelAction == empty) {
                            cancelAction = new ToggleSetter(9, visibleState);
                            composer.g0(cancelAction);
                        }
                        WalletScreensKt.ActionButton(cancelLabel, mutedColor, false, (W3.a_2) cancelAction, composer, 3072,
                                4);
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 7:
                return drawToggleRow(first, second);
            case 8:
                return drawWalletStatus(first, second);
            case 9:
                return drawHeader(first, second);
            case 10:
                {
                    v0.o_2 composer = (v0.o_2) first;
                    if ((3 & ((Integer) second).intValue()) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // Kind 10 takes the poster of the MediaItem in owner, runs it through
                        // X3.j_2.c, then hands it with the aux and payload callbacks to
                        // PageDialogs.showOpenDialog.
                        ImageRef poster = ((MediaItem) this.owner).getPoster();
                        X3.j_2.c(poster);
                        PageDialogs.showOpenDialog(poster, (W3.c_2) aux, (W3.a_2) payload, composer, 0);
                    }
                    return I3.B_2.a;
                }
            case 11:
                return drawRelayDetails(first, second);
            case 12:
                return drawRowList(first, second);
            case 13:
                {
                    // Kind 13: the first argument is a txid string, the second a Long amount, aux
                    // a Context and payload the recipient given to sendEventRequest on the view
                    // model in owner.
                    Context context = (Context) aux;
                    String txid = (String) first;
                    Long amount = (Long) second;
                    Object address;
                    // Any Throwable from Addresses.current is converted by a.a_2.q instead of
                    // propagating; when the resulting value is an I3.m_2 the receive address
                    // becomes null, so the memo is still sent, just without an address.
                    try {
                        address = Addresses.current(context);
                    } catch (Throwable e) {
                        address = a.a_2.q(e);
                    }
                    String receiveAddress = (String) (address instanceof I3.m_2 ? null : address);
                    // The memo carries the amount, the txid, the address or null, and the fixed
                    // tag "b2b"; its encoded form is sent with a null third argument.
                    String memo = new PaymentMemo(amount, txid, receiveAddress, "b2b").encode();
                    ((ChatViewModel) this.owner).sendEventRequest((String) payload, memo, null);
                    return I3.B_2.a;
                }
            case 14:
                return drawOptionList(first, second);
            case 15:
                return drawErrorBlock(first, second);
            default:
                {
                    // Default body for every kind not listed: an intro text, a tappable checkbox
                    // row bound to the Boolean state in payload, a submit button and a cancel
                    // button; the callback in owner goes to ReportSubmitAction mode 7 with that
                    // state, and aux to HapticAction mode 26.
                    v0.o_2 composer = (v0.o_2) first;
                    if ((3 & ((Integer) second).intValue()) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        String intro = app.util4.L_2.u(2131757569, composer);
                        float unit = BlakeTheme.baseUnit;
                        u1.z_2 normal = u1.z_2.C;
                        p1.H_2 introStyle = BlakeTheme.textStyle(10.0F, normal);
                        long bodyText;
                        // One body colour serves both the intro and the checkbox label drawn later
                        // in the row.
                        long labelColor = bodyText = BlakeTheme.bodyText;
                        r0.E0_2.b(intro, null, bodyText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                introStyle, composer, 0, 0, 65530);
                        H0.l_2 modifier = H0.l_2.a;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 12), composer);
                        String checkboxLabel = app.util4.L_2.u(2131757564, composer);
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        Object toggleAction = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        v0.U_2 checkedState = (v0.U_2) payload;
                        // The toggle is created once from the marker check alone; ToggleSetter
                        // mode 0 receives the checked state.
                        if (toggleAction == empty) {
                            toggleAction = new ToggleSetter(0, checkedState);
                            composer.g0(toggleAction);
                        }
                        H0.o_2 clickable = I4.d_2.q(fillWidth, checkboxLabel, null, (W3.a_2) toggleAction);
                        float gap = 8;
                        H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.i(clickable, 0.0F, gap, 1);
                        H0.f_2 centerVertically = H0.b_2.I;
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                        int keyHash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                            A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        // Filled square when the state is true, empty square when false; a
                        // non-Boolean value fails at the cast.
                        String box = ((Boolean) checkedState.getValue()).booleanValue() ? "\u25a0" : "\u25a1";
                        p1.H_2 boxStyle = BlakeTheme.textStyle(14.0F, u1.z_2.G);
                        r0.E0_2.b(box, null, BlakeTheme.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, boxStyle, composer, 0, 0, 65530);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                        r0.E0_2.b(checkboxLabel, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, BlakeTheme.textStyle(10.0F, normal), composer, 0, 0, 65530);
                        composer.p(true);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, 10), composer);
                        String submitLabel = app.util4.L_2.u(2131757567, composer);
                        long danger = BlakeTheme.danger;
                        W3.c_2 onSubmit = (W3.c_2) this.owner;
                        boolean submitChanged = composer.f(onSubmit);
                        Object submitAction = composer.L();
                        // Only a change of the owner callback rebuilds the submit action;
                        // checkedState is captured when it is created and not compared.
                        if (submitChanged || submitAction == empty) {
                            submitAction = new ReportSubmitAction(onSubmit, checkedState, 7);
                            composer.g0(submitAction);
                        }
                        WalletScreensKt.ActionButton(submitLabel, danger, false, (W3.a_2) submitAction, composer, 0, 4);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, gap), composer);
                        String cancelLabel = app.util4.L_2.u(2131755217, composer);
                        long mutedColor = BlakeTheme.muted;
                        W3.a_2 onCancel = (W3.a_2) aux;
                        boolean cancelChanged = composer.f(onCancel);
                        Object cancelAction = composer.L();
                        if (cancelChanged || cancelAction == empty) {
                            cancelAction = new HapticAction(onCancel, 26);
                            composer.g0(cancelAction);
                        }
                        WalletScreensKt.ActionButton(cancelLabel, mutedColor, false, (W3.a_2) cancelAction, composer, 0, 4);
                    }
                    return I3.B_2.a;
                }
        }
    }
}
