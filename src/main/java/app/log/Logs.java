package app.log;

import app.graphics.Logger;

/** The Tor diagnostics logger under this name (logging.Log2's). */
public final class Logs {
    public static final Logger tor = logging.Log2.tor;

    private Logs() {
    }
}
