/*
 * Builds four Jetpack Compose bodies from one class: group member rows (kind 0), a single group
 * chat line (kind 1), a contact header card (kind 2) and a sent-transaction detail (kind 3). Each
 * constructor fixes kind and packs its arguments into the same ten generic fields, so a field such
 * as data or key holds a different type for each kind. The cast used when reading a field must
 * match the constructor that filled it. The method f receives the composer and an Integer of
 * change bits, then dispatches on kind to renderLine, renderHeader or an inline body. Click
 * handlers are read back with composer.L() and replaced through composer.g0 only when the values
 * they capture change.
 */
package app.actions;

import app.account.PrivacyMode;
import app.crypto.PaynymUtils;
import app.dm.AllowedHosts;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.Identity;
import app.dm.NostrEvents;
import app.dm.SwitchLambda;
import app.group.GroupInfo;
import app.group.Member;
import app.groupadmin.RemoveMemberAction;
import app.media2.SenderRole;
import app.media2.StickerCode;
import app.canary.ClickActionLambda;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvitor.pyblock.data.blake.SendHistory;
import com.dalvitor.pyblock.data.blake.TxKind;
import com.dalvitor.pyblock.data.blake.TxOutbox.Entry;
import com.dalvitor.pyblock.data.blake.TxOutboxStore;
import com.dalvitor.pyblock.data.blake.TxState;
import com.dalvitor.pyblock.data.blake.SentRecord;
import com.dalvitor.pyblock.data.chain.NeutrinoManager;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.BlakeWidgets;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.CallbackAction;
import com.dalvitor.pyblock.ui.blake.ChatBubbles;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;
import com.dalvitor.pyblock.ui.blake.CopyKeyAction;
import com.dalvitor.pyblock.ui.blake.ReplyBubble;
import com.dalvitor.pyblock.ui.blake.ReactionIcon;
import com.dalvitor.pyblock.ui.blake.RunBoth;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.StateAction2;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Composable body shared by group member rows (kind 0), group chat lines (kind 1),
 * the contact header (kind 2) and the transaction detail (kind 3).
 */
public final class ChatListItem implements W3.e {
    /**
     * Set to 0, 1, 2 or 3 by the constructor and read only by the switch in f. Cases 1 and 2
     * delegate to renderLine and renderHeader, case 0 draws member rows, and any other value,
     * including 3, falls to the default branch that draws the transaction detail.
     */
    public final int kind;
    /**
     * Holds the ChatViewModel for kinds 0, 1 and 2. For kind 3 it holds instead the v0.U_2 dialog
     * state that the outbox notice button hands to StateAction2.
     */
    public final Object contacts;
    /**
     * Holds the viewer's own pubkey for kind 0, the nullable StickerCode for kind 1, the contact
     * pubkey for kind 2 and the W3.c_2 copy callback for kind 3.
     */
    public final Object key;
    /**
     * Holds, for kinds 0 to 3 in that order, the GroupInfo, the GroupLine, the h1.f0_2 clipboard
     * and the SentRecord being shown.
     */
    public final Object data;
    /**
     * Despite its name, this carries the group id string for kind 0. For the other kinds it is the
     * long-press callback (1), the dismiss callback (2) or the final action callback (3).
     */
    public final Object onClick;
    /**
     * Holds the group name string for kind 0, an Android Context for kind 1, the bottom action
     * callback for kind 2 and the state holding the acknowledged-txid set for kind 3.
     */
    public final Object onLongClick;
    /**
     * Holds the promote state for kind 0, the reply-click callback for kind 1, the copied flag
     * state for kind 2 and the note text state for kind 3.
     */
    public final Object state;
    /**
     * Holds the GroupThread for kind 0 (may be null), the reply lines for kind 1, the first action
     * callback for kind 2 and the copied flag state for kind 3.
     */
    public final Object list;
    /**
     * Holds canManage for kind 0, highlighted for kind 1 and showSecondAction for kind 2. For kind
     * 3 it is the flag that picks teal over cyan, and one label resource over the other, for the
     * status row when no failure kind is found.
     */
    public final boolean enabled;
    /**
     * Holds the remove state for kind 0, the media-click callback for kind 1, the second action
     * callback for kind 2 and the state holding the own-txid set for kind 3.
     */
    public final Object extra;

    /**
     * Kind 2, the contact header card. showSecondAction decides whether renderHeader draws the
     * second action row. Every action row, and the bottom box, wraps onDismiss together with its
     * own callback in a RunBoth.
     */
    public ChatListItem(ChatViewModel viewModel, String pubkey, h1.f0_2 clipboard, W3.a_2 onDismiss,
            W3.a_2 onBottomAction, v0.U_2 copied, W3.a_2 onFirstAction, boolean showSecondAction,
            W3.a_2 onSecondAction) {
        this.kind = 2;
        this.contacts = viewModel;
        this.key = pubkey;
        this.data = clipboard;
        this.onClick = onDismiss;
        this.onLongClick = onBottomAction;
        this.state = copied;
        this.list = onFirstAction;
        this.enabled = showSecondAction;
        this.extra = onSecondAction;
    }

    /**
     * Kind 3, the transaction detail. ownTxids and ackedTxids must hold Sets, because f casts
     * their values to Set and queries them with summary.id lowercased under Locale.ROOT. Only
     * entries stored in lower case can match.
     */
    public ChatListItem(SentRecord summary, v0.U_2 note, W3.c_2 onCopy, W3.a_2 onAction, boolean enabled,
            v0.U_2 ownTxids, v0.U_2 ackedTxids, v0.U_2 dialogState, v0.U_2 copied) {
        this.kind = 3;
        this.data = summary;
        this.state = note;
        this.key = onCopy;
        this.onClick = onAction;
        this.enabled = enabled;
        this.extra = ownTxids;
        this.onLongClick = ackedTxids;
        this.contacts = dialogState;
        this.list = copied;
    }

    /**
     * Kind 1, one group chat line. A non-null sticker replaces both the media entry and the text
     * of the bubble. The Context is used only to look up the viewer's own name for sticker lines.
     */
    public ChatListItem(GroupLine line, boolean highlighted, StickerCode sticker, W3.a_2 onLongPress,
            Context context, ChatViewModel viewModel, List replyLines, W3.c_2 onReplyClick,
            W3.c_2 onMediaClick) {
        this.kind = 1;
        this.data = line;
        this.enabled = highlighted;
        this.key = sticker;
        this.onClick = onLongPress;
        this.onLongClick = context;
        this.contacts = viewModel;
        this.list = replyLines;
        this.state = onReplyClick;
        this.extra = onMediaClick;
    }

    /**
     * Kind 0, the member list of one group. groupId and groupName feed only the promote handler,
     * thread feeds only the needs-update label, and each state holder is handed to the button that
     * uses it.
     */
    public ChatListItem(GroupInfo group, String myPubkey, boolean canManage, ChatViewModel viewModel,
            String groupId, String groupName, GroupThread thread, v0.U_2 promoteState, v0.U_2 removeState) {
        this.kind = 0;
        this.data = group;
        this.key = myPubkey;
        this.enabled = canManage;
        this.contacts = viewModel;
        this.onClick = groupId;
        this.onLongClick = groupName;
        this.list = thread;
        this.state = promoteState;
        this.extra = removeState;
    }

