/*
 * Single shared ExecuteWrite instance with no state of its own.
 */
package app.media2;

public final class Placeholder extends ExecuteWrite {
    public static final Placeholder INSTANCE = new Placeholder();
}
