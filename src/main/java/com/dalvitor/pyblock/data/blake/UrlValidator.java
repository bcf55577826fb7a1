/*
 * Holds a configured endpoint URL and an enabled flag as state flows, starting at an empty string
 * and false, and checks whether the current URL is a usable HTTPS address.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.SharedPreferences;

import base.Failure;
import flows.FlowFactory;
import flows.StateFlow;
import helpers.ComposeHelpers;
import internal.Intrinsics;
import results.Throwables;

import java.net.URI;

public abstract class UrlValidator {

    public static SharedPreferences prefs;
    public static final StateFlow urlState;
    public static final StateFlow enabledState;

    static {
        urlState = FlowFactory.create("");
        enabledState = FlowFactory.create(Boolean.FALSE);
    }

    public static boolean hasValidUrl() {
        // Reads the flow's value at call time, so the answer follows later updates to urlState.
        return UrlValidator.validHttpsUrl(((String)UrlValidator.urlState.getValue())) != null;
    }

    // Returns the normalized URL when it is an https URL with a host, otherwise null.
    public static String validHttpsUrl(String s) {
        String candidate = ComposeHelpers.normalize(s, "s", s);
        Object parsed;
        // A URI syntax error becomes a Failure and then null, so unparsable text returns null
        // instead of throwing.
        try {
            parsed = new URI(candidate);
        }
        catch(Throwable throwable) {
            parsed = Throwables.toFailure(throwable);
        }
        if(parsed instanceof Failure) {
            parsed = null;
        }
        URI uri = (URI)parsed;
        if(uri == null) {
            return null;
        }
        if(Intrinsics.areEqual(uri.getScheme(), "https")) {
            String host = uri.getHost();
            if(host != null && host.length() != 0) {
                return candidate;
            }
        }
        return null;
    }
}
