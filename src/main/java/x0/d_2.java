package x0;

import androidx.compose.runtime.collection.MutableVector;

/** Stands for androidx.compose.runtime.collection.MutableVector: {@code real} is the library's vector. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    public final MutableVector real;

    /** MutableVector(content, 0): an empty vector over the given array. */
    public d_2(Object[] content) {
        this.real = new MutableVector(content, 0);
    }

    /** add(element). */
    public boolean b(Object element) {
        return real.add(element);
    }

    /** contains(element). */
    public boolean i(Object element) {
        return real.contains(element);
    }

    /** clear(). */
    public void h() {
        real.clear();
    }
}
