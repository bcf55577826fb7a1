package lang;

import java.util.List;
import java.util.NoSuchElementException;

/** An iterator that walks a list by index (ActionHandler's self-test walks Derivation.entries with it); kind is unused. */
public final class IndexedIterator implements java.util.Iterator {
    private final List list;
    private int index;

    public IndexedIterator(int kind, List list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.index++);
    }
}
