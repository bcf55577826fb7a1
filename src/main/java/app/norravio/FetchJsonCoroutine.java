/*
 * Coroutine body that downloads a text body over HTTPS and wraps it in a ParsedStatus: a
 * SuccessValue holding the text, or an ErrorResult holding an LzText message. The URL is first
 * checked with LnurlResolver.isValidHttpsUrl, then the shared client from LnurlResolver.httpClient
 * runs one blocking call with an Accept: application/json header. The response's own request URL
 * is checked again, the body is read up to a size cap, and the response is closed on both the
 * normal and the failing path; any Exception along the way becomes the unreachable-host message.
 */
package app.norravio;

import base.Unit;
import com.dalvitor.pyblock.R;
import compat.CommonUtils;
import concurrent.CoroutineScope;
import context.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;
import http.HeaderCollector;
import http.HttpClient;
import http.HttpResponse;
import http.RequestUrl;
import http.ResponseBody;
import io.BufferedSource;
import strings.StringsKt;
import app.coroutines.CoroutineSingletons;

public final class FetchJsonCoroutine extends SuspendLambda implements Function2 {
    public final String url;

    public FetchJsonCoroutine(String url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance carrying the same url for each run; the scope argument is not
        // kept.
        return new FetchJsonCoroutine(this.url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a new instance, so no state leaks between calls; Unit is the
        // initial resume value.
        return ((FetchJsonCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ParsedStatus errorResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.throwOnFailure(obj);
        LnurlResolver lnurlResolver = LnurlResolver.INSTANCE;
        String urlString = this.url;
        // An invalid or non-HTTPS URL returns the invalid-endpoint error before any network work
        // happens.
        if (!LnurlResolver.isValidHttpsUrl(urlString)) {
            return new ErrorResult(new LzText(R.string.auth_err_invalid_endpoint));
        }
        try {
            HttpClient httpClient = (HttpClient) LnurlResolver.httpClient.getValue();
            HeaderCollector headerCollector = new HeaderCollector(0);
            headerCollector.url(urlString);
            headerCollector.header("Accept", "application/json");
            // execute() blocks the calling thread until the response arrives or fails; a failure
            // here is caught by the outer catch.
            HttpResponse httpResponseExecute = httpClient.newCall(headerCollector.build()).execute();
            try {
                // Checks the URL recorded on the response's request rather than urlString, so a
                // response whose final request is not HTTPS yields invalid-endpoint, not success.
                if (!((RequestUrl) httpResponseExecute.request.url).isHttps) {
                    errorResult = new ErrorResult(new LzText(R.string.auth_err_invalid_endpoint));
                } else {
                    ResponseBody body = httpResponseExecute.body;
                    BufferedSource bufferedSource;
                    String strReadUtf8;
                    if (body != null && (bufferedSource = body.source()) != null) {
                        // Only the first 256 KiB of the body are read.
                        bufferedSource.request(262144L);
                        // Decodes whatever the buffer holds after the request call as UTF-8; a
                        // missing body or source falls back to an empty string.
                        strReadUtf8 = bufferedSource.getBuffer().readUtf8();
                    } else {
                        strReadUtf8 = "";
                    }
                    // An empty or whitespace-only body is reported as an unreachable host, so a
                    // SuccessValue always holds non-blank text.
                    errorResult = StringsKt.isBlank(strReadUtf8) ? new ErrorResult(new LzText(R.string.auth_err_unreachable_host)) : new SuccessValue(strReadUtf8);
                }
            } catch (Throwable failure) {
                // Closes the response with the pending throwable before rethrowing; if that
                // throwable is an Exception the outer catch turns it into the unreachable-host
                // error.
                CommonUtils.closeSafely(httpResponseExecute, failure);
                throw failure;
            }
            // The normal path also closes the response before returning, so no path leaves it
            // open.
            CommonUtils.closeSafely(httpResponseExecute, null);
            return errorResult;
        } catch (Exception unused) {
            // Every Exception, whether from the call, the read or the close, maps to the same
            // unreachable-host message; the cause is not kept.
            return new ErrorResult(new LzText(R.string.auth_err_unreachable_host));
        }
    }
}
