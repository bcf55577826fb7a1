/*
 * Handles two callbacks tied to one chat event, picked by variant. Variant 0 takes a reaction
 * string and reads the event's reaction map from the view model's current state; unless the user's
 * own public key is already in the set for that reaction, it publishes a kind 7 Nostr reaction. A
 * missing map or set counts as not yet reacted. Any other variant takes a Boolean and passes it,
 * with the event author's key, to blockPubkey.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import app.dm.NostrEvent;
import app.dm.NostrUiState;
import app.dm.SwitchTask;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReactionToggle implements W3.c_2 {
    public final int variant;
    public final ChatViewModel viewModel;
    public final NostrEvent event;

    public ReactionToggle(ChatViewModel chatViewModel, NostrEvent nostrEvent, int i2) {
        this.variant = i2;
        this.viewModel = chatViewModel;
        this.event = nostrEvent;
    }

    @Override
    public final Object g(Object obj) {
        I3.B_2 unit = I3.B_2.a;
        NostrEvent nostrEvent = this.event;
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                ChatViewModel chatViewModel = this.viewModel;
                String str2 = nostrEvent.id;
                String str3 = nostrEvent.pubkey;
                Map map = (Map) ((NostrUiState) chatViewModel.stateFlow.getValue()).reactions.get(str2);
                // Only react when this user has not already sent the same reaction
                Set set = map != null ? (Set) map.get(str) : null;
                if (!(set != null && set.contains(chatViewModel.ownPubkey))) {
                    // The tags are [["e", event id], ["p", author key]], and a SwitchTask built
                    // from the same event id and reaction goes to publish with them.
                    ChatViewModel.publish(chatViewModel, 7, str, Z3.a_2.E( new List[]{ Z3.a_2.E(new String[]{"e", str2}), Z3.a_2.E(new String[]{"p", str3}) }), null, new SwitchTask(chatViewModel, str2, str, 0), 24);
                }
                return unit;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.viewModel.blockPubkey(nostrEvent.pubkey, booleanValue);
                return unit;
        }
    }
}
