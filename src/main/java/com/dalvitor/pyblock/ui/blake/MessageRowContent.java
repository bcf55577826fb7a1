/*
 * Composes one chat message row. invoke reads the message's author, reactions, send state and
 * reply target from the UI state in chatState and from the ChatViewModel's state flow. It turns
 * these into plain values such as colors, labels and sorted reaction counts, then hands everything
 * to BlakeMessageContent.renderMessage. Twelve callbacks are built through the Composer's remember
 * pattern, each rebuilt only when its key values change. The MutableState fields come from the
 * caller, so these callbacks write into state the surrounding screen also reads. Remembered slots
 * are positional, so the order of rememberedValue reads must not change between recompositions.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.actions.ItemFocusHandler;
import app.actions.StateSetter;
import app.dm.NostrUiState;
import app.dm.ChatViewModel;
import app.dm.SendStatus;
import app.dm.EntryComparator;
import app.dm.Links;
import app.dm.ReleaseCard;
import app.dm.NostrEvent;
import checks.Intrinsics;
import collections.CollectionsKt;
import collections.EmptyList;
import collections.EmptyMap;
import core.Triple;
import core.Unit;
import flows.StateFlow;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import app.graphics.ColorAlpha;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.EmptyMarker;
import runtime.MutableState;
import strings.StringsKt;

public final class MessageRowContent
        implements Function2 {
    /**
     * Compared with the message author to decide ownership and send status, and to tell whether
     * the user has reacted.
     */
    public final String currentUserId;
    /**
     * When true, reaction counts are skipped and canReply is false; the value is also passed on to
     * renderMessage.
     */
    public final boolean isLast;
    public final String messageText;
    public final ChatViewModel repository;
    public final Links reactionIndex;
    public final ChatRow options;
    public final NostrEvent message;
    public final NostrEvent replyTo;
    public final MutableState chatState;
    /**
     * Captured together with events and callbacks by the ItemFocusHandler built in invoke.
     */
    public final List reactions;
    public final i4.y_2 events;
    public final c0.y_2 callbacks;
    public final h1.f0_2 resources;
    public final Context context;
    /**
     * Its value is compared with the message id to mark this row as selected; the focus handler
     * also receives it.
     */
    public final MutableState localUserState;
    public final MutableState hoverState;
    public final MutableState pressedState;
    public final MutableState expandedState;
    public final MutableState dismissState;
    public final MutableState menuState;
    public final MutableState dialogState;
    public final MutableState focusState;

    public MessageRowContent(NostrEvent message, String currentUserId, ChatRow options, Links reactionIndex, ChatViewModel repository, boolean isLast, NostrEvent replyTo, MutableState chatState, String messageText, List reactions, i4.y_2 events, c0.y_2 callbacks, h1.f0_2 resources, Context context, MutableState localUserState, MutableState hoverState, MutableState pressedState, MutableState expandedState, MutableState dismissState, MutableState menuState, MutableState dialogState, MutableState focusState) {
        this.message = message;
        this.currentUserId = currentUserId;
        this.options = options;
        this.reactionIndex = reactionIndex;
        this.repository = repository;
        this.isLast = isLast;
        this.replyTo = replyTo;
        this.chatState = chatState;
        this.messageText = messageText;
        this.reactions = reactions;
        this.events = events;
        this.callbacks = callbacks;
        this.resources = resources;
        this.context = context;
        this.localUserState = localUserState;
        this.hoverState = hoverState;
        this.pressedState = pressedState;
        this.expandedState = expandedState;
        this.dismissState = dismissState;
        this.menuState = menuState;
        this.dialogState = dialogState;
        this.focusState = focusState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer_ = (Composer) composer;
        // Skips when the low two mask bits are 2 (nothing known to have changed) and the Composer
        // allows it. Example: changed = 6 gives 6 & 3 = 2.
        if ((((Number) changed).intValue() & 3) == 2 && composer_.getSkipping()) {
            composer_.skipToGroupEnd();
        } else {
            NostrEvent message = this.message;
            String currentUserId = this.currentUserId;
            String pubkey = message.pubkey;
            // True when the signed-in user wrote this message.
            boolean equal = Intrinsics.areEqual(pubkey, currentUserId);
            Set ignoredRunes = BlakeMessageContent.ignoredRunes;
            MutableState state = chatState;
            // Display name from the profiles map; it may be null when no profile is known.
            String name = (String) ((NostrUiState) state.getValue()).profiles.get(pubkey);
            ChatRow row = options;
            Object links = reactionIndex.companionOf;
            String id = message.id;
            // Looked up by message id; null when the index has no entry.
            ReleaseCard release = (ReleaseCard) ((Map) links).get(id);
            List list = (List) ((NostrUiState) state.getValue()).marks.get(pubkey);
            EmptyList emptyList = EmptyList.INSTANCE;
            // A missing marks list becomes the shared empty list, so renderMessage never receives
            // null here.
            List entries = list == null ? emptyList : list;
            ChatViewModel repo = repository;
            // Author color is the resolved value's field a, or colorAmber when resolveColor
            // returns null.
            O0.v_2 colorAlpha = BlakeMessageContent.resolveColor(repo.colorOf(pubkey));
            long colorValue;
            if (colorAlpha != null) {
                colorValue = colorAlpha.a;
            } else {
                colorValue = BlakeTheme.colorAmber;
            }
            StateFlow stateFlow = (StateFlow) repo.stateFlow;
            String forge = (String) ((NostrUiState) stateFlow.getValue()).peerForges.get(pubkey);
            // Authors with no forge entry are styled as "cast".
            IconType iconType = BlakeMessageContent.toStyle(forge == null ? "cast" : forge);
            String sigil = (String) ((NostrUiState) stateFlow.getValue()).peerSigils.get(pubkey);
            // A missing sigil is passed to parseRunes as an empty string rather than null.
            List runes = BlakeMessageContent.parseRunes(sigil == null ? "" : sigil);
            // Falls back to the raw pubkey when the view model has no name for it.
            String label = repo.findPeerName(pubkey);
            if (label == null) {
                label = pubkey;
            }
            boolean header = row.header;
            // The verified address is looked up only for header rows; other rows pass null.
            String ownerKey = header ? repo.getVerifiedAddress(pubkey) : null;
            // A tier badge needs a header row, known tiers and isPeerAllowed(pubkey, true), all at
            // once.
            boolean showTier = header && ((NostrUiState) stateFlow.getValue()).tiersKnown && repo.isPeerAllowed(pubkey, true);
            boolean isLast = this.isLast;
            List reactionList;
            // Rows flagged isLast get no reaction counts.
            if (isLast) {
                reactionList = emptyList;
            } else {
                NostrUiState value = (NostrUiState) state.getValue();
                Intrinsics.checkNotNullParameter("<this>", value);
                Intrinsics.checkNotNullParameter("messageId", id);
                // Maps each reaction key to the set of users who sent it. An absent entry is
                // treated as an empty map, which yields an empty list.
                Map map = (Map) value.reactions.get(id);
                if (map == null) {
                    map = EmptyMap.INSTANCE;
                }
                ArrayList counts = new ArrayList(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    Set users = (Set) entry.getValue();
                    // Adds one Triple per key: the key, how many users used it, and whether the
                    // current user is among them. Example: key "+" with users {a, b} and
                    // currentUserId b gives ("+", 2, true).
                    counts.add(new Triple(key, Integer.valueOf(users.size()), Boolean.valueOf(users.contains(currentUserId))));
                }
                // Sorted with EntryComparator(11) into a new list; the counts list itself is left
                // unsorted.
                reactionList = CollectionsKt.sortedWith(counts, new EntryComparator(11));
            }
            // Send status applies only to the user's own messages; for everyone else it is null.
            SendStatus hint = pubkey.equals(currentUserId) ? (SendStatus) ((NostrUiState) state.getValue()).sendStatus.get(id) : null;
            boolean contains = ((NostrUiState) state.getValue()).edited.contains(id);
            // True only when the row is not isLast and canEdit accepts the message.
            boolean canReply = !isLast && repo.canEdit(message);
            NostrEvent replyTo = this.replyTo;
            String replyLabel;
            if (replyTo != null) {
                Map profiles = ((NostrUiState) state.getValue()).profiles;
                String replyPubkey = replyTo.pubkey;
                String replyName = (String) profiles.get(replyPubkey);
                // Without a profile name, the reply author is shown as an ellipsis plus the last
                // six pubkey characters, e.g. "abcdef123456" becomes "…123456". takeLast returns
                // the whole string when it is shorter than six.
                replyLabel = replyName == null ? "\u2026".concat(StringsKt.takeLast(6, replyPubkey)) : replyName;
            } else {
                replyLabel = null;
            }
            long replyColor;
            // The reply color follows the author color rule with an amber fallback; with no reply
            // target it is colorGray.
            if (replyTo != null) {
                O0.v_2 replyAlpha = BlakeMessageContent.resolveColor(repo.colorOf(replyTo.pubkey));
                replyColor = replyAlpha != null ? replyAlpha.a : BlakeTheme.colorAmber;
            } else {
                replyColor = BlakeTheme.colorGray;
            }
            MutableState localUser = localUserState;
            boolean isSelected = Intrinsics.areEqual((String) localUser.getValue(), id);
            // Each remember block below reads its changed/changedInstance keys before
            // rememberedValue. The slot is rebuilt when any key differs or the slot is still
            // EMPTY.
            boolean stateChanged = composer_.changed(state);
            Object stateValue = composer_.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (stateChanged || stateValue == empty) {
                stateValue = new StateSetter(2, state);
                composer_.updateRememberedValue(stateValue);
            }
            Function1 onStateChange = (Function1) stateValue;
            boolean messageChanged = composer_.changedInstance(message);
            Object hoverValue = composer_.rememberedValue();
            MutableState pressed = pressedState;
            // Keyed only on the message instance; the three states this callback captures are not
            // compared.
            if (messageChanged || hoverValue == empty) {
                hoverValue = new BlakeStateAction(message, hoverState, pressed, expandedState);
                composer_.updateRememberedValue(hoverValue);
            }
            Function0 onHover = (Function0) hoverValue;
            List reactionItems = reactions;
            boolean itemsChanged = composer_.changedInstance(reactionItems);
            i4.y_2 scope = events;
            // Keys are combined with | rather than ||, so every changed/changedInstance call runs
            // each time. Each call consumes a slot, so short-circuiting would skip some calls and
            // shift every later slot.
            boolean scopeChanged = itemsChanged | composer_.changedInstance(scope);
            c0.y_2 session = callbacks;
            boolean sessionChanged = scopeChanged | composer_.changed(session);
            Object focusValue = composer_.rememberedValue();
            if (sessionChanged || focusValue == empty) {
                focusValue = new ItemFocusHandler(reactionItems, scope, session, localUser, 1);
                composer_.updateRememberedValue(focusValue);
            }
            Function1 onFocus = (Function1) focusValue;
            Object dismissValue = composer_.rememberedValue();
            // Has no keys: it is built once on the first composition from the dismissState seen
            // then, and reused afterwards.
            if (dismissValue == empty) {
                dismissValue = new StateSetter(3, dismissState);
                composer_.updateRememberedValue(dismissValue);
            }
            Function1 onDismiss = (Function1) dismissValue;
            boolean toggleChanged = composer_.changedInstance(repo) | composer_.changedInstance(message);
            Object toggleValue = composer_.rememberedValue();
            if (toggleChanged || toggleValue == empty) {
                toggleValue = new ReactionToggle(repo, message, 0);
                composer_.updateRememberedValue(toggleValue);
            }
            Function1 onToggle = (Function1) toggleValue;
            boolean pressChanged = composer_.changedInstance(message);
            Object pressValue = composer_.rememberedValue();
            if (pressChanged || pressValue == empty) {
                pressValue = new SetValueAction(message, pressed, 1);
                composer_.updateRememberedValue(pressValue);
            }
            Function0 onPress = (Function0) pressValue;
            h1.f0_2 loader = resources;
            boolean loaderChanged = composer_.changedInstance(loader) | composer_.changedInstance(message);
            Context ctx = context;
            boolean profileChanged = loaderChanged | composer_.changedInstance(ctx);
            Object profileValue = composer_.rememberedValue();
            if (profileChanged || profileValue == empty) {
                profileValue = new ProfileNameAction(loader, message, ctx);
                composer_.updateRememberedValue(profileValue);
            }
            Function0 onProfile = (Function0) profileValue;
            // The three ReportActionTask callbacks share the repo and message keys and differ only
            // in their last argument (0, 1 and 2); each has its own slot.
            boolean firstTaskChanged = composer_.changedInstance(repo) | composer_.changedInstance(message);
            Object firstTaskValue = composer_.rememberedValue();
            if (firstTaskChanged || firstTaskValue == empty) {
                firstTaskValue = new ReportActionTask(repo, message, 0);
                composer_.updateRememberedValue(firstTaskValue);
            }
            Function0 onFirstTask = (Function0) firstTaskValue;
            // Keyed on the message and currentUserId, which the callback captures along with
            // menuState and dialogState.
            boolean menuChanged = composer_.changedInstance(message) | composer_.changed(currentUserId);
            Object menuValue = composer_.rememberedValue();
            if (menuChanged || menuValue == empty) {
                composer_.updateRememberedValue(menuValue = new BlakeStateAction(message, currentUserId, menuState, dialogState, 0));
            }
            Function0 onMenu = (Function0) menuValue;
            boolean focusStateChanged = composer_.changedInstance(message) | composer_.changed(currentUserId);
            Object focusStateValue = composer_.rememberedValue();
            if (focusStateChanged || focusStateValue == empty) {
                // Captures focusState alongside the message and currentUserId.
                focusStateValue = new ProfileNameAction(message, currentUserId, focusState);
                composer_.updateRememberedValue(focusStateValue);
            }
            Function0 onFocusState = (Function0) focusStateValue;
            boolean secondTaskChanged = composer_.changedInstance(repo) | composer_.changedInstance(message);
            Object secondTaskValue = composer_.rememberedValue();
            if (secondTaskChanged || secondTaskValue == empty) {
                secondTaskValue = new ReportActionTask(repo, message, 1);
                composer_.updateRememberedValue(secondTaskValue);
            }
            Function0 onSecondTask = (Function0) secondTaskValue;
            boolean thirdTaskChanged = composer_.changedInstance(repo) | composer_.changedInstance(message);
            Object thirdTaskValue = composer_.rememberedValue();
            if (thirdTaskChanged || thirdTaskValue == empty) {
                thirdTaskValue = new ReportActionTask(repo, message, 2);
                composer_.updateRememberedValue(thirdTaskValue);
            }
            Function0 onThirdTask = (Function0) thirdTaskValue;
            // Passes everything computed above to renderMessage in one call, with the callbacks
            // cast to the W3 function types and the Composer cast to v0.o_2.
            BlakeMessageContent.renderMessage(message, equal, name, header, release, entries, colorValue, iconType, runes, label, ownerKey, showTier, (W3.c_2) onStateChange, reactionList, hint, contains, canReply, (W3.a_2) onHover, this.messageText, this.replyTo, replyLabel, replyColor, isSelected, (W3.c_2) onFocus, (W3.c_2) onDismiss, (W3.c_2) onToggle, (W3.a_2) onPress, (W3.a_2) onProfile, (W3.a_2) onFirstTask, (W3.a_2) onMenu, (W3.a_2) onFocusState, (W3.a_2) onSecondTask, (W3.a_2) onThirdTask, this.isLast, (v0.o_2) composer_, 0, 0, 24576, 0);
        }
        // Always returns Unit; the result of invoke is the emitted UI.
        return Unit.INSTANCE;
    }
}
