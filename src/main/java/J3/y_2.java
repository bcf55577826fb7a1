/*
 * Pairs an int index with any value and compares pairs by both fields.
 */
package J3;

/** Stands for kotlin.collections.IndexedValue (R8 name): a is the index, b the value. */
public final class y_2 {
    public final int a;
    public final Object b;

    public y_2(int index, Object value) {
        this.a = index;
        this.b = value;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals makes two null values compare equal.
        return other instanceof y_2 && a == ((y_2) other).a && java.util.Objects.equals(b, ((y_2) other).b);
    }

    @Override
    public int hashCode() {
        // With index 2 and a null value, the hash is 62.
        return a * 31 + (b == null ? 0 : b.hashCode());
    }

    @Override
    public String toString() {
        // Index 0 with value "x" prints as IndexedValue(index=0, value=x).
        return "IndexedValue(index=" + a + ", value=" + b + ')';
    }
}
