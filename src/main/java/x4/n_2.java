/*
 * Static bridges to kotlinx.serialization's element helpers: the factories build a real primitive
 * and wrap it, and the readers unwrap a D_2 and call the library accessor. The cast to D_2 after
 * m_2.of holds because a non-null real primitive becomes a D_2 and JsonNull becomes v_2, which
 * extends D_2.
 */
package x4;

import kotlinx.serialization.json.JsonElementKt;

/** Stands for kotlinx.serialization.json.JsonElementKt, the element accessors and factories. */
public final class n_2 {
    private n_2() {}

    /** JsonPrimitive(Boolean) */
    public static D_2 a(Boolean value) {
        return (D_2) m_2.of(JsonElementKt.JsonPrimitive(value));
    }

    /** JsonPrimitive(Number) */
    public static D_2 b(Number value) {
        return (D_2) m_2.of(JsonElementKt.JsonPrimitive(value));
    }

    /** JsonPrimitive(String) */
    public static D_2 c(String value) {
        return (D_2) m_2.of(JsonElementKt.JsonPrimitive(value));
    }

    /** booleanOrNull */
    public static Boolean e(D_2 primitive) {
        // Gives null instead of throwing when the content is not a boolean the library accepts.
        return JsonElementKt.getBooleanOrNull(primitive.real);
    }

    /** contentOrNull */
    public static String f(D_2 primitive) {
        return JsonElementKt.getContentOrNull(primitive.real);
    }

    /** int */
    public static int g(D_2 primitive) {
        // Throws when the content does not parse as an int, while h gives null for the same input.
        return JsonElementKt.getInt(primitive.real);
    }

    /** intOrNull */
    public static Integer h(D_2 primitive) {
        return JsonElementKt.getIntOrNull(primitive.real);
    }

    /** jsonArray */
    public static e i(m_2 element) {
        // Takes any wrapper and unwraps it first; the library throws if the element is not an
        // array. Each call builds a new e, so every item is wrapped again.
        return new e(JsonElementKt.getJsonArray(m_2.real(element)));
    }

    /** jsonObject */
    public static y_2 j(m_2 element) {
        return new y_2(JsonElementKt.getJsonObject(m_2.real(element)));
    }

    /** jsonPrimitive */
    public static D_2 k(m_2 element) {
        return (D_2) m_2.of(JsonElementKt.getJsonPrimitive(m_2.real(element)));
    }

    /** long */
    public static long l(D_2 primitive) {
        return JsonElementKt.getLong(primitive.real);
    }

    /** longOrNull */
    public static Long m(D_2 primitive) {
        return JsonElementKt.getLongOrNull(primitive.real);
    }
}
