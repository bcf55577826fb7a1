package app.json;

/** Stands for kotlinx.serialization.json.JsonPrimitive's content property: getContent. */
public final class JsonScalars {
    private JsonScalars() {}

    public static String getContent(JsonScalar scalar) {
        return scalar.text();
    }
}
