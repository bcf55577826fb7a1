/*
 * Presents a real JsonArray as a read-only java.util.List of wrapped elements. The first
 * constructor wraps each item once through m_2.of into an unmodifiable list that get and size
 * read, and b and content are that same list. The second constructor takes wrappers or real
 * elements, unwraps them into a new real array, then wraps that array.
 */
package x4;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

/**
 * Stands for kotlinx.serialization.json.JsonArray; b is its content (content under its readable
 * name json.JsonArray).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class e extends AbstractList<m_2> implements m_2, RandomAccess {
    public final JsonArray real;
    public final List b;
    public final List content;

    public e(JsonArray real) {
        this.real = real;
        ArrayList<m_2> items = new ArrayList<>(real.size());
        for (JsonElement item : real) {
            items.add(m_2.of(item));
        }
        this.b = Collections.unmodifiableList(items);
        this.content = b;
    }

    public e(List<?> content) {
        this(new JsonArray(m_2.reals(content)));
    }

    @Override
    public JsonArray real() {
        return real;
    }

    @Override
    public m_2 get(int index) {
        return (m_2) b.get(index);
    }

    @Override
    public int size() {
        return b.size();
    }

    @Override
    public boolean equals(Object o) {
        // Against another element it compares the real arrays; against any other object it falls
        // back to AbstractList's item-by-item comparison of the wrapped items.
        return o instanceof m_2 ? real.equals(((m_2) o).real()) : super.equals(o);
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
