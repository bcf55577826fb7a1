/*
 * Reports how far a spending policy is satisfied, as one of four immutable variants. Each variant
 * stores its constructor arguments as given and returns them from getters. Partial and
 * PartialComplete share n, m, items and sorted, and differ only in how their conditions map is
 * keyed.
 */
package org.pelrador;

import java.util.List;
import java.util.Map;

/** How far a policy is satisfied: partly, partly with all it needs, completely, or not at all. */
public abstract class Satisfaction {
    /**
     * Because this constructor is package-private, subclasses can only be defined inside
     * org.pelrador.
     */
    Satisfaction() {
    }

    /** n items of which m are needed, the indexes of those present, and the conditions by index. */
    public static final class Partial extends Satisfaction {
        /**
         * For a 2-of-3 policy, n is 3 and m is 2.
         */
        private final long n;
        private final long m;
        private final List<I3.w_2> items;
        /**
         * This is a boxed Boolean, and the constructor does not check it, so it may hold null.
         */
        private final Boolean sorted;
        private final Map<unsigned.ImageInfo, List<Condition>> conditions;

        public Partial(long n, long m, List<I3.w_2> items, Boolean sorted, Map<unsigned.ImageInfo, List<Condition>> conditions) {
            this.n = n;
            this.m = m;
            // The list reference is stored as passed and is not copied.
            this.items = items;
            this.sorted = sorted;
            this.conditions = conditions;
        }

        public final long getN_s_VKNKU() {
            return n;
        }

        public final long getM_s_VKNKU() {
            return m;
        }

        public final List<I3.w_2> getItems() {
            return items;
        }

        public final Boolean getSorted() {
            return sorted;
        }

        public final Map<unsigned.ImageInfo, List<Condition>> getConditions() {
            return conditions;
        }
    }

    /** As Partial, with the conditions keyed by the sets of indexes that complete it. */
    public static final class PartialComplete extends Satisfaction {
        private final long n;
        private final long m;
        private final List<I3.w_2> items;
        private final Boolean sorted;
        /**
         * Each key is a list of indexes. The conditions under that key apply when that set of
         * items is used to complete the policy.
         */
        private final Map<List<I3.u_2>, List<Condition>> conditions;

        public PartialComplete(long n, long m, List<I3.w_2> items, Boolean sorted, Map<List<I3.u_2>, List<Condition>> conditions) {
            this.n = n;
            this.m = m;
            this.items = items;
            this.sorted = sorted;
            this.conditions = conditions;
        }

        public final long getN_s_VKNKU() {
            return n;
        }

        public final long getM_s_VKNKU() {
            return m;
        }

        public final List<I3.w_2> getItems() {
            return items;
        }

        public final Boolean getSorted() {
            return sorted;
        }

        public final Map<List<I3.u_2>, List<Condition>> getConditions() {
            return conditions;
        }
    }

    /**
     * No counts are kept here, only the single condition under which the policy is met.
     */
    public static final class Complete extends Satisfaction {
        private final Condition condition;

        public Complete(Condition condition) {
            this.condition = condition;
        }

        public final Condition getCondition() {
            return condition;
        }
    }

    /**
     * msg holds text from the wallet library describing why the policy cannot be satisfied.
     */
    public static final class None extends Satisfaction {
        private final String msg;

        public None(String msg) {
            this.msg = msg;
        }

        public final String getMsg() {
            return msg;
        }
    }
}
