/*
 * Draws one of two key panels inside a bordered column that opens with a header row holding a
 * title and a close glyph wired to onDismiss. Then it draws either an entry form, when the key
 * state holds null, or a review section for the key it holds. The review section shows the
 * abbreviated npub, a status line built from a loading flag and an optional ProfilePreview, and
 * either an own-key notice or a bullet list with a confirm button, followed by a cancel button.
 * Both constructors take the same ten types and store them in the same fields, but the two
 * variants read several of those fields for different roles and with different value types. Each
 * click handler is kept in the composer and rebuilt only when its inputs report a change.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import actions.PyblockActions;
import app.actions.SettingsLambda;
import actions.TextChangeAction;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.ProfilePreview;
import app.util2.CommonUtils;

import java.util.Iterator;

/**
 * Composable content of the npub key panel. The variant set by the constructor
 * picks one of two layouts: variant 0 works on raw key bytes, variant 1 on an
 * already encoded key string.
 */
public final class NpubKeyPanel implements W3.e {
    /**
     * Set to 0 or 1 by the constructor that was used; f sends 0 to the byte-key layout and every
     * other value to the string-key layout.
     */
    public final int variant;
    public final Context context;
    public final n4.c_2 navigator;
    public final ChatViewModel state;
    public final W3.a_2 onDismiss;
    /**
     * Despite the name, it holds a byte[] (or null) in variant 0 and a String (or null) in variant
     * 1; any other value type fails at the cast in f.
     */
    public final v0.U_2 keyBytes;
    /**
     * In variant 0 it holds the text field's current String; in variant 1 it holds an optional
     * message drawn in the error color.
     */
    public final v0.U_2 label;
    /**
     * Read as a non-null Boolean in both variants. In variant 0, true turns the field border red
     * and shows the error line; in variant 1, true swaps both button labels to the shared
     * progressLabel string.
     */
    public final v0.U_2 expanded;
    /**
     * Variant 0 reads it as the Boolean that selects the loading status text; variant 1 never
     * reads it and only passes it on to its two actions.
     */
    public final v0.U_2 detail;
    /**
     * Variant 0 reads it as the ProfilePreview behind the status line; variant 1 reads it as the
     * Boolean loading flag.
     */
    public final v0.U_2 warning;
    /**
     * Variant 0 reads it as an optional note String shown under the bullets; variant 1 reads it as
     * the ProfilePreview.
     */
    public final v0.U_2 note;

    /**
     * Context-first argument order selects variant 0. The two constructors differ only in the
     * order of their first two parameters, so swapping those arguments at a call site silently
     * selects the other layout.
     */
    public NpubKeyPanel(Context context, n4.c_2 navigator, ChatViewModel state, W3.a_2 onDismiss, v0.U_2 keyBytes,
            v0.U_2 label, v0.U_2 expanded, v0.U_2 detail, v0.U_2 warning, v0.U_2 note) {
        variant = 0;
        this.context = context;
        this.navigator = navigator;
        this.state = state;
        this.onDismiss = onDismiss;
        this.keyBytes = keyBytes;
        this.label = label;
        this.expanded = expanded;
        this.detail = detail;
        this.warning = warning;
        this.note = note;
    }

    /**
     * Navigator-first argument order selects variant 1; every other field is assigned exactly as
     * in the variant 0 constructor.
     */
    public NpubKeyPanel(n4.c_2 navigator, Context context, ChatViewModel state, W3.a_2 onDismiss, v0.U_2 keyBytes,
            v0.U_2 label, v0.U_2 expanded, v0.U_2 detail, v0.U_2 warning, v0.U_2 note) {
        variant = 1;
        this.navigator = navigator;
        this.context = context;
        this.state = state;
        this.onDismiss = onDismiss;
        this.keyBytes = keyBytes;
        this.label = label;
        this.expanded = expanded;
        this.detail = detail;
        this.warning = warning;
        this.note = note;
    }

