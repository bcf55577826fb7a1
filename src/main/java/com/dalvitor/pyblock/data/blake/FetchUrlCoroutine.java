/*
 * Suspend lambda that GETs one URL and returns a Pair: a decoded MarksResp or null, and a Boolean
 * flag. For an endpoint that BlakeApi.isPrivateEndpoint matches, it returns (null, true) without
 * making any request. Otherwise the request runs on the client that BlakeApi.applyTorRoute
 * returns. A send or close error gets its flag from isRetryableFailure, and a non-success status
 * gets it from isTransientFailure. A success whose body is missing or cannot be decoded gives
 * (null, false). A CancellationException is rethrown each time rather than turned into a Pair.
 */
package com.dalvitor.pyblock.data.blake;

import base.Failure;
import base.Pair;
import base.Unit;
import continuations.SuspendLambda;
import kotlin.coroutines.Continuation;
import functions.Function2;
import http.HttpClient;
import http.RequestBuilder;
import http.Response;
import http.ResponseBody;
import app.ui.compat.CommonUtils;
import requests.Request;
import results.Throwables;
import scopes.CoroutineScope;
import strings.Strings;
import app.coroutines.CoroutineSingletons;

import java.util.concurrent.CancellationException;

public final class FetchUrlCoroutine extends SuspendLambda implements Function2 {

    /**
     * create copies url and client into each new instance, so every invocation fetches the same
     * target through the same client.
     */
    public final String url;
    public final HttpClient client;

    public FetchUrlCoroutine(String url, HttpClient client, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.client = client;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchUrlCoroutine(this.url, this.client, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchUrlCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Throwables.throwOnFailure(result);
        String url = this.url;
        // This check comes before any request, so a matching url causes no network traffic.
        if(BlakeApi.isPrivateEndpoint(url)) {
            return new Pair(null, Boolean.TRUE);
        }
        Response response;
        try {
            RequestBuilder builder = new RequestBuilder(0);
            // Relative paths go to the default server.
            builder.url(Strings.startsWith(false, url, "http") ? url : "https://api.example:8443".concat(url));
            // Asks any cache on the path to revalidate instead of serving a stored copy.
            builder.header("Cache-Control", "no-cache");
            builder.get();
            Request request = builder.build();
            // applyTorRoute takes both the client and the url and returns the client that runs the
            // call; execute blocks until the response arrives.
            response = BlakeApi.applyTorRoute(this.client, url).newCall(request).execute();
        }
        catch(CancellationException cancellation) {
            throw cancellation;
        }
        catch(Exception error) {
            // Any other error from building or sending the request goes to isRetryableFailure with
            // a null second argument to produce the flag.
            return new Pair(null, BlakeApi.isRetryableFailure(error, null));
        }
        Pair pair;
        try {
            ResponseBody body = response.body;
            // The body is read before the status check, so a failed response's text can reach
            // isTransientFailure together with its status code.
            String text = body != null ? body.string() : null;
            if(!response.isSuccessful()) {
                pair = new Pair(null, BlakeApi.isTransientFailure(response.code, text));
            }
            else if(text == null) {
                pair = new Pair(null, Boolean.FALSE);
            }
            else {
                Object decoded;
                try {
                    // A decoding error is kept as a Failure value rather than thrown, and the next
                    // step maps it to null, so a malformed payload gives (null, false) just as a
                    // missing body does.
                    decoded = (BlakeApi.MarksResp)BlakeApi.jsonWrapped.b(text, BlakeApi.MarksResp.Companion.serializer());
                }
                catch(Throwable decodeError) {
                    decoded = Throwables.toFailure(decodeError);
                }
                BlakeApi.MarksResp marks = (BlakeApi.MarksResp)(decoded instanceof Failure ? null : decoded);
                pair = new Pair(marks, Boolean.FALSE);
            }
        }
        catch(Throwable throwable) {
            try {
                // Closing gets the response and the error, and the error is then rethrown into the
                // handlers below, where cancellation escapes and other exceptions become a flag.
                Y0.CloseUtils.closeSafely(response, throwable);
                throw throwable;
            }
            catch(CancellationException cancellation) {
                throw cancellation;
            }
            catch(Exception error) {
                return new Pair(null, BlakeApi.isRetryableFailure(error, null));
            }
        }
        try {
            Y0.CloseUtils.closeSafely(response, null);
            // The Pair is returned only after closing succeeds; an exception from the close
            // replaces even a decoded result with (null, flag).
            return pair;
        }
        catch(CancellationException cancellation) {
            throw cancellation;
        }
        catch(Exception error) {
            return new Pair(null, BlakeApi.isRetryableFailure(error, null));
        }
    }
}
