/*
 * Wraps one list, stored by reference exactly as passed to the constructor.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

public final class ItemListHolder extends MeshCodec3 {

    public final ArrayList items;

    public ItemListHolder(ArrayList arrayList) {
        this.items = arrayList;
    }
}
