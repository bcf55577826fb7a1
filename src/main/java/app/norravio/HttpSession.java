/*
 * Holds an HttpClient, rejecting a null client at construction.
 */
package app.norravio;

import http.HttpClient;
import intrinsics.Intrinsics;

public final class HttpSession {
    public final HttpClient http;

    public HttpSession(HttpClient httpClient, ProbeMode probeMode) {
        Intrinsics.checkNotNullParameter("http", httpClient);
        this.http = httpClient;
    }
}
