/*
 * Gives Java callers a static route to Kotlin's index-overflow error.
 */
package errors;

/** Stands for kotlin.collections.CollectionsKt.throwIndexOverflow. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Errors {
    private Errors() {
    }

    public static void throwIndexOverflow() {
        // Always throws, so this method never returns normally.
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
