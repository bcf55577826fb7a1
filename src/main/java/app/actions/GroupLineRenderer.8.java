package app.actions;

import android.content.Context;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.callbacks.LineCallback;
import app.chat.LineActions;
import app.compose.ComposeHelpers;
import app.dm.ActionDialogContent;
import app.dm.MeshSessionHandle;
import app.group.GroupInfo;
import app.group.GroupItemUtils;
import app.layout.NodeHelpers;
import app.media2.StickerCode;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.ui.blake.BlakeAction;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeDialogsKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.StickerCodes;
import com.dalvitor.pyblock.ui.blake.SwipeToReplyKt;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Renders one group chat line with its swipe-to-reply, long-press menu, reaction picker and delete
 * confirmation. It also renders the action sheet and the reply preview card.
 */
public abstract class GroupLineRenderer {
    public static final D0.e cachedLambda;

    /**
     * Draws one group line. System lines get a centred secondary-colour caption and nothing else.
     * Other lines get swipe-to-reply plus up to three overlays, each driven by its own remembered
     * boolean.
     */
    public static final void renderGroupLine(MeshSessionHandle session, String groupId, GroupLine line, List lines,
            String ownKey, boolean canAct, boolean isAdmin, boolean highlighted, W3.c_2 onReply, W3.c_2 onReact,
            W3.c_2 onEdit, W3.c_2 onReport, W3.c_2 onOpen, v0.o_2 composer, int changed, int changed1) {
        composer.Y(-1973269409);
        // Compose change flags, a few bits per parameter
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(session) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(groupId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(line) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(lines) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(ownKey) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.g(canAct) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.g(isAdmin) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(highlighted) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.h(onReply) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.h(onReact) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(onEdit) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.h(onReport) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.h(onOpen) ? 256 : 128;
        }
        // Skip check: 0x12492493 keeps bit 0 plus the low bit of every 3-bit parameter group, and
        // 306783378 is 0x12492492. The test passes only when bit 0 is clear and every group reads
        // 2. The onEdit, onReport and onOpen groups in dirty1 are checked the same way with 0x93
        // against 146 (0x92).
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x93) == 146 && composer.C()) {
            composer.Q();
        } else {
            if (line.isSystem()) {
                composer.W(-451191480);
                String text = systemMessageText(session, line, ownKey, composer);
                float padding = BlakeTheme.PADDING;
                p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long color = BlakeTheme.TEXT_SECONDARY;
                BlakeTextStyles.text(text,
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(H0.l_2.a,
                        1.0F), 0.0F, 4, 1), color, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null,
                        style, composer, 48, 0, 65016);
                composer.p(false);
                v0.j0_2 scope = composer.u();
                if (scope != null) {
                    // System lines return early, so the restart lambda must be registered here as
                    // well. Otherwise the line would never recompose after this pass.
                    scope.d = new GroupLineRestartLambda(session, groupId, line, lines, ownKey, canAct, isAdmin,
                            highlighted, onReply, onReact, onEdit, onReport, onOpen, changed, changed1, 0);
                }
                return;
            }
            composer.W(-450981021);
            composer.p(false);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            boolean menuChanged = composer.f(line.getId());
            Object menuValue = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            // Each menu flag starts false. It is rebuilt as false whenever the check on
            // line.getId() reports a change or nothing is cached yet. A different line reusing
            // this slot therefore never inherits an open menu, picker or dialog.
            if (menuChanged || menuValue == empty) {
                menuValue = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(menuValue);
            }
            v0.U_2 showMenu = (v0.U_2) menuValue;
            boolean reactionsChanged = composer.f(line.getId());
            Object reactionsValue = composer.L();
            if (reactionsChanged || reactionsValue == empty) {
                reactionsValue = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(reactionsValue);
            }
            v0.U_2 showReactions = (v0.U_2) reactionsValue;
            boolean deleteChanged = composer.f(line.getId());
            Object deleteValue = composer.L();
            if (deleteChanged || deleteValue == empty) {
                deleteValue = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(deleteValue);
            }
            v0.U_2 showDelete = (v0.U_2) deleteValue;
            String label = app.util4.L_2.u(2131756719, composer);
            // Lines not yet sent carry an "unsent-" id prefix
            boolean unsent = f4.r_2.l0(false, line.getId(), "unsent-");
            boolean sent = !unsent;
            boolean openChanged = composer.g(sent) | composer.f(showMenu);
            Object openValue = composer.L();
            if (openChanged || openValue == empty) {
                openValue = new MenuOpener(sent, showMenu, 1);
                composer.g0(openValue);
            }
            W3.a_2 openMenu = (W3.a_2) openValue;
            String text = line.getText();
            String media = line.getMedia();
            String deleted = line.getDeleted();
            boolean contentChanged = composer.f(text) | composer.f(media);
            boolean stickerChanged = composer.f(deleted) | contentChanged;
            Object stickerValue = composer.L();
            if (stickerChanged || stickerValue == empty) {
                // This is recomputed only when text, media or the deleted marker change. It is
                // null for anything that is not a sticker.
                stickerValue = GroupItemUtils.isSticker(line) ? StickerCodes.parse(line.getText()) : null;
                composer.g0(stickerValue);
            }
            StickerCode sticker = (StickerCode) stickerValue;
            // The onReply group reads 67108864 (0x4000000) only when its identity check above
            // returned true. It therefore forces the swipe and reply lambdas to be rebuilt when a
            // new onReply arrives.
            int replyBits = dirty & 0xe000000;
            boolean swipeChanged = replyBits == 67108864 | composer.h(line);
            Object swipeValue = composer.L();
            if (swipeChanged || swipeValue == empty) {
                swipeValue = new LineCallback(onReply, 10, line);
                composer.g0(swipeValue);
            }
            W3.a_2 swipeReply = (W3.a_2) swipeValue;
            // Swipe is allowed only on a sent, undeleted line when canAct is true.
            boolean swipeEnabled = !unsent && line.getDeleted() == null && canAct;
            SwipeToReplyKt.SwipeToReply(swipeReply, swipeEnabled, D0.j_2.b(653760515,
                    new GroupLineContent(line, highlighted, sticker, openMenu, context, session, lines, onOpen, onEdit),
                    composer), composer, 384);
            if ((Boolean) showMenu.getValue()) {
                composer.W(-446912116);
                // getAt() is compared in whole seconds, so the millisecond clock is divided by
                // 1000. The value is read once per menu composition, not per action.
                long nowSecs = System.currentTimeMillis() / 1000;
                ArrayList actions = new ArrayList<>();
                // Reply and React need canAct and an undeleted line.
                if (line.getDeleted() == null && canAct) {
                    composer.W(-446806809);
                    String replyLabel = app.util4.L_2.u(2131756816, composer);
                    boolean replyChanged = composer.f(showMenu) | replyBits == 67108864 | composer.h(line);
                    Object replyValue = composer.L();
                    if (replyChanged || replyValue == empty) {
                        replyValue = new MenuActionLambda(onReply, line, showMenu, 0);
                        composer.g0(replyValue);
                    }
                    W3.a_2 replyAction = (W3.a_2) replyValue;
                    actions.add(new BlakeAction(replyLabel, false, replyAction));
                    String reactLabel = app.util4.L_2.u(2131756807, composer);
                    boolean reactChanged = composer.f(showMenu) | composer.f(showReactions);
                    Object reactValue = composer.L();
                    if (reactChanged || reactValue == empty) {
                        reactValue = new StateSwitchLambda(0, showMenu, showReactions);
                        composer.g0(reactValue);
                    }
                    W3.a_2 reactAction = (W3.a_2) reactValue;
                    actions.add(new BlakeAction(reactLabel, false, reactAction));
                    composer.p(false);
                } else {
                    composer.W(-446595389);
                    composer.p(false);
                }
                // Own text lines stay editable for one hour
                if (line.getDeleted() == null && line.getMine() && line.getMedia() == null
                        && line.getText().length() > 0 && !GroupItemUtils.isSticker(line)) {
                    long age = nowSecs - line.getAt();
                    // The edit window runs from 0 to 3600 seconds inclusive. A line stamped 3600 s
                    // ago can still be edited, one stamped 3601 s ago cannot, and a stamp ahead of
                    // the clock (negative age) is excluded too.
                    if (0L <= age && age < 3601L && canAct) {
                        composer.W(2063809585);
                        String editLabel = app.util4.L_2.u(2131756702, composer);
                        boolean editChanged = composer.f(showMenu) | (dirty & 0x70000000) == 536870912
                                | composer.h(line);
                        Object editValue = composer.L();
                        if (editChanged || editValue == empty) {
                            editValue = new MenuActionLambda(onReact, line, showMenu, 1);
                            composer.g0(editValue);
                        }
                        W3.a_2 editAction = (W3.a_2) editValue;
                        actions.add(new BlakeAction(editLabel, false, editAction));
                    } else {
                        composer.W(-446333501);
                    }
                } else {
                    composer.W(-446333501);
                }
                composer.p(false);
                // Copy needs only visible non-sticker text and is offered even when canAct is
                // false.
                if (line.getDeleted() == null && line.getText().length() > 0 && !GroupItemUtils.isSticker(line)) {
                    composer.W(2063815225);
                    String copyLabel = app.util4.L_2.u(2131755909, composer);
                    boolean copyChanged = composer.f(showMenu) | composer.h(context) | composer.h(line);
                    Object copyValue = composer.L();
                    if (copyChanged || copyValue == empty) {
                        copyValue = new LineActions(context, line, showMenu, 5);
                        composer.g0(copyValue);
                    }
                    W3.a_2 copyAction = (W3.a_2) copyValue;
                    actions.add(new BlakeAction(copyLabel, false, copyAction));
                    composer.p(false);
                } else {
                    composer.W(-445935709);
                    composer.p(false);
                }
                // Delete is offered on undeleted lines the user owns, or on any line when isAdmin
                // is true. In both cases canAct must also be true.
                if (line.getDeleted() == null && (line.getMine() || isAdmin) && canAct) {
                    composer.W(2063827763);
                    String deleteLabel = app.util4.L_2.u(2131756769, composer);
                    boolean deleteActionChanged = composer.f(showMenu) | composer.f(showDelete);
                    Object deleteActionValue = composer.L();
                    if (deleteActionChanged || deleteActionValue == empty) {
                        deleteActionValue = new StateSwitchLambda(1, showMenu, showDelete);
                        composer.g0(deleteActionValue);
                    }
                    W3.a_2 deleteAction = (W3.a_2) deleteActionValue;
                    actions.add(new BlakeAction(deleteLabel, true, deleteAction));
                } else {
                    composer.W(-445737309);
                }
                composer.p(false);
                // No action qualified, for example on a deleted line when canAct is false. The
                // flag is cleared instead of showing an empty dialog.
                if (actions.isEmpty()) {
                    composer.W(2063832302);
                    composer.p(false);
                    showMenu.setValue(Boolean.FALSE);
                } else {
                    composer.W(2063833012);
                    boolean dismissChanged = composer.f(showMenu);
                    Object dismissValue = composer.L();
                    if (dismissChanged || dismissValue == empty) {
                        dismissValue = new DismissLambda(5, showMenu);
                        composer.g0(dismissValue);
                    }
                    BlakeDialogsKt.BlakeMultiAction(actions, null, null, (W3.a_2) dismissValue, null, composer, 0, 22);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.W(-445629181);
                composer.p(false);
            }
            if ((Boolean) showReactions.getValue()) {
                composer.W(2063835758);
                // This is null when session.ownId has no entry in the reactions map. The picker
                // receives that null as the current value.
                Integer current = (Integer) line.getReactions().get(session.ownId);
                boolean pickChanged = composer.f(showReactions) | composer.h(line) | composer.h(session)
                        | (dirty & 0x70) == 32;
                boolean pickChangedAll = pickChanged | (dirty1 & 0x70) == 32 | composer.f(label);
                Object pickValue = composer.L();
                if (pickChangedAll || pickValue == empty) {
                    pickValue = new ReactionSelectLambda(line, session, groupId, showReactions, onReport, label);
                    composer.g0(pickValue);
                }
                W3.c_2 onPick = (W3.c_2) pickValue;
                boolean closeChanged = composer.f(showReactions);
                Object closeValue = composer.L();
                if (closeChanged || closeValue == empty) {
                    closeValue = new DismissLambda(2, showReactions);
                    composer.g0(closeValue);
                }
                showReactionPicker(current, onPick, (W3.a_2) closeValue, composer, 0);
                composer.p(false);
            } else {
                composer.W(-445309757);
                composer.p(false);
            }
            if ((Boolean) showDelete.getValue()) {
                composer.W(2063846239);
                String title = app.util4.L_2.u(2131756772, composer);
                // The body text differs for the user's own line versus someone else's. The title
                // and confirm label are shared.
                String message = app.util4.L_2.u(line.getMine() ? 2131756771 : 2131756770, composer);
                String confirm = app.util4.L_2.u(2131756769, composer);
                // The confirm lambda captures groupId, line, onReport and label. It is rebuilt
                // when any of those report a change.
                boolean confirmChanged = (dirty & 0x70) == 32 | composer.h(line) | (dirty1 & 0x70) == 32
                        | composer.f(label);
                Object confirmValue = composer.L();
                if (confirmChanged || confirmValue == empty) {
                    confirmValue = new DeleteConfirmLambda(groupId, line, onReport, label);
                    composer.g0(confirmValue);
                }
                W3.a_2 onConfirm = (W3.a_2) confirmValue;
                boolean closeChanged = composer.f(showDelete);
                Object closeValue = composer.L();
                if (closeChanged || closeValue == empty) {
                    closeValue = new DismissLambda(3, showDelete);
                    composer.g0(closeValue);
                }
                BlakeDialogsKt.confirmDialog(title, message, confirm, false, null, onConfirm, (W3.a_2) closeValue,
                        composer, 0, 24);
                composer.p(false);
            } else {
                composer.W(-444876253);
                composer.p(false);
            }
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // Both exits pass the original changed and changed1, not the computed dirty values, so
            // the restart starts its own comparison again.
            scope.d = new GroupLineRestartLambda(session, groupId, line, lines, ownKey, canAct, isAdmin, highlighted,
                    onReply, onReact, onEdit, onReport, onOpen, changed, changed1, 1);
        }
    }

    public static final void setToggle(v0.U_2 state, boolean value) {
        state.setValue(value);
    }

    /**
     * Shows a titled sheet whose body is built from group, session and onSend. onDismiss closes
     * it.
     */
    public static final void renderActionButton(MeshSessionHandle session, GroupInfo group, W3.c_2 onSend,
            W3.a_2 onDismiss, v0.o_2 composer, int changed) {
        composer.Y(-480775165);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(session) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(group) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onSend) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onDismiss) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.C()) {
            composer.Q();
        } else {
            // dirty >> 3 & 0x380 moves the onDismiss group from bits 10-12 down to bits 7-9. For
            // example, 0x800 becomes 0x100, so titledSheet sees it in its own third slot.
            WalletScreensKt.titledSheet(app.util4.L_2.u(2131756768, composer), BlakeTheme.TEXT_PRIMARY, onDismiss, false,
                    D0.j_2.b(1947026822, new ActionDialogContent(group, session, onSend), composer), composer,
                    dirty >> 3 & 0x380 | 0x6000, 8);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScopeRestartLambda(session, group, onSend, onDismiss, changed);
        }
    }

    /**
     * Shows a bordered, clickable card for the line being replied to: the sender, then a one-line
     * summary.
     */
    public static final void renderReplyPreview(MeshSessionHandle session, String id, List replies, W3.c_2 onDismiss,
            v0.o_2 composer, int changed) {
        composer.Y(1967222611);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(session) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(id) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(replies) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onDismiss) ? 2048 : 1024;
        }
        if ((dirty & 0x493) != 1170 || !composer.C()) {
            // First non-system line with the given id
            Iterator iterator = replies.iterator();
            Object found;
            GroupLine candidate;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                candidate = (GroupLine) found;
            } while (!X3.j_2.a(candidate.getId(), id) || candidate.isSystem());
            GroupLine target = (GroupLine) found;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0F);
            float padding = BlakeTheme.PADDING;
            H0.o_2 bordered = I4.d_2.l(fullWidth, 1, BlakeTheme.BORDER, BlakeBoxShape.DEFAULT);
            // The click lambda captures id, target and onDismiss. 0x70 is the id group and 0x1c00
            // the onDismiss group.
            boolean clickChanged = (dirty & 0x70) == 32 | (composer.h(target) | (dirty & 0x1c00) == 2048);
            Object clickValue = composer.L();
            if (clickChanged || clickValue == v0.l_2.a) {
                clickValue = new LineActions(target, onDismiss, id, 1);
                composer.g0(clickValue);
            }
            H0.o_2 modifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(bordered, (W3.a_2) clickValue), 6);
            b0.x measurePolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, composer);
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                NodeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            // The referenced line is not in the list, so only a muted placeholder string is shown.
            if (target == null) {
                composer.W(-577167428);
                String missing = app.util4.L_2.u(2131756784, composer);
                p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                BlakeTextStyles.text(missing, null, BlakeTheme.TEXT_MUTED, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530);
                composer.p(false);
            } else {
                composer.W(-577055549);
                String sender;
                // The user's own lines show a fixed string. Others show session.displayName of the
                // sender.
                if (target.getMine()) {
                    sender = ComposeHelpers.replaceGroupString(composer, -1958276593, 2131756806, composer, false);
                } else {
                    composer.W(-1958274987);
                    composer.p(false);
                    sender = session.displayName(target.getFrom());
                }
                p1.H_2 senderStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                // Both the sender and summary texts pass 1 in the max-lines position, so long
                // content is cut to one line.
                BlakeTextStyles.text(sender, null, BlakeTheme.TEXT_PRIMARY, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, senderStyle, composer, 0, 3072, 57338);
                String preview = describeLine(target, composer);
                p1.H_2 previewStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                BlakeTextStyles.text(preview, null, BlakeTheme.TEXT_SECONDARY, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 1, 0, null, previewStyle, composer, 0, 3072, 57338);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScopeRestartLambda(session, id, replies, onDismiss, changed, 1);
        }
    }
}
