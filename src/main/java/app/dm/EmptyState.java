/*
 * Singleton subclass of NostrEvents, reached through INSTANCE, declaring no fields.
 */
package app.dm;

public final class EmptyState extends NostrEvents {
    public static final EmptyState INSTANCE = new EmptyState();
}