    /**
     * Both cases follow the same path: a skip check, the column and header row setup, a branch on
     * whether the key state is null, the closing p(true) and the same I3.B_2.a return value.
     */
    @Override
    public final Object f(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    // When the low two bits of changedArg equal 2 and composer.C() returns true,
                    // only Q() runs and nothing is drawn. For example, changedArg 6 gives 6 & 3 =
                    // 2 and can skip, while 7 gives 3 and always draws.
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // base is the start of every modifier chain below, including the spacers,
                        // the row and the close glyph.
                        H0.l_2 base = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
                        float spacing = BlakeTheme.spacing;
                        long background = BlakeTheme.background;
                        C_2 shape = BlakeTheme.shape;
                        H0.o_2 withBackground = androidx.compose.foundation.a_2.b(fillWidth, background, shape);
                        // borderWidth is reused for the text field border further down, so
                        // changing it changes both borders.
                        float borderWidth = 1;
                        long borderColor = BlakeTheme.borderColor;
                        // The panel modifier is built in a fixed order: full width, then
                        // background in shape, then a 1-wide border in borderColor, then padding
                        // 20, then g0 with V(composer). Reordering these calls changes how they
                        // combine.
                        H0.o_2 panelModifier = a.a_2.g0(androidx.compose.foundation.layout.a_2.g(
                                I4.d_2.l(withBackground, borderWidth, borderColor, shape), 20), a.a_2.V(composer));
                        // The column node is set up by reading a policy, composer.P and the
                        // locals, then calling a0(), then either l(nodeFactory) or j0() depending
                        // on composer.O, and then applying the setters. The same sequence is
                        // repeated for the header row, reusing nodeFactory and the setters.
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int columnHash = composer.P;
                        v0.f0_2 columnLocals = composer.m();
                        H0.o_2 columnModifier = H0.a_2.d(panelModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 setPolicy = g1.j_2.f;
                        v0.d_2.X(setPolicy, columnPolicy, composer);
                        g1.h_2 setLocals = g1.j_2.e;
                        v0.d_2.X(setLocals, columnLocals, composer);
                        g1.h_2 setHash = g1.j_2.g;
                        // setHash is applied only when composer.O is true or the value read back
                        // from the composer differs from columnHash.
                        if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                            A.n_2.u(columnHash, composer, columnHash, setHash);
                        }
                        g1.h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, columnModifier, composer);
                        H0.f_2 verticalCenter = H0.b_2.I;
                        // The header row uses the verticalCenter alignment and passes 48 as its
                        // flags; its modifier is plain base, so its width comes from the column.
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalCenter, composer, 48);
                        int rowHash = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowModifier = H0.a_2.d(base, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setPolicy, rowPolicy, composer);
                        v0.d_2.X(setLocals, rowLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                            A.n_2.u(rowHash, composer, rowHash, setHash);
                        }
                        v0.d_2.X(setModifier, rowModifier, composer);
                        String title = app.util4.L_2.u(2131756010, composer);
                        u1.z_2 boldWeight = u1.z_2.G;
                        p1.H_2 titleStyle = BlakeTheme.textStyle(14.0F, boldWeight);
                        long titleColor = BlakeTheme.titleColor;
                        long titleSpacing = z.c_2.B(1);
                        // Only the title gets the b0.o0.a(base, 1.0F) modifier, which the close
                        // glyph to its right does not receive.
                        BlakeTextKt.DrawText(title, titleStyle, titleColor, b0.o0.a(base, 1.0F), titleSpacing, null, 0.0F,
                                composer, 24576, 96);
                        u1.z_2 normalWeight = u1.z_2.C;
                        p1.H_2 closeStyle = BlakeTheme.textStyle(18.0F, normalWeight);
                        long mutedColor = BlakeTheme.mutedColor;
                        String closeLabel = app.util4.L_2.u(2131755009, composer);
                        W3.a_2 dismiss = onDismiss;
                        // onDismiss reaches the close glyph only through the modifier built by
                        // I4.d_2.q together with the closeLabel string.
                        BlakeTextKt.DrawText("\u2715", closeStyle, mutedColor, I4.d_2.q(base, closeLabel, null, dismiss), 0L,
                                null, 0.0F, composer, 6, 112);
                        // This p(true) closes the header row; the column opened earlier is closed
                        // by the second p(true) near the end of this case.
                        composer.p(true);
                        // sectionGap (12) is used twice: below the header and again above the
                        // confirm button.
                        float sectionGap = 12;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, sectionGap), composer);
                        v0.U_2 keyState = keyBytes;
                        // The cast requires the key state to hold a byte[] or null in this
                        // variant. A null value selects the entry form, and any other value
                        // selects the review section.
                        byte[] key = (byte[]) keyState.getValue();
                        // v0.l_2.a is the marker that each cached handler below is compared
                        // against to decide whether it must be built for the first time.
                        v0.O_2 empty = v0.l_2.a;
                        ChatViewModel viewModel = state;
                        Context context = this.context;
                        v0.U_2 detailState = detail;
                        v0.U_2 warningState = warning;
                        if (key == null) {
                            composer.W(-733803619);
                            String prompt = app.util4.L_2.u(2131755999, composer);
                            p1.H_2 promptStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                            long textColor = BlakeTheme.textColor;
                            r0.E0_2.b(prompt, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    promptStyle, composer, 0, 0, 65530);
                            // fieldPadding (10) is used both as the spacer height above the field
                            // and as the field's inner padding.
                            float fieldPadding = 10;
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, fieldPadding), composer);
                            v0.U_2 labelState = label;
                            String labelText = (String) labelState.getValue();
                            v1.t_2 interactionSource = new v1.t_2();
                            h0.d0_2 keyboardOptions = new h0.d0_2(0, Boolean.FALSE, 7, 121);
                            p1.H_2 fieldStyle = p1.H_2.a(BlakeTheme.textStyle(12.0F, normalWeight), textColor, 0L, null, null,
                                    0L, null, 0, 0L, null, null, 16777214);
                            long accentColor = BlakeTheme.accentColor;
                            O0.S_2 cursorBrush = new O0.S_2(accentColor);
                            H0.o_2 fieldWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
                            v0.U_2 expandedState = expanded;
                            // The local borderColor is changed only after the panel modifier was
                            // built, so the red error color reaches the text field and never the
                            // panel border. The cast to Boolean throws if expanded holds null.
                            if ((Boolean) expandedState.getValue()) {
                                borderColor = BlakeTheme.errorColor;
                            }
                            H0.o_2 fieldModifier = androidx.compose.foundation.layout.a_2.g(
                                    I4.d_2.l(fieldWidth, borderWidth, borderColor, shape), fieldPadding);
                            // The text-change handler has no input check, so it is built once from
                            // labelState and expandedState and then reused on later passes while
                            // the composer keeps returning it.
                            Object onValueChange = composer.L();
                            if (onValueChange == empty) {
                                onValueChange = new TextChangeAction(21, labelState, expandedState);
                                composer.g0(onValueChange);
                            }
                            // labelText comes from labelState and the change handler writes back
                            // through the same state holders, which keeps the field and labelState
                            // tied together.
                            h0.k_2.a(labelText, (W3.c_2) onValueChange, fieldModifier, false, false, fieldStyle,
                                    keyboardOptions, null, true, 0, 0, interactionSource, null, null, cursorBrush,
                                    D0.j_2.b(1363870556, new SettingsLambda(15, labelState), composer), composer, 100663344,
                                    196608, 13976);
                            // Each branch calls W with its own key and both share the single
                            // p(false) after the if/else. Every W in this method is matched by
                            // exactly one p call, and an early return inside a branch would break
                            // that match.
                            if ((Boolean) expandedState.getValue()) {
                                composer.W(-732984413);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, 6), composer);
                                String error = app.util4.L_2.u(2131755996, composer);
                                p1.H_2 errorStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                                r0.E0_2.b(error, null, BlakeTheme.errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                        0, 0, null, errorStyle, composer, 0, 0, 65530);
                            } else {
                                composer.W(-732866210);
                            }
                            composer.p(false);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, 14), composer);
                            String submitLabel = app.util4.L_2.u(2131755988, composer);
                            // The submit handler is rebuilt when composer.h reports true for
                            // context, the navigator or the view model, or when the value read
                            // back is the empty marker. All three checks are combined with
                            // non-short-circuit | so each one is evaluated on every pass.
                            boolean contextChanged = composer.h(context);
                            n4.c_2 scope = this.navigator;
                            boolean inputsChanged = contextChanged | composer.h(scope) | composer.h(viewModel);
                            Object submit = composer.L();
                            if (inputsChanged || submit == empty) {
                                // The handler receives the key state and both status states of
                                // this variant, detail and warning, along with the label and
                                // expanded states.
                                submit = new ActionTask2(context, scope, labelState, expandedState, keyState, detailState,
                                        viewModel, warningState);
                                composer.g0(submit);
                            }
                            WalletScreensKt.ActionButton(submitLabel, accentColor, true, (W3.a_2) submit, composer, 384, 0);
                            composer.p(false);
                        } else {
                            // In this variant warning holds the ProfilePreview and detail holds
                            // the loading flag; the locals rename them to those roles.
                            v0.O0_2 profileState = warningState;
                            v0.O0_2 loadingState = detailState;
                            composer.W(-732123543);
                            // encodeNpub runs only when composer.f(key) returns true or the value
                            // read back is the empty marker. Otherwise the String cached in the
                            // composer is reused, so the encoding is repeated only when the key
                            // changes.
                            boolean keyChanged = composer.f(key);
                            Object cachedNpub = composer.L();
                            if (keyChanged || cachedNpub == empty) {
                                ChatOps encoder = ChatOps.INSTANCE;
                                cachedNpub = ChatOps.encodeNpub(key);
                                composer.g0(cachedNpub);
                            }
                            String npub = (String) cachedNpub;
                            // isOwnKey comes from X3.j_2.a applied to the encoded string and
                            // viewModel.ownPubkey. It decides whether the own-key notice replaces
                            // the bullets and the confirm button.
                            boolean isOwnKey = X3.j_2.a(npub, viewModel.ownPubkey);
                            p1.H_2 npubLabelStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                            long labelColor = BlakeTheme.labelColor;
                            r0.E0_2.b("npub", null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    npubLabelStyle, composer, 6, 0, 65530);
                            ChatOps formatter = ChatOps.INSTANCE;
                            // Only the abbreviated form is shown; the full encoded string is used
                            // only for the isOwnKey comparison.
                            String shortNpub = ChatOps.abbreviate(npub);
                            p1.H_2 npubStyle = BlakeTheme.textStyle(10.0F, normalWeight);
                            r0.E0_2.b(shortNpub, null, BlakeTheme.accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                    0, 0, null, npubStyle, composer, 0, 0, 65530);
                            float rowGap = 8;
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, rowGap), composer);
                            String status;
                            // Status text is chosen in order: the loading text when the flag is
                            // true, else the formatted string with the profile name when one is
                            // present, else the fallback text. For example, loading false and a
                            // profile named "abc" gives the resource 2131756000 formatted with
                            // ["abc"].
                            if ((Boolean) loadingState.getValue()) {
                                status = CommonUtils.stringInGroup(composer, 1638960712, 2131755995, composer, false);
                            } else {
                                ProfilePreview profile = (ProfilePreview) profileState.getValue();
                                if ((profile != null ? profile.name : null) != null) {
                                    composer.W(1638963360);
                                    Object[] formatArgs = new Object[1];
                                    // The profile state is read again here instead of reusing
                                    // profile, so this path reads the state holder three times
                                    // while drawing one status line.
                                    ProfilePreview loadedProfile = (ProfilePreview) profileState.getValue();
                                    X3.j_2.c(loadedProfile);
                                    X3.j_2.c(formatArgs[0] = loadedProfile.name);
                                    status = app.util4.L_2.v(2131756000, formatArgs, composer);
                                    composer.p(false);
                                } else {
                                    status = CommonUtils.stringInGroup(composer, 1638966189, 2131756001, composer, false);
                                }
                            }
                            p1.H_2 statusStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                            ProfilePreview currentProfile = (ProfilePreview) profileState.getValue();
                            // The color test looks only at the profile name and ignores the
                            // loading flag, so a loading status text is drawn in successColor when
                            // a named profile is already stored.
                            r0.E0_2.b(status, null,
                                    (currentProfile != null ? currentProfile.name : null) != null ? BlakeTheme.successColor
                                            : labelColor,
                                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0,
                                    0, 65530);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, 14), composer);
                            // On the own-key path only the notice is drawn: no bullets, no note
                            // and no confirm button. The cancel button below still appears on both
                            // paths.
                            if (isOwnKey) {
                                composer.W(-731415999);
                                String ownKeyNotice = app.util4.L_2.u(2131755967, composer);
                                p1.H_2 noticeStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                                r0.E0_2.b(ownKeyNotice, null, BlakeTheme.warningColor, 0L, null, null, null, 0L, null, null, 0L,
                                        0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65530);
                                composer.p(false);
                            } else {
                                composer.W(-731261216);
                                String externalTitle = app.util4.L_2.u(2131756011, composer);
                                p1.H_2 externalStyle = BlakeTheme.textStyle(10.0F, boldWeight);
                                r0.E0_2.b(externalTitle, null, BlakeTheme.warningColor, 0L, null, null, null, z.c_2.B(1), null,
                                        null, 0L, 0, false, 0, 0, null, externalStyle, composer, 12582912, 0, 65402);
                                float bulletGap = 6;
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, bulletGap), composer);
                                // This W and the p(false) after the loop wrap all five bullets; no
                                // child group opens inside the loop.
                                composer.W(1638988921);
                                // The five string resource ids are drawn in array order. Each id's
                                // string is passed with the bullet prefix to s.t_2.d, and a spacer
                                // of height 4 follows every bullet, including the last one.
                                Iterator iterator = Z3.a_2.E(new Integer[]{2131755983, 2131755984, 2131755985,
                                        2131755986, 2131755987}).iterator();
                                while (iterator.hasNext()) {
                                    String bullet = s.t_2.d("\u2022 ",
                                            app.util4.L_2.u(((Number) iterator.next()).intValue(), composer));
                                    float bulletSpacing = BlakeTheme.spacing;
                                    p1.H_2 bulletStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                                    r0.E0_2.b(bullet, null, BlakeTheme.textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                            false, 0, 0, null, bulletStyle, composer, 0, 0, 65530);
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, 4), composer);
                                }
                                composer.p(false);
                                v0.O0_2 noteState = note;
                                String noteText = (String) noteState.getValue();
                                // A null note still calls W with its own key and then p(false), so
                                // both outcomes leave the same matched pair.
                                if (noteText == null) {
                                    composer.W(-730746462);
                                    composer.p(false);
                                } else {
                                    composer.W(-730746461);
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, bulletGap), composer);
                                    float noteSpacing = BlakeTheme.spacing;
                                    p1.H_2 noteStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                                    r0.E0_2.b(noteText, null, BlakeTheme.errorColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                            false, 0, 0, null, noteStyle, composer, 0, 0, 65530);
                                    composer.p(false);
                                }
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, sectionGap), composer);
                                String confirmLabel = app.util4.L_2.u(2131756007, composer);
                                long confirmColor = BlakeTheme.accentColor;
                                // The confirm handler is rebuilt when composer.h reports a change
                                // in context or key, or on first use. The three status states it
                                // receives are not part of the check.
                                boolean confirmChanged = composer.h(context) | composer.h(key);
                                Object confirm = composer.L();
                                if (confirmChanged || confirm == empty) {
                                    // PyblockActions receives the raw key bytes together with the
                                    // loading, note and profile state holders, and the literal 15.
                                    confirm = new PyblockActions(context, key, loadingState, noteState, profileState, 15);
                                    composer.g0(confirm);
                                }
                                WalletScreensKt.ActionButton(confirmLabel, confirmColor, true, (W3.a_2) confirm, composer,
                                        384, 0);
                                composer.p(false);
                            }
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, rowGap), composer);
                            String cancelLabel = app.util4.L_2.u(2131755982, composer);
                            long cancelColor = BlakeTheme.mutedColor;
                            // composer.f is used on dismiss, so the cancel handler is rebuilt
                            // whenever onDismiss changes.
                            boolean dismissChanged = composer.f(dismiss);
                            Object cancel = composer.L();
                            if (dismissChanged || cancel == empty) {
                                // HapticClickAction wraps the same dismiss used by the close
                                // glyph; this variant passes 16 and the other variant passes 17.
                                cancel = new HapticClickAction(dismiss, 16);
                                composer.g0(cancel);
                            }
                            WalletScreensKt.ActionButton(cancelLabel, cancelColor, false, (W3.a_2) cancel, composer, 0, 4);
                            composer.p(false);
                        }
                        // Closes the column opened before the header row; both the entry form and
                        // the review section end before it.
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            default:
                {
                    // The skip check and the column and header setup match variant 0 step for
                    // step; only the title resource id differs.
                    v0.o_2 composer = (v0.o_2) composerArg;
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 base = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
                        float spacing = BlakeTheme.spacing;
                        long background = BlakeTheme.background;
                        C_2 shape = BlakeTheme.shape;
                        H0.o_2 panelModifier = a.a_2.g0(androidx.compose.foundation.layout.a_2.g(I4.d_2.l(
                                androidx.compose.foundation.a_2.b(fillWidth, background, shape), 1, BlakeTheme.borderColor,
                                shape), 20), a.a_2.V(composer));
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int columnHash = composer.P;
                        v0.f0_2 columnLocals = composer.m();
                        H0.o_2 columnModifier = H0.a_2.d(panelModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 setPolicy = g1.j_2.f;
                        v0.d_2.X(setPolicy, columnPolicy, composer);
                        g1.h_2 setLocals = g1.j_2.e;
                        v0.d_2.X(setLocals, columnLocals, composer);
                        g1.h_2 setHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                            A.n_2.u(columnHash, composer, columnHash, setHash);
                        }
                        g1.h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, columnModifier, composer);
                        H0.f_2 verticalCenter = H0.b_2.I;
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalCenter, composer, 48);
                        int rowHash = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowModifier = H0.a_2.d(base, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setPolicy, rowPolicy, composer);
                        v0.d_2.X(setLocals, rowLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                            A.n_2.u(rowHash, composer, rowHash, setHash);
                        }
                        v0.d_2.X(setModifier, rowModifier, composer);
                        String title = app.util4.L_2.u(2131756009, composer);
                        u1.z_2 boldWeight = u1.z_2.G;
                        p1.H_2 titleStyle = BlakeTheme.textStyle(14.0F, boldWeight);
                        long titleColor = BlakeTheme.titleColor;
                        long titleSpacing = z.c_2.B(1);
                        BlakeTextKt.DrawText(title, titleStyle, titleColor, b0.o0.a(base, 1.0F), titleSpacing, null, 0.0F,
                                composer, 24576, 96);
                        u1.z_2 normalWeight = u1.z_2.C;
                        p1.H_2 closeStyle = BlakeTheme.textStyle(18.0F, normalWeight);
                        long mutedColor = BlakeTheme.mutedColor;
                        String closeLabel = app.util4.L_2.u(2131755009, composer);
                        W3.a_2 dismiss = onDismiss;
                        BlakeTextKt.DrawText("\u2715", closeStyle, mutedColor, I4.d_2.q(base, closeLabel, null, dismiss), 0L,
                                null, 0.0F, composer, 6, 112);
                        composer.p(true);
                        float sectionGap = 12;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, sectionGap), composer);
                        v0.U_2 keyState = keyBytes;
                        // The cast requires a String or null in this variant. A non-null value is
                        // treated as an already encoded key and is never passed to encodeNpub.
                        String key = (String) keyState.getValue();
                        v0.O_2 empty = v0.l_2.a;
                        n4.c_2 scope = this.navigator;
                        ChatViewModel viewModel = state;
                        Context context = this.context;
                        v0.U_2 labelState = label;
                        v0.U_2 expandedState = expanded;
                        v0.U_2 detailState = detail;
                        v0.U_2 warningState = warning;
                        v0.U_2 noteState = note;
                        // progressLabel is shared by the submit and confirm buttons and replaces
                        // their normal labels while expanded holds true.
                        int progressLabel = 2131755978;
                        if (key == null) {
                            composer.W(-1795688983);
                            String prompt = app.util4.L_2.u(2131755968, composer);
                            p1.H_2 promptStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                            r0.E0_2.b(prompt, null, BlakeTheme.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, promptStyle, composer, 0, 0, 65530);
                            // In this variant label holds an optional message rather than field
                            // text; there is no text field, only the prompt and this message.
                            String message = (String) labelState.getValue();
                            if (message == null) {
                                // A null message calls W with its own key and draws nothing; both
                                // branches share the p(false) that follows.
                                composer.W(-1795595426);
                            } else {
                                composer.W(-1795595425);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, 6), composer);
                                p1.H_2 messageStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                                r0.E0_2.b(message, null, BlakeTheme.errorColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                        false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
                            }
                            composer.p(false);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, 14), composer);
                            // The submit label is read from expanded on every pass: false gives
                            // 2131755971, true gives progressLabel.
                            String submitLabel = app.util4.L_2.u(
                                    !((Boolean) expandedState.getValue()).booleanValue() ? 2131755971 : progressLabel, composer);
                            long accentColor = BlakeTheme.accentColor;
                            // The submit handler is rebuilt when composer.h reports a change in
                            // the navigator, context or view model, or on first use. Changes to
                            // the state holders alone do not rebuild it.
                            boolean inputsChanged = composer.h(scope) | composer.h(context) | composer.h(viewModel);
                            Object submit = composer.L();
                            if (inputsChanged || submit == empty) {
                                // PanelSubmitAction receives all seven state holders of this
                                // panel, together with the navigator, context and view model.
                                submit = new PanelSubmitAction(scope, expandedState, labelState, context, detailState,
                                        keyState, warningState, viewModel, noteState);
                                composer.g0(submit);
                            }
                            WalletScreensKt.ActionButton(submitLabel, accentColor, true, (W3.a_2) submit, composer, 384, 0);
                            composer.p(false);
                        } else {
                            composer.W(-1794434103);
                            p1.H_2 npubLabelStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                            long labelColor = BlakeTheme.labelColor;
                            r0.E0_2.b("npub", null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    npubLabelStyle, composer, 6, 0, 65530);
                            ChatOps formatter = ChatOps.INSTANCE;
                            // The stored string is abbreviated directly. Unlike variant 0, there
                            // is no cached encoding step, because the key is already a String.
                            String shortNpub = ChatOps.abbreviate(key);
                            p1.H_2 npubStyle = BlakeTheme.textStyle(10.0F, normalWeight);
                            r0.E0_2.b(shortNpub, null, BlakeTheme.accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                    0, 0, null, npubStyle, composer, 0, 0, 65530);
                            float rowGap = 8;
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, rowGap), composer);
                            String status;
                            // The loading flag comes from warning here, and the profile comes from
                            // note; the status rules match variant 0.
                            if ((Boolean) warningState.getValue()) {
                                status = CommonUtils.stringInGroup(composer, 80667596, 2131755995, composer, false);
                            } else {
                                ProfilePreview profile = (ProfilePreview) noteState.getValue();
                                if ((profile != null ? profile.name : null) != null) {
                                    composer.W(80670244);
                                    Object[] formatArgs = new Object[1];
                                    ProfilePreview loadedProfile = (ProfilePreview) noteState.getValue();
                                    X3.j_2.c(loadedProfile);
                                    X3.j_2.c(formatArgs[0] = loadedProfile.name);
                                    status = app.util4.L_2.v(2131756000, formatArgs, composer);
                                    composer.p(false);
                                } else {
                                    status = CommonUtils.stringInGroup(composer, 80673073, 2131756001, composer, false);
                                }
                            }
                            p1.H_2 statusStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                            ProfilePreview currentProfile = (ProfilePreview) noteState.getValue();
                            r0.E0_2.b(status, null,
                                    (currentProfile != null ? currentProfile.name : null) != null ? BlakeTheme.successColor
                                            : labelColor,
                                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0,
                                    0, 65530);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, 14), composer);
                            // key is non-null on this path, so equals cannot throw. A null
                            // ownPubkey makes the test false and shows the bullets and the confirm
                            // button.
                            if (key.equals(viewModel.ownPubkey)) {
                                composer.W(-1793846467);
                                String ownKeyNotice = app.util4.L_2.u(2131755967, composer);
                                p1.H_2 noticeStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                                r0.E0_2.b(ownKeyNotice, null, BlakeTheme.warningColor, 0L, null, null, null, 0L, null, null, 0L,
                                        0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65530);
                                composer.p(false);
                            } else {
                                composer.W(-1793667938);
                                String externalTitle = app.util4.L_2.u(2131756011, composer);
                                p1.H_2 externalStyle = BlakeTheme.textStyle(10.0F, boldWeight);
                                r0.E0_2.b(externalTitle, null, BlakeTheme.warningColor, 0L, null, null, null, z.c_2.B(1), null,
                                        null, 0L, 0, false, 0, 0, null, externalStyle, composer, 12582912, 0, 65402);
                                float bulletGap = 6;
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, bulletGap), composer);
                                composer.W(80696893);
                                // This list also has five ids. Three of them (2131755983,
                                // 2131755984, 2131755986) also appear in the variant 0 list, and
                                // the other two differ.
                                Iterator iterator = Z3.a_2.E(new Integer[]{2131755983, 2131755984, 2131755969,
                                        2131755970, 2131755986}).iterator();
                                while (iterator.hasNext()) {
                                    String bullet = s.t_2.d("\u2022 ",
                                            app.util4.L_2.u(((Number) iterator.next()).intValue(), composer));
                                    float bulletSpacing = BlakeTheme.spacing;
                                    p1.H_2 bulletStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                                    r0.E0_2.b(bullet, null, BlakeTheme.textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                            false, 0, 0, null, bulletStyle, composer, 0, 0, 65530);
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, 4), composer);
                                }
                                composer.p(false);
                                // The same label message can appear twice: under the prompt when
                                // the key is null, and here under the bullets once a key is set.
                                String message = (String) labelState.getValue();
                                if (message == null) {
                                    composer.W(-1793159074);
                                    composer.p(false);
                                } else {
                                    composer.W(-1793159073);
                                    b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, bulletGap), composer);
                                    float messageSpacing = BlakeTheme.spacing;
                                    p1.H_2 messageStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                                    r0.E0_2.b(message, null, BlakeTheme.errorColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                            false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
                                    composer.p(false);
                                }
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, sectionGap), composer);
                                // The confirm label follows the same rule as the submit label,
                                // giving 2131756007 while expanded holds false and progressLabel
                                // while it holds true.
                                String confirmLabel = app.util4.L_2.u(
                                        !((Boolean) expandedState.getValue()).booleanValue() ? 2131756007 : progressLabel,
                                        composer);
                                long confirmColor = BlakeTheme.accentColor;
                                // The confirm handler is rebuilt when the navigator or context
                                // reports a change through composer.h, or when composer.f(key)
                                // reports a new key.
                                boolean confirmChanged = composer.h(scope) | composer.h(context) | composer.f(key);
                                Object confirm = composer.L();
                                if (confirmChanged || confirm == empty) {
                                    // This ActionTask2 call uses a different argument list from
                                    // the one in variant 0: it takes the String key and the
                                    // loading, expanded, message, detail and profile states.
                                    confirm = new ActionTask2(scope, warningState, expandedState, labelState, context, key,
                                            detailState, noteState);
                                    composer.g0(confirm);
                                }
                                WalletScreensKt.ActionButton(confirmLabel, confirmColor, true, (W3.a_2) confirm, composer,
                                        384, 0);
                                composer.p(false);
                            }
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(base, rowGap), composer);
                            String cancelLabel = app.util4.L_2.u(2131755982, composer);
                            long cancelColor = BlakeTheme.mutedColor;
                            boolean dismissChanged = composer.f(dismiss);
                            Object cancel = composer.L();
                            if (dismissChanged || cancel == empty) {
                                // The cancel handler matches variant 0 except for the literal 17
                                // passed with dismiss.
                                cancel = new HapticClickAction(dismiss, 17);
                                composer.g0(cancel);
                            }
                            WalletScreensKt.ActionButton(cancelLabel, cancelColor, false, (W3.a_2) cancel, composer, 0, 4);
                            composer.p(false);
                        }
                        // Closes the column in this variant, matching the p(true) that ends
                        // variant 0.
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
        }
    }
}
