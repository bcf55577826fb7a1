/*
 * One listener class serves three relay uses, chosen by kind, and reads payload, sink and target
 * differently for each. L writes either the payload or a request built from it to the socket
 * through g. I, which receives an Exception, runs the target action for kind 1 or completes the
 * deferred for kind 2. K handles each incoming text frame. The deferred in sink completes on EOSE,
 * on CLOSED or through I, so a waiter only learns that collection has stopped.
 */
package app.dm;

import java.util.ArrayList;
import java.util.Objects;

import app.async.DecodeCallback;
import app.zaldanix.RelayConnection;
import app.zaldanix.TermsParser;
import kotlin.Unit;

/**
 * Relay callbacks chosen by kind. Kind 0 passes kind-30000 events for the subscription id in sink
 * to a ModerationEventHandler, and kind 1 hands messages to a DmPushService. Any other value
 * collects verified events into the list in target and completes sink.
 */
public final class RelaySubscriber extends Y0.c_2 {

    /**
     * Chooses the behaviour in all three callbacks. The casts of payload, sink and target throw
     * ClassCastException at run time if the objects do not match this kind.
     */
    public final int kind;
    public final Object payload;
    public final Object sink;
    public final Object target;

    /**
     * Argument order differs from field order: obj is payload, obj2 is sink, obj3 is target, and
     * kind comes last.
     */
    public RelaySubscriber(Object obj, Object obj2, Object obj3, int i) {
        super(0);
        this.kind = i;
        this.payload = obj;
        this.sink = obj2;
        this.target = obj3;
    }

    @Override
    public final void L(A4.J_2 webSocket, A4.E_2 response) {
        // Kinds 0 and 1 pass the payload string through unchanged. Any other kind treats payload
        // as a JsonObject filter and pairs it with the fixed id "list" through
        // eventCodec.buildReqMessage.
        switch (this.kind) {
            case 0: {
                String str = (String) this.payload;
                ((N4.f_2) webSocket).g(str);
                return;
            }
            case 1: {
                String str2 = (String) this.payload;
                ((N4.f_2) webSocket).g(str2);
                return;
            }
            default:
                ((N4.f_2) webSocket).g(RelayConnection.eventCodec.buildReqMessage("list", (kotlinx.serialization.json.JsonObject) this.payload));
                return;
        }
    }

    @Override
    public void I(N4.f_2 webSocket, Exception exc) {
        // Only kinds 1 and 2 react here; kind 0 and any other kind ignore the exception. For kind
        // 2 the deferred completes with Unit, the same result that EOSE or CLOSED gives in K, so a
        // waiter cannot tell these cases apart.
        switch (this.kind) {
            case 1:
                ((ActionRunner) this.target).run();
                break;
            case 2:
                Unit unit = Unit.INSTANCE;
                ((kotlinx.coroutines.CompletableDeferred) this.sink).complete(unit);
                break;
        }
    }

    @Override
    public final void K(N4.f_2 webSocket, String str) throws Exception {
        switch (this.kind) {
            // Kind 0 leaves the switch and falls through to the prefix checks below. No other kind
            // reaches them.
            case 0:
                break;
            case 1:
                com.dalvitor.pyblock.push.DmPushService.handleMessage((com.dalvitor.pyblock.push.DmPushService) this.sink, str);
                return;
            default: {
                x4.e jsonArray;
                // A parse failure leaves jsonArray null, and the frame is dropped without
                // completing the deferred.
                try {
                    jsonArray = x4.n_2.i(x4.m_2.of(TermsParser.INSTANCE.parseToJsonElement(str)));
                } catch (Throwable th) {
                    jsonArray = null;
                }
                if (jsonArray != null) {
                    // The label is element 0 and must be a JSON primitive. An empty array or a
                    // non-primitive first element ends handling.
                    Object orElse = jsonArray.b.size() > 0 ? jsonArray.get(0) : null;
                    String str2 = null;
                    x4.D_2 jsonPrimitive = orElse instanceof x4.D_2 ? (x4.D_2) orElse : null;
                    if (jsonPrimitive != null) {
                        str2 = x4.n_2.f(jsonPrimitive);
                    }
                    if (str2 != null) {
                        // The hash code narrows the label and equals confirms it. EVENT collects
                        // an event, EOSE and CLOSED both fall through to complete the deferred,
                        // and any other label returns.
                        int hashCode = str2.hashCode();
                        if (hashCode != 2134140) {
                            if (hashCode != 66353786) {
                                if (hashCode != 1990776172 || !str2.equals("CLOSED")) {
                                    return;
                                }
                            } else if (str2.equals("EVENT")) {
                                // The event object is expected at index 2. A shorter array or a
                                // non-object at that index skips the frame.
                                Object orElse2 = jsonArray.b.size() > 2 ? jsonArray.get(2) : null;
                                x4.y_2 jsonObject = orElse2 instanceof x4.y_2 ? (x4.y_2) orElse2 : null;
                                if (jsonObject != null) {
                                    NostrEvent parseEvent = RelayConnection.eventCodec.parseEvent(jsonObject.real);
                                    if (parseEvent != null) {
                                        // Only events whose hash and signature check out are kept.
                                        NostrEvent nostrEvent = ChatOps.INSTANCE.verify(parseEvent) ? parseEvent : null;
                                        if (nostrEvent != null) {
                                            ArrayList arrayList = (ArrayList) this.target;
                                            // Appends while holding the list's own monitor, so any
                                            // code that reads the list while frames still arrive
                                            // must lock the same object.
                                            synchronized (arrayList) {
                                                arrayList.add(nostrEvent);
                                            }
                                            return;
                                        }
                                    }
                                    return;
                                }
                                return;
                            } else {
                                return;
                            }
                        } else if (!str2.equals("EOSE")) {
                            return;
                        }
                        ((kotlinx.coroutines.CompletableDeferred) this.sink).complete(Unit.INSTANCE);
                        return;
                    }
                    return;
                }
                return;
            }
        }
        // Labels are matched by a raw text prefix before any JSON parsing. For EOSE or CLOSED,
        // this calls b with 1000 and null.
        if (str.startsWith("[\"EOSE\"") || str.startsWith("[\"CLOSED\"")) {
            webSocket.b(1000, null);
        } else if (str.startsWith("[\"EVENT\"")) {
            // Frames longer than 1,000,000 characters are skipped before parsing.
            if (str.length() <= 1000000) {
                String str3 = (String) this.sink;
                NostrEvent nostrEvent2;
                try {
                    x4.e array = x4.n_2.i(x4.c_2.d.e(str));
                    // The frame counts only if the array has at least three elements and the
                    // content of element 1 equals the subscription id held in sink. Element 2 is
                    // turned back into a string for NostrEvents.parseEvent.
                    if (array.b.size() >= 3 && Objects.equals(x4.n_2.k(array.get(1)).a(), str3)) {
                        nostrEvent2 = NostrEvents.parseEvent(array.get(2).toString());
                    } else {
                        nostrEvent2 = null;
                    }
                } catch (Throwable th3) {
                    // Any parse error leaves the event null, so the frame is ignored.
                    nostrEvent2 = null;
                }
                // Only parsed events of kind 30000 reach the handler. Every other kind is dropped
                // silently.
                if (nostrEvent2 != null && nostrEvent2.kind == 30000) {
                    ModerationEventHandler handler = (ModerationEventHandler) this.target;
                    try {
                        handler.onEvent(nostrEvent2);
                    } catch (Throwable th2) {
                        // Failures of the handler are ignored.
                    }
                }
            }
        }
    }
}
