/*
 * Suspend lambda that fetches a price table with one HTTP GET and returns a map from each JSON key
 * other than "time" to its positive numeric value. If the request cannot be sent or the response
 * cannot be closed, it returns the empty map instead of throwing, and a body that fails to parse
 * leads to the same result. It never returns the suspended marker, so each run finishes in one
 * invokeSuspend call.
 */
package com.dalvitor.pyblock.data.blake;

import base.Unit;
import collections.EmptyMap;
import continuations.SuspendLambda;
import kotlin.coroutines.Continuation;
import functions.Function2;
import http.RequestBuilder;
import http.Response;
import http.ResponseBody;
import internal.Intrinsics;
import app.ui.compat.CommonUtils;
import requests.Request;
import results.Throwables;
import scopes.CoroutineScope;
import app.coroutines.CoroutineSingletons;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class FetchPricesCoroutine extends SuspendLambda implements Function2 {

    /**
     * The arity goes straight to SuspendLambda; create always passes 2.
     */
    public FetchPricesCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; each call builds a fresh instance bound to the given
        // continuation.
        return new FetchPricesCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each two-argument call gets its own instance, whose body runs with Unit as the resumed
        // value.
        return ((FetchPricesCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure, it is rethrown before any network work starts.
        Throwables.throwOnFailure(result);
        Object empty = EmptyMap.INSTANCE;
        Response response;
        try {
            RequestBuilder builder = new RequestBuilder(0);
            builder.url("https://mempool.space/api/v1/prices");
            builder.get();
            Request request = builder.build();
            // The call goes through the shared RoomType.client and execute blocks until the
            // response arrives; any exception while building or sending the request returns the
            // empty map.
            response = RoomType.client.newCall(request).execute();
        }
        catch(Exception ignored) {
            return empty;
        }
        // Stays null when the response has no body, so the empty map is returned.
        HashMap prices = null;
        try {
            ResponseBody body = response.body;
            if(body != null) {
                JSONObject json = new JSONObject(body.string());
                prices = new HashMap();
                Iterator keys = json.keys();
                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    if(!Intrinsics.areEqual(key, "time")) {
                        // A value that cannot be read as a number becomes -1.0 and is dropped,
                        // like zero or negative prices; for example {"time": 1, "USD": 65000,
                        // "EUR": "x"} yields {USD=65000.0}.
                        double price = json.optDouble(key, -1.0);
                        if(price > 0.0) {
                            prices.put(key, price);
                        }
                    }
                }
            }
        }
        catch(Throwable throwable) {
            // A parse error passes the response and the error to closeSafely and is then rethrown,
            // so the catch below turns it into the empty map; a Throwable that is not an Exception
            // still escapes.
            try {
                Y0.CloseUtils.closeSafely(response, throwable);
                throw throwable;
            }
            catch(Exception ignored) {
                return empty;
            }
        }
        try {
            // On the normal path closeSafely gets no error; if it throws, the parsed prices are
            // dropped in favour of the empty map.
            Y0.CloseUtils.closeSafely(response, null);
        }
        catch(Exception ignored) {
            return empty;
        }
        // Without a response body the result is the empty map.
        return prices == null ? empty : prices;
    }
}
