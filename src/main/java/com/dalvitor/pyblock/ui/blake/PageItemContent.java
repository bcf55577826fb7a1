/*
 * Renders one row of a chat message list for the index it is given, reading the message from
 * $items. A text that parses as a TTL tag becomes a status line. One of seven fixed notice strings
 * becomes a single line with the chat's display name. Every other message becomes a column holding
 * an optional day separator and a swipeable bubble. On that path the send status for the message
 * id is read from the UI state in $cacheState, and a Boolean state tied to the message id is kept.
 * Most captured fields are not used here and are handed on unchanged to MessageBubble2.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.dm.AllowedHosts;
import app.dm.ChatViewModel;
import app.dm.ChatViewModel;
import app.dm.DmMessage;
import app.dm.NostrEvents;
import app.dm.NostrUiState;
import app.dm.SendStatus;
import app.dm.SendResult;

import java.util.ArrayList;

/** Renders one chat message row, preceded by a day separator whenever the day changes. */
public final class PageItemContent extends X3.k_2 implements W3.g_2 {
    public final v0.U_2 $cacheState;
    public final float $elevation;
    /**
     * Read by position alongside $items: entry index - 1 is taken as the previous message for the
     * day check. It must therefore keep the same order and hold at least index entries.
     */
    public final ArrayList $entries;
    public final v0.U_2 $expandedState;
    public final v0.U_2 $hasFocus;
    public final v0.U_2 $hasPending;
    public final v0.U_2 $isBlocked;
    public final v0.U_2 $isEnabled;
    public final v0.U_2 $isError;
    public final v0.U_2 $isSuccess;
    public final v0.U_2 $isVisible;
    public final v0.U_2 $isWorking;
    public final F0.z_2 $itemHandlers;
    /**
     * Source of the message drawn for each index, so the index must be within its bounds.
     */
    public final ArrayList $items;
    public final v0.U_2 $loadingState;
    public final F0.z_2 $modifier;
    public final W3.a_2 $onDismiss;
    public final W3.c_2 $onSelect;
    /**
     * Key of the open conversation, used for the display name, the action handler and the
     * selection check.
     */
    public final String $pageKey;
    public final v0.U_2 $pending;
    public final v0.U_2 $retryState;
    public final v0.U_2 $selected;
    public final i4.y_2 $showDeleteDialog;
    public final Context $showEmojiPicker;
    public final v0.U_2 $showWarning;
    public final ChatViewModel $state;
    public final c0.y_2 $statusColor;

