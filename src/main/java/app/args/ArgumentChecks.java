package app.args;

/** Stands for kotlin.jvm.internal.Intrinsics: the parameter check, returning the value checked. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static String checkArgument(String value, String name, String same) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
        return value;
    }
}
