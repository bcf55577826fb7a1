package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.task.BackgroundAction;
import app.dm.Links;
import app.dm.ChatViewModel;
import app.dm.NostrEvent;
import app.dm.NostrUiState;
import app.assistant.RequestContext;

import com.dalvitor.pyblock.R;

import java.util.Iterator;
import java.util.List;

/**
 * Composes one row of the chat list by index: an optional "load earlier" control, a separator, a
 * day header, the newLine marker, the swipe-to-reply message body and, for other authors, the
 * message dialog.
 */
public final class MessageRowContent2 extends X3.k_2 implements W3.g_2 {
    public final List $orderedItems;
    public final boolean $whaleWasEmpty;
    public final List $tagMeFiltered;
    public final v0.U_2 selectedRelays;
    public final ChatViewModel $relayInput;
    public final D0.e $relaySeparator;
    public final String $currentRoom;
    public final v0.U_2 $showMentionPicker;
    public final v0.U_2 savedAccounts;
    public final v0.O0_2 $addRelayDescription;
    public final v0.U_2 loadEarlierState;
    public final v0.U_2 replyTarget;
    public final Links chatOptions;
    public final i4.y_2 scope;
    public final c0.y_2 listState;
    public final h1.f0_2 $res;
    public final Context context;
    public final v0.U_2 $visibleMessageIds;
    public final v0.U_2 $unreadMessagesIndicator$delegate;
    public final v0.U_2 expandedState;
    public final v0.U_2 previewState;
    public final v0.U_2 $revealedHiddenIds;
    public final v0.U_2 $mutedGroupIds;
    public final v0.U_2 highlightState;

