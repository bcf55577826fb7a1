/*
 * Draws a card for one peer, keyed by rawName, from values captured in the constructor. The top
 * row shows either an avatar stack of marks or one avatar, then the title, a checked handle when a
 * verified address exists, the shortened key and a close glyph. Below it come up to six parsed
 * rune marks from the shared state, a status line picked from mark and the peer's payment state,
 * and a row of action chips. An optional extra chip follows, and a confirm dialog appears while
 * showDialog holds true. Click handlers are built as small objects through composer.L() and
 * composer.g0(), so they are recreated only when their checked inputs change.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;

import app.actions.VibrateAndSetBooleanLambda;
import app.actions.VibratingCallback;
import app.dm.ChatViewModel;
import app.dm.NostrEvents;
import app.dm.NostrUiState;
import app.payment.BlindKey;
import app.perks.PyblockAddress;

import java.util.Collection;
import java.util.List;

/**
 * Holds seventeen final values that f reads on every call; no field is written after construction.
 */
public final class BlakeScreen implements W3.e {
    /**
     * Peer key used for the verified address, the handle, mark and payment lookups, the shortened
     * key text, and as avatar text when subtitle is null.
     */
    public final String rawName;
    /**
     * Nullable; when set it wins the status-label choice and adds the note chip.
     */
    public final String mark;
    public final boolean hasExtra;
    public final ChatViewModel viewModel;
    public final W3.a_2 onBack;
    /**
     * Non-empty selects the avatar stack; empty falls back to a single avatar.
     */
    public final List marks;
    /**
     * Passed to both avatarStack and runeIcon.
     */
    public final IconType colors;
    /**
     * Passed as the third argument to avatarStack and to the title text call.
     */
    public final long fontSize;
    public final String subtitle;
    public final String title;
    public final h1.f0_2 onClick;
    /**
     * Its NostrUiState value supplies the marks and peerPayState maps; verifiedHandles is read
     * from viewModel.stateFlow instead.
     */
    public final v0.U_2 stateFlow;
    public final W3.c_2 onMarkClick;
    public final W3.a_2 onRetry;
    public final W3.c_2 onNoteClick;
    /**
     * Boolean state read near the end to decide whether the confirm dialog is emitted; the dismiss
     * chip and the dialog's cancel handler both wrap it.
     */
    public final v0.U_2 showDialog;
    public final v0.U_2 onExtra;

    /**
     * Stores every argument as given, with no null or range checks.
     */
    public BlakeScreen(String rawName1, String mark1, boolean hasExtra1, ChatViewModel viewModel1, W3.a_2 onBack1, List marks1, IconType colors1, long fontSize1, String subtitle1, String title1, h1.f0_2 onClick1, v0.U_2 stateFlow1, W3.c_2 onMarkClick1, W3.a_2 onRetry1, W3.c_2 onNoteClick1, v0.U_2 showDialog1, v0.U_2 onExtra1) {
        rawName = rawName1;
        mark = mark1;
        hasExtra = hasExtra1;
        viewModel = viewModel1;
        onBack = onBack1;
        marks = marks1;
        colors = colors1;
        fontSize = fontSize1;
        subtitle = subtitle1;
        title = title1;
        onClick = onClick1;
        stateFlow = stateFlow1;
        onMarkClick = onMarkClick1;
        onRetry = onRetry1;
        onNoteClick = onNoteClick1;
        showDialog = showDialog1;
        onExtra = onExtra1;
    }

