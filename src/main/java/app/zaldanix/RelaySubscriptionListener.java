/*
 * Handles socket callbacks for one relay connection, tagged with the generation number the
 * connection had when this listener was created. Each callback first compares that number with the
 * owner's current generation, so a listener left from a replaced socket does nothing or cancels
 * its own call. Incoming text frames are parsed as JSON arrays and dispatched by their first
 * element: events go to the owner's listener, end-of-stored or closed notices mark subscriptions,
 * and OK replies complete pending sends. When a connection opens, every stored subscription is
 * re-requested on it.
 */
package app.zaldanix;

import app.async.DecodeCallback;
import app.async.PendingResult;
import app.checks.Intrinsics;
import app.collections.CollectionsKt;
import app.connection.RealCall;
import app.core.Failure;
import app.dm.ChatOps;
import app.dm.NostrEvent;
import app.http.Response;
import app.http.WebSocket;
import kotlinx.serialization.json.JsonArray;
import app.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import app.ui.compat.SocketListener;
import app.websocket.RealWebSocket;

import java.util.Map;
import java.util.Set;

public final class RelaySubscriptionListener extends SocketListener {
    /**
     * Snapshot of the owner's generation at creation; any mismatch with the owner's live value
     * marks this listener as stale.
     */
    public final int generation;
    public final RelayConnection owner;

    public RelaySubscriptionListener(RelayConnection relayConnection, int generation) {
        super(0);
        this.owner = relayConnection;
        this.generation = generation;
    }

    /**
     * Only the current listener may tear the connection down, so a late callback from an old
     * socket cannot clean up a newer one.
     */
    @Override
    public final void onSendStart(RealWebSocket socket, String str) {
        if (this.owner.generation == this.generation) {
            this.owner.cleanup();
        }
    }

    @Override
    public final void onSendError(RealWebSocket socket, Exception error) {
        if (this.owner.generation == this.generation) {
            this.owner.cleanup();
        }
    }

    @Override
    public final void parseResponse(RealWebSocket socket, String message) {
        Object parsed;
        // Ignore messages from a connection that has since been replaced
        if (this.owner.generation != this.generation) {
            return;
        }
        RelayConnection relayConnection = this.owner;
        // Any frame from the current socket counts as activity, even one that later turns out to
        // be unparseable or of an unknown type.
        relayConnection.lastActivityMillis = System.currentTimeMillis();
        RelayConnection relayConnection2 = this.owner;
        try {
            parsed = JsonElementKt.jsonArray(TermsParser.INSTANCE.parseToJsonElement(message));
        } catch (Throwable th) {
            parsed = a.a_2.q(th);
        }
        // A frame that is not valid JSON, or not a JSON array, is dropped silently instead of
        // raising.
        if (parsed instanceof Failure) {
            parsed = null;
        }
        JsonArray jsonArray = (JsonArray) parsed;
        if (jsonArray == null) {
            return;
        }
        // The message type is the first array element and must be a JSON primitive with string
        // content; a missing or non-primitive first element ends handling, and unknown types fall
        // through the switch untouched.
        Object first = CollectionsKt.getOrNull(0, jsonArray);
        JsonPrimitive typePrimitive = first instanceof JsonPrimitive ? (JsonPrimitive) first : null;
        String type = typePrimitive != null ? JsonElementKt.contentOrNull(typePrimitive) : null;
        if (type == null) {
            return;
        }
        switch (type) {
            case "EVENT":
                Object third = CollectionsKt.getOrNull(2, jsonArray);
                JsonObject jsonObject = third instanceof JsonObject ? (JsonObject) third : null;
                if (jsonObject != null) {
                    GeboManager geboManager = RelayConnection.eventCodec;
                    NostrEvent event = GeboManager.parseEvent(jsonObject);
                    if (event == null) {
                        return;
                    }
                    // Events that parse but fail the validity check are discarded, so the owner's
                    // listener only ever receives events that passed it.
                    if (ChatOps.isValid(event)) {
                        relayConnection2.listener.invoke(event);
                    }
                }
                break;
            case "EOSE":
            case "CLOSED":
                Object second = CollectionsKt.getOrNull(1, jsonArray);
                JsonPrimitive jsonPrimitive = second instanceof JsonPrimitive ? (JsonPrimitive) second : null;
                if (jsonPrimitive != null) {
                    String id = JsonElementKt.contentOrNull(jsonPrimitive);
                    // The id is recorded only when it names a subscription the owner still holds,
                    // so notices for unknown or removed subscriptions are ignored; EOSE and CLOSED
                    // are treated the same here.
                    if (id != null && relayConnection2.subscriptions.containsKey(id)) {
                        relayConnection2.sentIds.add(id);
                    }
                }
                break;
            case "OK":
                Object idElement = CollectionsKt.getOrNull(1, jsonArray);
                JsonPrimitive idPrimitive = idElement instanceof JsonPrimitive ? (JsonPrimitive) idElement : null;
                if (idPrimitive == null) {
                    return;
                }
                String eventId = JsonElementKt.contentOrNull(idPrimitive);
                if (eventId == null) {
                    return;
                }
                Object acceptedElement = CollectionsKt.getOrNull(2, jsonArray);
                JsonPrimitive acceptedPrimitive = acceptedElement instanceof JsonPrimitive ? (JsonPrimitive) acceptedElement : null;
                // Acceptance is true only when the third element's content is exactly the string
                // "true"; a missing element, a non-primitive or any other value counts as
                // rejection.
                boolean accepted = Intrinsics.areEqual(acceptedPrimitive != null ? JsonElementKt.contentOrNull(acceptedPrimitive) : null, "true");
                // An OK for an event id with no pending send is ignored.
                kotlinx.coroutines.CompletableDeferred pending = relayConnection2.pendingSends.get(eventId);
                if (pending != null) {
                    pending.complete(Boolean.valueOf(accepted));
                }
                break;
        }
    }

    @Override
    public final void handleResponse(WebSocket socket, Response response) {
        // A connection opening for a stale generation is cancelled at once so it cannot run
        // alongside the current one.
        if (this.owner.generation != this.generation) {
            RealCall call = ((RealWebSocket) socket).call;
            Intrinsics.checkNotNull(call);
            call.cancel();
            return;
        }
        this.owner.closing = true;
        this.owner.lastActivityMillis = System.currentTimeMillis();
        // Recorded subscription ids are cleared before re-sending, so they are tracked again from
        // the notices that arrive on this new socket.
        this.owner.sentIds.clear();
        RelayConnection relayConnection = this.owner;
        int attempts = relayConnection.attempts;
        // The attempt counter is incremented on every successful open from the current generation.
        relayConnection.attempts = attempts + 1;
        // Re-send every active subscription on the new connection
        for (Map.Entry entry : relayConnection.subscriptions.entrySet()) {
            String str = (String) entry.getKey();
            JsonObject jsonObject = (JsonObject) entry.getValue();
            GeboManager geboManager = RelayConnection.eventCodec;
            // Each stored subscription id and filter object is turned into a request message and
            // sent directly on the newly opened socket.
            String reqMessage = GeboManager.buildReqMessage(str, jsonObject);
            RealWebSocket webSocket = (RealWebSocket) socket;
            webSocket.send(reqMessage);
        }
    }
}