    public PageItemContent(ArrayList items, ChatViewModel state, String pageKey, v0.U_2 cacheState, ArrayList entries,
            v0.U_2 expandedState, v0.U_2 loadingState, v0.U_2 retryState, W3.c_2 onSelect, v0.U_2 selected,
            i4.y_2 showDeleteDialog, c0.y_2 statusColor, Context showEmojiPicker, F0.z_2 modifier, float elevation,
            W3.a_2 onDismiss, v0.U_2 showWarning, v0.U_2 isWorking, v0.U_2 isError, v0.U_2 isSuccess,
            v0.U_2 isBlocked, v0.U_2 hasPending, v0.U_2 isEnabled, v0.U_2 hasFocus, v0.U_2 pending,
            F0.z_2 itemHandlers, v0.U_2 isVisible) {
        super(4);
        this.$items = items;
        this.$state = state;
        this.$pageKey = pageKey;
        this.$cacheState = cacheState;
        this.$entries = entries;
        this.$expandedState = expandedState;
        this.$loadingState = loadingState;
        this.$retryState = retryState;
        this.$onSelect = onSelect;
        this.$selected = selected;
        this.$showDeleteDialog = showDeleteDialog;
        this.$statusColor = statusColor;
        this.$showEmojiPicker = showEmojiPicker;
        this.$modifier = modifier;
        this.$elevation = elevation;
        this.$onDismiss = onDismiss;
        this.$showWarning = showWarning;
        this.$isWorking = isWorking;
        this.$isError = isError;
        this.$isSuccess = isSuccess;
        this.$isBlocked = isBlocked;
        this.$hasPending = hasPending;
        this.$isEnabled = isEnabled;
        this.$hasFocus = hasFocus;
        this.$pending = pending;
        this.$itemHandlers = itemHandlers;
        this.$isVisible = isVisible;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        c0.c_2 itemScope = (c0.c_2) obj;
        int index = ((Number) obj2).intValue();
        v0.o_2 composerVar = (v0.o_2) obj3;
        int iIntValue = ((Number) obj4).intValue();
        int changed;
        // When bits 2 and 4 (mask 6) of the incoming flags are clear, the scope check adds 4 or 2.
        // When bits 16 and 32 (mask 48) are clear, the index check adds 32 or 16.
        if ((iIntValue & 6) == 0) {
            changed = (composerVar.f(itemScope) ? 4 : 2) | iIntValue;
        } else {
            changed = iIntValue;
        }
        if ((iIntValue & 48) == 0) {
            changed |= composerVar.d(index) ? 32 : 16;
        }
        // 147 is 128+16+2+1 and 146 is 128+16+2, so the body is skipped only when bits 128, 16 and
        // 2 are set, bit 1 is clear and composerVar.C() is true. For example, flags 146 skip,
        // while flags 148 (bit 4 in place of bit 2) still draw.
        if ((changed & 147) == 146 && composerVar.C()) {
            composerVar.Q();
        } else {
            DmMessage dmMessage = (DmMessage) this.$items.get(index);
            composerVar.W(-903311222);
            // A text that parses as a TTL tag is shown only as a status line with that value,
            // never as a notice or a bubble.
            Number ttl = NostrEvents.parseTtlTag(dmMessage.text);
            if (ttl == null) {
                composerVar.W(-903683007);
                composerVar.p(false);
                String str = dmMessage.text;
                X3.j_2.f("text", str);
                String pageKey = this.$pageKey;
                // Protocol notices are shown as a single line instead of a bubble.
                if (str.equals("pyblock:dmfs?unopened=1") || str.equals("pyblock:dmfs?static=1") || str.equals("pyblock:dmfs?static=off") || str.equals("pyblock:dmfs?other=1") || str.equals("pyblock:dmfs?pqdown=1") || str.equals("pyblock:dmfs?pqwait=1") || str.equals("pyblock:dmfs?rekey=1")) {
                    composerVar.W(-903341200);
                    ChatComponentsKt.drawNamedText(str, this.$state.displayName(pageKey), composerVar, 0);
                    composerVar.p(false);
                    composerVar.p(false);
                } else {
                    composerVar.W(-903279696);
                    composerVar.p(false);
                    String str2 = dmMessage.id;
                    // A new Boolean.FALSE state is stored when the check on the message id returns
                    // true or the slot holds v0.l_2.a, so the state stays tied to that id.
                    boolean zF = composerVar.f(str2);
                    Object objL = composerVar.L();
                    v0.O_2 empty = v0.l_2.a;
                    if (zF || objL == empty) {
                        objL = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                        composerVar.g0(objL);
                    }
                    v0.U_2 rememberedState = (v0.U_2) objL;
                    v0.U_2 cacheState = this.$cacheState;
                    // The send status map is looked up by message id, so a message with no entry
                    // passes null to mapDeliveryState. Only a FAILED result sets isFailed.
                    SendResult deliveryState = ChatViewModel.mapDeliveryState(dmMessage, (SendStatus) ((NostrUiState) cacheState.getValue()).sendStatus.get(str2));
                    boolean isFailed = deliveryState == SendResult.FAILED;
                    H0.l_2 companion = H0.l_2.a;
                    H0.o_2 modifierC = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
                    b0.x measurePolicyA = b0.v_2.a(b0.j_2.c, H0.b_2.L, composerVar, 0);
                    int i9 = composerVar.P;
                    v0.f0_2 compositionContextM = composerVar.m();
                    H0.o_2 modifierD = H0.a_2.d(modifierC, composerVar);
                    g1.k_2.i0.getClass();
                    g1.i_2 nodeFactory = g1.j_2.b;
                    composerVar.a0();
                    if (composerVar.O) {
                        composerVar.l(nodeFactory);
                    } else {
                        composerVar.j0();
                    }
                    g1.h_2 nodeSetterY = g1.j_2.f;
                    v0.d_2.X(nodeSetterY, measurePolicyA, composerVar);
                    g1.h_2 nodeSetterY2 = g1.j_2.e;
                    v0.d_2.X(nodeSetterY2, compositionContextM, composerVar);
                    g1.h_2 nodeSetterY3 = g1.j_2.g;
                    // The i9 value is written again only when composerVar.O is true or the stored
                    // value differs from i9; the separator row below repeats this pattern with
                    // i10.
                    if (composerVar.O || !X3.j_2.a(composerVar.L(), Integer.valueOf(i9))) {
                        A.n_2.u(i9, composerVar, i9, nodeSetterY3);
                    }
                    g1.h_2 nodeSetterY4 = g1.j_2.d;
                    v0.d_2.X(nodeSetterY4, modifierD, composerVar);
                    ArrayList list = this.$entries;
                    long jLongValue2 = dmMessage.createdAt;
                    // Index 0 always gets a separator. A later row gets one only when
                    // AllowedHosts.isSameDay says the previous message in $entries is not on the
                    // same day, so messages at 09:00 and 18:00 of one day share the first one's
                    // separator.
                    if (index != 0 && AllowedHosts.isSameDay(((DmMessage) list.get(index - 1)).createdAt, jLongValue2)) {
                        composerVar.W(2048788346);
                        composerVar.p(false);
                    } else {
                        // Day separator: line, date label, line.
                        composerVar.W(2048248264);
                        H0.o_2 modifierI = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, 6, 1);
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, H0.b_2.I, composerVar, 48);
                        int i10 = composerVar.P;
                        v0.f0_2 compositionContextM2 = composerVar.m();
                        H0.o_2 modifierD2 = H0.a_2.d(modifierI, composerVar);
                        composerVar.a0();
                        if (composerVar.O) {
                            composerVar.l(nodeFactory);
                        } else {
                            composerVar.j0();
                        }
                        v0.d_2.X(nodeSetterY, rowPolicy, composerVar);
                        v0.d_2.X(nodeSetterY2, compositionContextM2, composerVar);
                        if (composerVar.O || !X3.j_2.a(composerVar.L(), Integer.valueOf(i10))) {
                            A.n_2.u(i10, composerVar, i10, nodeSetterY3);
                        }
                        v0.d_2.X(nodeSetterY4, modifierD2, composerVar);
                        // The same 1-unit-high rule in colorAmberFaint is drawn before and after
                        // the label, so the day text sits between two matching lines.
                        float lineHeight = 1;
                        long lineColor = BlakeTheme.colorAmberFaint;
                        A.c_2 rectangle = O0.q_2.a;
                        b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(b0.o0.a(companion, 1.0f), lineHeight), lineColor, rectangle), composerVar, 0);
                        // The label comes from the current message's createdAt, not the previous
                        // message's.
                        String strFormatDayLabel = AllowedHosts.Companion.formatDayLabel(jLongValue2);
                        p1.H_2 textStyle = BlakeTheme.createTextStyle(7.0f, u1.z_2.G);
                        long j6 = BlakeTheme.colorGray;
                        long letterSpacing = z.c_2.B(2);
                        BlakeTextKt.drawText(strFormatDayLabel, textStyle, j6, androidx.compose.foundation.layout.a_2.i(companion, 8, 0.0f, 2), letterSpacing, null, 0.0f, composerVar, 27648, 96);
                        b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(b0.o0.a(companion, 1.0f), lineHeight), lineColor, rectangle), composerVar, 0);
                        composerVar.p(true);
                        composerVar.p(false);
                    }
                    // Bitwise | runs all four checks every time instead of stopping at the first
                    // true one. The handler is rebuilt when any check returns true or the slot
                    // holds v0.l_2.a.
                    boolean zF2 = composerVar.f(cacheState) | composerVar.f(pageKey) | composerVar.f(this.$expandedState) | composerVar.f(dmMessage);
                    Object objL2 = composerVar.L();
                    if (zF2 || objL2 == empty) {
                        objL2 = new MessageActionHandler(dmMessage, pageKey, cacheState, this.$loadingState, this.$retryState, this.$expandedState);
                        composerVar.g0(objL2);
                    }
                    W3.a_2 aVar = (W3.a_2) objL2;
                    // Whether this message counts as selected is decided from the page key, the UI
                    // state and the message, and the result is passed to SwipeReplyBox with the
                    // handler.
                    boolean zE = BlakeTextStyles.isSelectedMessage(pageKey, cacheState, dmMessage);
                    // The bubble content receives the failure flag, the delivery result and the
                    // remembered state computed above, together with the captured fields.
                    BlakeMessageContent.SwipeReplyBox(aVar, zE, D0.j_2.b(-1559767508, new MessageBubble2(dmMessage, isFailed, this.$onSelect, this.$selected, list, this.$showDeleteDialog, this.$statusColor, this.$showEmojiPicker, this.$state, pageKey, this.$modifier, cacheState, this.$elevation, rememberedState, this.$onDismiss, this.$showWarning, this.$isWorking, this.$isError, this.$isSuccess, this.$isBlocked, this.$hasPending, this.$isEnabled, this.$hasFocus, this.$pending, this.$itemHandlers, this.$isVisible, deliveryState), composerVar), composerVar, 384);
                    composerVar.p(true);
                    composerVar.p(false);
                }
            } else {
                composerVar.W(-903683006);
                ChatComponentsKt.drawStatusLine(ttl.longValue(), composerVar, 0);
                composerVar.p(false);
                composerVar.p(false);
            }
        }
        return I3.B_2.a;
    }
}
