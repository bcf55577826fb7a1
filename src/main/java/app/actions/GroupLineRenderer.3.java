package app.actions;

import android.content.Context;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.canary.ClickActionLambda;
import app.compose.ComposeHelpers;
import app.dm.Identity;
import app.dm.IdentityStore;
import app.dm.MeshSessionHandle;
import app.dm.SwitchLambda;
import app.group.GroupInfo;
import app.group.GroupProtocol;
import app.identity.IdentityLoader;
import app.modifiers.ModifierExtensions;
import app.vault.UiAction;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;
import com.dalvitor.pyblock.ui.blake.EmojiPickerComposables;
import com.dalvitor.pyblock.ui.blake.SelectionHolder;
import com.dalvitor.pyblock.ui.blake.UiState;

/**
 * Compose-generated composer area of a group chat. Every remembered slot is read by position, so
 * the order of composer.L() calls must stay the same on every pass.
 */
public abstract class GroupLineRenderer {
    public static final D0.e cachedLambda;

    // Composer area of a group chat: reply and edit banners, the input row and the dialogs it opens.
    public static final void EditGroupLines(MeshSessionHandle meshSessionHandle, String groupId, GroupInfo groupInfo,
            GroupLine replyLine, GroupLine editLine, W3.a_2 onClearReply, W3.a_2 onCancelEdit, W3.c_2 onAction,
            v0.o_2 composer, int changed) {
        // Opens a restart group. The matching scope is closed at the end and re-invokes this
        // method with the same arguments.
        composer.Y(1166222575);
        // Compose change flags: two bits per parameter.
        int dirty;
        // Each parameter has its own slot in `changed`. It is inspected here only when the caller
        // left that slot at zero. Within a slot, 4 means the argument differs from the last pass
        // and 2 means it is the same. For groupId, whose slot is 0x70, that is 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composer.h(meshSessionHandle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(groupId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(groupInfo) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(replyLine) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(editLine) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(onClearReply) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.h(onCancelEdit) ? 1048576 : 524288;
        }
        int dirtyAll = (0xc00000 & changed) == 0 ? dirty | (composer.h(onAction) ? 8388608 : 4194304) : dirty;
        // The mask keeps bit 0 plus the low bit of every slot. The result equals 0x492492 only
        // when all eight arguments reported "same" and bit 0 is clear. Even then the body is
        // skipped only if the composer allows it.
        if ((dirtyAll & 0x492493) == 4793490 && composer.C()) {
            composer.Q();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            // The coroutine scope is created once and kept in its slot for later passes.
            Object scopeHolder = composer.L();
            v0.O_2 empty = v0.l_2.a;
            n4.c_2 coroutineScope = ((v0.v_2) (scopeHolder == empty
                    ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer) : scopeHolder)).b;
            // The following mutable states are created on the first pass only. Text starts as "",
            // and the three dialog and notice flags start false.
            Object textSlot = composer.L();
            v0.O_2 policy = v0.O_2.D;
            if (textSlot == empty) {
                textSlot = v0.d_2.P("", policy);
                composer.g0(textSlot);
            }
            v0.U_2 textState = (v0.U_2) textSlot;
            Object itemsSlot = composer.L();
            if (itemsSlot == empty) {
                itemsSlot = v0.d_2.P(J3.w_2.b, policy);
                composer.g0(itemsSlot);
            }
            v0.U_2 selectedItems = (v0.U_2) itemsSlot;
            Object memberPickerSlot = composer.L();
            if (memberPickerSlot == empty) {
                memberPickerSlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(memberPickerSlot);
            }
            v0.U_2 memberPickerVisible = (v0.U_2) memberPickerSlot;
            Object identitySlot = composer.L();
            if (identitySlot == empty) {
                identitySlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(identitySlot);
            }
            v0.U_2 identityDialogVisible = (v0.U_2) identitySlot;
            Object noticeSlot = composer.L();
            if (noticeSlot == empty) {
                noticeSlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(noticeSlot);
            }
            v0.U_2 noticeVisible = (v0.U_2) noticeSlot;
            UiState uiState = ChatComponentsKt.rememberUiState(composer);
            String resultMessage = app.util4.L_2.u(2131756719, composer);
            String failureMessage = app.util4.L_2.u(2131756720, composer);
            // The effect is keyed on the edit line's id, so it restarts when editing moves to
            // another line or ends (id null). Its lambda object is rebuilt whenever the editLine
            // instance changes, so it never holds a stale line.
            String editId = editLine != null ? editLine.getId() : null;
            boolean editChanged = composer.h(editLine);
            Object loadEffect = composer.L();
            if (editChanged || loadEffect == empty) {
                loadEffect = new LineTextSuspendLambda(editLine, textState, null);
                composer.g0(loadEffect);
            }
            v0.d_2.f((W3.e) loadEffect, editId, composer);
            // The chain uses non-short-circuit `|` so every composer.h/f call runs and consumes
            // its slot on every pass. `||` would skip reads and shift all later slots.
            boolean pageInvalid = composer.h(replyLine) | composer.h(meshSessionHandle);
            // These three masks read the caller-supplied bits for onClearReply, onAction and
            // groupId. A value of 131072, 8388608 or 32 means "changed" for that argument.
            int clearReplyBits = dirtyAll & 0x70000;
            pageInvalid = pageInvalid | clearReplyBits == 131072 | composer.h(coroutineScope);
            int actionBits = dirtyAll & 0x1c00000;
            pageInvalid = pageInvalid | actionBits == 8388608 | composer.h(context) | composer.f(failureMessage);
            int idBits = dirtyAll & 0x70;
            pageInvalid = pageInvalid | idBits == 32 | composer.f(resultMessage);
            Object pickCallback = composer.L();
            // The page callback is rebuilt whenever any value it captures has changed. Otherwise
            // it would keep acting on old arguments.
            if (pageInvalid || pickCallback == empty) {
                MeshPageContent pageContent = new MeshPageContent(replyLine, onClearReply, coroutineScope, selectedItems,
                        meshSessionHandle, noticeVisible, onAction, context, failureMessage, groupId, resultMessage);
                composer.g0(pageContent);
                pickCallback = pageContent;
            }
            // Shifts onAction's slot (bits 22-24) down to the first slot of the callee. For
            // example, 8388608 >> 21 = 4, which the callee reads as "changed".
            SelectionHolder selection = BlakeTextKt.rememberSelectionHolder(onAction, (W3.e) pickCallback, composer,
                    dirtyAll >> 21 & 0xe);
            Object dialogSlot = composer.L();
            if (dialogSlot == empty) {
                dialogSlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(dialogSlot);
            }
            v0.U_2 attachDialogVisible = (v0.U_2) dialogSlot;
            // Each branch uses a distinct group key so that the dialog's slots are inserted or
            // removed without disturbing the slots after it.
            if ((Boolean) attachDialogVisible.getValue()) {
                composer.W(-246453639);
                Object dismissSlot = composer.L();
                if (dismissSlot == empty) {
                    dismissSlot = new StateSetterTask(26, attachDialogVisible);
                    composer.g0(dismissSlot);
                }
                W3.a_2 onDismissDialog = (W3.a_2) dismissSlot;
                boolean selectionChanged = composer.h(selection);
                Object pickSlot = composer.L();
                // The pick handler captures `selection`, so it is recreated when the selection
                // holder changes.
                if (selectionChanged || pickSlot == empty) {
                    pickSlot = new SwitchLambda(selection, 8, attachDialogVisible);
                    composer.g0(pickSlot);
                }
                EmojiPickerComposables.SelectionDialog(54, onDismissDialog, (W3.c_2) pickSlot, composer, false);
                composer.p(false);
            } else {
                composer.W(950127411);
                composer.p(false);
            }
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            float lineWidth = 1;
            H0.o_2 dividerModifier = androidx.compose.foundation.layout.c_2.e(fullWidth, lineWidth);
            float padding = BlakeTheme.padding;
            long borderColor = BlakeTheme.borderColor;
            A.c_2 rectangle = O0.q_2.a;
            // Full-width divider one unit tall, drawn in the border colour above the banners.
            b0.o_2.a(androidx.compose.foundation.a_2.b(dividerModifier, borderColor, rectangle), composer, 0);
            H0.f_2 centerVertically = H0.b_2.I;
            // The reply banner exists only while replying. Both branches open and close a group so
            // slot positions stay balanced.
            if (replyLine == null) {
                composer.W(950232996);
                composer.p(false);
            } else {
                composer.W(950232997);
                H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.surfaceColor, rectangle), 12, 6);
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                // Layout node emission. The node is created when inserting and reused otherwise.
                // Then the measure policy, locals, compound hash and modifier are applied in that
                // order.
                int hash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
                g1.i_2 constructor = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                g1.h_2 setMeasurePolicy = g1.j_2.f;
                v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                g1.h_2 setLocals = g1.j_2.e;
                v0.d_2.X(setLocals, locals, composer);
                g1.h_2 setHash = g1.j_2.g;
                // The hash is written only on insert or when it differs from the stored one, which
                // avoids a redundant update.
                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                    A.n_2.u(hash, composer, hash, setHash);
                }
                g1.h_2 setModifier = g1.j_2.d;
                v0.d_2.X(setModifier, materialized, composer);
                H0.o_2 columnModifier = b0.o0.a(modifier, 1.0F);
                b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                int columnHash = composer.P;
                v0.f0_2 columnLocals = composer.m();
                H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                v0.d_2.X(setLocals, columnLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                    A.n_2.u(columnHash, composer, columnHash, setHash);
                }
                v0.d_2.X(setModifier, columnMaterialized, composer);
                String senderLabel;
                // A line of one's own gets a fixed label. Other lines get a label built from the
                // sender's display name.
                if (replyLine.getMine()) {
                    senderLabel = ComposeHelpers.groupedString(composer, -1311612349, 2131756818, composer, false);
                } else {
                    composer.W(-1311610732);
                    senderLabel = app.util4.L_2.v(2131756817, new Object[]{meshSessionHandle.displayName(replyLine.getFrom())},
                            composer);
                    composer.p(false);
                }
                p1.H_2 senderStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                BlakeTextStyles.StyledText(senderLabel, null, BlakeTheme.primaryText, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 1, 0, null, senderStyle, composer, 0, 3072, 57338);
                String lineText = describeLine(replyLine, composer);
                u1.z_2 weight = u1.z_2.C;
                p1.H_2 lineStyle = BlakeTheme.textStyle(8.0F, weight);
                BlakeTextStyles.StyledText(lineText, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 1, 0, null, lineStyle, composer, 0, 3072, 57338);
                // The first close ends the column node, the next ends the row node, and the last
                // ends the banner group.
                composer.p(true);
                // The close glyph calls onClearReply directly. Its accessibility label comes from
                // the same string as the edit banner's close.
                BlakeTextKt.GlyphText("✕", BlakeTheme.textStyle(10.0F, weight), BlakeTheme.mutedText,
                        ModifierExtensions.clickableWithLabel(modifier, app.util4.L_2.u(2131756690, composer), null, onClearReply),
                        0L, null, 0.0F, composer, 6, 112);
                composer.p(true);
                composer.p(false);
            }
            if (editLine == null) {
                composer.W(950983289);
                composer.p(false);
            } else {
                composer.W(950983290);
                H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.surfaceColor, rectangle), 12, 6);
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                int hash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
                g1.i_2 constructor = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                v0.d_2.X(g1.j_2.e, locals, composer);
                g1.h_2 setHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                    A.n_2.u(hash, composer, hash, setHash);
                }
                v0.d_2.X(g1.j_2.d, materialized, composer);
                String editingLabel = app.util4.L_2.u(2131756704, composer);
                p1.H_2 labelStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                long labelColor = BlakeTheme.primaryText;
                BlakeTextStyles.StyledText(editingLabel, b0.o0.a(modifier, 1.0F), labelColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528);
                p1.H_2 closeStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                long closeColor = BlakeTheme.mutedText;
                String closeLabel = app.util4.L_2.u(2131756690, composer);
                // 0x380000 is onCancelEdit's slot. 1048576 there means the callback changed, so
                // the cancel handler must be rebuilt.
                boolean cancelChanged = (dirtyAll & 0x380000) == 1048576;
                Object cancelSlot = composer.L();
                if (cancelChanged || cancelSlot == empty) {
                    cancelSlot = new StateSetter(onCancelEdit, textState, 1);
                    composer.g0(cancelSlot);
                }
                H0.o_2 closeModifier = ModifierExtensions.clickableWithLabel(modifier, closeLabel, null,
                        (W3.a_2) cancelSlot);
                BlakeTextKt.GlyphText("✕", closeStyle, closeColor, closeModifier, 0L, null, 0.0F, composer, 6, 112);
                composer.p(true);
                composer.p(false);
            }
            // The notice row is shown only while noticeVisible is true. The attach click handler
            // is one place that receives this flag.
            if ((Boolean) noticeVisible.getValue()) {
                composer.W(951494635);
                String noticeText = app.util4.L_2.u(2131756870, composer);
                p1.H_2 noticeStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long noticeColor = BlakeTheme.secondaryText;
                BlakeTextStyles.StyledText(noticeText,
                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.surfaceColor, rectangle),
                                12, 4), noticeColor, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65528);
                composer.p(false);
            } else {
                composer.W(951686835);
                composer.p(false);
            }
            ChatComponentsKt.UiStatePanel(uiState, composer, 0);
            H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.g(b0.c_2.j(b0.c_2.l(androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.surfaceColor, rectangle))), 12);
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            // Attach and mention buttons are shown only when composing a new line, never while
            // editing.
            if (editLine == null) {
                composer.W(1274580726);
                u1.z_2 bold = u1.z_2.G;
                p1.H_2 plusStyle = BlakeTheme.textStyle(16.0F, bold);
                long accent = BlakeTheme.accent;
                BlakeBoxShape shape = BlakeBoxShape.DEFAULT;
                // Both buttons reuse the one-unit line width and the divider's border colour.
                H0.o_2 plusBorder = ModifierExtensions.bordered(modifier, lineWidth, borderColor, shape);
                String attachLabel = app.util4.L_2.u(2131756670, composer);
                boolean selectionChanged = composer.h(selection);
                Object attachSlot = composer.L();
                // The attach click captures `selection` and both visibility flags, so it is
                // rebuilt only when the selection holder changes.
                if (selectionChanged || attachSlot == empty) {
                    attachSlot = new ClickActionLambda(selection, noticeVisible, attachDialogVisible, 3);
                    composer.g0(attachSlot);
                }
                H0.o_2 plusModifier = ModifierExtensions.clickableWithLabel(plusBorder, attachLabel, null,
                        (W3.a_2) attachSlot);
                float horizontalPadding = 10;
                float verticalPadding = 8;
                BlakeTextKt.GlyphText("＋", plusStyle, accent,
                        androidx.compose.foundation.layout.a_2.h(plusModifier, horizontalPadding, verticalPadding), 0L, null,
                        0.0F, composer, 6, 112);
                float gap = 6;
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                p1.H_2 mentionStyle = BlakeTheme.textStyle(14.0F, bold);
                H0.o_2 mentionBorder = ModifierExtensions.bordered(modifier, lineWidth, borderColor, shape);
                String mentionLabel = app.util4.L_2.u(2131756766, composer);
                Object mentionSlot = composer.L();
                if (mentionSlot == empty) {
                    mentionSlot = new StateSetterTask(27, memberPickerVisible);
                    composer.g0(mentionSlot);
                }
                H0.o_2 mentionModifier = androidx.compose.foundation.layout.a_2.h(ModifierExtensions.clickableWithLabel(
                        mentionBorder, mentionLabel, null, (W3.a_2) mentionSlot), horizontalPadding, verticalPadding);
                BlakeTextKt.GlyphText("@", mentionStyle, accent, mentionModifier, 0L, null, 0.0F, composer, 6, 112);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                composer.p(false);
            } else {
                composer.W(1275342799);
                composer.p(false);
            }
            // A new message uses MessageField with the identity-dialog shortcut. An edit uses a
            // bordered basic text field with an accent cursor instead.
            if (editLine == null) {
                composer.W(872429545);
                String value = (String) textState.getValue();
                Object changeSlot = composer.L();
                if (changeSlot == empty) {
                    changeSlot = new FunctionHolder(9, textState);
                    composer.g0(changeSlot);
                }
                W3.c_2 onTextChange = (W3.c_2) changeSlot;
                String hint = app.util4.L_2.u(2131756691, composer);
                H0.o_2 fieldModifier = b0.o0.a(modifier, 1.0F);
                Object showIdentitySlot = composer.L();
                if (showIdentitySlot == empty) {
                    showIdentitySlot = new StateSetterTask(28, identityDialogVisible);
                    composer.g0(showIdentitySlot);
                }
                W3.a_2 onShowIdentity = (W3.a_2) showIdentitySlot;
                EmojiPickerComposables.MessageField(value, onTextChange, hint, fieldModifier, 4, onShowIdentity, composer,
                        221232, 0);
                composer.p(false);
            } else {
                composer.W(1275683644);
                String value = (String) textState.getValue();
                p1.H_2 fieldStyle = p1.H_2.a(BlakeTheme.textStyle(12.0F, u1.z_2.C), BlakeTheme.textColor, 0L, null, null,
                        0L, null, 0, 0L, null, null, 16777214);
                O0.S_2 cursorBrush = new O0.S_2(BlakeTheme.accent);
                H0.o_2 fieldModifier = androidx.compose.foundation.layout.a_2.g(ModifierExtensions.bordered(
                        b0.o0.a(modifier, 1.0F), lineWidth, borderColor, BlakeBoxShape.DEFAULT), 10);
                Object changeSlot = composer.L();
                if (changeSlot == empty) {
                    // This change handler is a separate remembered object from the one in the
                    // new-message branch. Each branch keeps its own slot.
                    changeSlot = new FunctionHolder(10, textState);
                    composer.g0(changeSlot);
                }
                h0.k_2.a(value, (W3.c_2) changeSlot, fieldModifier, false, false, fieldStyle, null, null, false, 4, 0,
                        null, null, null, cursorBrush, D0.j_2.b(-167462933, new EpochInfo(1, textState), composer),
                        composer, 805306416, 196608, 15832);
                composer.p(false);
            }
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
            // Sending is allowed only when `trimmed` is non-empty and its encoded length is at
            // most 2000. The limit is on encodedLength, not on character count. For example, an
            // encoded length of 2000 passes and 2001 does not.
            String trimmed = f4.k_2.Z0((String) textState.getValue()).toString();
            boolean canSend;
            if (trimmed.length() > 0) {
                int[] table = GroupProtocol.lengthTable;
                if (GroupProtocol.encodedLength(trimmed) <= 2000) {
                    canSend = true;
                } else {
                    canSend = false;
                }
            } else {
                canSend = false;
            }
            String sendLabel = app.util4.L_2.u(2131756837, composer);
            // Every value captured by GroupSubmitAction is checked here, including canSend and
            // trimmed text. A submit handler therefore never acts on an outdated draft or target.
            boolean submitInvalid = composer.g(canSend) | composer.h(editLine) | idBits == 32 | composer.f(trimmed)
                    | actionBits == 8388608 | composer.f(resultMessage) | (dirtyAll & 0x380000) == 1048576
                    | composer.h(meshSessionHandle) | composer.h(replyLine) | clearReplyBits == 131072;
            Object submitSlot = composer.L();
            if (submitInvalid || submitSlot == empty) {
                GroupSubmitAction submitAction = new GroupSubmitAction(canSend, editLine, groupId, trimmed, onCancelEdit,
                        replyLine, onClearReply, onAction, resultMessage, selectedItems, meshSessionHandle, textState);
                composer.g0(submitAction);
                submitSlot = submitAction;
            }
            W3.a_2 onSubmit = (W3.a_2) submitSlot;
            boolean actionChanged = actionBits == 8388608;
            // The share handler captures only onAction and the context.
            boolean shareInvalid = composer.h(context) | actionChanged;
            Object shareSlot = composer.L();
            if (shareInvalid || shareSlot == empty) {
                shareSlot = new UiAction(onAction, 7, context);
                composer.g0(shareSlot);
            }
            W3.a_2 onShare = (W3.a_2) shareSlot;
            // The capture handler is rebuilt on the same inputs as the page callback, minus the
            // selection and session state it does not capture.
            boolean captureInvalid = composer.h(replyLine) | clearReplyBits == 131072 | composer.h(coroutineScope)
                    | actionBits == 8388608 | composer.f(failureMessage) | idBits == 32 | composer.f(resultMessage);
            Object captureSlot = composer.L();
            if (captureInvalid || captureSlot == empty) {
                CaptureLambda captureLambda = new CaptureLambda(replyLine, onClearReply, coroutineScope, noticeVisible,
                        onAction, failureMessage, groupId, resultMessage);
                composer.g0(captureLambda);
                captureSlot = captureLambda;
            }
            ChatComponentsKt.InputBar(sendLabel, canSend, uiState, onSubmit, onShare, (W3.c_2) captureSlot, composer, 0);
            // Closes the input row node.
            composer.p(true);
            if ((Boolean) identityDialogVisible.getValue()) {
                composer.W(-246298614);
                // The identity is looked up in order: the process-wide cache, then IdentityLoader,
                // then the current IdentityStore entry, else "". A throw from the loader is caught
                // here and never escapes composition.
                String identity = ChatComponentsKt.cachedId;
                if (identity == null) {
                    Object loaded;
                    try {
                        loaded = IdentityLoader.load(context);
                    } catch (Throwable error) {
                        loaded = a.a_2.q(error);
                    }
                    // A loader result of type I3.m_2 counts as no identity, which falls through to
                    // the store.
                    identity = (String) (loaded instanceof I3.m_2 ? "" : loaded);
                    if (identity.length() == 0) {
                        Identity current = (Identity) IdentityStore.current.getValue();
                        if (current != null) {
                            identity = current.id;
                        } else {
                            identity = "";
                        }
                    }
                    // Only a non-empty id is cached, so an empty outcome is looked up again the
                    // next time the dialog opens.
                    if (identity.length() > 0) {
                        ChatComponentsKt.cachedId = identity;
                    }
                }
                Object dismissSlot = composer.L();
                if (dismissSlot == empty) {
                    dismissSlot = new StateSetterTask(24, identityDialogVisible);
                    composer.g0(dismissSlot);
                }
                W3.a_2 onDismissIdentity = (W3.a_2) dismissSlot;
                boolean idChanged = idBits == 32;
                // The pick handler for the identity dialog depends on the reply line, groupId,
                // onAction, the result message and onClearReply.
                boolean pickInvalid = composer.h(replyLine) | idChanged | actionBits == 8388608
                        | composer.f(resultMessage) | clearReplyBits == 131072;
                Object pickSlot = composer.L();
                if (pickInvalid || pickSlot == empty) {
                    EpochInfoLambda pickLambda = new EpochInfoLambda(groupId, replyLine, onClearReply, onAction,
                            resultMessage);
                    composer.g0(pickLambda);
                    pickSlot = pickLambda;
                }
                EmojiPickerComposables.IdentityDialog(48, onDismissIdentity, (W3.c_2) pickSlot, identity, null, composer);
                composer.p(false);
            } else {
                composer.W(954949523);
                composer.p(false);
            }
            if ((Boolean) memberPickerVisible.getValue()) {
                composer.W(-246288821);
                boolean sessionChanged = composer.h(meshSessionHandle);
                Object selectSlot = composer.L();
                // The member selection handler captures the session, so it is recreated when the
                // session handle changes.
                if (sessionChanged || selectSlot == empty) {
                    composer.g0(selectSlot = new TaskLambda(meshSessionHandle, memberPickerVisible, selectedItems,
                            textState, 1));
                }
                W3.c_2 onSelect = (W3.c_2) selectSlot;
                Object closeSlot = composer.L();
                if (closeSlot == empty) {
                    closeSlot = new StateSetterTask(25, memberPickerVisible);
                    composer.g0(closeSlot);
                }
                // Repacks flags for the callee. The session slot (0xe) passes through unchanged.
                // groupInfo's slot moves from bits 7-9 to 4-6, so 256 becomes 32. The fourth slot
                // is set to a fixed value because the close handler is remembered once.
                renderActionButton(meshSessionHandle, groupInfo, onSelect, (W3.a_2) closeSlot, composer,
                        dirtyAll & 0xe | 0xc00 | dirtyAll >> 3 & 0x70);
                composer.p(false);
            } else {
                composer.W(955284819);
                composer.p(false);
            }
        }
        // When non-null, the restart scope is given a lambda that recomposes this method with the
        // original arguments and caller flags.
        v0.j0_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ScreenInvoker(meshSessionHandle, groupId, groupInfo, replyLine, editLine, onClearReply,
                    onCancelEdit, onAction, changed);
        }
    }
}
