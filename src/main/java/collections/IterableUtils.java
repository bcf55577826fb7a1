package collections;

/** Stands for kotlin.collections.CollectionsKt; drop takes the count first. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IterableUtils {
    private IterableUtils() {
    }

    public static java.util.List drop(int n, Iterable iterable) {
        return kotlin.collections.CollectionsKt.drop(iterable, n);
    }
}
