package I3;

import java.util.Iterator;

/**
 * Stands for an iterator class of kotlin-stdlib that R8 merged with others (R8 name); the files
 * make it with the number 4 and a collection (the entries of an enum), and it walks the collection.
 */
public final class s_2 implements Iterator {
    private final Iterator iterator;

    public s_2(int kind, Iterable source) {
        this.iterator = source.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
