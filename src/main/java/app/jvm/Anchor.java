package app.jvm;

/** Stands for kotlin.jvm.internal.Ref.DoubleRef, with its element named value (a path's origin coordinate). */
public final class Anchor implements java.io.Serializable {
    public double value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
