package app.billing;

import java.util.Arrays;
import java.util.List;

/** The paid plans, lowest first, and a plan's rank: 0 for none (free or unknown), 1 pro, 2 whale. */
public final class PlanTiers {
    public static final List<String> ALL = Arrays.asList("pro", "whale");

    private PlanTiers() {
    }

    public static int rank(String tier) {
        return ALL.indexOf(tier) + 1;
    }
}
