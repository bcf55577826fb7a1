/*
 * Sends signed Nostr events over mesh relay sockets, and re-sends pending outgoing work through
 * the mesh runtime while the relay connection is down. dispatchEvent builds an ["EVENT", {...}]
 * frame and offers it to every active mesh socket. retryPending walks three collections held by
 * the shared ChatViewModel (ageMap, pendingSubs and the outbox). It hands each surviving item to
 * MeshRuntime.relayWrap with a callback that receives the result. sendMessage forwards only texts
 * that StringsKt.l0 accepts for one of two pyblock link prefixes, and only to online, unmuted
 * peers.
 */
package app.dm;

import I3.Pair;
import J3.CollectionsKt;
import X3.Intrinsics;
import app.canary.DataWiper;
import app.canary.SpaceRegistry;
import com.dalvitor.pyblock.data.mesh.MeshRelayManager;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import f4.StringsKt;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MeshPublisher {

    public final ChatViewModel service;

    public MeshPublisher(ChatViewModel viewModel) {
        this.service = viewModel;
    }

    public static boolean dispatchEvent(NostrEvent event) {
        try {
            MeshRelayManager manager = MeshRelayManager.INSTANCE;
            SpaceRegistry registry = SpaceRegistry.INSTANCE;
            // While SpaceRegistry reports open, nothing is written and the method returns false.
            if (SpaceRegistry.isOpen()) return false;
            JSONArray tagsJson = new JSONArray();
            // Each tag list becomes a nested JSON array with its string order kept, because the
            // relay frame needs tags as arrays of arrays.
            for (List<String> tag : (List<List<String>>) event.tags) {
                JSONArray arr = new JSONArray();
                for (String s : tag) arr.put(s);
                tagsJson.put(arr);
            }
            JSONObject evt = new JSONObject()
                    .put("id", event.id)
                    .put("pubkey", event.pubkey)
                    .put("created_at", event.createdAt)
                    .put("kind", event.kind)
                    .put("tags", tagsJson)
                    .put("content", event.content)
                    .put("sig", event.sig);
            String frame = new JSONArray().put("EVENT").put(evt).toString();
            // The result is true when at least one socket's g call returns true; with no active
            // sockets it stays false.
            boolean any = false;
            for (Object id : MeshRelayManager.activeSockets) {
                // Ids in activeSockets that have no entry in sockets are skipped.
                A4.J_2 socket = (A4.J_2) MeshRelayManager.sockets.get(id);
                if (socket != null && ((N4.f_2) socket).g(frame)) {
                    any = true;
                }
            }
            return any;
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions, propagates unchanged instead of being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    public void retryPending() {
        l4.W_2 stateFlow = service.stateFlow;
        // Mesh retries run only when the state is not connected and no data wipe is in progress.
        if (((NostrUiState) stateFlow.getValue()).connected || DataWiper.isWiping()) {
            return;
        }

        // Iterating a copied list lets the loop remove entries from ageMap without disturbing the
        // iteration.
        Iterator iterator = CollectionsKt.toList(service.ageMap.values()).iterator();
        while (iterator.hasNext()) {
            NostrEvent event = (NostrEvent) iterator.next();
            // Events that still have an entry in activeJobs2 are relayed again; the rest are
            // dropped from ageMap.
            if (service.activeJobs2.containsKey(event.id)) {
                MeshRuntime runtime = MeshRuntime.INSTANCE;
                SecureRandom random = GiftWrap.SECURE_RANDOM;
                MeshRuntime.relayWrap(
                        event.id,
                        GiftWrap.toJson(event),
                        new ConfirmationCallback(service, event, 1)
                );
            } else {
                service.ageMap.remove(event.id);
            }
        }

        long now = ChatViewModel.nowSeconds();
        Set pendingEntries = service.pendingSubs.entrySet();
        for (Object item : CollectionsKt.toList(pendingEntries)) {
            Map.Entry entry = (Map.Entry) item;
            String id = (String) entry.getKey();
            Pair pair = (Pair) entry.getValue();
            // The limit is 24*60*60 = 86400 seconds. For example, with pair.n at 1000 and now at
            // 87401, the difference is 86401, so the entry is removed instead of relayed.
            if (now - ((Number) pair.n).longValue() > 24L * 60 * 60) {
                service.pendingSubs.remove(id);
            } else {
                NostrEvent pendingEvent = (NostrEvent) pair.b;
                MeshRuntime runtime = MeshRuntime.INSTANCE;
                SecureRandom random = GiftWrap.SECURE_RANDOM;
                MeshRuntime.relayWrap(
                        id,
                        GiftWrap.toJson(pendingEvent),
                        new ConfirmationCallback(service, pendingEvent, 2)
                );
            }
        }

        long checkTime = ChatViewModel.nowSeconds();
        Map conversations = ((NostrUiState) stateFlow.getValue()).conversations;
        // A snapshot is used so the loop never walks the live outbox.
        ArrayList<QueueEntry> outbox = service.outbox.snapshot();
        Iterator<QueueEntry> outboxIterator = outbox.iterator();
        while (outboxIterator.hasNext()) {
            QueueEntry queued = outboxIterator.next();
            Iterator conversationIterator = conversations.values().iterator();
            // Find the message this queued entry was created for.
            DmMessage match = null;
            // The labeled break leaves both loops at the first message whose id equals the entry's
            // rumorId.
            byId:
            while (conversationIterator.hasNext()) {
                List messages = (List) conversationIterator.next();
                Iterator messageIterator = messages.iterator();
                while (messageIterator.hasNext()) {
                    DmMessage message = (DmMessage) messageIterator.next();
                    if (Intrinsics.areEqual(message.id, queued.rumorId)) {
                        match = message;
                        break byId;
                    }
                }
            }
            // Entries with no matching message, or whose message is not the user's own, are left
            // untouched.
            if (match != null && match.mine) {
                List ttlOptions = DmTtlStore.allowedTtls;
                Long expiresAt = match.expiresAt;
                // Messages whose expiry has passed at checkTime are not re-sent.
                if (!DmTtlStore.isExpired(expiresAt, checkTime)) {
                    SecureRandom random = GiftWrap.SECURE_RANDOM;
                    NostrEvent parsed = GiftWrap.parseEvent(queued.event);
                    // Entries whose stored event fails to parse (null), or that the view model
                    // rejects for the mesh, are skipped.
                    if (parsed != null && service.isMeshEligible(parsed)) {
                        MeshRuntime runtime = MeshRuntime.INSTANCE;
                        MeshRuntime.relayWrap(
                                parsed.id,
                                queued.event,
                                new SwitchTask(service, queued, parsed, 1)::invoke
                        );
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the request was handed to sendEventRequest; every other case returns
     * false so the caller can choose another path.
     */
    public boolean sendMessage(String text, String to) {
        ChatViewModel chatViewModel = service;
        if (StringsKt.l0(false, text, "pyblock:meshgroup?") || StringsKt.l0(false, text, "pyblock:meshid?")) {
            if (chatViewModel.isPeerOnline(to) && !chatViewModel.isPubkeyMuted(to)) {
                chatViewModel.sendEventRequest(to, text, null);
                return true;
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
