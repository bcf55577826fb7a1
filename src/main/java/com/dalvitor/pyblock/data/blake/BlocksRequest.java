/*
 * Fetches one url and decodes the reply into a BlockResp-style BlakeApi.BlocksResp as a Kotlin
 * suspend lambda. It gives null when the url is rejected, the request throws, the response fails
 * its check, has no body or cannot be decoded. Calling invoke builds a fresh instance through
 * create, carrying $url over, then runs invokeSuspend, which finishes without suspending. The
 * response is closed on every path that reaches it.
 */
package com.dalvitor.pyblock.data.blake;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BlocksRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $url;

    public BlocksRequest(String str, Continuation continuation) {
        super(2, continuation);
        this.$url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BlocksRequest(this.$url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BlocksRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        BlakeApi access = BlakeApi.INSTANCE;
        String url = this.$url;
        // Urls that isPrivateEndpoint accepts are never requested.
        if (BlakeApi.isPrivateEndpoint(url)) {
            return null;
        }
        try {
            A4.A_2 builder = new A4.A_2(0);
            // relative paths are resolved against the service base
            builder.M(f4.r_2.l0(false, url, "http") ? url : "https://service.example:8443".concat(url));
            builder.y("Cache-Control", "no-cache");
            builder.r();
            c3.p_2 request = builder.k();
            // The client is chosen by passing the shared httpClient and the raw url to
            // applyTorRoute, not the expanded address built above.
            A4.E_2 response = BlakeApi.applyTorRoute(BlakeApi.httpClient, url).b(request).e();
            BlakeApi.BlocksResp blocks;
            try {
                // blocks stays null unless d() is true, E is non-null and decoding succeeds.
                blocks = null;
                if (response.d()) {
                    A4.G_2 body = response.E;
                    if (body != null) {
                        String text = body.g();
                        Object decoded;
                        try {
                            // Decoding errors, Errors included, are wrapped by createFailure
                            // instead of thrown, so they never reach the outer Exception handler.
                            decoded = BlakeApi.jsonWrapped.b(text, BlakeApi.BlocksResp.Companion.serializer());
                        } catch (Throwable th) {
                            decoded = ResultKt.createFailure(th);
                        }
                        // an unreadable reply counts as no reply
                        blocks = (BlakeApi.BlocksResp) (decoded instanceof Result.Failure ? null : decoded);
                    }
                }
            } catch (Throwable th) {
                // closeFinally closes the response, adding any failure from closing to th as
                // suppressed, before th is rethrown; the outer handler turns Exceptions into null,
                // while Errors escape invokeSuspend.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
            return blocks;
        } catch (Exception unused) {
            return null;
        }
    }
}
