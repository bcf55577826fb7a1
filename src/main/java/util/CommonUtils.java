package util;

/** Stands for kotlin.collections.CollectionsKt (listWith is listOf) and kotlin.LazyKt (newInitializer is lazy, as I3.p_2). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CommonUtils {
    private CommonUtils() {
    }

    public static java.util.List listWith(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static I3.p_2 newInitializer(kotlin.jvm.functions.Function0 initializer) {
        return new I3.p_2.Of(kotlin.LazyKt.lazy(initializer));
    }
}
