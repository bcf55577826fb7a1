/*
 * Pairs an int index with a list, both fixed at construction; the list is stored as passed, not
 * copied.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

public final class IndexedListHolder extends MeshCodec3 {

    public final int index;

    public final ArrayList items;

    public IndexedListHolder(int i, ArrayList arrayList) {
        this.index = i;
        this.items = arrayList;
    }
}
