/*
 * MeshCodec3 variant that only holds the list it was constructed with.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;

public final class EnvelopeList extends MeshCodec3 {
    public final ArrayList items;

    public EnvelopeList(ArrayList arrayList) {
        this.items = arrayList;
    }
}
