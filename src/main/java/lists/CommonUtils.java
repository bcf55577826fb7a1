package lists;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CommonUtils {
    private CommonUtils() {
    }

    public static java.util.List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static java.util.List singletonListOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