    /**
     * Draws a chat line as a full-width row holding a bubble at 0.82 of the width, aligned by
     * line.getMine(). Inside the bubble a column stacks, in order: the sender row (others' lines
     * only), then either a deleted label or the reply preview, then a sticker or media entry and
     * text. Reaction chips and a footer follow. Deleted lines still show their reactions and
     * footer.
     */
    private final Object renderLine(Object composerArg, Object changed) {
        GroupLine line = (GroupLine) this.data;
        boolean highlighted = this.enabled;
        StickerCode sticker = (StickerCode) this.key;
        W3.a_2 onLongPress = (W3.a_2) this.onClick;
        Context context = (Context) this.onLongClick;
        ChatViewModel viewModel = (ChatViewModel) this.contacts;
        List replyLines = (List) this.list;
        W3.c_2 onReplyClick = (W3.c_2) this.state;
        W3.c_2 onMediaClick = (W3.c_2) this.extra;
        v0.o_2 composer = (v0.o_2) composerArg;
        // When the low two bits of changed equal 2 and composer.C() returns true, the whole body
        // is bypassed and only composer.Q() runs. Every other combination draws the line in full
        // and returns the same I3.B_2.a value.
        if ((((Integer) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            // The outer row's arrangement is one of two b0.j_2 values chosen by getMine(), and its
            // vertical alignment is H0.b_2.H for both.
            b0.n0 outerPolicy = b0.m0.b(line.getMine() ? b0.j_2.b : b0.j_2.a, H0.b_2.H, composer, 0);
            int outerHash = composer.P;
            v0.f0_2 outerLocals = composer.m();
            H0.o_2 outerModifier = H0.a_2.d(fullWidth, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            // Layout node setup repeated for every row, column and box in this class.
            // composer.a0() comes first, then composer.l(constructor) when composer.O is true, or
            // composer.j0() otherwise. Measure policy, local map and modifier are then applied
            // through v0.d_2.X. The hash setter runs only when composer.O is true or the value
            // read back differs from the saved hash.
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, outerPolicy, composer);
            g1.h_2 setLocalMap = g1.j_2.e;
            v0.d_2.X(setLocalMap, outerLocals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), outerHash)) {
                A.n_2.u(outerHash, composer, outerHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, outerModifier, composer);
            // The bubble is limited to 0.82 of the row width. It is then aligned with the local
            // end for own lines and start for others, and columnAlignment repeats the same choice
            // for the column inside.
            H0.o_2 bubbleWidth = androidx.compose.foundation.layout.c_2.c(modifier, 0.82F);
            boolean mine = line.getMine();
            H0.e start = H0.b_2.L;
            H0.e end = H0.b_2.N;
            H0.o_2 aligned = androidx.compose.foundation.layout.c_2.q(bubbleWidth, mine ? end : start);
            H0.o_2 highlight;
            // Only a highlighted line gets the 1-unit amber border in BlakeBoxShape. Otherwise the
            // bare modifier is chained, so nothing is added.
            if (highlighted) {
                highlight = I4.d_2.l(modifier, 1, BlakeTheme.colorAmber, BlakeBoxShape.instance);
            } else {
                highlight = modifier;
            }
            // ChatBubbles.bubble receives the aligned, possibly bordered modifier, the ownership
            // flag, and whether a sticker is present, before the press handler is attached.
            H0.o_2 bubble = ChatBubbles.bubble(aligned.j(highlight), line.getMine(), sticker != null);
            String id = line.getId();
            // The DeferralKt press handler is rebuilt only when composer.f(onLongPress) is true or
            // composer.L() returns the v0.l_2.a marker. Otherwise the stored handler is reused.
            // a1.w_2.a then receives the line id together with that handler.
            boolean longPressChanged = composer.f(onLongPress);
            Object pressHandler = composer.L();
            if (longPressChanged || pressHandler == v0.l_2.a) {
                pressHandler = new DeferralKt(onLongPress, null);
                composer.g0(pressHandler);
            }
            H0.o_2 pressable = a1.w_2.a(bubble, id, (kotlin.jvm.functions.Function2) pressHandler);
            H0.e columnAlignment = line.getMine() ? end : start;
            b0.x columnPolicy = b0.v_2.a(b0.j_2.g(3), columnAlignment, composer, 6);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnModifier = H0.a_2.d(pressable, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            v0.d_2.X(setLocalMap, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                A.n_2.u(columnHash, composer, columnHash, setHash);
            }
            v0.d_2.X(setModifier, columnModifier, composer);
            boolean mineLine = line.getMine();
            H0.f_2 centerVertically = H0.b_2.I;
            // The sender row, an avatar plus display name, appears only on lines from others. Both
            // branches open a group with their own key and close it with p(false), so the group
            // count matches whichever branch runs.
            if (!mineLine) {
                composer.W(-1212309835);
                b0.n0 senderPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                int senderHash = composer.P;
                v0.f0_2 senderLocals = composer.m();
                H0.o_2 senderModifier = H0.a_2.d(modifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, senderPolicy, composer);
                v0.d_2.X(setLocalMap, senderLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), senderHash)) {
                    A.n_2.u(senderHash, composer, senderHash, setHash);
                }
                v0.d_2.X(setModifier, senderModifier, composer);
                // The avatar seed falls back to the raw sender key when findPeerName returns null.
                // The label next to it comes from a separate displayName call, so the two texts
                // can differ.
                String peerName = viewModel.findPeerName(line.getFrom());
                BlakeTextStyles.avatar(peerName == null ? line.getFrom() : peerName, 16, null, composer, 48, 4);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 6), composer);
                String displayName = viewModel.displayName(line.getFrom());
                float spacing = BlakeTheme.spacing;
                p1.H_2 nameStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                BlakeWidgets.text(displayName, null, BlakeTheme.colorWhite, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, nameStyle, composer, 0, 3072, 57338);
                // p(true) closes the sender row node opened above, and p(false) closes the group
                // opened by W(-1212309835).
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(1073400613);
                composer.p(false);
            }
            // A non-null getDeleted() replaces all content: reply, sticker, media and text are
            // skipped. The label resource is chosen by X3.j_2.a(line.getDeleted(), "admin"): a
            // true result takes the first id and any other value the second.
            if (line.getDeleted() != null) {
                composer.W(1073459327);
                String deletedLabel = app.util4.L_2.u(X3.j_2.a(line.getDeleted(), "admin") ? 2131756700 : 2131756699,
                        composer);
                float spacing = BlakeTheme.spacing;
                p1.H_2 deletedStyle = BlakeTheme.createTextStyle(10.0F, u1.z_2.C);
                BlakeWidgets.text(deletedLabel, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, deletedStyle, composer, 0, 0, 65530);
                composer.p(false);
            } else {
                composer.W(1073657758);
                // A reply reference is drawn by GroupLineRenderer.renderReplyPreview, which also
                // receives replyLines and onReplyClick to show the target. With no reply, only an
                // empty group is emitted.
                String reply = line.getReply();
                if (reply == null) {
                    composer.W(1073666902);
                    composer.p(false);
                } else {
                    composer.W(1073666903);
                    GroupLineRenderer.renderReplyPreview(viewModel, reply, replyLines, onReplyClick, composer, 0);
                    composer.p(false);
                }
                // With a sticker present, the sticker card is drawn via ReplyBubble.renderCode and
                // the media branch below is skipped entirely. The sender name passed with it is
                // resolved differently for own and others' lines.
                if (sticker != null) {
                    composer.W(-1212287745);
                    String senderName;
                    // For own stickers, the name comes from the static
                    // ChatComponentsKt.cachedUserName. On a miss, PaynymUtils.getPaynymCode is
                    // tried. A thrown error is wrapped by a.a_2.q and, like any I3.m_2 result,
                    // becomes the empty string. An empty name then falls back to the identity
                    // pubkey, or to "" when ChatOps.identity holds null.
                    if (line.getMine()) {
                        X3.j_2.f("ctx", context);
                        senderName = ChatComponentsKt.cachedUserName;
                        if (senderName == null) {
                            Object paynymResult;
                            try {
                                paynymResult = PaynymUtils.getPaynymCode(context);
                            } catch (Throwable error) {
                                paynymResult = a.a_2.q(error);
                            }
                            boolean failed = paynymResult instanceof I3.m_2;
                            String fallback = "";
                            senderName = (String) (failed ? "" : paynymResult);
                            if (senderName.length() == 0) {
                                Identity identity = (Identity) ChatOps.identity.getValue();
                                senderName = identity != null ? identity.pubkey : fallback;
                            }
                            // Only a non-empty name is written to the static cache, so a lookup
                            // that ends in "" is retried on every later composition. Example: the
                            // code lookup throws and identity is null, so renderCode receives ""
                            // and cachedUserName stays null.
                            if (senderName.length() > 0) {
                                ChatComponentsKt.cachedUserName = senderName;
                            }
                        }
                    } else {
                        // For others, the sticker name is the known peer name, or the raw sender
                        // key when findPeerName returns null.
                        senderName = viewModel.findPeerName(line.getFrom());
                        if (senderName == null) {
                            senderName = line.getFrom();
                        }
                    }
                    ReplyBubble.renderCode(sticker, senderName, null, composer, 0);
                    composer.p(false);
                } else {
                    composer.W(1073976624);
                    // Media appears only without a sticker and only when getMedia() is non-null.
                    // The role passed to renderEntry is MINE for own lines; otherwise it is
                    // CONTACT when viewModel.isContact(from) is true and STRANGER if not.
                    // onLongPress is passed through as well.
                    String media = line.getMedia();
                    if (media == null) {
                        composer.W(1073976623);
                        composer.p(false);
                    } else {
                        composer.W(1073976624);
                        GroupLineRenderer.renderEntry(media, line.getMine(),
                                line.getMine() ? SenderRole.MINE
                                : viewModel.isContact(line.getFrom()) ? SenderRole.CONTACT : SenderRole.STRANGER,
                                onMediaClick, onLongPress, composer, 0);
                        composer.p(false);
                    }
                    composer.p(false);
                }
                // Text is drawn only when there is no sticker and the text is non-empty, so a
                // sticker line never shows its text. The else branch still opens a group under its
                // own key, keeping both paths matched with the p(false) below.
                if (sticker == null && line.getText().length() > 0) {
                    composer.W(1074182030);
                    String text = line.getText();
                    float spacing = BlakeTheme.spacing;
                    p1.H_2 textStyle = BlakeTheme.createTextStyle(11.0F, u1.z_2.C);
                    BlakeWidgets.text(text, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                } else {
                    composer.W(1074234885);
                }
                // These two calls close the text-or-empty group and then the group opened for the
                // non-deleted branch at W(1073657758).
                composer.p(false);
                composer.p(false);
            }
            // Chips appear only for a non-empty reactions map. The map is read with
            // viewModel.ownPubkey as the key, so it maps each reactor to a reaction code, and
            // myReaction is the viewer's own code or null.
            if (!line.getReactions().isEmpty()) {
                composer.W(-1212270603);
                b0.n0 reactionsPolicy = b0.m0.b(b0.j_2.g(6), centerVertically, composer, 54);
                int reactionsHash = composer.P;
                v0.f0_2 reactionsLocals = composer.m();
                H0.o_2 reactionsModifier = H0.a_2.d(modifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, reactionsPolicy, composer);
                v0.d_2.X(setLocalMap, reactionsLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), reactionsHash)) {
                    A.n_2.u(reactionsHash, composer, reactionsHash, setHash);
                }
                v0.d_2.X(setModifier, reactionsModifier, composer);
                Integer myReaction = (Integer) line.getReactions().get(viewModel.ownPubkey);
                composer.W(-691017460);
                Iterable<Integer> reactionCodes = (Iterable) line.getReactions().values();
                // one chip per distinct reaction code, with its count
                for (Map.Entry reaction : (Set<Map.Entry>) J3.D_2.c0(a.a_2.t(new A.l_2(16, reactionCodes))).entrySet()) {
                    Integer code = (Integer) reaction.getKey();
                    Integer count = (Integer) reaction.getValue();
                    P3.b_2 icons = ReactionIcon.ALL;
                    X3.j_2.c(code);
                    // Each code is resolved against ReactionIcon.ALL by J3.m_2.A0. A null result
                    // skips the chip, so unknown codes draw nothing. Example: reactions {A:3, B:3,
                    // C:5} with own key A give a chip for code 3 with amber border and icon plus
                    // the label " 2", and a chip for code 5 with a colorBorder edge, a white icon
                    // and no count.
                    ReactionIcon icon = (ReactionIcon) J3.m_2.A0(code, icons);
                    if (icon == null) {
                        continue;
                    }
                    // The chip border is amber when the code equals myReaction and colorBorder
                    // otherwise; the same test picks the icon colour below. The test is
                    // code.equals(myReaction), so a null myReaction matches no chip.
                    H0.o_2 chipModifier = androidx.compose.foundation.layout.a_2.h(I4.d_2.l(modifier, 1,
                            code.equals(myReaction) ? BlakeTheme.colorAmber : BlakeTheme.colorBorder,
                            BlakeBoxShape.instance), 4, 2);
                    b0.n0 chipPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                    int chipHash = composer.P;
                    v0.f0_2 chipLocals = composer.m();
                    H0.o_2 chipMaterialized = H0.a_2.d(chipModifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 chipConstructor = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(chipConstructor);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, chipPolicy, composer);
                    v0.d_2.X(g1.j_2.e, chipLocals, composer);
                    g1.h_2 chipSetHash = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), chipHash)) {
                        A.n_2.u(chipHash, composer, chipHash, chipSetHash);
                    }
                    v0.d_2.X(g1.j_2.d, chipMaterialized, composer);
                    SettingsDialogs.drawReaction(icon, null,
                            code.equals(myReaction) ? BlakeTheme.colorAmber : BlakeTheme.colorWhite, 12, null,
                            composer, 3072, 18);
                    // The count is appended only when it exceeds one, written with a leading
                    // space. A single reaction shows just the icon.
                    if (count.intValue() > 1) {
                        composer.W(-71545086);
                        String countLabel = " " + count;
                        float spacing = BlakeTheme.spacing;
                        BlakeTextKt.drawText(countLabel, BlakeTheme.createTextStyle(8.0F, u1.z_2.G),
                                BlakeTheme.colorSlate, null, 0L, null, 0.0F, composer, 0, 120);
                    } else {
                        composer.W(2077145551);
                    }
                    composer.p(false);
                    composer.p(true);
                }
                org.pelrador.a_2.j(composer, false, true, false);
            } else {
                composer.W(1075108837);
                composer.p(false);
            }
            // The footer row is drawn for every line, deleted or not. It holds a JERA icon when
            // getExpires() is non-null, the time, an edited label when getEdited() is true, and a
            // status icon for own lines only. Items are spaced by b0.j_2.g(4).
            b0.n0 footerPolicy = b0.m0.b(b0.j_2.g(4), centerVertically, composer, 54);
            int footerHash = composer.P;
            v0.f0_2 footerLocals = composer.m();
            H0.o_2 footerModifier = H0.a_2.d(modifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 footerConstructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(footerConstructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, footerPolicy, composer);
            v0.d_2.X(g1.j_2.e, footerLocals, composer);
            g1.h_2 footerSetHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), footerHash)) {
                A.n_2.u(footerHash, composer, footerHash, footerSetHash);
            }
            v0.d_2.X(g1.j_2.d, footerModifier, composer);
            if (line.getExpires() != null) {
                composer.W(-973145643);
                SettingsDialogs.drawReaction(ReactionIcon.JERA, null, BlakeTheme.colorGray, 9, null, composer, 3078, 18);
            } else {
                composer.W(-102693887);
            }
            composer.p(false);
            // The time text is AllowedHosts.INSTANCE.format applied to getAt(). timeColor keeps
            // the same gray so the edited label that follows matches it.
            String time = AllowedHosts.INSTANCE.format(line.getAt());
            float spacing = BlakeTheme.spacing;
            u1.z_2 regular = u1.z_2.C;
            p1.H_2 timeStyle = BlakeTheme.createTextStyle(7.0F, regular);
            long gray;
            long timeColor = gray = BlakeTheme.colorGray;
            BlakeTextKt.drawText(time, timeStyle, gray, null, 0L, null, 0.0F, composer, 0, 120);
            if (line.getEdited()) {
                composer.W(-973139973);
                BlakeTextKt.drawText(app.util4.L_2.u(2131756703, composer), BlakeTheme.createTextStyle(7.0F, regular),
                        timeColor, null, 0L, null, 0.0F, composer, 0, 120);
            } else {
                composer.W(-102481599);
            }
            composer.p(false);
            // Only own lines get the delivery status icon, drawn by
            // GroupLineRenderer.renderStatusIcon from line.getState().
            if (line.getMine()) {
                composer.W(-973136234);
                GroupLineRenderer.renderStatusIcon(line.getState(), 0, composer);
            } else {
                composer.W(-102431999);
            }
            composer.p(false);
            org.pelrador.a_2.j(composer, true, true, true);
        }
        return I3.B_2.a;
    }

    /**
     * Draws the contact card: a close glyph in a top row, an 84-unit avatar, the display name, a
     * shortened key that copies on tap, an actions column and a red bottom box. The close glyph
     * calls onDismiss directly. Every other tap target wraps onDismiss with its own callback in
     * RunBoth, with a distinct third argument 0, 1 or 2.
     */
    private final Object renderHeader(Object composerArg, Object changed) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Same bypass test as renderLine: the low two bits of changed equal to 2 together with
        // composer.C() lead only to composer.Q().
        if ((((Integer) changed).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            float spacing = BlakeTheme.spacing;
            long background = BlakeTheme.colorBlack;
            BlakeBoxShape shape = BlakeBoxShape.instance;
            // The card is filled black, bordered 1 unit in colorBorder with BlakeBoxShape, padded
            // 20, and then chained with a.a_2.g0 applied to a.a_2.V(composer). Its column spaces
            // children by 16 and centres them with centerHorizontally.
            H0.o_2 filled = androidx.compose.foundation.a_2.b(fullWidth, background, shape);
            float borderWidth = 1;
            long borderColor = BlakeTheme.colorBorder;
            H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(filled, borderWidth, borderColor,
                    shape), 20).j(a.a_2.g0(modifier, a.a_2.V(composer)));
            H0.e centerHorizontally = H0.b_2.M;
            b0.x cardPolicy = b0.v_2.a(b0.j_2.g(16), centerHorizontally, composer, 54);
            int cardHash = composer.P;
            v0.f0_2 cardLocals = composer.m();
            H0.o_2 cardMaterialized = H0.a_2.d(cardModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, cardPolicy, composer);
            g1.h_2 setLocalMap = g1.j_2.e;
            v0.d_2.X(setLocalMap, cardLocals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), cardHash)) {
                A.n_2.u(cardHash, composer, cardHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, cardMaterialized, composer);
            H0.o_2 topRowWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            b0.n0 topRowPolicy = b0.m0.b(b0.j_2.a, H0.b_2.H, composer, 0);
            int topRowHash = composer.P;
            v0.f0_2 topRowLocals = composer.m();
            H0.o_2 topRowModifier = H0.a_2.d(topRowWidth, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, topRowPolicy, composer);
            v0.d_2.X(setLocalMap, topRowLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), topRowHash)) {
                A.n_2.u(topRowHash, composer, topRowHash, setHash);
            }
            v0.d_2.X(setModifier, topRowModifier, composer);
            b0.c_2.b(b0.o0.a(modifier, 1.0F), composer);
            u1.z_2 regular = u1.z_2.C;
            p1.H_2 closeStyle = BlakeTheme.createTextStyle(22.0F, regular);
            long dimColor = BlakeTheme.colorDim;
            // The close glyph is the second child of the top row, after the spacer built with
            // b0.o0.a. It carries a resource label and onDismiss through I4.d_2.q, so it is the
            // one tap target that does not go through RunBoth.
            String closeLabel = app.util4.L_2.u(2131755009, composer);
            W3.a_2 onDismiss = (W3.a_2) this.onClick;
            BlakeTextKt.drawText("\u2715", closeStyle, dimColor, I4.d_2.q(modifier, closeLabel, null, onDismiss), 0L,
                    null, 0.0F, composer, 6, 112);
            composer.p(true);
            // The avatar seed falls back to the raw pubkey when findPeerName returns null, while
            // the name line below always uses displayName.
            String pubkey = (String) this.key;
            ChatViewModel viewModel = (ChatViewModel) this.contacts;
            String peerName = viewModel.findPeerName(pubkey);
            BlakeTextStyles.avatar(peerName == null ? pubkey : peerName, 84, null, composer, 48, 4);
            String displayName = viewModel.displayName(pubkey);
            u1.z_2 bold = u1.z_2.G;
            p1.H_2 nameStyle = BlakeTheme.createTextStyle(18.0F, bold);
            BlakeWidgets.text(displayName, null, BlakeTheme.colorWhite, 0L, null, null, null, 0L, null, new A1.g_2(3),
                    0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65018);
            String shortKey = NostrEvents.shortenKey(pubkey);
            p1.H_2 keyStyle = BlakeTheme.createTextStyle(9.0F, regular);
            v0.U_2 copied = (v0.U_2) this.state;
            // The shortened key turns cyan while copied holds true and is dim otherwise. The
            // separate copied label below is drawn only in the true case, with an empty group
            // emitted otherwise.
            long keyColor = ((Boolean) copied.getValue()).booleanValue() ? BlakeTheme.colorCyan : dimColor;
            h1.f0_2 clipboard = (h1.f0_2) this.data;
            // CopyKeyAction receives the clipboard, the full pubkey rather than the shortened
            // text, and the copied state. It is rebuilt when the clipboard (checked with
            // composer.h) or the pubkey (composer.f) changes, or when nothing is stored yet.
            boolean keyChanged = composer.h(clipboard) | composer.f(pubkey);
            Object copyAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (keyChanged || copyAction == empty) {
                copyAction = new CopyKeyAction(clipboard, pubkey, copied, 0);
                composer.g0(copyAction);
            }
            BlakeTextKt.drawText(shortKey, keyStyle, keyColor, I4.d_2.p(modifier, (W3.a_2) copyAction), 0L, null,
                    0.0F, composer, 0, 112);
            if ((Boolean) copied.getValue()) {
                composer.W(1668736976);
                String copiedLabel = app.util4.L_2.u(2131755908, composer);
                p1.H_2 copiedStyle = BlakeTheme.createTextStyle(8.0F, regular);
                BlakeWidgets.text(copiedLabel, null, BlakeTheme.colorCyan, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, copiedStyle, composer, 0, 0, 65530);
            } else {
                composer.W(1668815778);
            }
            composer.p(false);
            // The actions column spans the full width inside a 1-unit colorBorder outline, with
            // the rows stacked by b0.j_2.c and aligned with H0.b_2.L.
            H0.o_2 actionsModifier = I4.d_2.l(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), borderWidth,
                    borderColor, shape);
            b0.x actionsPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int actionsHash = composer.P;
            v0.f0_2 actionsLocals = composer.m();
            H0.o_2 actionsMaterialized = H0.a_2.d(actionsModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, actionsPolicy, composer);
            v0.d_2.X(setLocalMap, actionsLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), actionsHash)) {
                A.n_2.u(actionsHash, composer, actionsHash, setHash);
            }
            v0.d_2.X(setModifier, actionsMaterialized, composer);
            String firstActionLabel = app.util4.L_2.u(2131755912, composer);
            long cyan = BlakeTheme.colorCyan;
            // The first action row is always drawn in cyan. Its RunBoth is keyed on both onDismiss
            // and the first action, so replacing either rebuilds it.
            boolean dismissChanged = composer.f(onDismiss);
            W3.a_2 firstAction = (W3.a_2) this.list;
            boolean firstChanged = dismissChanged | composer.f(firstAction);
            Object firstHandler = composer.L();
            if (firstChanged || firstHandler == empty) {
                firstHandler = new RunBoth(onDismiss, firstAction, 0);
                composer.g0(firstHandler);
            }
            BlakeWidgets.actionRow(firstActionLabel, cyan, (W3.a_2) firstHandler, composer, 0);
            // The second action row, in amber, is drawn only when enabled (showSecondAction) is
            // true. The else branch emits an empty group with a different key, so the following
            // p(false) matches in both cases.
            if (this.enabled) {
                composer.W(-743300370);
                String secondActionLabel = app.util4.L_2.u(2131755913, composer);
                long amber = BlakeTheme.colorAmber;
                boolean dismissChanged2 = composer.f(onDismiss);
                W3.a_2 secondAction = (W3.a_2) this.extra;
                boolean secondChanged = dismissChanged2 | composer.f(secondAction);
                Object secondHandler = composer.L();
                if (secondChanged || secondHandler == empty) {
                    secondHandler = new RunBoth(onDismiss, secondAction, 1);
                    composer.g0(secondHandler);
                }
                BlakeWidgets.actionRow(secondActionLabel, amber, (W3.a_2) secondHandler, composer, 0);
            } else {
                composer.W(-1567390420);
            }
            composer.p(false);
            composer.p(true);
            // A 30-unit spacer separates the actions from the bottom box. The box is full width,
            // bordered with O0.v_2.b(red, 0.6F), and made clickable through I4.d_2.p with the
            // padding given by a_2.i.
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 30), composer);
            H0.o_2 bottomWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            long red = BlakeTheme.colorRed;
            H0.o_2 bottomBorder = I4.d_2.l(bottomWidth, borderWidth, O0.v_2.b(red, 0.6F), shape);
            // The bottom RunBoth uses onLongClick, the bottom action supplied to the kind 2
            // constructor, and is keyed on it together with onDismiss.
            boolean dismissChanged3 = composer.f(onDismiss);
            W3.a_2 bottomAction = (W3.a_2) this.onLongClick;
            boolean bottomChanged = dismissChanged3 | composer.f(bottomAction);
            Object bottomHandler = composer.L();
            if (bottomChanged || bottomHandler == empty) {
                bottomHandler = new RunBoth(onDismiss, bottomAction, 2);
                composer.g0(bottomHandler);
            }
            H0.o_2 bottomModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.p(bottomBorder,
                    (W3.a_2) bottomHandler), 0.0F, 12, 1);
            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
            int boxHash = composer.P;
            v0.f0_2 boxLocals = composer.m();
            H0.o_2 boxMaterialized = H0.a_2.d(bottomModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, boxPolicy, composer);
            v0.d_2.X(setLocalMap, boxLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), boxHash)) {
                A.n_2.u(boxHash, composer, boxHash, setHash);
            }
            v0.d_2.X(setModifier, boxMaterialized, composer);
            // The bottom label is bold red text from a resource, centred in the box by H0.b_2.C.
            // The two p(true) calls then close the box and the card column.
            BlakeTextKt.drawText(app.util4.L_2.u(2131755906, composer), BlakeTheme.createTextStyle(11.0F, bold), red, null,
                    z.c_2.B(1), null, 0.0F, composer, 24576, 104);
            composer.p(true);
            composer.p(true);
        }
        return I3.B_2.a;
    }

    /**
     * Entry point called with the composer and the Integer of change bits. Kinds 1 and 2 delegate
     * to renderLine and renderHeader. Kind 0 and every other kind value are drawn inline, the
     * latter as the transaction detail, and all paths return I3.B_2.a.
     */
    @Override
    public final Object f(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) o1;
                    if ((((Integer) o2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        GroupInfo group = (GroupInfo) this.data;
                        // One row per entry of group.members, in list order. Each row holds an
                        // avatar, a name and role line, an optional needs-update label, a gray key
                        // prefix, and then optional promote and remove buttons. An empty list
                        // draws nothing.
                        for (Member member : (ArrayList<Member>) group.members) {
                            boolean isSelf = X3.j_2.a(member.id, (String) this.key);
                            boolean canManage = this.enabled;
                            // myRole comes from group.threshold and is compared with 2 in both
                            // button rules; a null value makes each of those comparisons false.
                            Integer myRole = group.threshold;
                            int role = member.role;
                            // Example with canManage true: myRole 2 and a role 0 member show both
                            // buttons; myRole 2 and role 1 show only remove; myRole 1 and role 1
                            // show neither. A role 2 member is never removable, and the row whose
                            // id matches the viewer's own key never shows either button.
                            int showRemove = canManage && !isSelf
                                    && (role == 0 || myRole != null && myRole.intValue() == 2 && role == 1) ? 1 : 0;
                            // Promotion ignores canManage. It needs only a non-self member of role
                            // 0 while myRole equals 2, so with myRole null no promote button ever
                            // appears.
                            int showPromote = !isSelf && role == 0 && myRole != null && myRole.intValue() == 2 ? 1 : 0;
                            H0.l_2 modifier = H0.l_2.a;
                            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                            H0.f_2 centerVertically = H0.b_2.I;
                            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                            int rowHash = composer.P;
                            v0.f0_2 rowLocals = composer.m();
                            H0.o_2 rowModifier = H0.a_2.d(fullWidth, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 constructor = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            g1.h_2 setMeasurePolicy = g1.j_2.f;
                            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                            g1.h_2 setLocalMap = g1.j_2.e;
                            v0.d_2.X(setLocalMap, rowLocals, composer);
                            g1.h_2 setHash = g1.j_2.g;
                            if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                                A.n_2.u(rowHash, composer, rowHash, setHash);
                            }
                            g1.h_2 setModifier = g1.j_2.d;
                            v0.d_2.X(setModifier, rowModifier, composer);
                            ChatViewModel viewModel = (ChatViewModel) this.contacts;
                            String memberKey = member.id;
                            // Members with no known peer name use their key as the avatar seed.
                            // memberKey still equals member.id after the fallback, and it is what
                            // displayName, the needs-update check and the key prefix receive.
                            String memberName = viewModel.findPeerName(memberKey);
                            if (memberName == null) {
                                memberName = memberKey;
                                memberKey = memberName;
                            }
                            BlakeTextStyles.avatar(memberName, 24, null, composer, 48, 4);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
                            H0.o_2 weighted = b0.o0.a(modifier, 1.0F);
                            b0.x infoPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                            int infoHash = composer.P;
                            v0.f0_2 infoLocals = composer.m();
                            H0.o_2 infoModifier = H0.a_2.d(weighted, composer);
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(setMeasurePolicy, infoPolicy, composer);
                            v0.d_2.X(setLocalMap, infoLocals, composer);
                            if (composer.O || !X3.j_2.a(composer.L(), infoHash)) {
                                A.n_2.u(infoHash, composer, infoHash, setHash);
                            }
                            v0.d_2.X(setModifier, infoModifier, composer);
                            b0.n0 nameRowPolicy = b0.m0.b(b0.j_2.g(5), centerVertically, composer, 54);
                            int nameRowHash = composer.P;
                            v0.f0_2 nameRowLocals = composer.m();
                            H0.o_2 nameRowModifier = H0.a_2.d(modifier, composer);
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(setMeasurePolicy, nameRowPolicy, composer);
                            v0.d_2.X(setLocalMap, nameRowLocals, composer);
                            if (composer.O || !X3.j_2.a(composer.L(), nameRowHash)) {
                                A.n_2.u(nameRowHash, composer, nameRowHash, setHash);
                            }
                            v0.d_2.X(setModifier, nameRowModifier, composer);
                            String nameLabel;
                            // The viewer's own row shows a resource label drawn in amber instead
                            // of a display name; other rows use displayName in slate. Both texts
                            // use the bold 11 style.
                            if (isSelf) {
                                nameLabel = Y4.a_2.B(composer, -2068481573, 2131756872, composer, false);
                            } else {
                                composer.W(-2068480155);
                                composer.p(false);
                                nameLabel = viewModel.displayName(memberKey);
                            }
                            float spacing = BlakeTheme.spacing;
                            u1.z_2 bold = u1.z_2.G;
                            p1.H_2 nameStyle = BlakeTheme.createTextStyle(11.0F, bold);
                            BlakeWidgets.text(nameLabel, null, isSelf ? BlakeTheme.colorAmber : BlakeTheme.colorSlate,
                                    0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, nameStyle, composer,
                                    0, 3072, 57338);
                            String roleLabel;
                            int groupKey;
                            int roleRes;
                            // Roles 1 and 2 each get a small bold white label from their own
                            // resource. Any other role leaves roleLabel null, and only an empty
                            // group is emitted for it.
                            if (role != 1) {
                                if (role != 2) {
                                    composer.W(301954786);
                                    composer.p(false);
                                    roleLabel = null;
                                } else {
                                    groupKey = -2068472865;
                                    roleRes = 2131756693;
                                    roleLabel = Y4.a_2.B(composer, groupKey, roleRes, composer, false);
                                }
                            } else {
                                groupKey = -2068470883;
                                roleRes = 2131756664;
                                roleLabel = Y4.a_2.B(composer, groupKey, roleRes, composer, false);
                            }
                            if (roleLabel == null) {
                                composer.W(301997690);
                            } else {
                                composer.W(301997691);
                                BlakeTextKt.drawText(roleLabel, BlakeTheme.createTextStyle(6.0F, bold),
                                        BlakeTheme.colorWhite, null, z.c_2.B(1), null, 0.0F, composer, 24576, 104);
                            }
                            composer.p(false);
                            composer.p(true);
                            // The teal needs-update label requires a non-null thread, a non-null
                            // getNeedsUpdate() list, and memberKey in that list. Missing any of
                            // these emits an empty group instead.
                            GroupThread thread = (GroupThread) this.list;
                            List<String> needsUpdate;
                            if (thread != null && (needsUpdate = thread.getNeedsUpdate()) != null
                                    && needsUpdate.contains(memberKey)) {
                                composer.W(-475337552);
                                String updateLabel = app.util4.L_2.u(2131756778, composer);
                                p1.H_2 updateStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.C);
                                BlakeWidgets.text(updateLabel, null, BlakeTheme.colorTeal, 0L, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, updateStyle, composer, 0, 0, 65530);
                            } else {
                                composer.W(-475250101);
                            }
                            composer.p(false);
                            // The gray key line is f4.k_2.X0(16, memberKey), drawn under the name
                            // line inside the weighted info column.
                            String keyPrefix = f4.k_2.X0(16, memberKey);
                            p1.H_2 keyStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.C);
                            BlakeWidgets.text(keyPrefix, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, keyStyle, composer, 0, 0, 65530);
                            composer.p(true);
                            v0.O_2 empty = v0.l_2.a;
                            // The promote button is cyan text inside a half-alpha cyan border,
                            // with 6 of end padding before the remove button.
                            if (showPromote != 0) {
                                composer.W(-1232338053);
                                String promoteLabel = app.util4.L_2.u(2131756761, composer);
                                p1.H_2 buttonStyle = BlakeTheme.createTextStyle(8.0F, bold);
                                long cyan = BlakeTheme.colorCyan;
                                float padding = 6;
                                H0.o_2 promoteBorder = I4.d_2.l(androidx.compose.foundation.layout.a_2.k(modifier, 0.0F,
                                        0.0F, padding, 0.0F, 11), 1, O0.v_2.b(cyan, 0.5F), BlakeBoxShape.instance);
                                // The ActionRunner captures groupId, groupName, the member and
                                // promoteState. It is rebuilt when any of the first three changes;
                                // a new promoteState holder alone does not rebuild it.
                                String groupId = (String) this.onClick;
                                boolean promoteChanged = composer.f(groupId) | composer.h(member);
                                String groupName = (String) this.onLongClick;
                                boolean promoteChanged2 = promoteChanged | composer.f(groupName);
                                Object promoteHandler = composer.L();
                                if (promoteChanged2 || promoteHandler == empty) {
                                    promoteHandler = new ActionRunner(1, groupId, groupName, member,
                                            (v0.U_2) this.state);
                                    composer.g0(promoteHandler);
                                }
                                BlakeTextKt.drawText(promoteLabel, buttonStyle, cyan,
                                        androidx.compose.foundation.layout.a_2.h(I4.d_2.p(promoteBorder,
                                                (W3.a_2) promoteHandler), padding, 3), 0L, null, 0.0F, composer, 0, 112);
                                composer.p(false);
                            } else {
                                composer.W(452650785);
                                composer.p(false);
                            }
                            // The remove button is red text inside a half-alpha red border, drawn
                            // only when showRemove is 1.
                            if (showRemove != 0) {
                                composer.W(-1232322854);
                                String removeLabel = app.util4.L_2.u(2131756812, composer);
                                p1.H_2 buttonStyle = BlakeTheme.createTextStyle(8.0F, bold);
                                long red = BlakeTheme.colorRed;
                                H0.o_2 removeBorder = I4.d_2.l(modifier, 1, O0.v_2.b(red, 0.5F),
                                        BlakeBoxShape.instance);
                                // RemoveMemberAction is keyed on the member only. A different
                                // removeState holder is picked up only when the member changes or
                                // nothing is stored yet.
                                boolean memberChanged = composer.h(member);
                                Object removeHandler = composer.L();
                                if (memberChanged || removeHandler == empty) {
                                    removeHandler = new RemoveMemberAction(member, 5, (v0.U_2) this.extra);
                                    composer.g0(removeHandler);
                                }
                                BlakeTextKt.drawText(removeLabel, buttonStyle, red,
                                        androidx.compose.foundation.layout.a_2.h(I4.d_2.p(removeBorder,
                                                (W3.a_2) removeHandler), 6, 3), 0L, null, 0.0F, composer, 0, 112);
                                composer.p(false);
                            } else {
                                composer.W(453028737);
                                composer.p(false);
                            }
                            composer.p(true);
                        }
                    }
                    return I3.B_2.a;
                }
            case 1:
                return renderLine(o1, o2);
            case 2:
                return renderHeader(o1, o2);
            default:
                {
                    v0.o_2 composer = (v0.o_2) o1;
                    // The transaction detail. Here the bypass test is inverted: drawing happens
                    // unless the low two bits equal 2 and composer.C() is true, and composer.Q()
                    // runs in the else at the end. Top to bottom it draws the status row, amount,
                    // sats label, optional notification, outbox card, sync notice, address cache,
                    // note field, TO, TXID, copy button and final action.
                    if ((3 & ((Integer) o2).intValue()) != 2 || !composer.C()) {
                        SendHistory codec = SendHistory.INSTANCE;
                        SentRecord summary = (SentRecord) this.data;
                        String txid = summary.id;
                        // failureOf is asked about summary.id, and its result alone decides
                        // between the failure row and the normal status row.
                        TxKind txKind = codec.failureOf(txid);
                        H0.f_2 centerVertically = H0.b_2.I;
                        H0.l_2 modifier = H0.l_2.a;
                        // A non-null kind from SendHistory.failureOf gets a red dot and a label
                        // chosen by whether it is COINBASE_HELD. Otherwise the dot and status are
                        // teal when enabled is true and cyan when it is false.
                        if (txKind != null) {
                            composer.W(-347217260);
                            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                            int rowHash = composer.P;
                            v0.f0_2 rowLocals = composer.m();
                            H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 constructor = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                            v0.d_2.X(g1.j_2.e, rowLocals, composer);
                            g1.h_2 setHash = g1.j_2.g;
                            if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                                A.n_2.u(rowHash, composer, rowHash, setHash);
                            }
                            v0.d_2.X(g1.j_2.d, rowModifier, composer);
                            H0.o_2 dotSize = androidx.compose.foundation.layout.c_2.j(modifier, 7);
                            float spacing = BlakeTheme.spacing;
                            long red = BlakeTheme.colorRed;
                            b0.o_2.a(androidx.compose.foundation.a_2.b(dotSize, red, g0.e.a), composer, 0);
                            BlakeTextKt.drawText(Y4.a_2.D(8, 2131755535, modifier, composer, composer),
                                    BlakeTheme.createTextStyle(10.0F, u1.z_2.G), red, null, z.c_2.B(1), null,
                                    0.0F, composer, 24576, 104);
                            composer.p(true);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 6), composer);
                            String kindLabel = app.util4.L_2.u(txKind == TxKind.COINBASE_HELD ? 2131755829 : 2131755828,
                                    composer);
                            p1.H_2 kindStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                            BlakeWidgets.text(kindLabel, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, kindStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        } else {
                            composer.W(-1258103252);
                            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                            int rowHash = composer.P;
                            v0.f0_2 rowLocals = composer.m();
                            H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 constructor = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                            v0.d_2.X(g1.j_2.e, rowLocals, composer);
                            g1.h_2 setHash = g1.j_2.g;
                            if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                                A.n_2.u(rowHash, composer, rowHash, setHash);
                            }
                            v0.d_2.X(g1.j_2.d, rowModifier, composer);
                            H0.o_2 dotSize = androidx.compose.foundation.layout.c_2.j(modifier, 7);
                            // In the normal status row, both the dot colour and the label resource
                            // follow flagged, which is this.enabled, so the dot and the text
                            // always agree with each other.
                            boolean flagged = this.enabled;
                            float spacing = BlakeTheme.spacing;
                            b0.o_2.a(androidx.compose.foundation.a_2.b(dotSize,
                                    flagged ? BlakeTheme.colorTeal : BlakeTheme.colorCyan, g0.e.a), composer, 0);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
                            int groupKey;
                            int labelRes;
                            if (flagged) {
                                groupKey = -2018983132;
                                labelRes = 2131755602;
                            } else {
                                groupKey = -2018981166;
                                labelRes = 2131755257;
                            }
                            String statusLabel = Y4.a_2.s(composer, groupKey, labelRes, composer, false);
                            float spacing2 = BlakeTheme.spacing;
                            BlakeTextKt.drawText(statusLabel, BlakeTheme.createTextStyle(10.0F, u1.z_2.G),
                                    flagged ? BlakeTheme.colorTeal : BlakeTheme.colorCyan, null, z.c_2.B(1), null,
                                    0.0F, composer, 24576, 104);
                            composer.p(true);
                            composer.p(false);
                        }
                        // gap (14) spaces the sections. It is also passed to the Y4.a_2 helpers
                        // that open the outbox and notice cards and the note title, so changing it
                        // shifts all of them.
                        float gap = 14;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        float spacing = BlakeTheme.spacing;
                        Object[] formatArgs = new Object[1];
                        Object[] amountArgs = new Object[1];
                        long amount = summary.amountSats;
                        // The large teal amount is BlakeTheme.formatAmount wrapped in the escaped
                        // prefix and suffix. The smaller label formats the same sats with "%,d" in
                        // the default locale and passes them through PrivacyMode.maskText before
                        // filling its resource. Example: 1234567 sats become "1,234,567" in an
                        // English locale before masking.
                        String amountText = A.n_2.z("\u2212 ", BlakeTheme.formatAmount(amount), " \u16d2");
                        p1.H_2 amountStyle = BlakeTheme.createTextStyle(24.0F, u1.z_2.G);
                        BlakeWidgets.text(amountText, null, BlakeTheme.colorTeal, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 65530);
                        SharedPreferences prefs = PrivacyMode.prefs;
                        amountArgs[0] = amount;
                        formatArgs[0] = PrivacyMode.maskText(String.format("%,d", Arrays.copyOf(amountArgs, 1)));
                        String satsLabel = app.util4.L_2.v(2131755702, formatArgs, composer);
                        u1.z_2 regular = u1.z_2.C;
                        p1.H_2 satsStyle = BlakeTheme.createTextStyle(10.0F, regular);
                        BlakeWidgets.text(satsLabel, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, satsStyle, composer, 0, 0, 65530);
                        // The dim notification label appears only when summary.notification is
                        // true; otherwise an empty group is emitted.
                        if (summary.notification) {
                            composer.W(-345670298);
                            String noticeLabel = Y4.a_2.l(6, 2131755741, modifier, composer, composer);
                            p1.H_2 noticeStyle = BlakeTheme.createTextStyle(9.0F, regular);
                            BlakeWidgets.text(noticeLabel, null, BlakeTheme.colorDim, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        } else {
                            composer.W(-345508850);
                            composer.p(false);
                        }
                        TxOutboxStore outboxStore = TxOutboxStore.INSTANCE;
                        // The outbox list is read through v0.d_2.y with the composer, and its
                        // current value is scanned in order. The first entry whose txid passes
                        // f4.r_2.d0(true, ..., txid) wins, and an exhausted iterator leaves found
                        // null.
                        Iterator iterator = ((Iterable) v0.d_2.y(TxOutboxStore.INSTANCE.getRead(), composer).getValue()).iterator();
                        Object candidate;
                        Object found;
                        // outbox entry for this transaction, if any
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = candidate = iterator.next();
                        } while (!f4.r_2.d0(true, ((Entry) candidate).getTxid(), txid));
                        Entry entry = (Entry) found;
                        H0.e start = H0.b_2.L;
                        // With a matching outbox entry, a bordered card shows the status text from
                        // BlakeWidgets.outboxStatus, a pending line when getPending() is true, a
                        // gray hint, and then the actions from SettingsDialogs.showTxActions for
                        // this txid.
                        if (entry != null) {
                            Y4.a_2.u(gap, -344962010, modifier, composer, composer);
                            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                            float spacing2 = BlakeTheme.spacing;
                            H0.o_2 outboxModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(fullWidth, 1,
                                    BlakeTheme.colorBorder, BlakeBoxShape.instance), 12);
                            b0.x outboxPolicy = b0.v_2.a(b0.j_2.g(6), start, composer, 6);
                            int outboxHash = composer.P;
                            v0.f0_2 outboxLocals = composer.m();
                            H0.o_2 outboxMaterialized = H0.a_2.d(outboxModifier, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 constructor = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(g1.j_2.f, outboxPolicy, composer);
                            v0.d_2.X(g1.j_2.e, outboxLocals, composer);
                            g1.h_2 setHash = g1.j_2.g;
                            if (composer.O || !X3.j_2.a(composer.L(), outboxHash)) {
                                A.n_2.u(outboxHash, composer, outboxHash, setHash);
                            }
                            v0.d_2.X(g1.j_2.d, outboxMaterialized, composer);
                            String outboxStatus = BlakeWidgets.outboxStatus(entry, composer);
                            p1.H_2 statusStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                            // A REJECTED state turns the status text red; every other state is
                            // shown in teal.
                            BlakeWidgets.text(outboxStatus, null,
                                    entry.getState() == TxState.REJECTED ? BlakeTheme.colorRed : BlakeTheme.colorTeal,
                                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle,
                                    composer, 0, 0, 65530);
                            if (entry.getPending()) {
                                composer.W(859678368);
                                String pendingLabel = app.util4.L_2.u(2131757873, composer);
                                p1.H_2 pendingStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                                BlakeWidgets.text(pendingLabel, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, pendingStyle, composer, 0, 0, 65530);
                            } else {
                                composer.W(859761975);
                            }
                            composer.p(false);
                            String outboxHint = app.util4.L_2.u(2131757847, composer);
                            p1.H_2 hintStyle = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                            BlakeWidgets.text(outboxHint, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530);
                            SettingsDialogs.showTxActions(txid, composer, 0);
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.W(-344247026);
                            composer.p(false);
                        }
                        // Both sets are queried with the txid lowercased under Locale.ROOT. The
                        // notice card needs all three conditions: the id is in ownTxids, it is not
                        // in ackedTxids, and no outbox entry was found. Both else branches emit a
                        // group under the same key -343097298.
                        Set ownTxids = (Set) ((v0.U_2) this.extra).getValue();
                        Locale locale = Locale.ROOT;
                        String lowerTxid = txid.toLowerCase(locale);
                        X3.j_2.e("toLowerCase(...)", lowerTxid);
                        boolean contains = ownTxids.contains(lowerTxid);
                        v0.O_2 empty = v0.l_2.a;
                        if (contains) {
                            Set ackedTxids = (Set) ((v0.U_2) this.onLongClick).getValue();
                            String lowerTxid2 = txid.toLowerCase(locale);
                            X3.j_2.e("toLowerCase(...)", lowerTxid2);
                            if (!ackedTxids.contains(lowerTxid2) && entry == null) {
                                Y4.a_2.u(gap, -344121724, modifier, composer, composer);
                                H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                                float borderWidth = 1;
                                float spacing2 = BlakeTheme.spacing;
                                long borderColor = BlakeTheme.colorBorder;
                                BlakeBoxShape shape = BlakeBoxShape.instance;
                                H0.o_2 noticeModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(fullWidth,
                                        borderWidth, borderColor, shape), 12);
                                b0.x noticePolicy = b0.v_2.a(b0.j_2.g(8), start, composer, 6);
                                int noticeHash = composer.P;
                                v0.f0_2 noticeLocals = composer.m();
                                H0.o_2 noticeMaterialized = H0.a_2.d(noticeModifier, composer);
                                g1.k_2.i0.getClass();
                                g1.i_2 constructor = g1.j_2.b;
                                composer.a0();
                                if (composer.O) {
                                    composer.l(constructor);
                                } else {
                                    composer.j0();
                                }
                                g1.h_2 setMeasurePolicy = g1.j_2.f;
                                v0.d_2.X(setMeasurePolicy, noticePolicy, composer);
                                g1.h_2 setLocalMap = g1.j_2.e;
                                v0.d_2.X(setLocalMap, noticeLocals, composer);
                                g1.h_2 setHash = g1.j_2.g;
                                if (composer.O || !X3.j_2.a(composer.L(), noticeHash)) {
                                    A.n_2.u(noticeHash, composer, noticeHash, setHash);
                                }
                                g1.h_2 setModifier = g1.j_2.d;
                                v0.d_2.X(setModifier, noticeMaterialized, composer);
                                NeutrinoManager neutrino = NeutrinoManager.INSTANCE;
                                // The title and body resources are each chosen by a separate
                                // NeutrinoManager.isReady() call, with the title in bold teal and
                                // the body in slate.
                                String noticeTitle = app.util4.L_2.u(NeutrinoManager.isReady() ? 2131757919 : 2131757943,
                                        composer);
                                u1.z_2 bold = u1.z_2.G;
                                p1.H_2 titleStyle = BlakeTheme.createTextStyle(9.0F, bold);
                                BlakeWidgets.text(noticeTitle, null, BlakeTheme.colorTeal, 0L, null, null, null,
                                        z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                                        12582912, 0, 65402);
                                String noticeBody = app.util4.L_2.u(NeutrinoManager.isReady() ? 2131757920 : 2131757944,
                                        composer);
                                p1.H_2 bodyStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                                BlakeWidgets.text(noticeBody, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                                H0.o_2 buttonSize = androidx.compose.foundation.layout.c_2.g(
                                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 44, 0.0F, 2);
                                long red = BlakeTheme.colorRed;
                                H0.o_2 buttonBorder = I4.d_2.l(buttonSize, borderWidth, red, shape);
                                // The red button's StateAction2 is stored once with no change
                                // keys. It therefore keeps the dialog state (this.contacts) seen
                                // on the first composition, even if a later instance passes a
                                // different holder.
                                Object openDialog = composer.L();
                                if (openDialog == empty) {
                                    openDialog = new StateAction2(10, (v0.U_2) this.contacts);
                                    composer.g0(openDialog);
                                }
                                H0.o_2 buttonModifier = I4.d_2.p(buttonBorder, (W3.a_2) openDialog);
                                e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                                int boxHash = composer.P;
                                v0.f0_2 boxLocals = composer.m();
                                H0.o_2 boxMaterialized = H0.a_2.d(buttonModifier, composer);
                                composer.a0();
                                if (composer.O) {
                                    composer.l(constructor);
                                } else {
                                    composer.j0();
                                }
                                v0.d_2.X(setMeasurePolicy, boxPolicy, composer);
                                v0.d_2.X(setLocalMap, boxLocals, composer);
                                if (composer.O || !X3.j_2.a(composer.L(), boxHash)) {
                                    A.n_2.u(boxHash, composer, boxHash, setHash);
                                }
                                v0.d_2.X(setModifier, boxMaterialized, composer);
                                BlakeTextKt.drawText(app.util4.L_2.u(2131757926, composer),
                                        BlakeTheme.createTextStyle(10.0F, bold), red, null, 0L, null, 0.0F, composer, 0,
                                        120);
                                org.pelrador.a_2.j(composer, true, true, false);
                            } else {
                                composer.W(-343097298);
                                composer.p(false);
                            }
                        } else {
                            composer.W(-343097298);
                            composer.p(false);
                        }
                        // After the optional cards come the address cache drawn by
                        // SettingsDialogs.drawAddressCache for this txid and the dim note title,
                        // each separated by gap.
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        SettingsDialogs.drawAddressCache(txid, composer, 0);
                        String noteTitle = Y4.a_2.l(gap, 2131755410, modifier, composer, composer);
                        float spacing2 = BlakeTheme.spacing;
                        p1.H_2 noteTitleStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                        long dimColor = BlakeTheme.colorDim;
                        BlakeWidgets.text(noteTitle, null, dimColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L,
                                0, false, 0, 0, null, noteTitleStyle, composer, 12582912, 0, 65402);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 4), composer);
                        v0.U_2 note = (v0.U_2) this.state;
                        String noteText = (String) note.getValue();
                        u1.z_2 plain = u1.z_2.C;
                        p1.H_2 noteBaseStyle = BlakeTheme.createTextStyle(12.0F, plain);
                        long slate;
                        long valueColor = slate = BlakeTheme.colorSlate;
                        p1.H_2 noteStyle = p1.H_2.a(noteBaseStyle, slate, 0L, null, null, 0L, null, 0, 0L, null, null,
                                16777214);
                        long amber;
                        O0.S_2 cursorBrush = new O0.S_2(amber = BlakeTheme.colorAmber);
                        // The note field shows note's current value and calls
                        // SwitchLambda(summary, 23, note) on change; that handler is rebuilt when
                        // note or summary changes. Text is slate through p1.H_2.a on
                        // noteBaseStyle, the cursor brush is amber, and EpochInfo(13, note) is
                        // passed wrapped by D0.j_2.b.
                        boolean noteChanged = composer.f(note) | composer.h(summary);
                        Object onNoteChange = composer.L();
                        if (noteChanged || onNoteChange == empty) {
                            onNoteChange = new SwitchLambda(summary, 23, note);
                            composer.g0(onNoteChange);
                        }
                        h0.k_2.a(noteText, (W3.c_2) onNoteChange, null, false, false, noteStyle, null, null, true, 0, 0,
                                null, null, null, cursorBrush, D0.j_2.b(-334084937, new EpochInfo(13, note), composer),
                                composer, 100663296, 196608, 16092);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        p1.H_2 toTitleStyle = BlakeTheme.createTextStyle(9.0F, plain);
                        long labelColor = BlakeTheme.colorGray;
                        // The TO and TXID headings are gray literals. Under them come
                        // summary.toAddress in slate and summary.id in amber, with 12 units
                        // between the two pairs.
                        BlakeWidgets.text("TO", null, labelColor, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0,
                                false, 0, 0, null, toTitleStyle, composer, 12582918, 0, 65402);
                        p1.H_2 toStyle = BlakeTheme.createTextStyle(10.0F, plain);
                        BlakeWidgets.text(summary.toAddress, null, valueColor, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, toStyle, composer, 0, 0, 65530);
                        float smallGap = 12;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, smallGap), composer);
                        p1.H_2 txidTitleStyle = BlakeTheme.createTextStyle(9.0F, plain);
                        BlakeWidgets.text("TXID", null, labelColor, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0,
                                false, 0, 0, null, txidTitleStyle, composer, 12582918, 0, 65402);
                        p1.H_2 txidStyle = BlakeTheme.createTextStyle(10.0F, plain);
                        BlakeWidgets.text(summary.id, null, amber, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, txidStyle, composer, 0, 0, 65530);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 8), composer);
                        v0.O0_2 copied = (v0.U_2) this.list;
                        String copyLabel;
                        // While copied holds true, the label is a fixed escaped string. Otherwise
                        // it is a resource label, and both branches emit one group.
                        if ((Boolean) copied.getValue()) {
                            composer.W(46791507);
                            composer.p(false);
                            copyLabel = "\u2713 COPIED";
                        } else {
                            copyLabel = Y4.a_2.B(composer, -1257946367, 2131755778, composer, false);
                        }
                        // The button colour follows the same copied value: cyan after copying,
                        // amber before.
                        long copyColor = ((Boolean) copied.getValue()).booleanValue() ? BlakeTheme.colorCyan : amber;
                        W3.c_2 onCopy = (W3.c_2) this.key;
                        // ClickActionLambda receives onCopy, the summary and the copied state. It
                        // is rebuilt when onCopy or summary changes, but not for a new copied
                        // holder alone.
                        boolean copyChanged = composer.f(onCopy) | composer.h(summary);
                        Object copyHandler = composer.L();
                        if (copyChanged || copyHandler == empty) {
                            copyHandler = new ClickActionLambda(onCopy, summary, copied, 28);
                            composer.g0(copyHandler);
                        }
                        WalletScreensKt.ActionButton(copyLabel, copyColor, false, (W3.a_2) copyHandler, composer, 0, 4);
                        BlakeWidgets.text(Y4.a_2.l(10, 2131755187, modifier, composer, composer), null, labelColor, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                BlakeTheme.createTextStyle(7.0F, plain), composer, 0, 0, 65530);
                        String actionLabel = Y4.a_2.l(smallGap, 2131755240, modifier, composer, composer);
                        // The final dim button wraps onAction in CallbackAction, which is rebuilt
                        // only when onAction changes. A small gray resource line sits between it
                        // and the copy button.
                        W3.a_2 onAction = (W3.a_2) this.onClick;
                        boolean actionChanged = composer.f(onAction);
                        Object actionHandler = composer.L();
                        if (actionChanged || actionHandler == empty) {
                            actionHandler = new CallbackAction(onAction, 8);
                            composer.g0(actionHandler);
                        }
                        WalletScreensKt.ActionButton(actionLabel, dimColor, false, (W3.a_2) actionHandler, composer, 0,
                                4);
                    } else {
                        composer.Q();
                    }
                    return I3.B_2.a;
                }
        }
    }
}