    @Override
    public final Object f(Object composerObj, Object changed) {
        v0.o_2 composer = (v0.o_2) composerObj;
        // The low two bits of changed decide the skip; for example changed = 6 gives 6 & 3 = 2,
        // and if composer.C() is also true, only composer.Q() runs and no content is emitted.
        if ((((Integer) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 companion = H0.l_2.a;
            // Fraction 1.0 is applied to companion; the result is the base that the outer modifier
            // chain below wraps.
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            float fontScale = BlakeTheme.fontScale;
            long teal = BlakeTheme.colorTeal;
            BlakeBoxShape border = BlakeTheme.defaultStyle;
            // Chains three calls on fillWidth: teal with the default shape, then width 1 in faint
            // amber on that same shape, then 18.
            H0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(fillWidth, teal, border), 1, BlakeTheme.colorAmberFaint, border), 18);
            b0.d_2 verticalArrangement = b0.j_2.c;
            H0.e alignment = H0.b_2.L;
            b0.x measurePolicy = b0.v_2.a(verticalArrangement, alignment, composer, 0);
            int compoundKey1 = composer.P;
            v0.f0_2 compositionContext = composer.m();
            H0.o_2 contentModifier = H0.a_2.d(paddedModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            // composer.O picks l(nodeFactory) over j0(); the same branch and the three setter
            // calls after it repeat for each nested node below.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, measurePolicy, composer);
            g1.h_2 setDensity = g1.j_2.e;
            v0.d_2.X(setDensity, compositionContext, composer);
            g1.h_2 setLayoutDirection = g1.j_2.g;
            // The layout-direction setter runs only when composer.O is true or the value from
            // composer.L() does not match compoundKey1 under X3.j_2.a.
            if (composer.O || !X3.j_2.a(composer.L(), compoundKey1)) {
                A.n_2.u(compoundKey1, composer, compoundKey1, setLayoutDirection);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, contentModifier, composer);
            H0.f_2 hAlign = H0.b_2.I;
            b0.n0 columnLayout = b0.m0.b(b0.j_2.a, hAlign, composer, 48);
            int compoundKey2 = composer.P;
            v0.f0_2 compositionContext2 = composer.m();
            H0.o_2 innerModifier = H0.a_2.d(companion, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, columnLayout, composer);
            v0.d_2.X(setDensity, compositionContext2, composer);
            if (composer.O || !X3.j_2.a(composer.L(), compoundKey2)) {
                A.n_2.u(compoundKey2, composer, compoundKey2, setLayoutDirection);
            }
            v0.d_2.X(setModifier, innerModifier, composer);
            List items = marks;
            boolean isEmpty = items.isEmpty();
            String key = rawName;
            IconType iconType = colors;
            long fontSize2 = fontSize;
            // Each branch passes its own key to composer.W, and both share the composer.p(false)
            // below. For example, marks empty and subtitle null makes the avatar show rawName.
            if (!isEmpty) {
                composer.W(1825001809);
                SettingsDialogs.avatarStack(items, iconType, fontSize2, 44, null, composer, 3072, 16);
            } else {
                composer.W(1825003785);
                String subtitleValue = subtitle;
                BlakeTextStyles.avatar(subtitleValue == null ? key : subtitleValue, 44, null, composer, 48, 4);
            }
            composer.p(false);
            // A single gap of 14 is reused for the spacer after the avatar, the spacer before the
            // marks block and the spacer before the chip row.
            float gap = 14;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, gap), composer);
            // Weight 1.0 lets the text column take the width left between the avatar and the close
            // glyph.
            H0.o_2 weightModifier = b0.o0.a(companion, 1.0F);
            b0.x measurePolicy2 = b0.v_2.a(verticalArrangement, alignment, composer, 0);
            int compoundKey3 = composer.P;
            v0.f0_2 compositionContext3 = composer.m();
            H0.o_2 modifier7 = H0.a_2.d(weightModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, measurePolicy2, composer);
            v0.d_2.X(setDensity, compositionContext3, composer);
            if (composer.O || !X3.j_2.a(composer.L(), compoundKey3)) {
                A.n_2.u(compoundKey3, composer, compoundKey3, setLayoutDirection);
            }
            v0.d_2.X(setModifier, modifier7, composer);
            u1.z_2 fontWeightBold = u1.z_2.G;
            p1.H_2 titleStyle = BlakeTheme.createTextStyle(15.0F, fontWeightBold);
            BlakeTextStyles.text(title, null, fontSize2, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 55290);
            ChatViewModel viewModel2 = viewModel;
            // The address comes from the view model, while the handle comes from the view model's
            // own state value, so the two can disagree.
            String address = viewModel2.getVerifiedAddress(key);
            String handle = (String) ((NostrUiState) viewModel2.stateFlow.getValue()).verifiedHandles.get(key);
            String atHandle;
            // A handle such as "bob" becomes "@bob"; a missing handle leaves atHandle null.
            if (handle != null) {
                List allowedDomains = PyblockAddress.allowedDomains;
                atHandle = "@".concat(handle);
            } else {
                atHandle = null;
            }
            v0.O_2 emptyValue = v0.l_2.a;
            // The check row needs both a handle and a verified address: "bob" with an address
            // shows "✓ @bob", and "bob" without one shows nothing, each path through its own W
            // key.
            if (atHandle == null) {
                composer.W(-350320911);
                composer.p(false);
            } else {
                composer.W(-350320910);
                if (address != null) {
                    composer.W(-471230125);
                    String checkedHandle = "\u2713 ".concat(atHandle);
                    p1.H_2 smallStyle = BlakeTheme.createTextStyle(9.0F, fontWeightBold);
                    long purple = BlakeTheme.colorPurple;
                    h1.f0_2 loader = onClick;
                    // The click handler is rebuilt when composer.h(loader) or composer.f(address)
                    // reports true, or when the slot read from composer.L() is emptyValue.
                    boolean changedFlag = composer.h(loader) | composer.f(address);
                    Object lambdaValue = composer.L();
                    if (changedFlag || lambdaValue == emptyValue) {
                        // Pairs onClick with the verified address so that a click can act on that
                        // address.
                        lambdaValue = new VibrateThenSend(loader, address, 0);
                        composer.g0(lambdaValue);
                    }
                    H0.o_2 clickableModifier = I4.d_2.p(companion, (W3.a_2) lambdaValue);
                    v0.o_2 composer9;
                    composer = composer9 = composer;
                    BlakeTextKt.iconText(checkedHandle, smallStyle, purple, clickableModifier, 0L, null, 0.0F, composer9, 0, 112);
                    composer.p(false);
                } else {
                    composer.W(-1723014799);
                    composer.p(false);
                }
                composer.p(false);
            }
            // The raw key is shown shortened, in 8-point faint text beneath the title and handle.
            String pubkeyShort = NostrEvents.shortenKey(key);
            u1.z_2 fontWeightNormal = u1.z_2.C;
            p1.H_2 pubkeyStyle = BlakeTheme.createTextStyle(8.0F, fontWeightNormal);
            long colorFaint = BlakeTheme.colorFaint;
            BlakeTextStyles.text(pubkeyShort, null, colorFaint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, pubkeyStyle, composer, 0, 0, 65530);
            // Closes the text column opened with weightModifier.
            composer.p(true);
            p1.H_2 closeStyle = BlakeTheme.createTextStyle(20.0F, fontWeightNormal);
            long colorOrange = BlakeTheme.colorOrange;
            // The close glyph's modifier is built from this string resource label together with
            // onBack.
            String closeLabel = app.util4.L_2.u(2131755009, composer);
            W3.a_2 onBack2 = onBack;
            BlakeTextKt.iconText("\u2715", closeStyle, colorOrange, I4.d_2.q(companion, closeLabel, null, onBack2), 0L, null, 0.0F, composer, 6, 112);
            // Closes the header row that holds the avatar, the text column and the close glyph.
            composer.p(true);
            v0.O0_2 stateValue = stateFlow;
            // Marks for the key are read from the stateFlow field; a missing entry is replaced by
            // J3.u_2.b so that isEmpty is never called on null.
            Collection collection = (List) ((NostrUiState) stateValue.getValue()).marks.get(key);
            Collection collection1 = collection == null ? J3.u_2.b : collection;
            boolean empty1 = collection1.isEmpty();
            H0.f_2 rowAlignment = H0.b_2.H;
            // A non-empty list adds a spacer, an 8-point warning heading, a spacer of 6 and a
            // layout spaced by 8 that holds the mark entries.
            if (!empty1) {
                Y4.a_2.u(gap, -1943892621, companion, composer, composer);
                String warningText = app.util4.L_2.u(2131755690, composer);
                p1.H_2 warningStyle = BlakeTheme.createTextStyle(8.0F, fontWeightBold);
                BlakeTextStyles.text(warningText, null, colorFaint, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, warningStyle, composer, 12582912, 0, 65402);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 6), composer);
                b0.n0 columnLayout1 = b0.m0.b(b0.j_2.g(8), rowAlignment, composer, 6);
                int compoundKey4 = composer.P;
                v0.f0_2 compositionContext4 = composer.m();
                H0.o_2 modifier8 = H0.a_2.d(companion, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, columnLayout1, composer);
                v0.d_2.X(setDensity, compositionContext4, composer);
                if (composer.O || !X3.j_2.a(composer.L(), compoundKey4)) {
                    A.n_2.u(compoundKey4, composer, compoundKey4, setLayoutDirection);
                }
                v0.d_2.X(setModifier, modifier8, composer);
                composer.W(1070761571);
                // At most six marks are shown.
                for (BlakeApi.Mark markItem : (List<BlakeApi.Mark>) J3.m_2.X0(collection1, 6)) {
                    CollabAddressResolver reactionIcon = ReactionIcon.instance;
                    String rune = markItem.getRune();
                    reactionIcon.getClass();
                    // Runes that parseRune cannot read yield null and take the empty group
                    // 591804423, so they add no entry; parsed ones use 591804424.
                    ReactionIcon iconValue = CollabAddressResolver.parseRune(rune);
                    if (iconValue == null) {
                        composer.W(591804423);
                        composer.p(false);
                    } else {
                        composer.W(591804424);
                        H0.e rowAlign = H0.b_2.M;
                        W3.c_2 consumer = onMarkClick;
                        // The handler is rebuilt when either onMarkClick or the current mark
                        // reports a change, so each mark keeps its own MarkRuneAction.
                        boolean changedFlag2 = composer.f(consumer) | composer.f(markItem);
                        Object lambdaValue2 = composer.L();
                        if (changedFlag2 || lambdaValue2 == emptyValue) {
                            lambdaValue2 = new MarkRuneAction(consumer, markItem, 0);
                            composer.g0(lambdaValue2);
                        }
                        H0.o_2 markModifier = I4.d_2.p(companion, (W3.a_2) lambdaValue2);
                        b0.x rowLayout = b0.v_2.a(b0.j_2.c, rowAlign, composer, 48);
                        int compoundKey5 = composer.P;
                        v0.f0_2 compositionContext5 = composer.m();
                        H0.o_2 markContent = H0.a_2.d(markModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory2 = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory2);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, rowLayout, composer);
                        v0.d_2.X(g1.j_2.e, compositionContext5, composer);
                        g1.h_2 setLayoutDirection2 = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compoundKey5)) {
                            A.n_2.u(compoundKey5, composer, compoundKey5, setLayoutDirection2);
                        }
                        v0.d_2.X(g1.j_2.d, markContent, composer);
                        // Icon size 22, with a value derived from the parsed rune through
                        // runeValue.
                        SettingsDialogs.runeIcon(iconValue, iconType, CollabAddressResolver.runeValue(iconValue), 22, null, composer, 3072, 16);
                        // The enum constant's name is shown as a 6-point caption under the icon.
                        String runeName = iconValue.name();
                        float gap2 = BlakeTheme.fontScale;
                        p1.H_2 runeStyle = BlakeTheme.createTextStyle(6.0F, u1.z_2.C);
                        BlakeTextStyles.text(runeName, null, BlakeTheme.colorFaint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, runeStyle, composer, 0, 0, 65530);
                        composer.p(true);
                        composer.p(false);
                    }
                }
                org.pelrador.a_2.j(composer, false, true, false);
            } else {
                composer.W(-1942975827);
                composer.p(false);
            }
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 12), composer);
            // The payment state is read per key from the same state value as the marks, and it can
            // be null.
            BlindKey paymentSource = (BlindKey) ((NostrUiState) stateValue.getValue()).peerPayState.get(key);
            String mark2 = mark;
            int groupKey;
            int labelRes;
            // mark is tested first, so it wins over any payment state. Next come OTHER and
            // UNKNOWN, and every other case, including null, NONE and OURS, falls to label
            // 2131755370. For example, mark null with OTHER gives group 630070305 and label
            // 2131755931.
            if (mark2 != null) {
                groupKey = 630065114;
                labelRes = 2131755752;
            } else if (paymentSource == BlindKey.OTHER) {
                groupKey = 630070305;
                labelRes = 2131755931;
            } else if (paymentSource == BlindKey.UNKNOWN) {
                groupKey = 630074787;
                labelRes = 2131755932;
            } else {
                groupKey = 630077082;
                labelRes = 2131755370;
            }
            String statusText = Y4.a_2.B(composer, groupKey, labelRes, composer, false);
            float fontScale2 = BlakeTheme.fontScale;
            p1.H_2 statusStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
            // Amber is used only when mark is null and the payment state is non-null and neither
            // NONE nor OURS; mark "x" with OTHER still shows faint.
            BlakeTextStyles.text(statusText, null, mark2 == null && paymentSource != null && paymentSource != BlindKey.NONE && paymentSource != BlindKey.OURS ? BlakeTheme.colorAmber : BlakeTheme.colorFaint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, gap), composer);
            float spacing = 8;
            // The chip row spaces its chips by 8; the retry and note chips each take weight 1.0.
            b0.n0 columnLayout2 = b0.m0.b(b0.j_2.g(spacing), rowAlignment, composer, 6);
            int compoundKey6 = composer.P;
            v0.f0_2 compositionContext6 = composer.m();
            H0.o_2 modifier9 = H0.a_2.d(companion, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory3 = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory3);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnLayout2, composer);
            v0.d_2.X(g1.j_2.e, compositionContext6, composer);
            g1.h_2 setLayoutDirection3 = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), compoundKey6)) {
                A.n_2.u(compoundKey6, composer, compoundKey6, setLayoutDirection3);
            }
            v0.d_2.X(g1.j_2.d, modifier9, composer);
            // The retry chip is the only one passed true as its third argument, and it takes
            // onRetry directly with no wrapping handler.
            BlakeMessageContent.ActionChip(app.util4.L_2.u(2131755456, composer), BlakeTheme.colorGray, true, b0.o0.a(companion, 1.0F), onRetry, composer, 384);
            // The note chip exists only while mark is non-null; its handler is rebuilt when
            // onNoteClick or mark changes.
            if (mark2 != null) {
                composer.W(1205381726);
                String noteLabel = app.util4.L_2.u(2131755575, composer);
                long colorBlue = BlakeTheme.colorBlue;
                H0.o_2 noteModifier = b0.o0.a(companion, 1.0F);
                W3.c_2 noteConsumer = onNoteClick;
                boolean changedFlag3 = composer.f(noteConsumer) | composer.f(mark2);
                Object lambdaValue3 = composer.L();
                if (changedFlag3 || lambdaValue3 == emptyValue) {
                    lambdaValue3 = new VibratingCallback(1, mark2, noteConsumer);
                    composer.g0(lambdaValue3);
                }
                BlakeMessageContent.ActionChip(noteLabel, colorBlue, false, noteModifier, (W3.a_2) lambdaValue3, composer, 384);
            } else {
                // Neither branch calls composer.p; the composer.p(false) after the if serves both.
                composer.W(-1287766446);
            }
            composer.p(false);
            String dismissLabel = app.util4.L_2.u(2131755195, composer);
            long colorLightGray = BlakeTheme.colorLightGray;
            H0.o_2 dismissModifier = b0.o0.a(companion, 1.0F);
            // No inputs are compared here, unlike the handlers above; the handler is built only
            // when the slot is emptyValue.
            Object lambdaValue4 = composer.L();
            v0.U_2 dialogState = showDialog;
            if (lambdaValue4 == emptyValue) {
                // The dismiss chip wraps showDialog, the same state that the check before the
                // dialog reads.
                lambdaValue4 = new VibrateAndSetBooleanLambda(19, dialogState);
                composer.g0(lambdaValue4);
            }
            BlakeMessageContent.ActionChip(dismissLabel, colorLightGray, false, dismissModifier, (W3.a_2) lambdaValue4, composer, 24960);
            composer.p(true);
            // The extra chip spans the full width, sits on its own line after a spacer of 8 and is
            // present only when hasExtra is true.
            if (hasExtra) {
                Y4.a_2.u(spacing, -1941439436, companion, composer, composer);
                String extraLabel = app.util4.L_2.u(2131757629, composer);
                long colorBlue2 = BlakeTheme.colorBlue;
                H0.o_2 extraModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
                Object lambdaValue5 = composer.L();
                if (lambdaValue5 == emptyValue) {
                    lambdaValue5 = new VibrateAndSetBooleanLambda(20, onExtra);
                    composer.g0(lambdaValue5);
                }
                BlakeMessageContent.ActionChip(extraLabel, colorBlue2, false, extraModifier, (W3.a_2) lambdaValue5, composer, 28032);
                composer.p(false);
            } else {
                composer.W(-1941230899);
                composer.p(false);
            }
            // The title and the confirm label use the same resource, 2131755905. Confirming builds
            // AcceptTermsAction from viewModel, the key and onBack, rebuilt when any of the three
            // reports a change.
            if ((Boolean) dialogState.getValue()) {
                composer.W(630120113);
                String dialogTitle = app.util4.L_2.u(2131755905, composer);
                String dialogText = app.util4.L_2.u(2131755917, composer);
                String dialogConfirm = app.util4.L_2.u(2131755905, composer);
                boolean changedFlag4 = composer.h(viewModel2) | composer.f(key) | composer.f(onBack2);
                Object lambdaValue6 = composer.L();
                if (changedFlag4 || lambdaValue6 == emptyValue) {
                    lambdaValue6 = new AcceptTermsAction(viewModel2, key, onBack2, 0);
                    composer.g0(lambdaValue6);
                }
                W3.a_2 confirmAction = (W3.a_2) lambdaValue6;
                Object lambdaValue7 = composer.L();
                if (lambdaValue7 == emptyValue) {
                    // The cancel handler wraps the same showDialog state as the dismiss chip, with
                    // a different first argument.
                    lambdaValue7 = new VibrateAndSetBooleanLambda(21, dialogState);
                    composer.g0(lambdaValue7);
                }
                BlakeTextKt.ConfirmDialog(dialogTitle, dialogText, dialogConfirm, false, null, confirmAction, (W3.a_2) lambdaValue7, composer, 1572864, 24);
                composer.p(false);
            } else {
                composer.W(-1940840051);
                composer.p(false);
            }
            // Closes the outermost column opened with paddedModifier.
            composer.p(true);
        }
        // Both the skip path and the full path return I3.B_2.a.
        return I3.B_2.a;
    }
}
