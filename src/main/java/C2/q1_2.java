package C2;

import java.util.Map;

/**
 * R8 lambda class (Comparator), one body per kind. Kind 9: the pool panel's strata that have no
 * fixed place, highest hashrate first by the stats' hashrate map (BlakePoolPanel); a stratum
 * missing from the map counts as 0.
 */
public final class q1_2 implements java.util.Comparator<Object> {
    public final int kind;
    public final Object map;

    public q1_2(int kind, Object map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind != 9) {
            throw new IllegalStateException("q1_2 kind " + kind);
        }
        Map rates = (Map) map;
        Number a = (Number) rates.get(first);
        Number b = (Number) rates.get(second);
        return Double.compare(b == null ? 0.0 : b.doubleValue(), a == null ? 0.0 : a.doubleValue());
    }
}
