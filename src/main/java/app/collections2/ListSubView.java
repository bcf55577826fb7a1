/*
 * Index arithmetic maps each view position onto the source list, and nested sublists are flattened
 * onto the same source.
 */
package app.collections2;

import app.utils.PyblockUtils;

import collections.AbstractReadOnlyList;

import java.util.List;

import lists.BaseList;

/** A read-only view of a range of another list, without copying it. */
public final class ListSubView extends AbstractReadOnlyList {
    public final BaseList source;
    /**
     * Source index of this view's element 0.
     */
    public final int offset;
    public final int size;

    public ListSubView(BaseList baseList, int fromIndex, int toIndex) {
        this.source = baseList;
        this.offset = fromIndex;
        // The range is checked against the source size before size is derived. For fromIndex 2 and
        // toIndex 5, the view has size 3 and reads source indexes 2 to 4.
        PyblockUtils.checkRange(fromIndex, toIndex, baseList.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        PyblockUtils.checkRange(fromIndex, toIndex, this.size);
        int offset = this.offset;
        // Bounds are checked against this view, then shifted by offset. A sublist 1..2 of a view
        // at offset 2 therefore reads source index 3 directly, with no chain of views.
        return new ListSubView(this.source, fromIndex + offset, offset + toIndex);
    }

    @Override
    public final Object get(int index) {
        PyblockUtils.checkIndex(index, this.size);
        return this.source.get(index + this.offset);
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
