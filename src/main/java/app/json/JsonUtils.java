package app.json;

/** Stands for the same contentOrNull as {@link JsonHelpers} (another name of it). */
public final class JsonUtils {
    private JsonUtils() {}

    public static String extractName(x4.m_2 element) {
        return JsonHelpers.extractName(element);
    }
}
