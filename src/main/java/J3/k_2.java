package J3;

import java.util.AbstractList;

import kotlin.collections.ArrayDeque;

/**
 * Stands for kotlin.collections.ArrayDeque (R8 name). The real class is final and the files read
 * its size field A, so this one holds a real deque and keeps A equal to its size. Its other
 * name collections.StringDeque extends it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class k_2 extends AbstractList implements app.collections.RingDeque {
    private final ArrayDeque real = new ArrayDeque();
    public int A;

    public int a() {
        return real.size();
    }

    /** Keeps the size field the files read equal to the deque's size after each change. */
    protected void counted() {
        A = real.size();
    }

    public void addLast(Object element) {
        real.addLast(element);
        counted();
    }

    public Object first() {
        return real.first();
    }

    public Object removeFirst() {
        Object first = real.removeFirst();
        counted();
        return first;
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
        counted();
        modCount++;
    }

    @Override
    public Object remove(int index) {
        Object removed = real.remove(index);
        counted();
        modCount++;
        return removed;
    }

    @Override
    public Object set(int index, Object element) {
        return real.set(index, element);
    }

    @Override
    public void clear() {
        real.clear();
        counted();
        modCount++;
    }
}
