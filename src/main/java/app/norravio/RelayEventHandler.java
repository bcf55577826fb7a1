/*
 * Coroutine body that handles one text message from a relay by parsing the JSON and dispatching on
 * the frame's type. EOSE frames pass a subscription id to pool.callback. EVENT frames are rebuilt
 * into a NostrEvent, de-duplicated through pool.seenIds and pool.pending, then handed to
 * pool.listener. OK frames pass an event id, an accepted flag and a reason to pool.handler. Work
 * happens only while the store's connection holds the expected state, and malformed input is
 * dropped without any notification.
 */
package app.norravio;

import app.dm.NostrEvent;
import app.json.JsonHelpers;

import java.util.ArrayList;
import java.util.Iterator;

public final class RelayEventHandler extends O3.i_2 implements W3.e {
    public final KeyStore2 keyStore;
    public final RelayPool pool;
    public final String message;

    /**
     * continuation goes to the superclass with 2; the other three arguments are kept so create can
     * copy them.
     */
    public RelayEventHandler(final KeyStore2 keyStore, final RelayPool relayPool, final String message, final M3.c_2 continuation) {
        super(2, continuation);
        this.keyStore = keyStore;
        this.pool = relayPool;
        this.message = message;
    }

    @Override
    public final M3.c_2 create(final Object o, final M3.c_2 continuation) {
        return (M3.c_2)new RelayEventHandler(this.keyStore, this.pool, this.message, continuation);
    }

