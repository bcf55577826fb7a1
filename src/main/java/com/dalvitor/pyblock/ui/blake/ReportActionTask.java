/*
 * Runs one moderation action on a Nostr event when invoked, chosen by the kind given at
 * construction: 0 passes the event id to the view model's processReceipt, 1 blocks the event's
 * pubkey, and any other value reports the event. A report adds the id to the reported set and
 * stores that set in the moderation preferences. It then strips the event from the view model's
 * state flow and starts a ReportSender coroutine in the view model scope. Both a() and invoke()
 * lead to the same switch.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReportActionTask implements functions.ActionCallback, W3.a_2 {
    public final int kind;
    public final app.dm.ChatViewModel viewModel;
    public final app.dm.NostrEvent target;

    public ReportActionTask(app.dm.ChatViewModel viewModel, app.dm.NostrEvent nostrEvent, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.target = nostrEvent;
    }

    // MSG: the chat row hands this on as the project's Function0 (W3.a_2), whose a() is invoke.
    @Override
    public final Object a() {
        return invoke();
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // Only 0 and 1 are matched; every other kind falls through to the report branch.
        switch (this.kind) {
            case 0:
                String eventId = this.target.id;
                this.viewModel.processReceipt(eventId);
                return lang.Unit.INSTANCE;
            case 1:
                this.viewModel.blockPubkey(this.target.pubkey, true);
                return lang.Unit.INSTANCE;
            default:
                app.dm.NostrEvent nostrEvent = this.target;
                app.dm.ChatViewModel chatViewModel = this.viewModel;
                chatViewModel.getClass();
                String id = nostrEvent.id;
                // Both null checks run before anything is written, so a null id or pubkey throws
                // without touching the preferences or the state.
                intrinsics.Intrinsics.checkNotNullParameter("id", id);
                String pubkey = nostrEvent.pubkey;
                intrinsics.Intrinsics.checkNotNullParameter("pubkey", pubkey);
                flow.StateFlow stateFlow = (flow.StateFlow) chatViewModel.stateFlow;
                // The new reported set is built once from the state at this moment and reused both
                // for the stored preference and for every compare-and-set attempt below.
                Set reportedSet = collections.SetUtil.plus(((app.dm.NostrUiState) stateFlow.getValue()).reportedIds, id);
                chatViewModel.getModerationPrefs().edit().putStringSet("reported", reportedSet).apply();
                Object currentState;
                app.dm.NostrUiState nostrUiState;
                ArrayList remainingMessages;
                ArrayList remainingWhaleMessages;
                LinkedHashMap remainingConversations;
                // Rebuild the state without the reported event until the compare-and-set succeeds
                do {
                    // Reading the value again on each pass means a retry filters the latest
                    // messages rather than a snapshot that another writer has already replaced.
                    currentState = stateFlow.getValue();
                    nostrUiState = (app.dm.NostrUiState) currentState;
                    Iterable messages = nostrUiState.messages;
                    remainingMessages = new ArrayList();
                    for (Object message : messages) {
                        if (!intrinsics.Intrinsics.areEqual(((app.dm.NostrEvent) message).id, id)) {
                            remainingMessages.add(message);
                        }
                    }
                    remainingWhaleMessages = new ArrayList();
                    for (Object whaleMessage : nostrUiState.whaleMessages) {
                        if (!intrinsics.Intrinsics.areEqual(((app.dm.NostrEvent) whaleMessage).id, id)) {
                            remainingWhaleMessages.add(whaleMessage);
                        }
                    }
                    Map map = nostrUiState.conversations;
                    // The map is sized from the old one so the copy need not grow, and the
                    // LinkedHashMap keeps the conversations in their original order.
                    remainingConversations = new LinkedHashMap(collections.MapUtil.capacity(map.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Object key = entry.getKey();
                        Iterable dmMessages = (List) entry.getValue();
                        ArrayList remainingDmMessages = new ArrayList();
                        for (Object dmMessage : dmMessages) {
                            if (!intrinsics.Intrinsics.areEqual(((app.dm.DmMessage) dmMessage).id, id)) {
                                remainingDmMessages.add(dmMessage);
                            }
                        }
                        // Every conversation key is kept, even when its list ends up empty after
                        // filtering.
                        remainingConversations.put(key, remainingDmMessages);
                    }
                } while (!stateFlow.compareAndSet(currentState, app.dm.NostrUiState.copy(nostrUiState, remainingMessages, remainingWhaleMessages, false, null, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, remainingConversations, null, reportedSet, null, null, null, null, null, null, false,
                        false, null, false, false, false, null, null, null, false, -655364, 15)));
                // The report is sent only after the local state has been updated, and because it
                // runs in the view model scope it is cancelled if the view model is cleared.
                coroutines.Coroutines.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(chatViewModel), null, null, new app.dm.ReportSender(pubkey, id, null), 3);
                return lang.Unit.INSTANCE;
        }
    }
}
