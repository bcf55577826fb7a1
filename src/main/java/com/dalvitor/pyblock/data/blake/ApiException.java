/*
 * Exception whose message is the localized pool-error string for display, with the raw failure
 * text kept in detail.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.R;

import app.util.AppUtils;

public final class ApiException extends Exception {
    public final String detail;

    public ApiException(String detail) {
        super(AppUtils.getLocalizedString(R.string.blakePoolError));
        this.detail = detail;
    }
}