    @Override
    public final Object f(final Object o, final Object o2) {
        // Builds a fresh handler through create and runs its body at once, so each call works on
        // its own instance.
        return ((RelayEventHandler)this.create((i4.y_2)o, (M3.c_2)o2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(o);
        final KeyStore2 store = this.keyStore;
        RelayConnection connection = (RelayConnection) store.connection;
        // Identity check: unless the connection holds exactly the expected state object, the
        // message is ignored.
        if (connection.state == store.expectedState) {
            String text = this.message;
            final RelayPool pool = this.pool;
            // Relay messages are JSON arrays whose first element names the message type.
            x4.e frame = null;
            // A parse exception, or a result that is not an array, leaves frame null and ends
            // handling.
            try {
                x4.m_2 parsed = x4.c_2.d.e(text);
                frame = parsed instanceof x4.e ? ((x4.e)parsed) : null;
            }
            catch(final Exception unused) {
            }
            if(frame == null) {
                return I3.B_2.a;
            }
            String type = JsonHelpers.extractName((x4.m_2)J3.m_2.z0(frame));
            if(type == null) {
                return I3.B_2.a;
            }
            // Switch on the type's hash, confirmed by equals. 2524 is the hash of OK (79*31+75),
            // 2134140 leads to EOSE and 66353786 to EVENT. Any other type is ignored.
            int typeHash = type.hashCode();
            if(typeHash != 2524) {
                if(typeHash == 2134140) {
                    if(type.equals("EOSE")) {
                        // The subscription id comes from index 1; the callback runs only when both
                        // the id and pool.callback are non-null.
                        String subscriptionId = JsonHelpers.extractName((x4.m_2)J3.m_2.A0(1, frame));
                        if(subscriptionId != null) {
                            W3.c_2 callback = pool.callback;
                            if(callback != null) {
                                callback.g(subscriptionId);
                            }
                        }
                    }
                }
                else if(typeHash == 66353786 && type.equals("EVENT")) {
                    // An EVENT frame needs a type, a subscription id and the event object, so
                    // fewer than three elements ends handling.
                    if(frame.b.size() < 3) {
                        return I3.B_2.a;
                    }
                    String subscriptionId = JsonHelpers.extractName(frame.get(1));
                    if(subscriptionId != null) {
                        x4.m_2 element = frame.get(2);
                        // A third element that is not a JSON object leaves event null, so nothing
                        // is recorded or delivered.
                        x4.y_2 eventObject = element instanceof x4.y_2 ? ((x4.y_2)element) : null;
                        NostrEvent event = null;
                        if(eventObject != null) {
                            // Required fields are read in turn; the first one that is missing or
                            // of the wrong shape drops the whole frame.
                            String id = JsonHelpers.extractName((x4.m_2)eventObject.get("id"));
                            if(id == null) {
                                return I3.B_2.a;
                            }
                            String pubkey = JsonHelpers.extractName((x4.m_2)eventObject.get("pubkey"));
                            if(pubkey == null) {
                                return I3.B_2.a;
                            }
                            Object createdAtValue = eventObject.get("created_at");
                            x4.D_2 createdAtPrimitive = createdAtValue instanceof x4.D_2 ? ((x4.D_2)createdAtValue) : null;
                            if(createdAtPrimitive == null || createdAtPrimitive.c()) {
                                return I3.B_2.a;
                            }
                            // A created_at that yields no Long also drops the frame.
                            Long createdAtBoxed = x4.n_2.m(createdAtPrimitive);
                            if(createdAtBoxed == null) {
                                return I3.B_2.a;
                            }
                            long createdAt = (long)createdAtBoxed;
                            Object kindValue = eventObject.get("kind");
                            x4.D_2 kindPrimitive = kindValue instanceof x4.D_2 ? ((x4.D_2)kindValue) : null;
                            if(kindPrimitive == null || kindPrimitive.c()) {
                                return I3.B_2.a;
                            }
                            Long kindBoxed = x4.n_2.m(kindPrimitive);
                            if(kindBoxed == null) {
                                return I3.B_2.a;
                            }
                            // Kind is narrowed from long to int, so out-of-range values wrap:
                            // 4294967297 becomes 1.
                            int kind = (int)(((long)kindBoxed));
                            Object tagsValue = eventObject.get("tags");
                            x4.e tagsArray = tagsValue instanceof x4.e ? ((x4.e)tagsValue) : null;
                            if(tagsArray == null) {
                                return I3.B_2.a;
                            }
                            ArrayList tags = new ArrayList(J3.n_2.f0(tagsArray, 10));
                            Iterator tagIterator = tagsArray.b.iterator();
                            // Builds one string list per tag. The loop exits only after every tag
                            // is converted, then reads content and sig.
                            while(true) {
                                if(!tagIterator.hasNext()) {
                                    String content = JsonHelpers.extractName((x4.m_2)eventObject.get("content"));
                                    if(content == null) {
                                        return I3.B_2.a;
                                    }
                                    String sig = JsonHelpers.extractName((x4.m_2)eventObject.get("sig"));
                                    if(sig == null) {
                                        return I3.B_2.a;
                                    }
                                    event = new NostrEvent(id, pubkey, createdAt, kind, tags, content, sig);
                                    break;
                                }
                                Object tagValue = tagIterator.next();
                                x4.e tagArray = tagValue instanceof x4.e ? ((x4.e)tagValue) : null;
                                // A single tag that is not an array rejects the entire event.
                                if(tagArray == null) {
                                    return I3.B_2.a;
                                }
                                ArrayList tag = new ArrayList();
                                Iterator valueIterator = tagArray.b.iterator();
                                // Elements that extractName turns into null are skipped, so a
                                // stored tag can be shorter than the one received.
                                while(valueIterator.hasNext()) {
                                    String value = JsonHelpers.extractName(((x4.m_2)valueIterator.next()));
                                    if(value != null) {
                                        tag.add(value);
                                    }
                                }
                                tags.add(tag);
                            }
                        }
                        if(event != null) {
                            // The key joins event id and subscription id, so one event arriving
                            // under two subscriptions gives two distinct keys and is delivered for
                            // each.
                            String dedupeKey = event.id + subscriptionId;
                            if(pool.seenIds.add(dedupeKey)) {
                                pool.pending.addLast(dedupeKey);
                                // Bound the de-duplication memory by dropping the oldest half.
                                if(pool.pending.size() > 2000) {
                                    for(int i = 0; i < 1000; ++i) {
                                        pool.seenIds.remove(pool.pending.removeFirst());
                                    }
                                }
                                W3.e listener = pool.listener;
                                if(listener != null) {
                                    listener.f(subscriptionId, event);
                                }
                            }
                        }
                    }
                }
            }
            else if(type.equals("OK")) {
                // OK frames carry the event id at index 1, the accepted flag at 2 and an optional
                // reason at 3. The handler runs only when the id and flag are present and a
                // handler is set.
                String eventId = JsonHelpers.extractName(((x4.m_2)J3.m_2.A0(1, frame)));
                if(eventId != null) {
                    Object acceptedValue = J3.m_2.A0(2, frame);
                    x4.D_2 acceptedPrimitive = acceptedValue instanceof x4.D_2 ? ((x4.D_2)acceptedValue) : null;
                    if(acceptedPrimitive != null) {
                        Boolean accepted = x4.n_2.e(acceptedPrimitive);
                        if(accepted != null) {
                            functions.ContentFunction3 handler = pool.handler;
                            if(handler != null) {
                                String reason = JsonHelpers.extractName(((x4.m_2)J3.m_2.A0(3, frame)));
                                if(reason == null) {
                                    // A missing reason becomes the empty string, so the handler
                                    // never receives null for it.
                                    reason = "";
                                }
                                handler.invoke(eventId, accepted, reason);
                            }
                        }
                    }
                }
            }
            return I3.B_2.a;
        }
        return I3.B_2.a;
    }
}
