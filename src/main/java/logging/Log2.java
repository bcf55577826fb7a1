package logging;

import app.graphics.Logger;

/** The diagnostics loggers under this name: tor, mesh, and the default one (one shared log). */
public final class Log2 {
    public static final Logger tor = new Logger("PyBlock/tor");
    public static final Logger mesh = new Logger("PyBlock/mesh");
    public static final Logger logger = new Logger("PyBlock");
    public static final Logger INSTANCE = logger;
    public static final Logger instance = logger;

    private Log2() {
    }
}
