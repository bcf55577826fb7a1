/*
 * Builds the main chat screen for a ChatViewModel in one static pass. chatScreen reads the view
 * model's state flow, the offline flag, the identity, typing and mesh flows, and keeps many small
 * state holders (draft, reply and edit targets, dialog flags, lounge, mesh and channel modes) that
 * are created only when their slot reads as empty. It then starts keyed effects for scrolling,
 * keyboard, read tracking, drafts and navigation. Next it either hands off to a conversation or
 * inbox screen and returns, or draws a header, a body, a footer and any open dialogs. The static
 * getters below unwrap those holders with casts, and filterMessages turns the chosen feed into
 * list rows by search text.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import actions.LauncherResult;
import actions.ProfileCallback;
import app.dm.ChatViewModel;
import app.dm.NostrEvent;
import chat.ChatQueries;
import app.dm.NostrUiState;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import notify.NotificationRoutes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Declared abstract and holding only static members, so callers use its methods on the class
 * itself; no field or instance state lives here, and all screen state sits in the holders built
 * inside chatScreen.
 */
public abstract class MessageUtils {

    /**
     * client is used for feeds, callbacks and child screens throughout, so it must not be null.
     * changed is the caller's flag word and is passed unchanged to every ParamActionInvoker, while
     * dirty is the local copy that drives the skip test and the flags handed to child screens.
     */
    public static final void chatScreen(ChatViewModel client, v0.o_2 composer, int changed) {
        X3.j_2.f("client", client);
        composer.Y(460408063);
        int dirty;
        // When neither bit of 6 is set in changed, dirty gets 4 if composer.h(client) reports true
        // and 2 if it reports false, joined with changed. When either bit is set, the caller's
        // flags are used as they are. Example: changed = 0 and h true gives dirty = 4; changed = 0
        // and h false gives dirty = 2.
        if ((changed & 6) == 0) {
            dirty = (composer.h(client) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body runs unless (dirty & 3) equals 2 and composer.C() is true, and in that case
        // composer.Q() runs in the final else. Tracing the values above: dirty = 4 gives 4 & 3 =
        // 0, so the body runs; dirty = 2 gives 2, so the body runs only when composer.C() is
        // false.
        if ((dirty & 3) != 2 || !composer.C()) {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            ChatViews.prepare(0, composer);
            // rememberedScope is used as it is unless it equals the empty marker, in which case
            // BlakeHelpers.rememberNode builds the holder. Either way, .c() on the v0.v_2 yields
            // the scope that the launcher callback, the list content and the jump button action
            // receive.
            Object rememberedScope = composer.L();
            // empty is the marker that every slot read below is compared with. A slot value equal
            // to it is the one case that builds a fresh object and hands it to composer.g0, so
            // each holder starts with the initial value written beside it.
            v0.O_2 empty = v0.l_2.a;
            i4.y_2 scope = ((v0.v_2) (rememberedScope == empty
                    ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer) : rememberedScope)).c();
            // clientState and networkState are read again on each pass from the view model's
            // stateFlow and from NetworkState.isOffline. Every later chatState(clientState) call
            // goes through this one holder, so a new state value reaches all sections of the
            // screen together.
            v0.U_2 clientState = v0.d_2.y(client.stateFlow, composer);
            v0.U_2 networkState = v0.d_2.y(com.dalvitor.pyblock.data.net.NetworkState.isOffline, composer);
            // The preferences object for "pyblock_chat_ui" is fetched with mode 0
            // (Context.MODE_PRIVATE) only on an empty slot and reused after that. Its identity is
            // one of the change checks for the load, read, save, tab, mesh and send callbacks, so
            // those callbacks are rebuilt if it is ever replaced.
            Object cachedPreferences = composer.L();
            if (cachedPreferences == empty) {
                cachedPreferences = context.getSharedPreferences("pyblock_chat_ui", 0);
                composer.g0(cachedPreferences);
            }
            SharedPreferences preferences = (SharedPreferences) cachedPreferences;
            Object cachedDraft = composer.L();
            if (cachedDraft == empty) {
                // The draft starts from the saved "draft.community" entry, and a null result
                // becomes "", so draft always holds a String. The search bar field, the send check
                // and the draft-related actions all rely on that.
                String string = preferences.getString("draft.community", "");
                cachedDraft = v0.d_2.Q(string == null ? "" : string);
                composer.g0(cachedDraft);
            }
            v0.U_2 draft = (v0.U_2) cachedDraft;
            Object cachedAccountSheet = composer.L();
            if (cachedAccountSheet == empty) {
                // accountSheetOpen starts false. The avatar button sets it through a
                // VibrateAndSetBooleanLambda, and when it is true the ClientDialog near the end is
                // drawn with a dismiss action over the same holder.
                cachedAccountSheet = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedAccountSheet);
            }
            v0.U_2 accountSheetOpen = (v0.U_2) cachedAccountSheet;
            Object cachedReply = composer.L();
            if (cachedReply == empty) {
                // replyTarget holds the NostrEvent being answered. null means no reply row is
                // drawn above the input. The close mark, the send action, the launcher callback
                // and the picked callbacks all receive this same holder.
                cachedReply = v0.d_2.Q(null);
                composer.g0(cachedReply);
            }
            v0.U_2 replyTarget = (v0.U_2) cachedReply;
            Object cachedEdit = composer.L();
            if (cachedEdit == empty) {
                // editTarget holds the event being edited. When it is non-null, its content is
                // shown in a DismissibleBanner above the input, and closing that banner runs a
                // StateResetAction over editTarget together with draft.
                cachedEdit = v0.d_2.Q(null);
                composer.g0(cachedEdit);
            }
            v0.U_2 editTarget = (v0.U_2) cachedEdit;
            Object cachedProfile = composer.L();
            if (cachedProfile == empty) {
                // profileKey null means no profile block. A non-null pubkey opens RenderTextBlock
                // near the end, and both its dismiss and open actions write back into this holder.
                cachedProfile = v0.d_2.Q(null);
                composer.g0(cachedProfile);
            }
            v0.U_2 profileKey = (v0.U_2) cachedProfile;
            Object cachedNotice = composer.L();
            if (cachedNotice == empty) {
                // noticeText null means no notice. A non-null string opens FutharkDialog at the
                // very end, and the profile block can set it through a ValueSetter while the
                // dialog's dismiss action writes back into it.
                cachedNotice = v0.d_2.Q(null);
                composer.g0(cachedNotice);
            }
            v0.U_2 noticeText = (v0.U_2) cachedNotice;
            Object cachedSelection = composer.L();
            if (cachedSelection == empty) {
                // listSelection starts null and is handed only to the list content object, which
                // is the sole reader and writer of it here.
                cachedSelection = v0.d_2.Q(null);
                composer.g0(cachedSelection);
            }
            v0.U_2 listSelection = (v0.U_2) cachedSelection;
            Object cachedQuery = composer.L();
            if (cachedQuery == empty) {
                // searchQuery starts null. filterMessages treats null and blank text alike and
                // keeps every row, so the list is unfiltered until text is set. The tab, channel
                // and jump actions also receive this holder.
                cachedQuery = v0.d_2.Q(null);
                composer.g0(cachedQuery);
            }
            v0.U_2 searchQuery = (v0.U_2) cachedQuery;
            h1.f0_2 clipboard = (h1.f0_2) composer.k(h1.i0_2.d);
            Object cachedInbox = composer.L();
            if (cachedInbox == empty) {
                // inboxOpen true makes chatScreen draw ChatViews.inboxScreen and return early.
                // openConversation is tested first, so an open conversation wins over an open
                // inbox.
                cachedInbox = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedInbox);
            }
            v0.U_2 inboxOpen = (v0.U_2) cachedInbox;
            Object cachedConversation = composer.L();
            if (cachedConversation == empty) {
                // A non-null key here sends chatScreen straight to ChatViews.conversationScreen.
                // The navigation and notification effects, the inbox open callback and the profile
                // actions all receive this holder.
                cachedConversation = v0.d_2.Q(null);
                composer.g0(cachedConversation);
            }
            v0.U_2 openConversation = (v0.U_2) cachedConversation;
            Object cachedConversationFlag = composer.L();
            if (cachedConversationFlag == empty) {
                // conversationFlag is passed to conversationScreen next to the key. The
                // conversation's back action resets it together with openConversation, and the
                // ProfileCallback also receives it.
                cachedConversationFlag = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedConversationFlag);
            }
            v0.U_2 conversationFlag = (v0.U_2) cachedConversationFlag;
            Object cachedAttachmentBusy = composer.L();
            if (cachedAttachmentBusy == empty) {
                // While attachmentBusy is true, the attach button shows "…" instead of "+". The
                // attach ActionRunner receives this holder next to the attachments gate and the
                // launcher.
                cachedAttachmentBusy = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedAttachmentBusy);
            }
            v0.U_2 attachmentBusy = (v0.U_2) cachedAttachmentBusy;
            // typing follows TypingStore.typists on every pass, and typingEntries casts its value
            // to a List for the filter loop below.
            v0.U_2 typing = v0.d_2.y(TypingStore.typists, composer);
            Object sheetDefaults = AttachmentSheet.defaultState;
            Object cachedAttachments = composer.L();
            if (cachedAttachments == empty) {
                // One ChatTermsGate is made per slot and shared by the attach, send and both
                // picked callbacks and by WebPages.ErrorGate. Its identity is part of those
                // callbacks' change checks.
                cachedAttachments = new ChatTermsGate();
                composer.g0(cachedAttachments);
            }
            ChatTermsGate attachments = (ChatTermsGate) cachedAttachments;
            // listState is the one list position object that the scroll, keyboard, load and jump
            // effects, the list itself and ScrollStateProbe all share. Its own change check is
            // part of several rebuild tests.
            c0.y_2 listState = c0.B_2.a(composer);
            app.dm.ChatOps identityStore = app.dm.ChatOps.INSTANCE;
            // A missing identity gives "", so myPubkey is never null. It is a change check for
            // LoadPostsCoroutine and for the list content.
            app.dm.Identity identity = (app.dm.Identity) v0.d_2.y(app.dm.ChatOps.identity, composer).getValue();
            String myPubkey;
            if (identity != null) {
                myPubkey = identity.pubkey;
            } else {
                myPubkey = "";
            }
            Object cachedLounge = composer.L();
            if (cachedLounge == empty) {
                // lounge starts false, so the first pass shows the community feed. It selects the
                // whale feeds, the "lounge" typing room and the "lounge" unread set when it is
                // true.
                cachedLounge = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedLounge);
            }
            v0.U_2 lounge = (v0.U_2) cachedLounge;
            Object cachedMeshMode = composer.L();
            if (cachedMeshMode == empty) {
                // meshMode starts false. When it is true, it wins over channel mode (showChannel
                // stays false), draws MeshChatPanel as the body, leaves the footer empty,
                // deselects both tabs and lights the header dot only for connected peers.
                cachedMeshMode = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedMeshMode);
            }
            v0.U_2 meshMode = (v0.U_2) cachedMeshMode;
            app.account.SubscriptionManager loungeAccess = app.account.SubscriptionManager.INSTANCE;
            // loungeUnlocked is read again on each pass from SubscriptionManager.isWhale(). With
            // lounge on and this false, the body is the locked panel, the footer is empty and the
            // channel button is hidden.
            boolean loungeUnlocked = app.account.SubscriptionManager.isWhale();
            Object cachedChannelMode = composer.L();
            if (cachedChannelMode == empty) {
                cachedChannelMode = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedChannelMode);
            }
            v0.U_2 channelMode = (v0.U_2) cachedChannelMode;
            Object cachedHasChannels = composer.L();
            if (cachedHasChannels == empty) {
                // client.hasRoom() is asked only when this slot is empty, so channelsAvailable
                // keeps that first answer for as long as the slot holds it. showChannel, the
                // archive feeds and the channel button all depend on it.
                cachedHasChannels = client.hasRoom();
                composer.g0(cachedHasChannels);
            }
            boolean channelsAvailable = (Boolean) cachedHasChannels;
            boolean showChannel;
            // Example: channelMode true, channelsAvailable true and mesh off give showChannel
            // true. Turning mesh on makes it false whatever channelMode holds, which also swaps
            // the footer from the channel notice back to nothing.
            if ((Boolean) channelMode.getValue() && channelsAvailable && !isMeshMode(meshMode)) {
                showChannel = true;
            } else {
                showChannel = false;
            }
            List messages;
            // Four feeds are possible: channel with lounge uses archiveLoungeMessages, channel
            // without lounge uses archiveMessages, no channel with lounge uses whaleMessages, and
            // the rest uses getMessages(). This one list feeds hiding, search, read tracking, the
            // tab action and the latest-id key.
            if (showChannel) {
                if (isLounge(lounge)) {
                    messages = chatState(clientState).archiveLoungeMessages;
                } else {
                    messages = chatState(clientState).archiveMessages;
                }
            } else if (isLounge(lounge)) {
                messages = chatState(clientState).whaleMessages;
            } else {
                messages = chatState(clientState).getMessages();
            }
            Iterable typists = typingEntries(typing);
            ArrayList typingHere = new ArrayList<>();
            Iterator typistIterator = typists.iterator();
            String loungeKey;
            // Keeps the typing entries whose room equals "lounge" when lounge is on and "room"
            // when it is off. loungeKey is reset to "lounge" at the top of each turn, and the only
            // exit is the break right after that reset. After the loop it therefore always holds
            // "lounge", the value the unread lookup uses later.
            while (true) {
                boolean hasNext = typistIterator.hasNext();
                loungeKey = "lounge";
                if (!hasNext) {
                    break;
                }
                Object entry = typistIterator.next();
                String room = ((TypingEntry) entry).room;
                if (!isLounge(lounge)) {
                    loungeKey = "room";
                }
                if (X3.j_2.a(room, loungeKey)) {
                    typingHere.add(entry);
                }
            }
            // Example: rooms "lounge", "room", "room" with lounge off leave two entries, so
            // typingCount is 2. That count is the key given with scrollEffect, while the effect
            // object is rebuilt when the typingHere or listState check reports a change.
            Integer typingCount = typingHere.size();
            // The checks are joined with | rather than ||, so both run on every pass. The same
            // holds for every combined change check below.
            boolean typingChanged = composer.h(typingHere) | composer.f(listState);
            Object scrollEffect = composer.L();
            if (typingChanged || scrollEffect == empty) {
                scrollEffect = new app.actions.ScrollToLatestEffect(typingHere, listState, null);
                composer.g0(scrollEffect);
            }
            v0.d_2.f((Function2) scrollEffect, typingCount, composer);
            Object cachedShareDialog = composer.L();
            if (cachedShareDialog == empty) {
                cachedShareDialog = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedShareDialog);
            }
            v0.U_2 shareDialogOpen = (v0.U_2) cachedShareDialog;
            // barState is shared by ComposerBar.toolbar and ComposerBar.inputRow, so both parts of
            // the composer see the same bar state.
            ComposerBarState barState = ComposerBar.rememberState(composer);
            g.a_2 contract = new g.a_2(1);
            // The LauncherResult callback gets scope, context, lounge, replyTarget, client and 1,
            // and it is replaced when scope, context or client reports a change. launcher is built
            // from the g.a_2 contract and this callback, and it is later handed to the attach
            // action.
            boolean launcherChanged = composer.h(scope) | composer.h(context) | composer.h(client);
            Object launcherCallback = composer.L();
            if (launcherChanged || launcherCallback == empty) {
                LauncherResult result = new LauncherResult(scope, context, lounge, replyTarget, client, 1);
                composer.g0(result);
                launcherCallback = result;
            }
            d.h_2 launcher = z.c_2.Q(contract, (Function1) launcherCallback, composer, 0);
            I3.B_2 unit = I3.B_2.a;
            boolean clientChanged = composer.h(client);
            Object startEffect = composer.L();
            // The key handed with this effect is the constant unit, so between passes only a new
            // RefreshAction object (built when client changes) differs; the key itself never
            // changes.
            if (clientChanged || startEffect == empty) {
                startEffect = new RefreshAction(client, null);
                composer.g0(startEffect);
            }
            v0.d_2.f((Function2) startEffect, unit, composer);
            RuneKit.preload(0, composer);
            v0.c0_2 pendingTargetState = ReceiveLocals.receiveLocal;
            // pendingTargetValue is the current string in ReceiveLocals.receiveLocal and is the
            // key for ClearClientCoroutine. That coroutine object is rebuilt when the holder or
            // client reports a change and receives both of them.
            String pendingTargetValue = pendingTarget(pendingTargetState);
            boolean pendingChanged = composer.f(pendingTargetState) | composer.h(client);
            Object pendingEffect = composer.L();
            if (pendingChanged || pendingEffect == empty) {
                pendingEffect = new ClearClientCoroutine(client, pendingTargetState, null);
                composer.g0(pendingEffect);
            }
            v0.d_2.f((Function2) pendingEffect, pendingTargetValue, composer);
            // navigationValue comes from the push key state. ClipboardPasteCollector is built only
            // on an empty slot, with no change check, and receives inboxOpen and openConversation
            // while navigationValue is its key.
            String navigationValue = navigationRequest(app.push.PushKeyState.getPushKey());
            Object navigationEffect = composer.L();
            if (navigationEffect == empty) {
                navigationEffect = new ClipboardPasteCollector(inboxOpen, openConversation, null);
                composer.g0(navigationEffect);
            }
            v0.d_2.f((Function2) navigationEffect, navigationValue, composer);
            NotificationRoutes notificationRoutes = NotificationRoutes.INSTANCE;
            // The notification target holder is followed from NotificationRoutes.target(), and its
            // string is the key for ResetStateEffect. That effect object is rebuilt when the
            // holder reports a change and receives inboxOpen and openConversation.
            v0.U_2 notificationState = v0.d_2.y(NotificationRoutes.target(), composer);
            String notificationValue = notificationTarget(notificationState);
            boolean notificationChanged = composer.f(notificationState);
            Object notificationEffect = composer.L();
            if (notificationChanged || notificationEffect == empty) {
                notificationEffect = new ResetStateEffect(notificationState, inboxOpen, openConversation, null);
                composer.g0(notificationEffect);
            }
            v0.d_2.f((Function2) notificationEffect, notificationValue, composer);
            boolean onMainScreen;
            // onMainScreen is true only when no conversation is open, the inbox is closed and mesh
            // mode is off. Example: opening the inbox turns it false, and because onMainScreen is
            // one of ForegroundEffect's change checks, a new ForegroundEffect is built with false.
            if ((String) openConversation.getValue() == null && !(Boolean) inboxOpen.getValue()
                    && !isMeshMode(meshMode)) {
                onMainScreen = true;
            } else {
                onMainScreen = false;
            }
            Boolean onMainScreenKey = onMainScreen;
            boolean foregroundChanged = composer.g(onMainScreen) | composer.h(context);
            Object foregroundEffect = composer.L();
            if (foregroundChanged || foregroundEffect == empty) {
                foregroundEffect = new ForegroundEffect(onMainScreen, context, 0);
                composer.g0(foregroundEffect);
            }
            v0.d_2.c(onMainScreenKey, (Function1) foregroundEffect, composer);
            // The key is the state's getRejectedDraft() value. SyncMessageCoroutine receives
            // client, clientState and draft, and its object is rebuilt when clientState or client
            // reports a change.
            String roomId = chatState(clientState).getRejectedDraft();
            boolean roomChanged = composer.f(clientState) | composer.h(client);
            Object draftEffect = composer.L();
            if (roomChanged || draftEffect == empty) {
                draftEffect = new SyncMessageCoroutine(client, clientState, draft, null);
                composer.g0(draftEffect);
            }
            v0.d_2.f((Function2) draftEffect, roomId, composer);
            Object cachedAtBottom = composer.L();
            if (cachedAtBottom == empty) {
                // atBottom is derived by v0.d_2.G from a ScrollStateProbe over listState and is
                // built only once per slot. isAtBottom reads it for the load, keyboard, persist
                // and read effects and for the jump button.
                cachedAtBottom = v0.d_2.G(new ScrollStateProbe(listState, 0));
                composer.g0(cachedAtBottom);
            }
            v0.O0_2 atBottom = (v0.O0_2) cachedAtBottom;
            Object cachedJumpButton = composer.L();
            if (cachedJumpButton == empty) {
                // showJumpButton starts false and pendingCount starts at 0. The jump button is
                // drawn only when showJumpButton is true and the list is not at the bottom, and it
                // shows pendingCount as its number.
                cachedJumpButton = v0.d_2.Q(Boolean.FALSE);
                composer.g0(cachedJumpButton);
            }
            v0.U_2 showJumpButton = (v0.U_2) cachedJumpButton;
            Object cachedPendingCount = composer.L();
            if (cachedPendingCount == empty) {
                cachedPendingCount = v0.d_2.Q(0);
                composer.g0(cachedPendingCount);
            }
            v0.U_2 pendingCount = (v0.U_2) cachedPendingCount;
            Object cachedLastRead = composer.L();
            if (cachedLastRead == empty) {
                // lastReadTime starts at 0L as a Long and is handed only to the list content.
                cachedLastRead = v0.d_2.Q(0L);
                composer.g0(cachedLastRead);
            }
            v0.U_2 lastReadTime = (v0.U_2) cachedLastRead;
            // latestId is null whenever J3.m_2.H0 yields null for the feed. It is one of the keys
            // for the load and read effects, so those restart when this event's id changes.
            NostrEvent latestMessage = (NostrEvent) J3.m_2.H0(messages);
            String latestId;
            if (latestMessage != null) {
                latestId = latestMessage.getId();
            } else {
                latestId = null;
            }
            boolean messagesChanged = composer.f(messages);
            Object cachedHidden = composer.L();
            if (messagesChanged || cachedHidden == empty) {
                Set hiddenIds = BlakeMessageContent.ignoredRunes;
                // The hidden set is computed again from the current feed by
                // ChatQueries.hiddenMessages whenever the messages check reports a change, and it
                // is then reused as long as the feed is the same.
                cachedHidden = ChatQueries.hiddenMessages(messages);
                composer.g0(cachedHidden);
            }
            app.dm.Links hidden = (app.dm.Links) cachedHidden;
            String query = (String) searchQuery.getValue();
            boolean filterChanged = composer.f(messages) | composer.f(query) | composer.f(hidden);
            Object cachedVisible = composer.L();
            if (filterChanged || cachedVisible == empty) {
                List shownMessages;
                // An empty hidden set reuses messages as is. Otherwise a new list keeps only
                // events whose id is not hidden; for example, [a, b, c] with b hidden gives [a,
                // c]. filterMessages then narrows that list by the query and turns it into rows.
                // The query is part of the check, so changing the search rebuilds the rows.
                if (hidden.getHidden().isEmpty()) {
                    shownMessages = messages;
                } else {
                    ArrayList kept = new ArrayList<>();
                    shownMessages = kept;
                    Iterator messageIterator = messages.iterator();
                    while (messageIterator.hasNext()) {
                        Object next = messageIterator.next();
                        NostrEvent message = (NostrEvent) next;
                        if (!hidden.getHidden().contains(message.getId())) {
                            kept.add(next);
                        }
                    }
                }
                cachedVisible = filterMessages((String) searchQuery.getValue(), shownMessages);
                composer.g0(cachedVisible);
            }
            List visibleMessages = (List) cachedVisible;
            Boolean loungeKeyValue = isLounge(lounge);
            Boolean channelKeyValue = showChannel;
            // The load coroutine object is rebuilt when any listed input changes. Its keys are
            // latestId, lounge and showChannel together, so a new newest event or a switch of feed
            // also restarts it. It receives listState.a and the showJumpButton, lounge,
            // searchQuery, atBottom and pendingCount holders.
            boolean loadedChanged = composer.h(messages) | composer.f(myPubkey) | composer.g(showChannel)
                    | composer.h(preferences) | composer.h(visibleMessages) | composer.f(listState);
            Object loadedEffect = composer.L();
            if (loadedChanged || loadedEffect == empty) {
                loadedEffect = new LoadPostsCoroutine(messages, myPubkey, showChannel, preferences, listState.a,
                        visibleMessages, (androidx.compose.runtime.MutableState) showJumpButton, (androidx.compose.runtime.MutableState) lounge,
                        (androidx.compose.runtime.MutableState) searchQuery, (androidx.compose.runtime.State) atBottom,
                        (androidx.compose.runtime.MutableState) pendingCount, null);
                composer.g0(loadedEffect);
            }
            v0.d_2.h(latestId, loungeKeyValue, channelKeyValue, (Function2) loadedEffect, composer);
            WeakHashMap insetsCache = b0.u0_2.v;
            // imeVisible is read on each pass from the insets object that b0.b_2.e(composer)
            // returns. It is both the key and one of the rebuild checks for KeyboardScrollEffect.
            Boolean imeVisible = (Boolean) b0.b_2.e(composer).c.d.getValue();
            boolean imeShown = imeVisible;
            Object cachedAutoScroll = composer.L();
            if (cachedAutoScroll == empty) {
                // autoScroll starts true and is shared by KeyboardScrollEffect and
                // PersistValueCoroutine, which are the only two users of it here.
                cachedAutoScroll = v0.d_2.Q(Boolean.TRUE);
                composer.g0(cachedAutoScroll);
            }
            v0.U_2 autoScroll = (v0.U_2) cachedAutoScroll;
            boolean imeChanged = composer.g(imeShown) | composer.h(visibleMessages) | composer.f(listState);
            Object imeEffect = composer.L();
            if (imeChanged || imeEffect == empty) {
                imeEffect = new KeyboardScrollEffect(imeShown, visibleMessages, listState, autoScroll, atBottom, null);
                composer.g0(imeEffect);
            }
            v0.d_2.f((Function2) imeEffect, imeVisible, composer);
            // PersistValueCoroutine is keyed by whether the list is at the bottom, so it restarts
            // on each change of that value. Its object is rebuilt only when imeShown changes,
            // carrying the keyboard state it was built with.
            Boolean atBottomKey = isAtBottom(atBottom);
            boolean imeFlagChanged = composer.g(imeShown);
            Object atBottomEffect = composer.L();
            if (imeFlagChanged || atBottomEffect == empty) {
                atBottomEffect = new PersistValueCoroutine(imeShown, atBottom, autoScroll, null);
                composer.g0(atBottomEffect);
            }
            v0.d_2.f((Function2) atBottomEffect, atBottomKey, composer);
            // ReadStatePersister has two keys, the at-bottom value and latestId. Its object is
            // rebuilt when showChannel, messages or preferences report a change, and it receives
            // showChannel, messages, atBottom, pendingCount, preferences and lounge.
            Boolean readKey = isAtBottom(atBottom);
            boolean readChanged = composer.g(showChannel) | composer.h(messages) | composer.h(preferences);
            Object readEffect = composer.L();
            if (readChanged || readEffect == empty) {
                readEffect = new ReadStatePersister(showChannel, messages, atBottom, pendingCount, preferences, lounge,
                        null);
                composer.g0(readEffect);
            }
            v0.d_2.g(readKey, latestId, (Function2) readEffect, composer);
            boolean preferencesChanged = composer.h(preferences);
            Object saveEffect = composer.L();
            if (preferencesChanged || saveEffect == empty) {
                // SwitchTask receives preferences, lounge, draft and 7. It is given the constant
                // unit key through v0.d_2.c, the same call that takes ForegroundEffect with
                // onMainScreenKey.
                saveEffect = new app.dm.SwitchTask(preferences, lounge, draft, 7);
                composer.g0(saveEffect);
            }
            v0.d_2.c(unit, (Function1) saveEffect, composer);
            String conversationKey = (String) openConversation.getValue();
            // An open conversation replaces the whole screen. conversationScreen is drawn, a
            // restart entry with code 1 is registered, and the method returns before the header,
            // body, footer or any dialog. onBack is a StateResetAction over openConversation and
            // conversationFlag.
            if (conversationKey != null) {
                composer.W(-2098137290);
                boolean conversationValue = conversationFlag(conversationFlag);
                Object onBack = composer.L();
                if (onBack == empty) {
                    onBack = new app.actions.StateResetAction(3, openConversation, conversationFlag);
                    composer.g0(onBack);
                }
                ChatViews.conversationScreen(client, conversationKey, conversationValue, (Function0) onBack, composer,
                        dirty & 0xe | 0xc00);
                composer.s();
                v0.j0_2 restartScope = composer.u();
                if (restartScope != null) {
                    restartScope.f(new ParamActionInvoker(client, changed, 1));
                }
                return;
            }
            composer.W(-2098032541);
            composer.s();
            // With no conversation open, an open inbox likewise replaces the screen and registers
            // restart code 2 before returning. openCallback writes a key into openConversation
            // through a ValueSetter, so choosing an item leads to the conversation branch on a
            // later pass. onDismiss clears inboxOpen.
            if ((Boolean) inboxOpen.getValue()) {
                composer.W(-2098011926);
                Object onOpen = composer.L();
                if (onOpen == empty) {
                    onOpen = new app.actions.ValueSetter(15, openConversation);
                    composer.g0(onOpen);
                }
                Function1 openCallback = (Function1) onOpen;
                Object onDismiss = composer.L();
                if (onDismiss == empty) {
                    onDismiss = new app.actions.VibrateAndSetBooleanLambda(15, inboxOpen);
                    composer.g0(onDismiss);
                }
                ChatViews.inboxScreen(dirty & 0xe | 0x1b0, client, (Function0) onDismiss, openCallback, composer);
                composer.s();
                v0.j0_2 restartScope = composer.u();
                if (restartScope != null) {
                    restartScope.f(new ParamActionInvoker(client, changed, 2));
                }
                return;
            }
            composer.W(-2097926397);
            composer.s();
            // From here on the full screen is drawn: a root column filling the size on the theme
            // background, holding the header, a divider, the body, the footer and, after the
            // column closes, the dialogs.
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillSize = androidx.compose.foundation.layout.c_2.b(modifier);
            float spacing = BlakeTheme.spacing;
            H0.o_2 rootModifier = androidx.compose.foundation.a_2.c(BlakeTheme.background(), fillSize);
            b0.d_2 topArrangement = b0.j_2.c;
            H0.e startAlignment = H0.b_2.L;
            b0.x rootPolicy = b0.v_2.a(topArrangement, startAlignment, composer, 0);
            int rootKey = v0.d_2.I(composer);
            v0.f0_2 rootLocals = composer.y();
            H0.o_2 rootMaterialized = H0.a_2.d(rootModifier, composer);
            g1.i_2 rootFactory = Y4.a_2.j(g1.k_2.i0, composer);
            if (composer.B()) {
                composer.l(rootFactory);
            } else {
                composer.j0();
            }
            g1.h_2 rootUpdater = Y4.a_2.g(composer, rootPolicy, composer, rootLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), rootKey)) {
                A.n_2.u(rootKey, composer, rootKey, rootUpdater);
            }
            v0.d_2.X(g1.j_2.d(), rootMaterialized, composer);
            b0.y_2 columnScope = b0.y_2.a;
            H0.o_2 headerWidth = androidx.compose.foundation.layout.c_2.d(modifier);
            H0.o_2 headerBackground = b0.c_2.m(androidx.compose.foundation.a_2.c(BlakeTheme.surface(), headerWidth));
            // The header uses 16 as the horizontal and 10 as the vertical padding on the surface
            // color. largePadding and mediumPadding are reused below for the list padding, the
            // reply row and several buttons.
            float largePadding = 16;
            float mediumPadding = 10;
            H0.o_2 headerModifier = androidx.compose.foundation.layout.a_2.h(headerBackground, largePadding,
                    mediumPadding);
            b0.x headerPolicy = b0.v_2.a(topArrangement, startAlignment, composer, 0);
            int headerKey = v0.d_2.I(composer);
            v0.f0_2 headerLocals = composer.y();
            H0.o_2 headerMaterialized = H0.a_2.d(headerModifier, composer);
            g1.i_2 headerFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(headerFactory);
            } else {
                composer.j0();
            }
            g1.h_2 headerUpdater = Y4.a_2.g(composer, headerPolicy, composer, headerLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), headerKey)) {
                A.n_2.u(headerKey, composer, headerKey, headerUpdater);
            }
            v0.d_2.X(g1.j_2.d(), headerMaterialized, composer);
            H0.o_2 titleRowWidth = androidx.compose.foundation.layout.c_2.d(modifier);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 titleRowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int titleRowKey = v0.d_2.I(composer);
            v0.f0_2 titleRowLocals = composer.y();
            H0.o_2 titleRowMaterialized = H0.a_2.d(titleRowWidth, composer);
            g1.i_2 titleRowFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(titleRowFactory);
            } else {
                composer.j0();
            }
            g1.h_2 titleRowUpdater = Y4.a_2.h(composer, titleRowPolicy, composer, titleRowLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), titleRowKey)) {
                A.n_2.u(titleRowKey, composer, titleRowKey, titleRowUpdater);
            }
            v0.d_2.X(g1.j_2.d(), titleRowMaterialized, composer);
            MeshRuntime meshRepository = MeshRuntime.INSTANCE;
            v0.U_2 meshPeerState = v0.d_2.y(MeshRuntime.peers, composer);
            // The dot is lit in two cases. In mesh mode with a non-empty peer list, it is lit if
            // any MeshPeer has isConnected true, and an empty list or no connected peer leaves it
            // dark. Outside mesh mode, it is lit when the state has unread messages and
            // networkFlag is false. Example: mesh off, hasUnread true and networkFlag true gives
            // 0.
            int indicatorLit;
            lit: {
                dark: {
                    if (isMeshMode(meshMode)) {
                        List peers = meshPeers(meshPeerState);
                        if (peers == null || !peers.isEmpty()) {
                            Iterator peerIterator = peers.iterator();
                            do {
                                if (!peerIterator.hasNext()) {
                                    break dark;
                                }
                            } while (!((MeshPeer) peerIterator.next()).isConnected);
                            indicatorLit = 1;
                            break lit;
                        }
                    } else if (chatState(clientState).hasUnread() && !networkFlag(networkState)) {
                        indicatorLit = 1;
                        break lit;
                    }
                }
                indicatorLit = 0;
            }
            // The indicator is a 7-sized box drawn in the unread color when lit and the idle color
            // when dark, with the shape from g0.e.c().
            H0.o_2 indicatorSize = androidx.compose.foundation.layout.c_2.j(modifier, 7);
            float indicatorSpacing = BlakeTheme.spacing;
            b0.o_2.a(androidx.compose.foundation.a_2.b(indicatorSize,
                    indicatorLit != 0 ? BlakeTheme.unreadIndicator() : BlakeTheme.idleIndicator(), g0.e.c()),
                    composer, 0);
            PageDialogs.showTorStatus(composer, 0);
            b0.c_2.b(b0.o0.a(modifier, 1.0F), composer);
            BlakeTextKt.headerTitle(null, composer, 0);
            app.actions.GroupsEntry.Entry(client, composer, 0);
            float gap = 8;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
            // The inbox label is built from unreadTotal when it is above 0, and a fixed label is
            // used otherwise. That label is the click description of the inbox box, whose action
            // sets inboxOpen.
            int unreadTotal = ChatQueries.unreadCount(chatState(clientState));
            String inboxLabel;
            if (unreadTotal > 0) {
                composer.W(-579946500);
                inboxLabel = app.util4.L_2.v(2131755312, new Object[]{unreadTotal}, composer);
                composer.s();
            } else {
                inboxLabel = Y4.a_2.r(composer, -579944881, 2131755311, composer);
            }
            float iconBox = 30;
            H0.o_2 inboxSize = androidx.compose.foundation.layout.c_2.j(modifier, iconBox);
            Object onInboxClick = composer.L();
            if (onInboxClick == empty) {
                onInboxClick = new app.actions.VibrateAndSetBooleanLambda(16, inboxOpen);
                composer.g0(onInboxClick);
            }
            H0.o_2 inboxModifier = I4.d_2.r(inboxSize, inboxLabel, (Function0) onInboxClick);
            H0.g_2 center = H0.b_2.C;
            e1.E_2 inboxPolicy = b0.o_2.e(center, false);
            int inboxKey = v0.d_2.I(composer);
            v0.f0_2 inboxLocals = composer.y();
            H0.o_2 inboxMaterialized = H0.a_2.d(inboxModifier, composer);
            g1.i_2 inboxFactory = Y4.a_2.j(g1.k_2.i0, composer);
            if (composer.B()) {
                composer.l(inboxFactory);
            } else {
                composer.j0();
            }
            g1.h_2 inboxUpdater = Y4.a_2.i(composer, inboxPolicy, composer, inboxLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), inboxKey)) {
                A.n_2.u(inboxKey, composer, inboxKey, inboxUpdater);
            }
            v0.d_2.X(g1.j_2.d(), inboxMaterialized, composer);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            U0.e inboxIcon = app.util4.I_2.S();
            float iconSpacing = BlakeTheme.spacing;
            long accent = BlakeTheme.accent();
            r0.p_2.a(inboxIcon, null, androidx.compose.foundation.layout.c_2.j(modifier, 20), accent, composer, 432);
            if (unreadTotal > 0) {
                composer.W(-865272738);
                // The badge is drawn only for a positive count and caps its text: 150 shows "99+",
                // 42 shows "42". It is offset by 6 and -4 from the box's aligned corner and drawn
                // at 8 size on the accent color.
                String badgeText = unreadTotal > 99 ? "99+" : String.valueOf(unreadTotal);
                u1.z_2 badgeWeight = u1.z_2.n;
                p1.H_2 badgeStyle = BlakeTheme.textStyle(8.0F, BlakeTextStyles.mono());
                long badgeColor = BlakeTheme.background();
                BlakeTextStyles.text(badgeText,
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.e(boxScope.a(modifier,
                        H0.b_2.A), 6, -4), BlakeTheme.accent(), g0.e.c()), 15, 0.0F, 2), 4, 0.0F, 2), badgeColor, 0L,
                        null, null, null, 0L, null, A1.g_2.a(3), 0L, 0, false, 1, 0, null, badgeStyle, composer, 0,
                        3456, 52728);
                composer.s();
            } else {
                composer.W(-864763408);
                composer.s();
            }
            composer.r();
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
            app.dm.ChatOps avatarIdentityStore = app.dm.ChatOps.INSTANCE;
            // The identity is read again here for the avatar. With no identity, avatarKey is "",
            // and the avatar text is client.displayName(avatarKey) when that is non-null, falling
            // back to avatarKey itself.
            app.dm.Identity avatarIdentity = (app.dm.Identity) v0.d_2.y(app.dm.ChatOps.identity, composer).getValue();
            String avatarKey;
            if (avatarIdentity != null) {
                avatarKey = avatarIdentity.pubkey;
            } else {
                avatarKey = "";
            }
            H0.o_2 avatarSize = androidx.compose.foundation.layout.c_2.j(modifier, iconBox);
            long avatarBorderColor = O0.v_2.b(BlakeTheme.accent(), 0.6F);
            BlakeBoxShape avatarShape = BlakeBoxShape.INSTANCE;
            float hairline = 1;
            // The avatar box is iconBox wide with a hairline border in the accent color at 0.6
            // alpha. Clicking it sets accountSheetOpen, which opens ClientDialog near the end.
            H0.o_2 avatarBorder = I4.d_2.l(avatarSize, hairline, avatarBorderColor, avatarShape);
            String avatarLabel = app.util4.L_2.u(2131755479, composer);
            Object onAvatarClick = composer.L();
            if (onAvatarClick == empty) {
                onAvatarClick = new app.actions.VibrateAndSetBooleanLambda(29, accountSheetOpen);
                composer.g0(onAvatarClick);
            }
            H0.o_2 avatarModifier = I4.d_2.r(avatarBorder, avatarLabel, (Function0) onAvatarClick);
            e1.E_2 avatarPolicy = b0.o_2.e(center, false);
            int avatarKeyHash = v0.d_2.I(composer);
            v0.f0_2 avatarLocals = composer.y();
            H0.o_2 avatarMaterialized = H0.a_2.d(avatarModifier, composer);
            g1.i_2 avatarFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(avatarFactory);
            } else {
                composer.j0();
            }
            g1.h_2 avatarUpdater = Y4.a_2.i(composer, avatarPolicy, composer, avatarLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), avatarKeyHash)) {
                A.n_2.u(avatarKeyHash, composer, avatarKeyHash, avatarUpdater);
            }
            v0.d_2.X(g1.j_2.d(), avatarMaterialized, composer);
            String displayName = client.displayName(avatarKey);
            BlakeTextStyles.avatar(displayName != null ? displayName : avatarKey, 26, null, composer, 48, 4);
            composer.r();
            float sectionPadding = 12;
            float progressSize = 24;
            float replyBarHeight = progressSize;
            BlakeTextKt.progressDots(progressSize, sectionPadding, 3456, 3, 0L, null, composer);
            composer.r();
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
            H0.o_2 tabRowWidth = androidx.compose.foundation.layout.c_2.d(modifier);
            b0.n0 tabRowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int tabRowKey = v0.d_2.I(composer);
            v0.f0_2 tabRowLocals = composer.y();
            H0.o_2 tabRowMaterialized = H0.a_2.d(tabRowWidth, composer);
            g1.i_2 tabRowFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(tabRowFactory);
            } else {
                composer.j0();
            }
            g1.h_2 tabRowUpdater = Y4.a_2.h(composer, tabRowPolicy, composer, tabRowLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), tabRowKey)) {
                A.n_2.u(tabRowKey, composer, tabRowKey, tabRowUpdater);
            }
            v0.d_2.X(g1.j_2.d(), tabRowMaterialized, composer);
            H0.o_2 tabsModifier = a.a_2.E(b0.o0.a(modifier, 1.0F), a.a_2.V(composer));
            b0.n0 tabsPolicy = b0.m0.b(b0.j_2.g(gap), centerVertically, composer, 54);
            int tabsKey = v0.d_2.I(composer);
            v0.f0_2 tabsLocals = composer.y();
            H0.o_2 tabsMaterialized = H0.a_2.d(tabsModifier, composer);
            g1.i_2 tabsFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(tabsFactory);
            } else {
                composer.j0();
            }
            g1.h_2 tabsUpdater = Y4.a_2.h(composer, tabsPolicy, composer, tabsLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), tabsKey)) {
                A.n_2.u(tabsKey, composer, tabsKey, tabsUpdater);
            }
            v0.d_2.X(g1.j_2.d(), tabsMaterialized, composer);
            composer.W(1653537920);
            // Two tabs are built from pairs of a lounge flag and a label: false for the community
            // feed and true for the lounge. A tab is selected when lounge equals its flag and mesh
            // mode is off, so in mesh mode neither tab is selected.
            for (I3.k_2 tab : (List<I3.k_2>) Z3.a_2.E(new I3.k_2[]{z.c_2.W(Boolean.FALSE, app.util4.L_2.u(2131755251, composer)),
                    z.c_2.W(Boolean.TRUE, app.util4.L_2.u(2131755440, composer))})) {
                boolean tabIsLounge = (Boolean) tab.b;
                String tabLabel = (String) tab.n;
                int selected;
                if (isLounge(lounge) == tabIsLounge && !isMeshMode(meshMode)) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                float tabSpacing = BlakeTheme.spacing;
                u1.z_2 tabWeight = u1.z_2.n;
                p1.H_2 tabStyle = BlakeTheme.textStyle(8.0F, BlakeTextStyles.mono());
                long tabColor = selected != 0 ? BlakeTheme.background() : BlakeTheme.mutedText();
                long tabLetterSpacing = z.c_2.B(1);
                H0.o_2 tabBackground;
                if (selected != 0) {
                    tabBackground = androidx.compose.foundation.a_2.b(modifier, BlakeTheme.accent(), BlakeTheme.shape());
                } else {
                    tabBackground = I4.d_2.l(modifier, hairline, BlakeTheme.border(), BlakeTheme.shape());
                }
                H0.o_2 tabModifier = androidx.compose.foundation.layout.a_2.h(tabBackground, gap, 4);
                // Each tab's click object is rebuilt when its flag, preferences, showChannel or
                // messages report a change. ResetDraftAction receives the feed, the mesh, jump,
                // count, lounge, draft, channel, reply, edit and search holders.
                boolean tabChanged = composer.g(tabIsLounge) | composer.h(preferences) | composer.g(showChannel)
                        | composer.h(messages);
                Object onTabClick = composer.L();
                if (tabChanged || onTabClick == empty) {
                    onTabClick = new ResetDraftAction(tabIsLounge, preferences, showChannel, messages, meshMode,
                            showJumpButton, pendingCount, lounge, draft, channelMode, replyTarget, editTarget,
                            searchQuery);
                    composer.g0(onTabClick);
                }
                BlakeTextStyles.text(tabLabel, I4.d_2.p(tabModifier, (Function0) onTabClick), tabColor, 0L, null, null, null,
                        tabLetterSpacing, null, null, 0L, 0, false, 1, 0, null, tabStyle, composer, 12582912, 3456,
                        53112);
            }
            composer.s();
            MeshRuntime activeMeshRepository = MeshRuntime.INSTANCE;
            v0.O0_2 activePeers = v0.d_2.y(MeshRuntime.unreadPeers, composer);
            String meshLabel = app.util4.L_2.u(2131755454, composer);
            float meshSpacing = BlakeTheme.spacing;
            u1.z_2 meshWeight = u1.z_2.n;
            p1.H_2 meshStyle = BlakeTheme.textStyle(8.0F, BlakeTextStyles.mono());
            // In mesh mode, the mesh button is filled with the accent and its text uses the
            // background color. Otherwise, a non-empty unreadPeers set gives accent text and an
            // accent border, and an empty set gives muted text and the normal border.
            long meshColor = isMeshMode(meshMode) ? BlakeTheme.background()
                    : !((Collection) (Set) activePeers.getValue()).isEmpty() ? BlakeTheme.accent()
                    : BlakeTheme.mutedText();
            long meshLetterSpacing = z.c_2.B(1);
            H0.o_2 meshBackground = isMeshMode(meshMode)
                    ? androidx.compose.foundation.a_2.b(modifier, BlakeTheme.accent(), BlakeTheme.shape())
                    : I4.d_2.l(modifier, hairline, !((Collection) (Set) activePeers.getValue()).isEmpty()
                    ? BlakeTheme.accent() : BlakeTheme.border(), BlakeTheme.shape());
            float smallPadding = 4;
            H0.o_2 meshModifier = androidx.compose.foundation.layout.a_2.h(meshBackground, gap, smallPadding);
            boolean meshPreferencesChanged = composer.h(preferences);
            Object onMeshClick = composer.L();
            if (meshPreferencesChanged || onMeshClick == empty) {
                // The mesh click is a DraftActionTask with code 2 over preferences, meshMode,
                // lounge, draft, replyTarget and channelMode. It is rebuilt only when the
                // preferences check reports a change.
                onMeshClick = new app.actions.DraftActionTask((Object) preferences, meshMode, lounge, (Object) draft,
                        (Object) replyTarget, (Object) channelMode, 2);
                composer.g0(onMeshClick);
            }
            BlakeTextStyles.text(meshLabel, I4.d_2.p(meshModifier, (Function0) onMeshClick), meshColor, 0L, null, null, null,
                    meshLetterSpacing, null, null, 0L, 0, false, 1, 0, null, meshStyle, composer, 12582912, 3456, 53112);
            // The channel button needs channels to be available, mesh mode off, and either the
            // community feed or an unlocked lounge. Example: lounge on with loungeUnlocked false
            // hides it. When channelMode is true, it is filled with the channel accent and its
            // text uses the background color.
            if (channelsAvailable && !isMeshMode(meshMode) && (!isLounge(lounge) || loungeUnlocked)) {
                composer.W(-277451658);
                String channelLabel = app.util4.L_2.u(2131758146, composer);
                p1.H_2 channelStyle = BlakeTheme.textStyle(8.0F, BlakeTextStyles.mono());
                long channelColor = ((Boolean) channelMode.getValue()).booleanValue() ? BlakeTheme.background()
                        : BlakeTheme.channelAccent();
                long channelLetterSpacing = z.c_2.B(1);
                H0.o_2 channelModifier = androidx.compose.foundation.layout.a_2.h(((Boolean) channelMode.getValue()).booleanValue()
                        ? androidx.compose.foundation.a_2.b(modifier, BlakeTheme.channelAccent(), BlakeTheme.shape())
                        : I4.d_2.l(modifier, hairline, BlakeTheme.border(), BlakeTheme.shape()), gap, smallPadding);
                String channelDescription = app.util4.L_2.u(2131758151, composer);
                boolean channelClientChanged = composer.h(client);
                Object onChannelClick = composer.L();
                if (channelClientChanged || onChannelClick == empty) {
                    // The channel click is an ActionCoroutine over client and the channelMode,
                    // replyTarget, editTarget, showJumpButton, pendingCount and searchQuery
                    // holders. It is rebuilt only when client reports a change.
                    app.actions.ActionCoroutine click = new app.actions.ActionCoroutine(client, channelMode, replyTarget, editTarget,
                            showJumpButton, pendingCount, searchQuery);
                    composer.g0(click);
                    onChannelClick = click;
                }
                BlakeTextStyles.text(channelLabel, I4.d_2.r(channelModifier, channelDescription, (Function0) onChannelClick),
                        channelColor, 0L, null, null, null, channelLetterSpacing, null, null, 0L, 0, false, 1, 0, null,
                        channelStyle, composer, 12582912, 3456, 53112);
                composer.s();
            } else {
                composer.W(-276641938);
                composer.s();
            }
            composer.r();
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
            boolean contextChanged = composer.h(context);
            Object cachedToolbarAction = composer.L();
            if (contextChanged || cachedToolbarAction == empty) {
                // The toolbar action is MeshTask(context, 22), rebuilt when context changes. It is
                // wrapped in HapticAction with 14, and that wrapper is rebuilt when the inner
                // action object changes.
                cachedToolbarAction = new com.dalvitor.pyblock.data.mesh.MeshTask(context, 22);
                composer.g0(cachedToolbarAction);
            }
            Function0 toolbarAction = (Function0) cachedToolbarAction;
            String toolbarLabel = app.util4.L_2.u(2131755767, composer);
            H0.o_2 toolbarBorder = I4.d_2.l(modifier, hairline, O0.v_2.b(BlakeTheme.secondaryText(), 0.6F),
                    BlakeBoxShape.INSTANCE);
            boolean toolbarChanged = composer.f(toolbarAction);
            Object onToolbarClick = composer.L();
            if (toolbarChanged || onToolbarClick == empty) {
                onToolbarClick = new HapticAction((W3.a_2) toolbarAction, 14);
                composer.g0(onToolbarClick);
            }
            H0.o_2 toolbarModifier = androidx.compose.foundation.layout.a_2.h(I4.d_2.r(toolbarBorder, toolbarLabel,
                    (Function0) onToolbarClick), mediumPadding, smallPadding);
            H0.g_2 topStart = H0.b_2.b;
            e1.E_2 toolbarPolicy = b0.o_2.e(topStart, false);
            int toolbarKey = v0.d_2.I(composer);
            v0.f0_2 toolbarLocals = composer.y();
            H0.o_2 toolbarMaterialized = H0.a_2.d(toolbarModifier, composer);
            g1.i_2 toolbarFactory = Y4.a_2.j(g1.k_2.i0, composer);
            if (composer.B()) {
                composer.l(toolbarFactory);
            } else {
                composer.j0();
            }
            g1.h_2 toolbarUpdater = Y4.a_2.i(composer, toolbarPolicy, composer, toolbarLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), toolbarKey)) {
                A.n_2.u(toolbarKey, composer, toolbarKey, toolbarUpdater);
            }
            v0.d_2.X(g1.j_2.d(), toolbarMaterialized, composer);
            U0.e toolbarIcon = app.util4.I_2.T();
            long toolbarIconColor = BlakeTheme.secondaryText();
            float iconSize = 18;
            r0.p_2.a(toolbarIcon, null, androidx.compose.foundation.layout.c_2.j(modifier, iconSize), toolbarIconColor,
                    composer, 432);
            composer.r();
            composer.r();
            composer.r();
            H0.o_2 dividerSize = androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.c_2.d(modifier),
                    hairline);
            b0.o_2.a(androidx.compose.foundation.a_2.c(BlakeTheme.border(), dividerSize), composer, 0);
            // Three bodies are possible: mesh mode draws MeshChatPanel, a locked lounge draws the
            // lock panel, and every other case draws the message list with its jump button. Mesh
            // mode is tested first, so it wins even when the lounge is locked.
            if (isMeshMode(meshMode)) {
                composer.W(525254978);
                MeshChatPanel.show(client, androidx.compose.foundation.layout.c_2.d(b0.y_2.a(columnScope, modifier)),
                        composer, dirty & 0xe, 0);
                composer.s();
            } else if (isLounge(lounge) && !loungeUnlocked) {
                composer.W(-896817924);
                H0.o_2 lockedModifier = androidx.compose.foundation.layout.c_2.d(b0.y_2.a(columnScope, modifier));
                H0.e centerHorizontally = H0.b_2.M;
                b0.x lockedPolicy = b0.v_2.a(b0.j_2.d, centerHorizontally, composer, 54);
                int lockedKey = v0.d_2.I(composer);
                v0.f0_2 lockedLocals = composer.y();
                H0.o_2 lockedMaterialized = H0.a_2.d(lockedModifier, composer);
                g1.i_2 lockedFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(lockedFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 lockedUpdater = Y4.a_2.g(composer, lockedPolicy, composer, lockedLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), lockedKey)) {
                    A.n_2.u(lockedKey, composer, lockedKey, lockedUpdater);
                }
                v0.d_2.X(g1.j_2.d(), lockedMaterialized, composer);
                // The locked panel is a centered column showing a rune icon, a title, the
                // whaleMessages count and a button. The count is read from the state even though
                // those messages are not listed here.
                SettingsDialogs.runeIcon(ReactionIcon.OTHALA, IconType.TEMPERED, BlakeTheme.secondaryText(), 56, null, composer,
                        3126, 16);
                float lockedSpacing = 14;
                String lockedTitle = Y4.a_2.A(lockedSpacing, 2131755801, modifier, composer, composer);
                p1.H_2 lockedTitleStyle = BlakeTheme.textStyle(14.0F, BlakeTextStyles.mono());
                BlakeTextStyles.text(lockedTitle, null, BlakeTheme.secondaryText(), 0L, null, null, null, z.c_2.B(3), null,
                        null, 0L, 0, false, 0, 0, null, lockedTitleStyle, composer, 12582912, 0, 65402);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, lockedSpacing), composer);
                String lockedCount = app.util4.L_2.v(2131755813, new Object[]{chatState(clientState).whaleMessages.size()},
                        composer);
                p1.H_2 lockedCountStyle = BlakeTheme.smallText(9.0F);
                BlakeTextStyles.text(lockedCount, null, BlakeTheme.mutedText(), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, lockedCountStyle, composer, 0, 0, 65530);
                Object cachedLockedInfo = composer.L();
                if (cachedLockedInfo == empty) {
                    cachedLockedInfo = v0.d_2.Q(Boolean.FALSE);
                    composer.g0(cachedLockedInfo);
                }
                v0.U_2 lockedInfoOpen = (v0.U_2) cachedLockedInfo;
                String lockedButton = Y4.a_2.A(lockedSpacing, 2131755360, modifier, composer, composer);
                p1.H_2 lockedButtonStyle = BlakeTheme.textStyle(11.0F, BlakeTextStyles.mono());
                long lockedButtonColor = BlakeTheme.background();
                long lockedButtonSpacing = z.c_2.B(1);
                H0.o_2 lockedButtonModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(modifier,
                        BlakeTheme.accent(), BlakeTheme.shape()), iconSize, mediumPadding);
                Object onLockedButton = composer.L();
                if (onLockedButton == empty) {
                    // The button uses HapticAction3 code 0 and the dialog's dismiss uses code 1,
                    // both over lockedInfoOpen. lockedInfoDialog is drawn while that holder reads
                    // true.
                    onLockedButton = new HapticAction3(0, lockedInfoOpen);
                    composer.g0(onLockedButton);
                }
                BlakeTextKt.label(lockedButton, lockedButtonStyle, lockedButtonColor,
                        I4.d_2.p(lockedButtonModifier, (Function0) onLockedButton), lockedButtonSpacing, null, 0.0F,
                        composer, 24576, 96);
                if (isLockedInfoOpen(lockedInfoOpen)) {
                    composer.W(2047539523);
                    Object onLockedDismiss = composer.L();
                    if (onLockedDismiss == empty) {
                        onLockedDismiss = new HapticAction3(1, lockedInfoOpen);
                        composer.g0(onLockedDismiss);
                    }
                    BlakeTextKt.lockedInfoDialog((Function0) onLockedDismiss, composer, 6);
                } else {
                    composer.W(-950734253);
                }
                composer.s();
                composer.r();
                composer.s();
            } else {
                composer.W(525309234);
                H0.o_2 listBoxModifier = androidx.compose.foundation.layout.c_2.d(b0.y_2.a(columnScope, modifier));
                e1.E_2 listBoxPolicy = b0.o_2.e(topStart, false);
                int listBoxKey = v0.d_2.I(composer);
                v0.f0_2 listBoxLocals = composer.y();
                H0.o_2 listBoxMaterialized = H0.a_2.d(listBoxModifier, composer);
                g1.i_2 listBoxFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(listBoxFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 listBoxUpdater = Y4.a_2.i(composer, listBoxPolicy, composer, listBoxLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), listBoxKey)) {
                    A.n_2.u(listBoxKey, composer, listBoxKey, listBoxUpdater);
                }
                v0.d_2.X(g1.j_2.d(), listBoxMaterialized, composer);
                Set unreadIds;
                int unreadInRoom;
                // The unread count is only for the non-channel feed. The key is "community"
                // without the lounge and loungeKey, always "lounge" at this point, with it.
                // Channel view or a missing set gives 0. Example: lounge off and "community"
                // mapped to a set of 3 ids gives unreadInRoom = 3.
                if (!showChannel && (unreadIds = (Set) chatState(clientState).getUnreadByRoom()
                        .get(!isLounge(lounge) ? "community" : loungeKey)) != null) {
                    unreadInRoom = unreadIds.size();
                } else {
                    unreadInRoom = 0;
                }
                Object cachedMarkRead = composer.L();
                if (cachedMarkRead == empty) {
                    cachedMarkRead = v0.d_2.Q(Boolean.FALSE);
                    composer.g0(cachedMarkRead);
                }
                v0.U_2 markReadDialogOpen = (v0.U_2) cachedMarkRead;
                // unreadHeader wraps a ComposeCaseLambda over unreadInRoom and markReadDialogOpen.
                // It is built on each pass and handed to the list content, which draws the header
                // rows.
                D0.e unreadHeader = D0.j_2.b(-1818403221, new ComposeCaseLambda(unreadInRoom, markReadDialogOpen), composer);
                // While the mark-read flag is true, a confirm dialog is drawn. Its confirm is a
                // WorkerTask with 3, built once with no change check, and its dismiss is
                // HapticAction3 code 2 over the same flag.
                if (isMarkReadDialogOpen(markReadDialogOpen)) {
                    composer.W(-1452718338);
                    String dialogTitle = app.util4.L_2.u(2131757837, composer);
                    String dialogMessage = app.util4.L_2.u(2131757836, composer);
                    String dialogConfirm = app.util4.L_2.u(2131757835, composer);
                    Object cachedConfirm = composer.L();
                    if (cachedConfirm == empty) {
                        cachedConfirm = new WorkerTask(3);
                        composer.g0(cachedConfirm);
                    }
                    Function0 onConfirm = (Function0) cachedConfirm;
                    Object onDialogDismiss = composer.L();
                    if (onDialogDismiss == empty) {
                        onDialogDismiss = new HapticAction3(2, markReadDialogOpen);
                        composer.g0(onDialogDismiss);
                    }
                    BlakeTextKt.confirmDialog(dialogTitle, dialogMessage, dialogConfirm, false, null, onConfirm,
                            (Function0) onDialogDismiss, composer, 1797120, 0);
                    composer.s();
                } else {
                    composer.W(-2084350461);
                    composer.s();
                }
                H0.o_2 listModifier = androidx.compose.foundation.layout.c_2.b(modifier);
                b0.i0_2 listPadding = androidx.compose.foundation.layout.a_2.a(largePadding);
                b0.g_2 listArrangement = b0.j_2.g(smallPadding);
                // The list content captures many values and is rebuilt when any of them changes. A
                // new value passed into UtxoListContent2 must also be added to this check, or an
                // older copy stays in use.
                boolean listChanged = composer.g(showChannel) | composer.h(messages) | composer.f(clientState)
                        | composer.d(unreadInRoom) | composer.h(visibleMessages) | composer.h(client)
                        | composer.f(myPubkey) | composer.h(hidden) | composer.h(scope) | composer.f(listState)
                        | composer.h(clipboard) | composer.h(context) | composer.h(typingHere);
                Object listContent = composer.L();
                if (listChanged || listContent == empty) {
                    UtxoListContent2 content = new UtxoListContent2(showChannel, messages, unreadInRoom,
                            visibleMessages, typingHere, clientState, unreadHeader, lounge, client, myPubkey,
                            showJumpButton, atBottom, lastReadTime, replyTarget, hidden, scope, listState, clipboard,
                            context, listSelection, editTarget, draft, noticeText, accountSheetOpen, profileKey,
                            openConversation);
                    composer.g0(content);
                    listContent = content;
                }
                // The list fills its box, uses listState, pads by 16 and spaces rows by 4. Its
                // rows come from the listContent callback built above.
                z.c_2.d(listModifier, listState, listPadding, false, listArrangement, null, null, false,
                        (Function1) listContent, composer, 24966, 232);
                // The jump button needs both conditions: the list is not at the bottom and
                // showJumpButton is true. It shows pendingCount, and its ActionRunner with 7 gets
                // scope, listState, searchQuery and pendingCount.
                if (!isAtBottom(atBottom) && (Boolean) showJumpButton.getValue()) {
                    composer.W(-2077692622);
                    int count = ((Number) pendingCount.getValue()).intValue();
                    boolean jumpChanged = composer.h(scope) | composer.f(listState);
                    Object onJump = composer.L();
                    if (jumpChanged || onJump == empty) {
                        onJump = new app.actions.ActionRunner(7, scope, listState, searchQuery, pendingCount);
                        composer.g0(onJump);
                    }
                    BlakeTextKt.jumpToLatestButton(count, (Function0) onJump,
                            androidx.compose.foundation.layout.a_2.k(boxScope.a(modifier, H0.b_2.G), 0.0F, 0.0F, gap,
                            6, 3), composer, 0);
                    composer.s();
                } else {
                    composer.W(-2077461021);
                    composer.s();
                }
                composer.r();
                composer.s();
            }
            // Three footers are possible: the channel footer when showChannel is true, the input
            // area when mesh is off and the lounge is either off or unlocked, and nothing
            // otherwise. A locked lounge or mesh mode therefore leaves no way to type.
            if (showChannel) {
                composer.W(-887187588);
                H0.o_2 channelDividerSize = androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.c_2.d(modifier),
                        hairline);
                b0.o_2.a(androidx.compose.foundation.a_2.c(BlakeTheme.border(), channelDividerSize), composer, 0);
                H0.o_2 channelFooterWidth = androidx.compose.foundation.layout.c_2.d(modifier);
                H0.o_2 channelFooterModifier = androidx.compose.foundation.layout.a_2.g(b0.c_2.l(androidx.compose.foundation.a_2.c(BlakeTheme.surface(),
                        channelFooterWidth)), sectionPadding);
                b0.x channelFooterPolicy = b0.v_2.a(b0.j_2.g(6), startAlignment, composer, 6);
                int channelFooterKey = v0.d_2.I(composer);
                v0.f0_2 channelFooterLocals = composer.y();
                H0.o_2 channelFooterMaterialized = H0.a_2.d(channelFooterModifier, composer);
                g1.i_2 channelFooterFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(channelFooterFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 channelFooterUpdater = Y4.a_2.g(composer, channelFooterPolicy, composer, channelFooterLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), channelFooterKey)) {
                    A.n_2.u(channelFooterKey, composer, channelFooterKey, channelFooterUpdater);
                }
                v0.d_2.X(g1.j_2.d(), channelFooterMaterialized, composer);
                // The channel footer shows a label built from client.channelName(), a notice in
                // the channel accent and a full-width leave button. FormStateAction with 0 over
                // channelMode, showJumpButton and pendingCount is built once as the leave action.
                BlakeTextKt.label(app.util4.L_2.v(2131758149, new Object[]{client.channelName()}, composer),
                        BlakeTheme.textStyle(8.0F, BlakeTextStyles.mono()), BlakeTheme.mutedText(), null, z.c_2.B(1),
                        null, 0.0F, composer, 24576, 104);
                String channelNotice = app.util4.L_2.u(2131758148, composer);
                p1.H_2 channelNoticeStyle = BlakeTheme.smallText(8.0F);
                BlakeTextStyles.text(channelNotice, null, BlakeTheme.channelAccent(), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, channelNoticeStyle, composer, 0, 0, 65530);
                String leaveLabel = app.util4.L_2.u(2131758147, composer);
                p1.H_2 leaveStyle = BlakeTheme.textStyle(10.0F, BlakeTextStyles.mono());
                long leaveColor = BlakeTheme.background();
                long leaveSpacing = z.c_2.B(1);
                H0.o_2 leaveModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.d(modifier),
                        BlakeTheme.accent(), BlakeTheme.shape()), 0.0F, gap, 1);
                Object onLeave = composer.L();
                if (onLeave == empty) {
                    onLeave = new FormStateAction(0, channelMode, showJumpButton, pendingCount);
                    composer.g0(onLeave);
                }
                BlakeTextKt.label(leaveLabel, leaveStyle, leaveColor, I4.d_2.p(leaveModifier, (Function0) onLeave),
                        leaveSpacing, A1.g_2.a(3), 0.0F, composer, 24576, 64);
                composer.r();
                composer.s();
            } else if (!isMeshMode(meshMode) && (!isLounge(lounge) || loungeUnlocked)) {
                composer.W(-885890300);
                H0.o_2 inputDividerSize = androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.c_2.d(modifier),
                        hairline);
                b0.o_2.a(androidx.compose.foundation.a_2.c(BlakeTheme.border(), inputDividerSize), composer, 0);
                // The edit banner is drawn only while editTarget holds an event, showing that
                // event's content. Its close action resets editTarget and draft together.
                NostrEvent editing = editTarget(editTarget);
                if (editing == null) {
                    composer.W(-885941637);
                    composer.s();
                } else {
                    composer.W(-885941636);
                    String editingText = editing.getContent();
                    Object onEditClose = composer.L();
                    if (onEditClose == empty) {
                        onEditClose = new app.actions.StateResetAction(2, editTarget, draft);
                        composer.g0(onEditClose);
                    }
                    BlakeMessageContent.DismissibleBanner(editingText, (W3.a_2) onEditClose, composer, 48);
                    composer.s();
                }
                NostrEvent reply = replyTarget(replyTarget);
                if (reply == null) {
                    composer.W(-885789272);
                    composer.s();
                } else {
                    composer.W(-885789271);
                    // The reply bar color is the author's resolved color from client.colorOf,
                    // falling back to the accent when resolveColor gives null. The same color
                    // tints the 2-wide bar, which is 24 high, and the author line.
                    O0.v_2 authorColor = BlakeMessageContent.resolveColor(client.colorOf(reply.getPubkey()));
                    long replyColor;
                    if (authorColor != null) {
                        replyColor = authorColor.a;
                    } else {
                        replyColor = BlakeTheme.accent();
                    }
                    H0.o_2 replyWidth = androidx.compose.foundation.layout.c_2.d(modifier);
                    H0.o_2 replyBackground = androidx.compose.foundation.a_2.c(BlakeTheme.surface(), replyWidth);
                    float replyPadding = 6;
                    H0.o_2 replyModifier = androidx.compose.foundation.layout.a_2.h(replyBackground, largePadding,
                            replyPadding);
                    b0.n0 replyPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                    int replyKey = v0.d_2.I(composer);
                    v0.f0_2 replyLocals = composer.y();
                    H0.o_2 replyMaterialized = H0.a_2.d(replyModifier, composer);
                    g1.i_2 replyFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(replyFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 replyUpdater = Y4.a_2.h(composer, replyPolicy, composer, replyLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), replyKey)) {
                        A.n_2.u(replyKey, composer, replyKey, replyUpdater);
                    }
                    v0.d_2.X(g1.j_2.d(), replyMaterialized, composer);
                    b0.o_2.a(androidx.compose.foundation.a_2.c(replyColor,
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(modifier, 2),
                            replyBarHeight)), composer, 0);
                    H0.o_2 replyTextModifier = Y4.a_2.z(modifier, gap, composer, modifier, 1.0F);
                    b0.x replyTextPolicy = b0.v_2.a(b0.j_2.c, startAlignment, composer, 0);
                    int replyTextKey = v0.d_2.I(composer);
                    v0.f0_2 replyTextLocals = composer.y();
                    H0.o_2 replyTextMaterialized = H0.a_2.d(replyTextModifier, composer);
                    g1.i_2 replyTextFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(replyTextFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 replyTextUpdater = Y4.a_2.g(composer, replyTextPolicy, composer, replyTextLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), replyTextKey)) {
                        A.n_2.u(replyTextKey, composer, replyTextKey, replyTextUpdater);
                    }
                    v0.d_2.X(g1.j_2.d(), replyTextMaterialized, composer);
                    // The author line uses the name from the state's profiles map. With no name,
                    // it shows "…" joined to the result of f4.k_2.Y0(6, pubkey).
                    String authorName = (String) chatState(clientState).profiles.get(reply.getPubkey());
                    BlakeTextStyles.text(app.util4.L_2.v(2131755676,
                            new Object[]{authorName == null ? "\u2026".concat(f4.k_2.Y0(6, reply.getPubkey())) : authorName},
                            composer), null, replyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            BlakeTheme.textStyle(8.0F, BlakeTextStyles.mono()), composer, 0, 3072, 57338);
                    String preview = ReplyBubble.resolveLabel(reply.getContent(), composer);
                    if (preview == null) {
                        app.dm.AllowedHosts codec = app.dm.AllowedHosts.Companion;
                        if (app.dm.AllowedHosts.match(reply.getContent()) != null) {
                            preview = Y4.a_2.r(composer, 549576056, 2131755385, composer);
                        } else {
                            String replyText = reply.getContent();
                            X3.j_2.f("text", replyText);
                            if (!f4.r_2.m0(replyText, "\u2060")) {
                                String lastLine = (String) J3.m_2.H0(f4.k_2.G0(f4.k_2.Z0(replyText).toString()));
                                String trimmedLine;
                                // A null last line becomes "", so the two checks that follow
                                // always receive a String.
                                if (lastLine == null || (trimmedLine = f4.k_2.Z0(lastLine).toString()) == null) {
                                    trimmedLine = "";
                                }
                                if (f4.r_2.m0(trimmedLine, "pyblock:aud?") || f4.r_2.m0(trimmedLine, "pyblock:eaud?")) {
                                    preview = Y4.a_2.r(composer, 549580409, 2131758642, composer);
                                } else {
                                    composer.W(549581757);
                                    composer.s();
                                    preview = reply.getContent();
                                }
                            } else {
                                composer.W(549581757);
                                composer.s();
                                preview = reply.getContent();
                            }
                        }
                    }
                    p1.H_2 previewStyle = BlakeTheme.smallText(9.0F);
                    BlakeTextStyles.text(preview, null, BlakeTheme.mutedText(), 0L, null, null, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, previewStyle, composer, 0, 3120, 55290);
                    composer.r();
                    p1.H_2 closeStyle = BlakeTheme.smallText(12.0F);
                    long closeColor = BlakeTheme.channelAccent();
                    H0.o_2 closePadding = androidx.compose.foundation.layout.a_2.g(modifier, replyPadding);
                    String closeLabel = app.util4.L_2.u(2131755009, composer);
                    Object onReplyClose = composer.L();
                    if (onReplyClose == empty) {
                        // The close mark "✕" runs a VibrateAndSetBooleanLambda with 9 over
                        // replyTarget, built once.
                        onReplyClose = new app.actions.VibrateAndSetBooleanLambda(9, replyTarget);
                        composer.g0(onReplyClose);
                    }
                    H0.o_2 closeModifier = I4.d_2.r(closePadding, closeLabel, (Function0) onReplyClose);
                    BlakeTextKt.label("\u2715", closeStyle, closeColor, closeModifier, 0L, null, 0.0F, composer, 6, 112);
                    composer.r();
                    composer.s();
                }
                // A state that is not connected adds a notice strip on the surface color above the
                // composer toolbar, and a connected state adds nothing.
                if (!chatState(clientState).isConnected()) {
                    composer.W(-884377655);
                    String notice = app.util4.L_2.u(2131756229, composer);
                    p1.H_2 noticeStyle = BlakeTheme.smallText(8.0F);
                    long noticeColor = BlakeTheme.channelAccent();
                    H0.o_2 noticeWidth = androidx.compose.foundation.layout.c_2.d(modifier);
                    BlakeTextStyles.text(notice,
                            androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.c(BlakeTheme.surface(),
                            noticeWidth), largePadding, smallPadding), noticeColor, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65528);
                    composer.s();
                } else {
                    composer.W(-884177767);
                    composer.s();
                }
                ComposerBar.toolbar(barState, composer, 0);
                H0.o_2 inputWidth = androidx.compose.foundation.layout.c_2.d(modifier);
                H0.o_2 inputBackground = androidx.compose.foundation.a_2.c(BlakeTheme.surface(), inputWidth);
                WeakHashMap inputInsetsCache = b0.u0_2.v;
                // The input row pads by the union of two inset fields from b0.b_2.e(composer), so
                // it stays clear of them, then by 12 on all sides.
                b0.C_2 inputInsets = b0.c_2.g(b0.b_2.e(composer).c, b0.b_2.e(composer).e);
                f1.h_2 insetsLocal = b0.w0_2.a;
                H0.o_2 inputModifier = androidx.compose.foundation.layout.a_2.g(H0.a_2.b(inputBackground,
                        new V.c_2(1, inputInsets)), sectionPadding);
                b0.n0 inputPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                int inputKey = v0.d_2.I(composer);
                v0.f0_2 inputLocals = composer.y();
                H0.o_2 inputMaterialized = H0.a_2.d(inputModifier, composer);
                g1.i_2 inputFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(inputFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 inputUpdater = Y4.a_2.h(composer, inputPolicy, composer, inputLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), inputKey)) {
                    A.n_2.u(inputKey, composer, inputKey, inputUpdater);
                }
                v0.d_2.X(g1.j_2.d(), inputMaterialized, composer);
                // The attach box is 38 by 40 with a hairline border. Its ActionRunner with 5 gets
                // attachments, context, launcher and attachmentBusy, and it is rebuilt when
                // attachments, context or launcher report a change.
                H0.o_2 attachBorder = I4.d_2.l(androidx.compose.foundation.layout.c_2.k(modifier, 38, 40), hairline,
                        BlakeTheme.border(), BlakeTheme.shape());
                boolean attachChanged = composer.f(attachments) | composer.h(context) | composer.h(launcher);
                Object onAttach = composer.L();
                if (attachChanged || onAttach == empty) {
                    onAttach = new app.actions.ActionRunner(5, attachments, context, launcher, attachmentBusy);
                    composer.g0(onAttach);
                }
                H0.o_2 attachModifier = I4.d_2.p(attachBorder, (Function0) onAttach);
                e1.E_2 attachPolicy = b0.o_2.e(center, false);
                int attachKey = v0.d_2.I(composer);
                v0.f0_2 attachLocals = composer.y();
                H0.o_2 attachMaterialized = H0.a_2.d(attachModifier, composer);
                g1.i_2 attachFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(attachFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 attachUpdater = Y4.a_2.i(composer, attachPolicy, composer, attachLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), attachKey)) {
                    A.n_2.u(attachKey, composer, attachKey, attachUpdater);
                }
                v0.d_2.X(g1.j_2.d(), attachMaterialized, composer);
                BlakeTextKt.label(((Boolean) attachmentBusy.getValue()).booleanValue() ? "\u2026" : "+",
                        BlakeTheme.textStyle(22.0F, BlakeTextStyles.display()), BlakeTheme.accent(), null, 0L, null,
                        0.0F, composer, 0, 120);
                composer.r();
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                String draftValue = (String) draft.getValue();
                Object cachedDraftSetter = composer.L();
                if (cachedDraftSetter == empty) {
                    // Every edit in the field writes the new text into draft through a ValueSetter
                    // with 13. That updates canSend and the text shown on the next pass.
                    cachedDraftSetter = new app.actions.ValueSetter(13, draft);
                    composer.g0(cachedDraftSetter);
                }
                Function1 onDraftChange = (Function1) cachedDraftSetter;
                String placeholder = app.util4.L_2.u(2131755455, composer);
                H0.o_2 fieldModifier = b0.o0.a(modifier, 1.0F);
                Object cachedShareOpen = composer.L();
                if (cachedShareOpen == empty) {
                    // onShare sets shareDialogOpen through a VibrateAndSetBooleanLambda with 10,
                    // which opens the emoji sheet below.
                    cachedShareOpen = new app.actions.VibrateAndSetBooleanLambda(10, shareDialogOpen);
                    composer.g0(cachedShareOpen);
                }
                Function0 onShare = (Function0) cachedShareOpen;
                ReplyBubble.searchBar(draftValue, (W3.c_2) onDraftChange, placeholder, fieldModifier, 0, (W3.a_2) onShare, composer, 196656, 16);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                // canSend is the negation of the f4.k_2.D0 check on the current draft and is
                // passed to inputRow next to the send action.
                boolean canSend = !f4.k_2.D0((String) draft.getValue());
                String sendLabel = app.util4.L_2.u(2131755726, composer);
                boolean sendChanged = composer.f(attachments) | composer.h(context) | composer.h(client)
                        | composer.h(preferences);
                Object cachedSend = composer.L();
                if (sendChanged || cachedSend == empty) {
                    // The send action is rebuilt only when attachments, context, client or
                    // preferences report a change. The editTarget, draft, replyTarget and lounge
                    // arguments are holder objects created only on an empty slot, which is why
                    // they are not part of the check.
                    ActionTask2 send = new ActionTask2(attachments, context, client, preferences,
                            editTarget, draft, replyTarget, lounge);
                    composer.g0(send);
                    cachedSend = send;
                }
                Function0 onSend = (Function0) cachedSend;
                boolean sendContextChanged = composer.h(context);
                Object cachedSecondary = composer.L();
                if (sendContextChanged || cachedSecondary == empty) {
                    // The secondary action is MeshTask(context, 21), rebuilt when context changes,
                    // like the toolbar's MeshTask with 22.
                    cachedSecondary = new com.dalvitor.pyblock.data.mesh.MeshTask(context, 21);
                    composer.g0(cachedSecondary);
                }
                Function0 onSecondary = (Function0) cachedSecondary;
                boolean pickedChanged = composer.f(attachments) | composer.h(context) | composer.h(client);
                Object cachedPicked = composer.L();
                if (pickedChanged || cachedPicked == empty) {
                    // The input row's ActionCallbackLambda uses code 0 and the share sheet's uses
                    // code 1. Both get attachments, context, lounge, replyTarget and client, and
                    // both are rebuilt on the same three checks.
                    ActionCallbackLambda picked = new ActionCallbackLambda(attachments, context, lounge,
                            replyTarget, client, 0);
                    composer.g0(picked);
                    cachedPicked = picked;
                }
                ComposerBar.inputRow(sendLabel, canSend, barState, onSend, onSecondary, (Function1) cachedPicked,
                        composer, 0);
                composer.r();
                composer.s();
            } else {
                composer.W(-881195815);
                composer.s();
            }
            composer.r();
            // While shareDialogOpen is true, a pubkey is found for the emoji sheet, starting from
            // the shared static cache in ChatComponentsKt.
            if (isShareDialogOpen(shareDialogOpen)) {
                composer.W(71650459);
                X3.j_2.f("ctx", context);
                String sharePubkey = ChatComponentsKt.cachedUserName;
                if (sharePubkey == null) {
                    Object loaded;
                    try {
                        // A throw from getNostrPubkey is turned by a.a_2.q into a value instead of
                        // escaping. Any I3.m_2 result then counts as "".
                        loaded = app.dm.ChatOps.getNostrPubkey(context);
                    } catch (Throwable error) {
                        loaded = a.a_2.q(error);
                    }
                    sharePubkey = (String) (loaded instanceof I3.m_2 ? "" : loaded);
                    // An empty key falls back to the identity's pubkey, and to "" with no
                    // identity, so sharePubkey is never null when it reaches the sheet.
                    if (sharePubkey.length() == 0) {
                        app.dm.Identity storedIdentity = (app.dm.Identity) app.dm.ChatOps.identity.getValue();
                        if (storedIdentity != null) {
                            sharePubkey = storedIdentity.pubkey;
                        } else {
                            sharePubkey = "";
                        }
                    }
                    // Only a non-empty key is written to ChatComponentsKt.cachedUserName. An empty result
                    // leaves the cache null, so the read is tried again the next time the dialog
                    // is composed. A cached key is shared with every other user of that static
                    // field and is never re-read here.
                    if (sharePubkey.length() > 0) {
                        ChatComponentsKt.cachedUserName = sharePubkey;
                    }
                }
                Object cachedShareDismiss = composer.L();
                if (cachedShareDismiss == empty) {
                    cachedShareDismiss = new app.actions.VibrateAndSetBooleanLambda(11, shareDialogOpen);
                    composer.g0(cachedShareDismiss);
                }
                Function0 onShareDismiss = (Function0) cachedShareDismiss;
                boolean shareChanged = composer.f(attachments) | composer.h(context) | composer.h(client);
                Object cachedSharePicked = composer.L();
                if (shareChanged || cachedSharePicked == empty) {
                    ActionCallbackLambda picked = new ActionCallbackLambda(attachments, context, lounge,
                            replyTarget, client, 1);
                    composer.g0(picked);
                    cachedSharePicked = picked;
                }
                ReplyBubble.emojiSheet(48, (W3.a_2) onShareDismiss, (W3.c_2) cachedSharePicked, sharePubkey, null, composer);
                composer.s();
            } else {
                composer.W(-2073560893);
                composer.s();
            }
            // ErrorGate is composed on every full pass with the shared attachments gate, whichever
            // body or footer was drawn.
            WebPages.ErrorGate(attachments, composer, 0);
            if (isAccountSheetOpen(accountSheetOpen)) {
                composer.W(71659717);
                Object onAccountDismiss = composer.L();
                if (onAccountDismiss == empty) {
                    onAccountDismiss = new app.actions.VibrateAndSetBooleanLambda(12, accountSheetOpen);
                    composer.g0(onAccountDismiss);
                }
                // The account dialog gets client and a dismiss that clears accountSheetOpen
                // through a VibrateAndSetBooleanLambda with 12.
                BlakeMessageContent.ClientDialog(client, (W3.a_2) onAccountDismiss, composer, dirty & 0xe | 0x30);
            } else {
                composer.W(-2073479549);
            }
            composer.s();
            String profile = profileKey(profileKey);
            if (profile == null) {
                composer.W(-2073454254);
                composer.s();
            } else {
                composer.W(-2073454253);
                Object cachedProfileDismiss = composer.L();
                if (cachedProfileDismiss == empty) {
                    cachedProfileDismiss = new app.actions.VibrateAndSetBooleanLambda(13, profileKey);
                    composer.g0(cachedProfileDismiss);
                }
                Function0 onProfileDismiss = (Function0) cachedProfileDismiss;
                boolean profileChanged = composer.f(profile);
                Object cachedProfileOpen = composer.L();
                if (profileChanged || cachedProfileOpen == empty) {
                    // The open action is rebuilt when the profile key changes, and it receives
                    // profileKey and openConversation. The ProfileCallback with 1 also gets
                    // conversationFlag, and the ValueSetter with 14 writes into noticeText.
                    cachedProfileOpen = new OpenProfileAction(profile, profileKey, openConversation, 0);
                    composer.g0(cachedProfileOpen);
                }
                Function0 onProfileOpen = (Function0) cachedProfileOpen;
                boolean profileCallbackChanged = composer.f(profile);
                Object cachedProfileCallback = composer.L();
                if (profileCallbackChanged || cachedProfileCallback == empty) {
                    cachedProfileCallback = new ProfileCallback(profile, profileKey, conversationFlag,
                            openConversation, 1);
                    composer.g0(cachedProfileCallback);
                }
                Function1 onProfileResult = (Function1) cachedProfileCallback;
                Object cachedNoticeSetter = composer.L();
                if (cachedNoticeSetter == empty) {
                    cachedNoticeSetter = new app.actions.ValueSetter(14, noticeText);
                    composer.g0(cachedNoticeSetter);
                }
                BlakeMessageContent.RenderTextBlock(client, profile, (W3.a_2) onProfileDismiss, (W3.a_2) onProfileOpen, (W3.c_2) onProfileResult,
                        (W3.c_2) cachedNoticeSetter, composer, dirty & 0xe | 0x30180);
                composer.s();
            }
            String notice = noticeText(noticeText);
            if (notice == null) {
                composer.W(-2073079743);
                composer.s();
            } else {
                composer.W(-2073079742);
                Object onNoticeDismiss = composer.L();
                if (onNoticeDismiss == empty) {
                    onNoticeDismiss = new app.actions.VibrateAndSetBooleanLambda(14, noticeText);
                    composer.g0(onNoticeDismiss);
                }
                // The notice dialog shows the text, and its dismiss runs a
                // VibrateAndSetBooleanLambda with 14 over noticeText.
                FutharkViews.FutharkDialog(notice, (Function0) onNoticeDismiss, composer, 48, 0);
                composer.s();
            }
        } else {
            composer.Q();
        }
        // Both the full pass and the skip path reach this point. The two early returns register
        // codes 1 and 2 instead, so each path registers one ParamActionInvoker, each with the
        // caller's original changed.
        v0.j0_2 restartScope = composer.u();
        if (restartScope != null) {
            restartScope.f(new ParamActionInvoker(client, changed, 0));
        }
    }

    public static final NostrUiState chatState(v0.U_2 state) {
        // This is an unchecked cast, so the holder must carry a NostrUiState. Every chatState call
        // reads the value again, so two calls within one pass can see different states if the
        // holder changes in between.
        return (NostrUiState) state.getValue();
    }

    public static final boolean networkFlag(v0.U_2 state) {
        // Unboxing throws NullPointerException on a null value, so the holder must hold a Boolean.
        // Here that value comes from NetworkState.isOffline.
        return (Boolean) state.getValue();
    }

    public static final NostrEvent replyTarget(v0.U_2 state) {
        // null means there is no reply. The holder above starts as null, and the footer skips the
        // reply row for it.
        return (NostrEvent) state.getValue();
    }

    public static final NostrEvent editTarget(v0.U_2 state) {
        // null means there is no edit in progress. The footer skips the edit banner in that case.
        return (NostrEvent) state.getValue();
    }

    public static final String profileKey(v0.U_2 state) {
        // null means no profile block is open, which is the holder's initial value.
        return (String) state.getValue();
    }

    public static final String noticeText(v0.U_2 state) {
        // null means no notice dialog, which is the holder's initial value.
        return (String) state.getValue();
    }

    public static final boolean conversationFlag(v0.U_2 state) {
        // The holder must hold a Boolean; it starts false above, and a null value would throw on
        // unboxing.
        return (Boolean) state.getValue();
    }

    public static final List typingEntries(v0.U_2 state) {
        // The holder's value is cast to a List and then iterated as TypingEntry items by the
        // typing loop in chatScreen.
        return (List) state.getValue();
    }

    public static final boolean isLounge(v0.U_2 state) {
        // The holder must hold a Boolean. lounge starts false and is read many times in a pass,
        // each read taking the current value.
        return (Boolean) state.getValue();
    }

    public static final boolean isMeshMode(v0.U_2 state) {
        // The holder starts false above. Every section tests mesh mode through this getter, so
        // each read takes the current value.
        return (Boolean) state.getValue();
    }

    public static final boolean isShareDialogOpen(v0.U_2 state) {
        // true draws the share emoji sheet. The holder starts false and is set by the field's
        // share action.
        return (Boolean) state.getValue();
    }

    public static final String pendingTarget(v0.c0_2 state) {
        // This is an unchecked cast to String on a v0.c0_2 holder, and its result keys
        // ClearClientCoroutine.
        return (String) state.getValue();
    }

    public static final String navigationRequest(v0.c0_2 state) {
        // The push key state's value is cast to String and used as the key for
        // ClipboardPasteCollector.
        return (String) state.getValue();
    }

    /**
     * The chat list's rows (BlakeMessageContent.buildMessageRows) of the feed's posts whose text holds
     * query (any case); a blank query keeps them all (the chat search). This call has no own key, so
     * no row carries the new-messages mark.
     */
    public static final List filterMessages(String query, List messages) {
        // A null or blank query keeps every event. A non-blank query is trimmed and lowered once,
        // then each event's content is lowered and searched for it. Example: query "  Hi " gives
        // "hi", which keeps "Oh HI there". Events with null content are dropped in that case.
        if (query == null || query.trim().isEmpty()) {
            return BlakeMessageContent.buildMessageRows(null, messages);
        }
        String needle = query.trim().toLowerCase();
        ArrayList kept = new ArrayList<>();
        // Each element must be a NostrEvent or the cast throws. The kept list keeps the input
        // order.
        for (Object message : messages) {
            String content = ((NostrEvent) message).getContent();
            if (content != null && content.toLowerCase().contains(needle)) {
                kept.add(message);
            }
        }
        return BlakeMessageContent.buildMessageRows(null, kept);
    }

    public static final String notificationTarget(v0.U_2 state) {
        // The notification target string is the key for ResetStateEffect and may be null.
        return (String) state.getValue();
    }

    public static final boolean isAtBottom(v0.O0_2 state) {
        // The v0.O0_2 value must be a Boolean. Here it is the one produced from ScrollStateProbe.
        return (Boolean) state.getValue();
    }

    public static final boolean isAccountSheetOpen(v0.U_2 state) {
        // true draws ClientDialog. The holder starts false above.
        return (Boolean) state.getValue();
    }

    public static final void setPendingCount(int count, androidx.compose.runtime.MutableState state) {
        // Writes count, boxed to Integer, into the given MutableState. pendingCount above starts
        // as 0, and the jump button reads it back through Number.intValue().
        state.setValue(count);
    }

    public static final List meshPeers(v0.U_2 state) {
        // This is an unchecked cast to List. The indicator block reads each element as a MeshPeer.
        return (List) state.getValue();
    }

    public static final boolean isLockedInfoOpen(v0.U_2 state) {
        // true draws lockedInfoDialog inside the locked lounge panel.
        return (Boolean) state.getValue();
    }

    public static final boolean isMarkReadDialogOpen(v0.U_2 state) {
        // true draws the mark-read confirm dialog above the message list.
        return (Boolean) state.getValue();
    }
}
