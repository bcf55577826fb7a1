/*
 * Checked exception pairing a message with an ErrorCategory, in reason, for callers to branch on.
 */
package app.mnemonic;

import X3.j_2;

public final class StegoException extends Exception {

    public final ErrorCategory reason;

    public StegoException(ErrorCategory reason, String msg) {
        super(msg);
        j_2.f("msg", msg);
        this.reason = reason;
    }
}
