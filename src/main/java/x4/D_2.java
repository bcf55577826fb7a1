/*
 * Wraps a real JsonPrimitive so it can travel under the project's element interfaces, with each
 * accessor forwarding to the wrapped primitive's content or string flag. Equality, hashing and
 * text all delegate to the wrapped value.
 */
package x4;

import kotlinx.serialization.json.JsonPrimitive;

/**
 * Stands for kotlinx.serialization.json.JsonPrimitive: a(), text() and getContent() are getContent, c() and
 * isString() isString.
 */
public class D_2 implements m_2, app.json.JsonScalar {
    public final JsonPrimitive real;

    public D_2(JsonPrimitive real) {
        this.real = real;
    }

    @Override
    public JsonPrimitive real() {
        return real;
    }

    public final String a() {
        return real.getContent();
    }

    public final boolean c() {
        return real.isString();
    }

    public final String getContent() {
        return real.getContent();
    }

    @Override
    public final String text() {
        return real.getContent();
    }

    @Override
    public final boolean isString() {
        return real.isString();
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the real elements, so this equals any m_2 whose real element is equal,
        // whichever wrapper class holds it.
        return o instanceof m_2 && real.equals(((m_2) o).real());
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
