/*
 * Coroutine body that asks an external signer, through SignerClient, to sign one unsigned event
 * for a given event id. It turns the reply into a signed NostrEvent, or into null when there is no
 * reply or the signer rejected the request.
 */
package app.dm;

import android.content.Context;

import java.util.Map;

public final class SignEventAction extends O3.i_2 implements W3.e {
    public final Context context;
    public final String eventId;
    public final UnsignedEvent request;

    public SignEventAction(Context context, String eventId, UnsignedEvent request, M3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.eventId = eventId;
        this.request = request;
    }

    /**
     * Each call builds a new instance carrying the same context, event id and request with the
     * given continuation.
     */
    @Override
    public final M3.c_2 create(Object value, M3.c_2 continuation) {
        return new SignEventAction(this.context, this.eventId, this.request, continuation);
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((SignEventAction) create((i4.y_2) p1, (M3.c_2) p2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Context context = this.context;
        X3.j_2.f("ctx", context);
        // The signer receives three strings: the request as JSON, an empty string, and the
        // request's pubkey as ChatOps encodes it.
        String[] args = new String[3];
        args[0] = this.request.toJson();
        args[1] = "";
        args[2] = ChatOps.encodePubkey(this.request.pubkey);
        Map response = SignerClient.handler.queryEventResult(context, this.eventId, "SIGN_EVENT", args);
        NostrEvent signed;
        // The signature is read from result, falling back to signature when that is absent, and
        // the event field is passed along as is.
        if (response != null && !response.containsKey("rejected")) {
            String sig = (String) response.get("result");
            signed = SignerClient.buildSignedEvent(this.request, sig == null ? (String) response.get("signature") : sig,
                    (String) response.get("event"));
        } else {
            signed = null;
        }
        return signed;
    }
}
