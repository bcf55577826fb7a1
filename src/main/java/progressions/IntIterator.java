package progressions;

import java.util.Iterator;

/**
 * Stands for kotlin.collections.IntIterator, the iterator of the int progressions: the files read
 * hasNext as a field, which c4.c_2 keeps current. Its other names extend it, down to c4.c_2.
 */
public abstract class IntIterator implements Iterator<Integer> {
    public boolean hasNext;

    public abstract int nextInt();

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
