package unsigned;

/** Stands for kotlin.UInt, the boxed value: index is the value. */
public final class ImageInfo {
    public final int index;

    public ImageInfo(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageInfo && ((ImageInfo) other).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        return I3.u_2.a(index);
    }
}