    public MessageRowContent2(List list, boolean z, List list2, v0.U_2 mutableState, ChatViewModel chatViewModel, D0.e composableLambda, String str, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.O0_2 state, v0.U_2 mutableState4, v0.U_2 mutableState5, Links chatOptions, i4.y_2 coroutineScope, c0.y_2 listState, h1.f0_2 resourceLoader, Context context, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, v0.U_2 mutableState9, v0.U_2 mutableState10, v0.U_2 mutableState11, v0.U_2 mutableState12) {
        super(4);
        this.$orderedItems = list;
        this.$whaleWasEmpty = z;
        this.$tagMeFiltered = list2;
        this.selectedRelays = mutableState;
        this.$relayInput = chatViewModel;
        this.$relaySeparator = composableLambda;
        this.$currentRoom = str;
        this.$showMentionPicker = mutableState2;
        this.savedAccounts = mutableState3;
        this.$addRelayDescription = state;
        this.loadEarlierState = mutableState4;
        this.replyTarget = mutableState5;
        this.chatOptions = chatOptions;
        this.scope = coroutineScope;
        this.listState = listState;
        this.$res = resourceLoader;
        this.context = context;
        this.$visibleMessageIds = mutableState6;
        this.$unreadMessagesIndicator$delegate = mutableState7;
        this.expandedState = mutableState8;
        this.previewState = mutableState9;
        this.$revealedHiddenIds = mutableState10;
        this.$mutedGroupIds = mutableState11;
        this.highlightState = mutableState12;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        c0.c_2 lazyItemScope = (c0.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        v0.o_2 composer = (v0.o_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i;
        if ((intValue2 & 6) == 0) {
            i = (composer.f(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        // The mask is 147. The skip value 146 is 128 + 16 + 2: 2 and 16 are set when composer.f
        // and composer.d return false for the scope and the index, and 128 comes from the caller's
        // flags.
        int dirty = ((intValue2 & 48) == 0 ? i | (composer.d(intValue) ? 32 : 16) : i) & 147;
        I3.B_2 unit = I3.B_2.a;
        if (dirty != 146 || !composer.C()) {
            ChatRow chatRow = (ChatRow) this.$orderedItems.get(intValue);
            composer.W(-1220816435);
            NostrEvent nostrEvent = chatRow.message;
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            b0.x measurePolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int compositeKeyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialize = H0.a_2.d(fillMaxWidth, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setCompositeKeyHash = g1.j_2.g;
            // The key hash is written on insert, or when the stored value differs from
            // compositeKeyHash.
            if (composer.O || !X3.j_2.a(composer.L(), compositeKeyHash)) {
                A.n_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialize, composer);
            boolean booleanValue = (Boolean) this.$showMentionPicker.getValue();
            v0.O_2 empty = v0.l_2.a;
            v0.U_2 uiState = this.selectedRelays;
            List tagMeFiltered = this.$tagMeFiltered;
            ChatViewModel chatViewModel = this.$relayInput;
            // "Load earlier" row above the oldest message while more history can be fetched
            if (!booleanValue && !this.$whaleWasEmpty && chatRow == J3.m_2.x0(tagMeFiltered) && !((NostrUiState) uiState.getValue()).reachedStart) {
                composer.W(-1856304598);
                // PeriodicSyncJob is rebuilt only when uiState or chatViewModel changed, or when
                // nothing was stored yet. Otherwise the existing job is reused.
                boolean changedInstance = composer.f(uiState) | composer.h(chatViewModel);
                Object rememberedValue = composer.L();
                if (changedInstance || rememberedValue == empty) {
                    rememberedValue = new PeriodicSyncJob(this.$relayInput, this.savedAccounts, this.$addRelayDescription, uiState, this.loadEarlierState, null);
                    composer.g0(rememberedValue);
                }
                v0.d_2.f((W3.e) rememberedValue, unit, composer);
                int groupKey;
                int resId;
                // The label and the colour both read loadingEarlier, so they always agree.
                if (((NostrUiState) uiState.getValue()).loadingEarlier) {
                    groupKey = 1602698213;
                    resId = R.string.load_earlier_loading;
                } else {
                    groupKey = 1602699810;
                    resId = R.string.load_earlier;
                }
                String stringResource = Y4.a_2.s(composer, groupKey, resId, composer, false);
                float scale = BlakeTheme.textScale;
                p1.H_2 createTextStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                long j = ((NostrUiState) uiState.getValue()).loadingEarlier ? BlakeTheme.colorGray : BlakeTheme.colorAmber;
                long fontSize = z.c_2.B(1);
                H0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(companion, 1.0F), 0.0F, 8, 1);
                boolean changedInstance2 = composer.f(uiState) | composer.h(chatViewModel);
                Object rememberedValue2 = composer.L();
                if (changedInstance2 || rememberedValue2 == empty) {
                    rememberedValue2 = new BackgroundAction(chatViewModel, 1, uiState);
                    composer.g0(rememberedValue2);
                }
                BlakeTextKt.Text(stringResource, createTextStyle, j, I4.d_2.p(paddedModifier, (W3.a_2) rememberedValue2), fontSize, new A1.g_2(3), 0.0F, composer, 24576, 64);
                composer.p(false);
            } else {
                composer.W(-1855382999);
                composer.p(false);
            }
            // This is the same identity test without the picker, whale or reachedStart conditions,
            // so the separator stays even after the start of history is reached.
            if (chatRow == J3.m_2.x0(tagMeFiltered)) {
                composer.W(1602718569);
                Integer valueOf = 6;
                this.$relaySeparator.f(composer, valueOf);
            } else {
                composer.W(-1855316535);
            }
            composer.p(false);
            // A null day means no section header for this row.
            String str = chatRow.day;
            if (str == null) {
                composer.W(-1855282064);
            } else {
                composer.W(-1855282063);
                BlakeMessageContent.SectionHeader(str, composer, 0);
            }
            composer.p(false);
            if (chatRow.newLine) {
                composer.W(1602722282);
                BlakeMessageContent.EmptyState(0, composer);
            } else {
                composer.W(-1855200471);
            }
            composer.p(false);
            // If chatViewModel is null, this throws NullPointerException before the tags are
            // scanned.
            chatViewModel.getClass();
            // Find the "e" tag marked as "reply" to get the id of the replied-to event
            Iterator it = nostrEvent.tags.iterator();
            Object obj5 = null;
            Object obj6 = null;
            while (true) {
                boolean hasNext = it.hasNext();
                Object obj7 = obj5;
                if (!hasNext) {
                    obj5 = obj7;
                    break;
                }
                Object next = it.next();
                List list = (List) next;
                // Only the first tag with at least four entries, "e" first and "reply" fourth, is
                // used. A shorter tag such as ["e", id] is ignored, and str3 stays null when no
                // tag matches.
                if (list.size() >= 4 && X3.j_2.a(list.get(0), "e") && X3.j_2.a(list.get(3), "reply")) {
                    obj5 = next;
                    break;
                }
                obj5 = obj7;
            }
            List list2 = (List) obj5;
            String str3 = list2 != null ? (String) J3.m_2.A0(1, list2) : null;
            // Look the replied-to event up in the loaded message lists, in order
            if (str3 != null) {
                l4.W_2 stateFlow = chatViewModel.stateFlow;
                // The lists are searched in this order: messages, whaleMessages, archiveMessages,
                // archiveLoungeMessages. The first match wins, so an id present in two lists
                // resolves to the earlier one. Each list is read from a fresh stateFlow value.
                Iterator it2 = ((NostrUiState) stateFlow.getValue()).messages.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj6 = null;
                        break;
                    } else {
                        obj6 = it2.next();
                        if (X3.j_2.a(((NostrEvent) obj6).id, str3)) {
                            break;
                        }
                    }
                }
                NostrEvent nostrEvent2 = (NostrEvent) obj6;
                if (nostrEvent2 == null) {
                    Iterator it3 = ((NostrUiState) stateFlow.getValue()).whaleMessages.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            obj6 = null;
                            break;
                        }
                        obj6 = it3.next();
                        if (X3.j_2.a(((NostrEvent) obj6).id, str3)) {
                            break;
                        }
                    }
                    nostrEvent2 = (NostrEvent) obj6;
                    if (nostrEvent2 == null) {
                        Iterator it4 = ((NostrUiState) stateFlow.getValue()).archiveMessages.iterator();
                        while (true) {
                            if (!it4.hasNext()) {
                                obj6 = null;
                                break;
                            }
                            obj6 = it4.next();
                            if (X3.j_2.a(((NostrEvent) obj6).id, str3)) {
                                break;
                            }
                        }
                        nostrEvent2 = (NostrEvent) obj6;
                        if (nostrEvent2 == null) {
                            // obj6 is already null here, so an unmatched id leaves nostrEvent3
                            // null, and the row still composes without the replied-to event.
                            Iterator it5 = ((NostrUiState) stateFlow.getValue()).archiveLoungeMessages.iterator();
                            while (it5.hasNext()) {
                                Object next2 = it5.next();
                                if (X3.j_2.a(((NostrEvent) next2).id, str3)) {
                                    obj6 = next2;
                                    break;
                                }
                            }
                            nostrEvent2 = (NostrEvent) obj6;
                        }
                    }
                }
                obj6 = nostrEvent2;
            }
            NostrEvent nostrEvent3 = (NostrEvent) obj6;
            // The reply callback is rebuilt only when nostrEvent changes. It writes into
            // replyTarget.
            boolean changed = composer.h(nostrEvent);
            Object rememberedValue3 = composer.L();
            if (changed || rememberedValue3 == empty) {
                rememberedValue3 = new SetValueAction(nostrEvent, this.replyTarget, 0);
                composer.g0(rememberedValue3);
            }
            W3.a_2 actionCallback = (W3.a_2) rememberedValue3;
            boolean whaleWasEmpty = this.$whaleWasEmpty;
            // SwipeReplyBox receives the inverse of $whaleWasEmpty.
            boolean z3 = !whaleWasEmpty;
            String str4 = this.$currentRoom;
            BlakeMessageContent.SwipeReplyBox(actionCallback, z3, D0.j_2.b(-732046475, new MessageRowContent(nostrEvent, str4, chatRow, this.chatOptions, this.$relayInput, whaleWasEmpty, nostrEvent3, (runtime.MutableState) uiState, str3, this.$tagMeFiltered, this.scope, this.listState, this.$res, this.context, (runtime.MutableState) this.$visibleMessageIds, (runtime.MutableState) this.$unreadMessagesIndicator$delegate, (runtime.MutableState) this.replyTarget, (runtime.MutableState) this.expandedState, (runtime.MutableState) this.previewState, (runtime.MutableState) this.$revealedHiddenIds, (runtime.MutableState) this.$mutedGroupIds, (runtime.MutableState) this.highlightState), composer), composer, 384);
            String str5 = nostrEvent.pubkey;
            // The dialog is composed only for events whose pubkey differs from $currentRoom. str6
            // is null when the author has no entry in profiles.
            if (!X3.j_2.a(str5, str4)) {
                composer.W(1602829515);
                String str6 = (String) ((NostrUiState) uiState.getValue()).profiles.get(str5);
                RequestContext requestContext = RequestContext.ROOM;
                boolean changedInstance3 = composer.h(chatViewModel) | composer.h(nostrEvent);
                Object rememberedValue4 = composer.L();
                if (changedInstance3 || rememberedValue4 == empty) {
                    rememberedValue4 = new ReactionToggle(chatViewModel, nostrEvent, 1);
                    composer.g0(rememberedValue4);
                }
                W3.c_2 onAction = (W3.c_2) rememberedValue4;
                SettingsDialogs.MessageDialog(nostrEvent.id, nostrEvent.content, str6, nostrEvent.pubkey, requestContext, onAction, null, composer, 24576, 64);
                composer.p(false);
            } else {
                composer.W(-1851690775);
                composer.p(false);
            }
            composer.p(true);
            composer.p(false);
            return unit;
        }
        composer.Q();
        return unit;
    }
}
