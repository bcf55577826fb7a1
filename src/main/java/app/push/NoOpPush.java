/*
 * Shared singleton result meaning a push needs no notification.
 */
package app.push;

import app.util2.CommonUtils;

public final class NoOpPush extends CommonUtils {
    public static final NoOpPush INSTANCE = new NoOpPush();
}
