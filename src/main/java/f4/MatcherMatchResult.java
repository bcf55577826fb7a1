package f4;

import java.util.AbstractList;
import java.util.List;

import kotlin.text.MatchResult;

/**
 * Stands for kotlin.text.MatcherMatchResult under its long name (see f4.g_2), made from the real
 * match: groups, getRange and getGroupValues hand on to it.
 */
public final class MatcherMatchResult {
    public final MatchResult real;
    public final List<MatchGroup> groups;

    public MatcherMatchResult(MatchResult real) {
        this.real = real;
        this.groups = new AbstractList<MatchGroup>() {
            @Override
            public MatchGroup get(int index) {
                kotlin.text.MatchGroup group = real.getGroups().get(index);
                return group == null ? null : new MatchGroup(group);
            }

            @Override
            public int size() {
                return real.getGroups().size();
            }
        };
    }

    public c4.IntRange getRange() {
        return new c4.IntRange(real.getRange().getFirst(), real.getRange().getLast(), 1);
    }

    public J3.E_2 getGroupValues() {
        return new J3.E_2(real.getGroupValues());
    }
}
