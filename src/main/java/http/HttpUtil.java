/*
 * Reaches two OkHttp internals; format takes the arguments first and hands them on to
 * Util.format(format, args) in swapped order.
 */
package http;

import okhttp3.internal.Util;

/** Stands for okhttp3.internal.Util: format(args, format) and isSensitiveHeader. */
public final class HttpUtil {
    private HttpUtil() {}

    public static String format(Object[] args, String format) {
        return Util.format(format, args);
    }

    public static boolean isSensitiveHeader(String name) {
        return Util.isSensitiveHeader(name);
    }
}
