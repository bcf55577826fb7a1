package app.logging;

import app.graphics.Logger;

/** The diagnostics logger under this name (logging.Log2's, one shared log). */
public final class Log2 {
    public static final Logger logger = logging.Log2.logger;

    private Log2() {
    }
}
