package J3;

import java.util.AbstractList;
import java.util.List;

import kotlin.enums.EnumEntries;

/**
 * Stands for kotlin.enums.EnumEntriesList (R8 name), the entries of an enum (C.e.D makes it); it
 * hands its calls on to the real entries.
 */
public final class e extends AbstractList implements EnumEntries, P3.a_2, P3.b_2 {
    private final List real;

    public e(EnumEntries real) {
        this.real = real;
    }

    @Override
    public Object get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return real.size();
    }
}
