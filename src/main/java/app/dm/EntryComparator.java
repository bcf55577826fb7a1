/*
 * Orders several unrelated element types with one Comparator, choosing the ordering by the integer
 * sortKey fixed at construction. Each branch casts both arguments to the type that sortKey expects
 * and compares one field with ComparisonsKt.compareValues. Some branches pass the arguments
 * swapped to get a descending order. A caller must pair each sortKey with a collection of the
 * matching type, or the cast throws ClassCastException.
 */
package app.dm;

import I3.Pair;
import I4.ComparisonsKt;
import J3.CollectionsKt;
import app.crypto.KeyEntry;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class EntryComparator implements Comparator {

    /**
     * Selects the branch in compare. Values 0 to 10 have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int sortKey;

    public EntryComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Elements are cast per branch without checks, so one comparator instance must only see
        // one element type.
        switch (sortKey) {
            case 0: {
                // right and left are swapped here, so DmMessages sort newest createdAt first.
                DmMessage entryA = (DmMessage) right;
                DmMessage entryB = (DmMessage) left;
                return ComparisonsKt.compareValues(entryA.createdAt, entryB.createdAt);
            }
            case 1: {
                Map.Entry entryA = (Map.Entry) left;
                Map.Entry entryB = (Map.Entry) right;
                // Orders map entries by the createdAt of the message CollectionsKt.H0 picks from
                // each entry's list, with 0 standing in when it returns null. An entry like that
                // sorts with a timestamp of 0, before any positive one.
                DmMessage messageA = (DmMessage) CollectionsKt.H0((List) entryA.getValue());
                Long timestampA = Long.valueOf(messageA != null ? messageA.createdAt : 0L);
                DmMessage messageB = (DmMessage) CollectionsKt.H0((List) entryB.getValue());
                return ComparisonsKt.compareValues(timestampA, Long.valueOf(messageB != null ? messageB.createdAt : 0L));
            }
            case 2: {
                Pair entryA = (Pair) left;
                Pair entryB = (Pair) right;
                // Ascending by the String held in each Pair's b field.
                return ComparisonsKt.compareValues((String) entryA.b, (String) entryB.b);
            }
            case 3: {
                PendingRumor entryA = (PendingRumor) left;
                PendingRumor entryB = (PendingRumor) right;
                return ComparisonsKt.compareValues(entryA.createdAt, entryB.createdAt);
            }
            case 4: {
                Map.Entry entryA = (Map.Entry) left;
                Map.Entry entryB = (Map.Entry) right;
                // Ascending by each entry's Long value, for example a value of 5 before 9.
                return ComparisonsKt.compareValues((Long) entryA.getValue(), (Long) entryB.getValue());
            }
            case 5: {
                Pair entryA = (Pair) left;
                Pair entryB = (Pair) right;
                // Ascending by the Long held in each Pair's n field.
                return ComparisonsKt.compareValues((Long) entryA.n, (Long) entryB.n);
            }
            case 6: {
                Map.Entry entryA = (Map.Entry) left;
                Map.Entry entryB = (Map.Entry) right;
                return ComparisonsKt.compareValues((String) entryA.getKey(), (String) entryB.getKey());
            }
            case 7: {
                // Swapped again, so longer keys come first: "abcd" sorts before "ab".
                Map.Entry entryA = (Map.Entry) right;
                Map.Entry entryB = (Map.Entry) left;
                return ComparisonsKt.compareValues(((String) entryA.getKey()).length(), ((String) entryB.getKey()).length());
            }
            case 8: {
                KeyEntry entryA = (KeyEntry) left;
                KeyEntry entryB = (KeyEntry) right;
                return ComparisonsKt.compareValues(entryA.rank, entryB.rank);
            }
            case 9: {
                NostrEvent entryA = (NostrEvent) left;
                NostrEvent entryB = (NostrEvent) right;
                return ComparisonsKt.compareValues(entryA.createdAt, entryB.createdAt);
            }
            // Same ordering as case 9, ascending by NostrEvent createdAt.
            case 10: {
                NostrEvent entryA = (NostrEvent) left;
                NostrEvent entryB = (NostrEvent) right;
                return ComparisonsKt.compareValues(entryA.createdAt, entryB.createdAt);
            }
            default: {
                // Swapped arguments give a descending order on the Integer in n.
                I3.q_2 entryA = (I3.q_2) right;
                I3.q_2 entryB = (I3.q_2) left;
                return ComparisonsKt.compareValues((Integer) entryA.n, (Integer) entryB.n);
            }
        }
    }
}
