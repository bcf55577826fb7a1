package meshlog;

import app.graphics.Logger;

/** The mesh diagnostics logger under this name (logging.Log2's). */
public final class Log2 {
    public static final Logger logger = logging.Log2.mesh;

    private Log2() {
    }
}
