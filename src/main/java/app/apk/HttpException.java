/*
 * Checked exception carrying an HTTP status code, whose message BlakeHelpers.concatInt builds from
 * the code and the "HTTP " prefix.
 */
package app.apk;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class HttpException extends Exception {
    public final int statusCode;

    public HttpException(int statusCode) {
        super(BlakeHelpers.concatInt(statusCode, "HTTP "));
        this.statusCode = statusCode;
    }
}
