/*
 * Reads values of a wrapped x4.y_2 by key and gives null, not a default, whenever a value is
 * absent or has an unusable shape. getString, getLong and getBoolean all start from getPrimitive
 * and then branch on the element's c() flag, while getArray wraps each x4.y_2 element in a fresh
 * reader so nested objects are read the same way.
 */
package app.norravio;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class JsonFieldReader {
    public final x4.y_2 json;

    public JsonFieldReader(x4.y_2 json) {
        this.json = json;
    }

    /**
     * Returns the element only when it is an x4.D_2 that is not also an x4.v_2; a missing key or
     * any other element type gives null.
     */
    public x4.D_2 getPrimitive(String key) {
        x4.D_2 primitive;
        Object element = this.json.get(key);
        x4.D_2 primitive2 = element instanceof x4.D_2 ? (x4.D_2) element : null;
        if (primitive2 == null || (primitive2 instanceof x4.v_2)) {
            primitive = null;
        } else {
            primitive = primitive2;
        }
        return primitive;
    }

    /**
     * When c() is true the text from f4.k_2.Z0 is returned, with a zero-length result turned into
     * null. When c() is false, a() is returned only if x4.n_2.e yields null for the element.
     */
    public String getString(String key) {
        x4.D_2 primitive = getPrimitive(key);
        if (primitive == null) {
            return null;
        }
        if (primitive.c()) {
            String str = f4.k_2.Z0(primitive.a()).toString();
            return str.length() != 0 ? str : null;
        }
        if (primitive.c() || x4.n_2.e(primitive) == null) {
            return primitive.a();
        }
        return null;
    }

    public Long getLong(String key) {
        x4.D_2 primitive = getPrimitive(key);
        if (primitive == null) {
            return null;
        }
        if (primitive.c()) {
            return f4.r_2.p0(f4.k_2.Z0(primitive.a()).toString());
        }
        if (!primitive.c() && x4.n_2.e(primitive) != null) {
            return null;
        }
        // Non-string numbers are only accepted below 9e15 in magnitude
        Long whole = f4.r_2.p0(primitive.a());
        if (whole != null) {
            long value = whole.longValue();
            return Math.abs((double) value) < 9.0E15d ? Long.valueOf(value) : null;
        }
        Double d = f4.q_2.b0(primitive.a());
        if (d != null) {
            double dVal = d.doubleValue();
            // Fallback for values p0 rejects: abs <= MAX_VALUE excludes infinity and NaN, rint
            // must equal the value, and it must stay below 9e15. A double of 3.0 gives 3, while
            // 2.5 fails because Math.rint(2.5) is 2.0.
            if (Math.abs(dVal) <= Double.MAX_VALUE && Math.rint(dVal) == dVal && !(Math.abs(dVal) >= 9.0E15d)) {
                return (long) dVal;
            }
        }
        return null;
    }

    public Boolean getBoolean(String key) {
        x4.D_2 primitive = getPrimitive(key);
        if (primitive == null) {
            return null;
        }
        if (primitive.c()) {
            String lowerCase = primitive.a().toLowerCase(Locale.ROOT);
            X3.j_2.e("toLowerCase(...)", lowerCase);
            if (lowerCase.equals("true")) {
                return true;
            }
            if (lowerCase.equals("false")) {
                return false;
            }
        } else {
            Boolean val = x4.n_2.e(primitive);
            if (val != null) {
                return val;
            }
            // When x4.n_2.e gives null, p0 of a() maps exactly 0 to false and 1 to true; 2 or a
            // value p0 rejects gives null.
            Long parsed = f4.r_2.p0(primitive.a());
            if (parsed != null && parsed.longValue() == 0) {
                return false;
            }
            if (parsed != null && parsed.longValue() == 1) {
                return true;
            }
        }
        return null;
    }

    /**
     * Null when the key does not hold an x4.e; otherwise a list in element order with one reader
     * per x4.y_2 element, skipping other elements, so it may be empty.
     */
    public ArrayList<JsonFieldReader> getArray(String key) {
        ArrayList<JsonFieldReader> result = null;
        Object element = this.json.get(key);
        x4.e array = element instanceof x4.e ? (x4.e) element : null;
        if (array != null) {
            ArrayList<JsonFieldReader> result2 = new ArrayList<>();
            for (x4.m_2 it : (List<x4.m_2>) array.b) {
                x4.y_2 obj = it instanceof x4.y_2 ? (x4.y_2) it : null;
                JsonFieldReader reader = obj != null ? new JsonFieldReader(obj) : null;
                if (reader != null) {
                    result2.add(reader);
                }
            }
            result = result2;
        }
        return result;
    }
}
