package collections;

import java.util.AbstractList;

import kotlin.collections.ArrayDeque;

/**
 * Stands for kotlin.collections.ArrayDeque. The real class is final and the files read its size as
 * the field size, so this one holds a real deque and keeps the field equal to its size.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StringDeque extends AbstractList implements app.collections.RingDeque {
    private final ArrayDeque real = new ArrayDeque();
    public int size;

    public void addLast(Object element) {
        real.addLast(element);
        size = real.size();
    }

    public Object removeFirst() {
        Object first = real.removeFirst();
        size = real.size();
        return first;
    }

    public Object first() {
        return real.first();
    }

    @Override
    public Object get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return real.size();
    }

    @Override
    public void add(int index, Object element) {
        real.add(index, element);
        size = real.size();
        modCount++;
    }

    @Override
    public Object remove(int index) {
        Object removed = real.remove(index);
        size = real.size();
        modCount++;
        return removed;
    }

    @Override
    public void clear() {
        real.clear();
        size = 0;
        modCount++;
    }
}
