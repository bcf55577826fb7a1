package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

/**
 * NIP-01 subscription listener for one relay connection.
 *
 * Sends the REQ once the connection opens and sets [eoseFlag]. Collects up to
 * 256 EVENT payloads, resumes [continuation] with true on EOSE or CLOSED and
 * with false when the connection fails.
 */
public final class EventSubscriptionListener extends Y0.c_2 {

    public final X3.q_2 eoseFlag;
    public final String subscriptionId;
    public final ArrayList events;
    public final i4.q_2 continuation;

    public EventSubscriptionListener(X3.q_2 eoseFlag, String subscriptionId,
            ArrayList events, i4.q_2 continuation) {
        super(0);
        this.eoseFlag = eoseFlag;
        this.subscriptionId = subscriptionId;
        this.events = events;
        this.continuation = continuation;
    }

    /** Handles one relay message; anything that is not a JSON array is ignored. */
    @Override
    public final void K(N4.f_2 webSocket, String text) {
        x4.e arr;
        try {
            // Both a parse failure and a non-array message end up as null here.
            arr = x4.n_2.i(x4.c_2.d.e(text));
        } catch (Throwable t) {
            arr = null;
        }
        if (arr == null) return;

        x4.m_2 typeEl = (x4.m_2) J3.m_2.A0(0, arr);
        String type = typeEl != null ? x4.n_2.k(typeEl).a() : null;
        if (type == null) return;

        switch (type) {
            case "EVENT": {
                // A NIP-01 EVENT message is ["EVENT", subscription id, event]; the event is kept
                // as raw JSON text, and the subscription id is not checked.
                if (arr.b.size() >= 3 && events.size() < 256) {
                    String eventJson = arr.get(2).toString();
                    synchronized (events) { events.add(eventJson); }
                }
                break;
            }
            case "EOSE":
            case "CLOSED": {
                // Both end of stored events and a relay-side close finish the wait with success.
                continuation.X(true);
                break;
            }
        }
    }

    /** Resumes with false when the connection fails. */
    @Override
    public final void I(N4.f_2 webSocket, Exception e) {
        continuation.X(false);
    }

    /** Marks the connection as open and sends the subscription request. */
    @Override
    public final void L(A4.J_2 webSocket, A4.E_2 reason) {
        eoseFlag.b = true;
        // The subscription id sent is always "b"; subscriptionId is inserted unquoted as the
        // filter, so it must already be JSON text.
        String req = "[\"REQ\",\"b\"," + subscriptionId + "]";
        ((N4.f_2) webSocket).g(req);
    }
}
