package Z3;

/** Stands for kotlin.collections.CollectionsKt (see Z3.a_2). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CommonUtils {
    private CommonUtils() {
    }

    public static java.util.List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
