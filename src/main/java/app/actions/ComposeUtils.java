/*
 * Draws three Compose UI pieces: an on/off toggle row, a row of selectable boxes, and a groups
 * screen built from GroupSyncManager state. Each method first builds "dirty" bits from its
 * `changed` argument, one three-bit field per parameter. When every field reports the lower code
 * and composer.C() is true it calls composer.Q(); otherwise it builds nested row, column and box
 * nodes. Callbacks are rebuilt only when composer.L() returns v0.l_2.a or an input they capture
 * reports a change, and the new object goes to composer.g0(). Every method ends by storing a
 * restart object with its original arguments in the scope from composer.u().
 */
package app.actions;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.BlakeText;

import java.util.ArrayList;
import android.content.Context;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.compose.HashMix;
import app.dm.ChatViewModel;
import app.group.GroupInfo;
import app.group.GroupSnapshot;
import app.group.GroupSyncManager;
import androidx.compose.foundation.ColorUtil;
import app.vault.ServiceFactory;
import app.vault.UiAction;
import com.dalvitor.pyblock.data.groups.GroupInvite;
import com.dalvitor.pyblock.data.groups.GroupRequest;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import java.util.List;

/**
 * Declared abstract and holding only static methods, so callers use it without an instance.
 */
public abstract class ComposeUtils {

