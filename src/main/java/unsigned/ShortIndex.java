package unsigned;

/** Stands for kotlin.UShort, the boxed value: index is the value. */
public final class ShortIndex {
    public final short index;

    public ShortIndex(short index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShortIndex && ((ShortIndex) other).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        return I3.z_2.a(index);
    }
}
