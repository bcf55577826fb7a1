/*
 * Fetches a relay's information document through the Tor client used for chat and passes the
 * response body to DmCache.applyPowLimitation. create builds a fresh copy that holds the coroutine
 * scope, and f runs that copy's invokeSuspend at once. invokeSuspend then makes the HTTP call
 * without suspending. Any throwable, from building the request to reading the body, ends in the
 * outer catch, so the coroutine finishes with no result either way.
 */
package app.dm;

import app.tor.BlindedItem;
import app.tor.TorManager;

public final class RelayInfoFetcher extends O3.i_2 implements W3.e {
    public Object scope;
    public final String url;
    public final ChatViewModel relay;

    public RelayInfoFetcher(ChatViewModel chatViewModel, M3.c_2 continuation, String str) {
        super(2, continuation);
        this.url = str;
        this.relay = chatViewModel;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        RelayInfoFetcher relayInfoFetcher = new RelayInfoFetcher(this.relay, continuation, this.url);
        relayInfoFetcher.scope = obj;
        return relayInfoFetcher;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        RelayInfoFetcher relayInfoFetcher = (RelayInfoFetcher) create((i4.y_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        relayInfoFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.scope;
        N3.a_2 coroutineSuspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        String str = this.url;
        ChatViewModel chatViewModel = this.relay;
        try {
            A4.A_2 builder = new A4.A_2(0);
            builder.M(str);
            // This Accept header asks a Nostr relay for its JSON information document.
            builder.y("Accept", "application/nostr+json");
            c3.p_2 request = builder.k();
            TorManager torManager = TorManager.instance;
            // The request goes through the client TorManager picks for relayPool and the CHAT
            // item.
            A4.E_2 execute = TorManager.clientFor(chatViewModel.relayPool, BlindedItem.CHAT).b(request).e();
            try {
                // The body is read only when execute.d() is true; a missing body passes null on.
                if (execute.d()) {
                    A4.G_2 body = execute.E;
                    DmCache.applyPowLimitation(body != null ? body.g() : null);
                }
            } catch (Throwable failure) {
                // close the response, keeping the failure as the cause, then rethrow it
                Y0.c_2.m(execute, failure);
                throw failure;
            }
            // Reached only when reading succeeded; the response is closed here with no failure
            // attached.
            Y0.c_2.m(execute, null);
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        return I3.B_2.a;
    }
}
