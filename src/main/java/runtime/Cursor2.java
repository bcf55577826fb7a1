package runtime;

/**
 * Stands for kotlin.jvm.internal.Ref.IntRef under the name PyBlockMediaUtils' path parser uses,
 * with its element named position (the parse position in the path text).
 */
public final class Cursor2 implements java.io.Serializable {
    public int position;

    @Override
    public String toString() {
        return String.valueOf(position);
    }
}
