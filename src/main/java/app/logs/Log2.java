package app.logs;

import app.graphics.Logger;

/** The diagnostics logger under this name, itself a logger (one shared log). */
public final class Log2 extends Logger {
    public static final Log2 INSTANCE = new Log2();
    public static final Logger logger = INSTANCE;

    private Log2() {
        super("PyBlock");
    }
}
