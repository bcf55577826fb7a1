/*
 * Two distinct marker instances, NONE and CANCEL, with no fields of their own.
 */
package app.media2;

public final class Flag extends PyBlockMediaUtils {
    public static final Flag NONE = new Flag();
    public static final Flag CANCEL = new Flag();
}
