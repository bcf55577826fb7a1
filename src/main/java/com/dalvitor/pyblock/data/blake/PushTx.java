/*
 * Broadcasts a raw blake2b transaction as a JSON body, either to a push endpoint the user
 * configured or to the default server, and turns the reply into a txid or an exception.
 * invokeSuspend serializes the rawtx and chain pair and picks the URL and auth header. It routes
 * through BlakeApi.applyTorRoute only for the default server, then reads the status and body
 * before decoding a BlakeApi.PushResp. Failures are classified by checking reject patterns, then
 * the transient flag, then disconnect patterns, then the HTTP status. The body never suspends, and
 * every throwable leaves through sneakyThrow unchanged.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.SharedPreferences;

import com.dalvitor.pyblock.data.chain.BuildKnobs;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that pushes a raw transaction and returns the accepted txid. Default-server
 * failures throw BroadcastFallbackException, other retryable ones throw TransientFailure, and a definite refusal
 * throws ApiErrorException.
 */
public final class PushTx extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    /**
     * This is the transaction text sent under the rawtx key, and it is copied into each instance
     * that create builds.
     */
    public final String rawTx;

    public PushTx(String rawTx, Continuation completion) {
        super(2, completion);
        this.rawTx = rawTx;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PushTx pushTx = new PushTx(this.rawTx, completion);
        pushTx.scope = value;
        return pushTx;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PushTx) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            a.a_2.c0(result);
            x4.c_2 json = BlakeApi.jsonWrapped;
            // The body always carries chain=blake2b alongside the raw transaction, whichever
            // endpoint is used.
            Map body = J3.C_2.f0(new Pair("rawtx", this.rawTx), new Pair("chain", "blake2b"));
            w4.h0_2 stringSerializer = w4.h0_2.a;
            // payload is the JSON text of this two-entry map, written through
            // BlakeApi.jsonWrapped.
            String payload = json.d(new w4.F_2(stringSerializer, stringSerializer), body);
            // null means no custom endpoint: the default server is used
            String customUrl = NodeSettings.pushUrlFor((String) NodeSettings.storedEndpoint.getValue());
            // With no custom endpoint and the default server blocked (chain-only: the backend's chain
            // endpoints are not asked), the push fails before any request is sent.
            if (customUrl == null && BuildKnobs.INSTANCE.isChainOnly()) {
                throw new BroadcastFallbackException(null);
            }
            A4.A_2 builder = new A4.A_2(0);
            // The default URL repeats the chain in its query string, while a custom URL is used
            // exactly as NodeSettings.pushUrlFor returned it.
            builder.M(customUrl == null ? "https://backend.example:8443/api/pushtx.php?chain=blake2b" : customUrl);
            builder.B(I4.d_2.E(payload, BlakeApi.jsonMediaType));
            if (customUrl != null) {
                // a custom endpoint gets the stored bearer token, if any
                SharedPreferences prefs = NodeSettings.prefs;
                String token;
                // The token counts as missing when prefs is null, the key is absent or the stored
                // string is empty; in those cases no Authorization header is sent.
                if (prefs == null || (token = prefs.getString("token", null)) == null || token.length() <= 0) {
                    token = null;
                }
                if (token != null) {
                    builder.y("Authorization", "Bearer ".concat(token));
                }
            }
            c3.p_2 request = builder.k();
            A4.E_2 resp;
            try {
                // Lets the compiler accept the IOException handler for calls that do not declare it.
                if (false) {
                    throw (IOException) null;
                }
                // Only the default server goes through BlakeApi.applyTorRoute, and a custom
                // endpoint uses BlakeApi.httpClient directly.
                resp = (customUrl == null ? BlakeApi.applyTorRoute(BlakeApi.httpClient, "/api/pushtx.php") : BlakeApi.httpClient).b(request).e();
            } catch (IOException e) {
                // An IO error maps to BroadcastFallbackException only for the default server and only when it is
                // retryable. Otherwise the original error propagates.
                throw customUrl == null && BlakeApi.isRetryableFailure(e, null) ? new BroadcastFallbackException(null) : e;
            }
            int statusCode;
            String bodyStr;
            try {
                // Lets the compiler accept the IOException handler for calls that do not declare it.
                if (false) {
                    throw (IOException) null;
                }
                Throwable failure = null;
                try {
                    // The status and body text are copied out before Y0.c_2.m runs in finally, so
                    // later steps use only these locals.
                    statusCode = resp.B;
                    A4.G_2 responseBody = resp.E;
                    bodyStr = responseBody != null ? responseBody.g() : null;
                } catch (Throwable th) {
                    failure = th;
                    throw th;
                } finally {
                    Y0.c_2.m(resp, failure);
                }
            } catch (IOException e) {
                // Failures while reading the body get the same mapping as failures while sending.
                throw customUrl == null && BlakeApi.isRetryableFailure(e, null) ? new BroadcastFallbackException(null) : e;
            }
            // For example, the default server answering 502 with no body throws
            // BroadcastFallbackException here, while the same reply with status 200 skips this
            // check and is decided at the final throw.
            if ((bodyStr == null || f4.k_2.D0(bodyStr)) && customUrl == null && statusCode != 200) {
                throw new BroadcastFallbackException(null);
            }
            if (bodyStr != null) {
                Object decoded;
                try {
                    decoded = json.b(bodyStr, s4.a_2.of(BlakeApi.PushResp.Companion.serializer()));
                } catch (Throwable th) {
                    decoded = a.a_2.q(th);
                }
                // Body text that does not decode as a PushResp leaves pushResp null, and the flow
                // falls to the final throw.
                BlakeApi.PushResp pushResp = (BlakeApi.PushResp) (decoded instanceof Result.Failure ? null : decoded);
                if (pushResp != null) {
                    // Leaving this block on a reject pattern skips all retry mapping, so a known
                    // rejection reaches ApiErrorException below.
                    checkErrors:
                    {
                        if (!pushResp.getOk()) {
                            List<String> errors = pushResp.getErrors();
                            boolean isTransient = pushResp.getTransient();
                            // errorText is what J3.m_2.F0 builds from the errors list with a space
                            // argument, lowercased under Locale.ROOT so that the pattern checks do
                            // not depend on the locale.
                            String errorText = J3.m_2.F0(errors, " ", null, null, null, 62).toLowerCase(Locale.ROOT);
                            // a known rejection is not retried
                            List<String> rejectPatterns = NodeErrorPatterns.rejectPatterns;
                            for (String pattern : rejectPatterns) {
                                if (f4.k_2.r0(errorText, pattern, false)) {
                                    break checkErrors;
                                }
                            }
                            // When no reject pattern matched, the transient flag alone decides:
                            // the default server falls back and a custom endpoint gets
                            // TransientFailure.
                            if (isTransient) {
                                throw customUrl == null ? new BroadcastFallbackException(null) : TransientFailure.INSTANCE;
                            }
                            // Disconnect patterns are tried only when the errors list is non-empty
                            // and f4.k_2.D0 rejects errorText.
                            if (!errors.isEmpty() && !f4.k_2.D0(errorText)) {
                                List<String> retryPatterns = NodeErrorPatterns.disconnectPatterns;
                                for (String pattern : retryPatterns) {
                                    if (f4.k_2.r0(errorText, pattern, false)) {
                                        throw customUrl == null ? new BroadcastFallbackException(null) : TransientFailure.INSTANCE;
                                    }
                                }
                            } else {
                                // The status only decides when no error text exists. For example,
                                // 503 retries, while 400 falls through to ApiErrorException.
                                if (500 <= statusCode && statusCode < 600) {
                                    throw customUrl == null ? new BroadcastFallbackException(null) : TransientFailure.INSTANCE;
                                }
                            }
                        }
                    }
                    // This is reached after a reject-pattern break or when no retry rule fired, so
                    // a reject match together with the transient flag still throws
                    // TransientFailure, for either endpoint.
                    if (!pushResp.getOk() && pushResp.getTransient()) {
                        throw TransientFailure.INSTANCE;
                    }
                    // Success needs ok, a non-empty txid and an accepted value for which the
                    // X3.j_2.a comparison with Boolean.FALSE fails; any other decoded reply ends
                    // at ApiErrorException with the errors list.
                    if (pushResp.getOk()) {
                        String txid = null;
                        BlakeApi.PushResult pushResult = pushResp.getResult();
                        if (pushResult != null) {
                            txid = pushResult.getTxid();
                        }
                        if (txid != null && txid.length() != 0) {
                            BlakeApi.PushResult acceptedResult = pushResp.getResult();
                            if (acceptedResult != null ? !X3.j_2.a(acceptedResult.getAccepted(), Boolean.FALSE) : true) {
                                BlakeApi.PushResult finalResult = pushResp.getResult();
                                X3.j_2.c(finalResult);
                                String acceptedTxid = finalResult.getTxid();
                                X3.j_2.c(acceptedTxid);
                                return acceptedTxid;
                            }
                        }
                    }
                    throw new ApiErrorException(pushResp.getErrors());
                }
            }
            // With no body or one that did not decode, the default server falls back only if
            // BlakeApi.isTransientFailure accepts the status and body; every other case, a custom
            // endpoint included, throws TransientFailure.
            throw (customUrl == null && BlakeApi.isTransientFailure(statusCode, bodyStr)) ? new BroadcastFallbackException(null) : TransientFailure.INSTANCE;
        } catch (Throwable th) {
            // Every throwable from the steps above, checked ones included, is rethrown as the same
            // object.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
