package B;

import java.util.Arrays;
import java.util.Comparator;

/**
 * An R8-merged Comparator whose constructor argument picks the rule. The files construct only
 * kind 8 (GroupProtocol.LOCK): the padded entries of a sender-key bundle, byte arrays put in
 * unsigned lexicographic order, a proper prefix first, before the bundle is written.
 */
public final class m0 implements Comparator {
    public final int kind;

    public m0(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Arrays.compareUnsigned((byte[]) first, (byte[]) second);
    }
}
