package builders;

/** Stands for kotlin.collections.builders.MapBuilder (see K3.f_2). */
public final class BlindKey extends K3.f_2 {
    public BlindKey(int capacity) {
        super(capacity);
    }
}