    // Row with a label (and optional description) on the left and an on/off badge on the right.
    public static final void toggleRow(String label, String desc, boolean checked, boolean enabled, W3.a_2 onToggle,
            v0.o_2 composer, int changed, int defaults) {
        X3.j_2.f("label", label);
        X3.j_2.f("onToggle", onToggle);
        composer.Y(1944965589);
        // Bit flags recording which parameters changed since the last composition.
        int dirty;
        // (changed & 6) == 0 means the caller put nothing in label's bits 1–2, so
        // composer.f(label) decides. It gives 4 when true and 2 otherwise, merged with the
        // caller's bits.
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each later parameter has its own three-bit field with the same 2/4-style codes: desc
        // 16/32, checked 128/256, enabled 1024/2048, onToggle 8192/16384.
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(desc) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(checked) ? 256 : 128;
        }
        // Bit 3 of defaults means enabled was left to its default. Its field is then set to 0xc00
        // (1024 + 2048), which holds the 1024 the skip test wants, and enabled is forced to true
        // in the drawing branch.
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.g(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onToggle) ? 16384 : 8192;
        }
        // 0x2493 = 9363 picks bit 0 plus bits 1, 4, 7, 10 and 13; 9362 = 2 + 16 + 128 + 1024 +
        // 8192. So the drawing branch is skipped only when bit 0 is clear and every parameter got
        // its lower code. If label changed, its field is 4: bit 1 is clear, the sum no longer
        // matches, and the row is drawn.
        if ((dirty & 0x2493) == 9362 && composer.C()) {
            composer.Q();
        } else {
            if (enabledDefault != 0) {
                enabled = true;
            }
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            // (dirty & 0x1c00) == 2048 holds only when enabled got the 2048 code, and (dirty &
            // 0xe000) == 16384 only when onToggle got 16384. A defaulted enabled masks to 3072,
            // not 2048, so it never forces a rebuild.
            int clickChanged = ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0);
            Object click = composer.L();
            // A new VibrateInvoker captures the current enabled and onToggle. Otherwise the object
            // from composer.L() is reused, so without these checks the click could keep an old
            // enabled flag or callback.
            if (clickChanged != 0 || click == v0.l_2.a) {
                click = new VibrateInvoker(enabled, onToggle, 0);
                composer.g0(click);
            }
            H0.o_2 clickable = I4.d_2.p(fillWidth, (W3.a_2) click);
            float verticalPadding = 4;
            H0.o_2 padded = androidx.compose.foundation.layout.a_2.i(clickable, 0.0F, verticalPadding, 1);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(padded, composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            // Every node in this file is set up in the same order. First composer.a0(). Then
            // composer.l(nodeFactory) when composer.O is true, else composer.j0(). Then the
            // measure policy, locals, key hash and modifier setters. The key-hash setter runs only
            // when composer.O is true or the stored value differs from the hash.
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, composer);
            // The column gets b0.o0.a(modifier, 1.0F), the same call selectionList applies to each
            // box, so label and description share the row with the badge.
            H0.o_2 columnWeight = b0.o0.a(modifier, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int columnKeyHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnModifier = H0.a_2.d(columnWeight, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), columnKeyHash)) {
                A.n_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            v0.d_2.X(setModifier, columnModifier, composer);
            float spacing = BlakeTheme.spacing;
            u1.z_2 weight = u1.z_2.G;
            p1.H_2 labelStyle = BlakeTheme.createTextStyle(10.0F, weight);
            // The label is drawn in colorSlate when enabled and colorGray when not. dirty & 0xe
            // passes on only label's bits 1–3.
            BlakeText.text(label, null, enabled ? BlakeTheme.colorSlate : BlakeTheme.colorGray, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, dirty & 0xe, 0, 65530);
            // A null desc draws nothing but still brackets with composer.W and composer.p(false).
            // The number it passes differs by one from the other branch's.
            if (desc == null) {
                composer.W(521935381);
                composer.p(false);
            } else {
                composer.W(521935382);
                p1.H_2 descStyle = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                BlakeText.text(desc, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, descStyle, composer, 0, 0, 65530);
                composer.p(false);
            }
            // Pairs with the column's composer.a0(); the spacer and badge after it belong to the
            // row.
            composer.p(true);
            float gap = 8;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
            long badgeColor;
            // A checked row gets a blue badge with black text and the pro_on string. An unchecked
            // row gets orange for both the badge and its text, with pro_off.
            if (checked) {
                badgeColor = BlakeTheme.colorBlue;
            } else {
                badgeColor = BlakeTheme.colorOrange;
            }
            String badgeText = app.util4.L_2.u(checked ? R.string.pro_on : R.string.pro_off, composer);
            p1.H_2 badgeStyle = BlakeTheme.createTextStyle(9.0F, weight);
            long textColor = checked ? BlakeTheme.colorBlack : badgeColor;
            long fontSize = z.c_2.B(1);
            // Filled badge when checked, outlined badge otherwise.
            BlakeTextKt.blakeText(badgeText, badgeStyle, textColor,
                    androidx.compose.foundation.layout.a_2.h(checked
                    ? androidx.compose.foundation.a_2.b(modifier, badgeColor, BlakeBoxShape.INSTANCE)
                    : I4.d_2.l(modifier, 1, badgeColor, BlakeBoxShape.INSTANCE), gap, verticalPadding), fontSize,
                    null, 0.0F, composer, 24576, 96);
            composer.p(true);
        }
        // Reached from both branches. ParamsInvoker gets the caller's original changed and
        // defaults, not the computed dirty bits, so the next run recomputes them.
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ParamsInvoker(label, desc, checked, enabled, onToggle, changed, defaults);
        }
    }

    // Row of selectable boxes, one per (value, label) pair; the box whose value equals the selection is highlighted.
    public static final void selectionList(ArrayList options, Number selected, W3.c_2 onSelect, v0.o_2 composer,
            int changed) {
        composer.Y(1430485738);
        int dirty;
        // Same layout as toggleRow: options in bits 1–3, selected in 4–6, onSelect in 7–9.
        if ((changed & 6) == 0) {
            dirty = (composer.h(options) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 6 of changed chooses which check is used for selected: composer.h when set,
            // composer.f when clear.
            dirty |= ((changed & 0x40) == 0 ? composer.f(selected) : composer.h(selected)) ? 32 : 16;
        }
        int dirtyAll = (changed & 0x180) == 0 ? dirty | (composer.h(onSelect) ? 256 : 128) : dirty;
        // 0x93 = 147 keeps bits 0, 1, 4 and 7; 146 = 2 + 16 + 128. The boxes are rebuilt unless
        // all three parameters got their lower codes and composer.C() is true.
        if ((dirtyAll & 0x93) == 146 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.g(6), H0.b_2.H, composer, 6);
            int rowKeyHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(fillWidth, composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, rowLocals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, rowModifier, composer);
            composer.W(1861561597);
            // Each element's b is the value compared with selected, and its n, cast to String, is
            // the label. An empty list leaves an empty row between the composer.W /
            // composer.p(false) bracket.
            for (I3.k_2 option : (ArrayList<I3.k_2>) options) {
                Object value = option.b;
                String optionLabel = (String) option.n;
                boolean isSelected = X3.j_2.a(value, selected);
                // Every box gets b0.o0.a(modifier, 1.0F) and the I4.d_2.l call. That border is
                // colorAmber when selected and colorAmberFaint otherwise. The a_2.b call with
                // colorAmber is chained only onto the selected box.
                H0.o_2 optionModifier = I4.d_2.l(androidx.compose.foundation.layout.c_2.e(b0.o0.a(modifier, 1.0F), 36)
                        .j(isSelected
                        ? androidx.compose.foundation.a_2.b(modifier, BlakeTheme.colorAmber, BlakeBoxShape.INSTANCE)
                        : modifier), 1,
                        isSelected ? BlakeTheme.colorAmber : BlakeTheme.colorAmberFaint,
                        BlakeBoxShape.INSTANCE);
                // Uses | rather than ||, so composer.h(value) runs on every pass whatever
                // onSelect's bits say. The click is rebuilt when onSelect got code 256 or this
                // option's value reports a change.
                boolean clickChanged = (dirtyAll & 0x380) == 256 | composer.h(value);
                Object click = composer.L();
                if (clickChanged || click == v0.l_2.a) {
                    click = new VibrateAndRun(onSelect, value, 0);
                    composer.g0(click);
                }
                H0.o_2 clickable = I4.d_2.p(optionModifier, (W3.a_2) click);
                e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                int boxKeyHash = composer.P;
                v0.f0_2 boxLocals = composer.m();
                H0.o_2 boxModifier = H0.a_2.d(clickable, composer);
                g1.i_2 boxNodeFactory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(boxNodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, boxPolicy, composer);
                v0.d_2.X(g1.j_2.e, boxLocals, composer);
                g1.h_2 boxSetKeyHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), boxKeyHash)) {
                    A.n_2.u(boxKeyHash, composer, boxKeyHash, boxSetKeyHash);
                }
                v0.d_2.X(g1.j_2.d, boxModifier, composer);
                float spacing = BlakeTheme.spacing;
                // Selected labels are drawn in colorBlack, the rest in colorSlate.
                BlakeTextKt.blakeText(optionLabel, BlakeTheme.createTextStyle(9.0F, u1.z_2.G),
                        isSelected ? BlakeTheme.colorBlack : BlakeTheme.colorSlate, null, 0L,
                        null, 0.0F, composer, 0, 120);
                // Pairs with the box's composer.a0().
                composer.p(true);
            }
            // The first call closes the bracket opened before the loop; the second closes the row.
            // This order has to match the order in which they were opened.
            composer.p(false);
            composer.p(true);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // Stores the original changed, not dirtyAll.
            scope.d = new ComposeCallWrapper(options, selected, onSelect, changed, 1);
        }
    }

    /**
     * Both arguments are checked by X3.j_2.f before anything else. Only client (bits 1–3) and
     * onOpen (bits 4–6) are tracked in the flag bits.
     */
    public static final void GroupsScreen(ChatViewModel client, W3.c_2 onOpen, v0.o_2 composer, int $changed) {
        X3.j_2.f("client", client);
        X3.j_2.f("onOpen", onOpen);
        composer.Y(1672677456);
        int dirty;
        if (($changed & 6) == 0) {
            dirty = (composer.h(client) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        int flags = ($changed & 0x30) == 0 ? dirty | (composer.h(onOpen) ? 32 : 16) : dirty;
        // 0x13 = 19 keeps bits 0, 1 and 4; 18 = 2 + 16, so drawing is skipped only when both
        // arguments got their lower codes.
        if ((flags & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            GroupSyncManager syncManager = GroupSyncManager.INSTANCE;
            // Nothing is drawn when the sync manager does not allow groups for this context.
            if (!GroupSyncManager.isDebugEnabled(context)) {
                // The restart object is registered before the early return, as on the normal path,
                // but with 0 as its last argument instead of 1.
                v0.j0_2 scope = composer.u();
                if (scope != null) {
                    scope.d = new ActionLambda(client, onOpen, $changed, 0);
                }
                return;
            }
            I3.B_2 unit = I3.B_2.a;
            boolean contextChanged = composer.h(context);
            Object effect = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // A new ContextUpdateTask is built when the context reports a change or the slot holds
            // v0.l_2.a. It is then passed to v0.d_2.f with I3.B_2.a as the second argument.
            if (contextChanged || effect == empty) {
                effect = new ContextUpdateTask(context, null);
                composer.g0(effect);
            }
            v0.d_2.f((W3.e) effect, unit, composer);
            // All the lists below (invites, rows, asked, threads, info) are read through
            // getValue() on this one state object, cast to GroupSnapshot.
            v0.O0_2 snapshotState = v0.d_2.y(GroupSyncManager.groupsFlow, composer);
            Object sheetSlot = composer.L();
            v0.O_2 policy = v0.O_2.D;
            // Both slots are filled only while they hold v0.l_2.a. showSheet starts at
            // Boolean.FALSE and errorState at null, and the same objects are then reused and
            // shared by the callbacks below.
            if (sheetSlot == empty) {
                sheetSlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(sheetSlot);
            }
            v0.U_2 showSheet = (v0.U_2) sheetSlot;
            Object errorSlot = composer.L();
            if (errorSlot == empty) {
                errorSlot = v0.d_2.P(null, policy);
                composer.g0(errorSlot);
            }
            v0.U_2 errorState = (v0.U_2) errorSlot;
            // This string is not drawn here; it goes into each invite's LoadContinuation.
            String emptyInvitesText = app.util4.L_2.u(2131756718, composer);
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            float spacing = 8;
            H0.o_2 columnModifier = androidx.compose.foundation.layout.a_2.k(fullWidth, 0.0F, 0.0F, 0.0F, spacing, 7);
            b0.g_2 columnArrangement = b0.j_2.g(spacing);
            H0.e start = H0.b_2.L;
            b0.x columnMeasure = b0.v_2.a(columnArrangement, start, composer, 6);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, columnMeasure, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                HashMix.setCompositeKeyHash(columnHash, composer, columnHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnMaterialized, composer);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.b_2 rowArrangement = b0.j_2.a;
            // The header row holds the title and the bordered chip. Its node is closed before the
            // toggle row opens, so the two rows are stacked in the column.
            b0.n0 headerMeasure = b0.m0.b(rowArrangement, centerVertically, composer, 48);
            int headerHash = composer.P;
            v0.f0_2 headerLocals = composer.m();
            H0.o_2 headerMaterialized = H0.a_2.d(modifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, headerMeasure, composer);
            v0.d_2.X(setLocals, headerLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), headerHash)) {
                HashMix.setCompositeKeyHash(headerHash, composer, headerHash, setHash);
            }
            v0.d_2.X(setModifier, headerMaterialized, composer);
            String titleText = app.util4.L_2.u(2131756836, composer);
            float headerSpacing = BlakeTheme.spacing;
            u1.z_2 weight = u1.z_2.G;
            BlakeTextKt.text(titleText, BlakeTheme.textStyle(10.0F, weight), BlakeTheme.titleColor, null,
                    z.c_2.B(2), null, 0.0F, composer, 24576, 104);
            String findInvitesText = Y4.a_2.l(spacing, 2131756672, modifier, composer, composer);
            p1.H_2 findInvitesStyle = BlakeTheme.textStyle(6.0F, weight);
            long chipColor = BlakeTheme.chipColor;
            long findInvitesUnit = z.c_2.B(1);
            float borderWidth = 1;
            long chipBorderColor = O0.v_2.b(chipColor, 0.6F);
            BlakeBoxShape shape = BlakeBoxShape.instance;
            BlakeTextKt.text(findInvitesText, findInvitesStyle, chipColor,
                    androidx.compose.foundation.layout.a_2.h(ColorUtil.border(modifier, borderWidth, chipBorderColor, shape), 4, borderWidth),
                    findInvitesUnit, null, 0.0F, composer, 24576, 96);
            composer.p(true);
            // The toggle row is built the same way. It starts with a b0.o0.a(modifier, 1.0F)
            // spacer ahead of the expandable header and the clickable button text.
            b0.n0 toggleMeasure = b0.m0.b(rowArrangement, centerVertically, composer, 48);
            int toggleHash = composer.P;
            v0.f0_2 toggleLocals = composer.m();
            H0.o_2 toggleMaterialized = H0.a_2.d(modifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, toggleMeasure, composer);
            v0.d_2.X(setLocals, toggleLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), toggleHash)) {
                HashMix.setCompositeKeyHash(toggleHash, composer, toggleHash, setHash);
            }
            v0.d_2.X(setModifier, toggleMaterialized, composer);
            b0.c_2.b(b0.o0.a(modifier, 1.0F), composer);
            GroupLineRenderer.drawExpandableHeader(0, composer);
            float toggleSpacing = 6;
            String invitesToggleText = Y4.a_2.l(toggleSpacing, 2131756779, modifier, composer, composer);
            p1.H_2 invitesToggleStyle = BlakeTheme.textStyle(9.0F, weight);
            long toggleTextColor = BlakeTheme.buttonTextColor;
            long toggleUnit = z.c_2.B(1);
            H0.o_2 toggleBackground = androidx.compose.foundation.a_2.b(modifier, BlakeTheme.buttonBackground, shape);
            // The toggle's VibrateAndSetBooleanLambda(0, showSheet) is built only once, since it
            // captures nothing else that could change. sheetState is the same object as showSheet
            // in both branches.
            Object toggleSlot = composer.L();
            v0.U_2 sheetState;
            if (toggleSlot == empty) {
                toggleSlot = new VibrateAndSetBooleanLambda(0, sheetState = showSheet);
                composer.g0(toggleSlot);
            } else {
                sheetState = showSheet;
            }
            H0.o_2 toggleModifier = ColorUtil.clickable(toggleBackground, (W3.a_2) toggleSlot);
            float padding = 10;
            BlakeTextKt.text(invitesToggleText, invitesToggleStyle, toggleTextColor,
                    androidx.compose.foundation.layout.a_2.h(toggleModifier, padding, toggleSpacing), toggleUnit, null, 0.0F,
                    composer, 24576, 96);
            composer.p(true);
            composer.W(-663900968);
            for (GroupInvite invite : (List<GroupInvite>) ((GroupSnapshot) snapshotState.getValue()).invites) {
                boolean textChanged = composer.f(emptyInvitesText);
                Object inviteSlot = composer.L();
                v0.U_2 currentError;
                // The invite callback is rebuilt only when emptyInvitesText reports a change or
                // the slot holds v0.l_2.a. Each LoadContinuation gets errorState, the object whose
                // value is shown as the error text further down.
                if (!textChanged && inviteSlot != empty) {
                    currentError = errorState;
                } else {
                    inviteSlot = new LoadContinuation(emptyInvitesText, currentError = errorState, 4);
                    composer.g0(inviteSlot);
                }
                GroupLineRenderer.drawInviteCard(client, invite, (W3.c_2) inviteSlot, composer, flags & 0xe);
                // currentError is errorState in both branches, so this assignment keeps the same
                // object.
                errorState = currentError;
            }
            v0.O0_2 errorValue = errorState;
            composer.p(false);
            // rows and the whole snapshot are both handed to renderRows. They come from two
            // separate getValue() calls.
            List rows = ((GroupSnapshot) snapshotState.getValue()).rows;
            GroupSnapshot snapshot = (GroupSnapshot) snapshotState.getValue();
            int clientFlags = flags & 0xe;
            GroupLineRenderer.renderRows(client, rows, snapshot, composer, clientFlags);
            composer.W(-663891350);
            // Each pending request becomes a bordered row: a size-26 icon badge, then a column
            // holding the name and a pending label. The two composer.p(true) calls at the end of
            // the loop close that column and then the row.
            for (GroupRequest request : (List<GroupRequest>) ((GroupSnapshot) snapshotState.getValue()).asked) {
                H0.o_2 requestWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                float requestSpacing = BlakeTheme.spacing;
                H0.o_2 requestModifier = androidx.compose.foundation.layout.a_2.g(ColorUtil.border(requestWidth, borderWidth,
                        BlakeTheme.borderColor, BlakeBoxShape.instance), padding);
                b0.n0 requestMeasure = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                int requestHash = composer.P;
                v0.f0_2 requestLocals = composer.m();
                H0.o_2 requestMaterialized = H0.a_2.d(requestModifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 requestConstructor = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(requestConstructor);
                } else {
                    composer.j0();
                }
                g1.h_2 requestSetMeasurePolicy = g1.j_2.f;
                v0.d_2.X(requestSetMeasurePolicy, requestMeasure, composer);
                g1.h_2 requestSetLocals = g1.j_2.e;
                v0.d_2.X(requestSetLocals, requestLocals, composer);
                g1.h_2 requestSetHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), requestHash)) {
                    HashMix.setCompositeKeyHash(requestHash, composer, requestHash, requestSetHash);
                }
                g1.h_2 requestSetModifier = g1.j_2.d;
                v0.d_2.X(requestSetModifier, requestMaterialized, composer);
                GroupLineRenderer.drawIconBadge(26, composer, 6);
                H0.o_2 textColumnModifier = Y4.a_2.z(modifier, spacing, composer, modifier, 1.0F);
                b0.x textMeasure = b0.v_2.a(b0.j_2.c, start, composer, 0);
                int textHash = composer.P;
                v0.f0_2 textLocals = composer.m();
                H0.o_2 textMaterialized = H0.a_2.d(textColumnModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(requestConstructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(requestSetMeasurePolicy, textMeasure, composer);
                v0.d_2.X(requestSetLocals, textLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), textHash)) {
                    HashMix.setCompositeKeyHash(textHash, composer, textHash, requestSetHash);
                }
                v0.d_2.X(requestSetModifier, textMaterialized, composer);
                composer.W(1021273700);
                String name = request.getName();
                // A request without a name shows a placeholder label.
                if (name.length() == 0) {
                    name = app.util4.L_2.u(2131756668, composer);
                }
                composer.p(false);
                BlakeTextKt.text(name, BlakeTheme.textStyle(10.0F, u1.z_2.G),
                        BlakeTheme.primaryTextColor, null, 0L, null, 0.0F, composer, 0, 120);
                String pendingText = app.util4.L_2.u(2131756669, composer);
                p1.H_2 pendingStyle = BlakeTheme.textStyle(7.0F, u1.z_2.C);
                BlakeTextStyles.styledText(pendingText, null, BlakeTheme.secondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, pendingStyle, composer, 0, 0, 65530);
                composer.p(true);
                composer.p(true);
            }
            composer.p(false);
            // errorValue is the errorState shared with the invite callbacks. A null value takes
            // the empty branch, and any string is drawn in errorColor.
            String err = (String) errorValue.getValue();
            if (err == null) {
                composer.W(894792019);
                composer.p(false);
            } else {
                composer.W(894792020);
                float errorSpacing = BlakeTheme.spacing;
                p1.H_2 errStyle = BlakeTheme.textStyle(9.0F, u1.z_2.G);
                BlakeTextStyles.styledText(err, null, BlakeTheme.errorColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, errStyle, composer, 0, 0, 65530);
                composer.p(false);
            }
            composer.W(-663869022);
            for (GroupThread thread : (List<GroupThread>) ((GroupSnapshot) snapshotState.getValue()).threads) {
                // Looks up each thread's GroupInfo in the snapshot's info by thread.getId(). The
                // result is passed to drawThreadRow as is.
                GroupInfo groupInfo = (GroupInfo) ((GroupSnapshot) snapshotState.getValue()).info.get(thread.getId());
                // (flags & 0x70) == 32 means onOpen got its changed code. The UiAction(onOpen, 9,
                // thread) is rebuilt then, or when this thread reports a change.
                boolean threadChanged = (flags & 0x70) == 32 | composer.h(thread);
                Object threadSlot = composer.L();
                if (threadChanged || threadSlot == empty) {
                    threadSlot = new UiAction(onOpen, 9, thread);
                    composer.g0(threadSlot);
                }
                GroupLineRenderer.drawThreadRow(client, thread, groupInfo, (W3.a_2) threadSlot, composer, clientFlags);
            }
            composer.p(false);
            composer.p(true);
            // The sheet is drawn only while sheetState is true. Its dismiss callback,
            // VibrateAndSetBooleanLambda(1, sheetState), is built once.
            if ((Boolean) sheetState.getValue()) {
                composer.W(1125355756);
                Object dismissSlot = composer.L();
                if (dismissSlot == empty) {
                    dismissSlot = new VibrateAndSetBooleanLambda(1, sheetState);
                    composer.g0(dismissSlot);
                }
                W3.a_2 onDismiss = (W3.a_2) dismissSlot;
                // Rebuilt only when onOpen reports a change. ResetThenInvoke gets both onOpen and
                // sheetState.
                int openChanged = (flags & 0x70) == 32 ? 1 : 0;
                Object openSlot = composer.L();
                if (openChanged != 0 || openSlot == empty) {
                    openSlot = new ResetThenInvoke(onOpen, sheetState, 0);
                    composer.g0(openSlot);
                }
                // 0x30 is ORed onto client's bits for renderSheet.
                GroupLineRenderer.renderSheet(0x30 | clientFlags, client, onDismiss, (W3.c_2) openSlot, composer);
            } else {
                composer.W(526378482);
            }
            composer.p(false);
            // The invite dialog appears only while groupsFlowHolder holds a group link. Its
            // dismiss action, ServiceFactory(1), is created once and kept after that.
            String leaveTarget = (String) v0.d_2.y(GroupSyncManager.groupsFlowHolder, composer).getValue();
            if (leaveTarget == null) {
                composer.W(526544424);
            } else {
                composer.W(526544425);
                Object dismissLeaveSlot = composer.L();
                if (dismissLeaveSlot == empty) {
                    dismissLeaveSlot = new ServiceFactory(1);
                    composer.g0(dismissLeaveSlot);
                }
                // clientFlags | 0x180 is passed along with client, the link and the kept dismiss
                // action.
                GroupLineRenderer.showLeaveConfirm(client, leaveTarget, (W3.a_2) dismissLeaveSlot, composer, clientFlags | 0x180);
            }
            composer.p(false);
        }
        // Restarts this composable with the same arguments on recomposition.
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ActionLambda(client, onOpen, $changed, 1);
        }
    }
}
