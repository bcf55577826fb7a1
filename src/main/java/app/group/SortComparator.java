/*
 * compare picks its cast and key from kind: 0 compares join rows by at, 1 link rows by expires, 2
 * items by received, and any other value threads by lastAt. For kinds 0, 1 and the default the
 * arguments reach ColorUtil.compareLongs in swapped order, which reverses those orderings; passing
 * objects of another type throws ClassCastException.
 */
package app.group;

import androidx.compose.foundation.ColorUtil;

import com.dalvitor.pyblock.data.groups.GroupItem;
import com.dalvitor.pyblock.data.groups.GroupThread;

import java.util.Comparator;

/** Orders join rows and links newest first, items oldest first, threads by latest activity. */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object other) {
        switch (this.kind) {
            case 0:
                GroupJoinRow it = (GroupJoinRow) other;
                GroupJoinRow row = (GroupJoinRow) first;
                return ColorUtil.compareLongs(it.at, row.at);
            case 1:
                GroupLinkRow it2 = (GroupLinkRow) other;
                GroupLinkRow link = (GroupLinkRow) first;
                return ColorUtil.compareLongs(it2.expires, link.expires);
            case 2:
                GroupItem item = (GroupItem) first;
                GroupItem it3 = (GroupItem) other;
                return ColorUtil.compareLongs(item.getReceived(), it3.getReceived());
            default:
                GroupThread it4 = (GroupThread) other;
                GroupThread group = (GroupThread) first;
                return ColorUtil.compareLongs(it4.getLastAt(), group.getLastAt());
        }
    }
}
