/*
 * Serializes lists of LeafNode by handing each item to FfiConverterTypeLeafNode, so each element's
 * layout is that converter's; the count written first tells read how many items to take.
 */
package org.pelrador;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Serializes lists of LeafNode: a 4-byte count, then the items in order. */
public final class FfiConverterSequenceTypeLeafNode implements FfiConverterRustBuffer<List<LeafNode>> {
    public static final FfiConverterSequenceTypeLeafNode INSTANCE = new FfiConverterSequenceTypeLeafNode();

    private FfiConverterSequenceTypeLeafNode() {
    }

    @Override
    public List<LeafNode> read(ByteBuffer buf) {
        int len = buf.getInt();
        // The count presizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<LeafNode> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(FfiConverterTypeLeafNode.INSTANCE.read(buf));
        }
        return list;
    }

    @Override
    public long allocationSize_I7RO_PI(List<LeafNode> value) {
        // Four bytes for the count plus each item's own size, so an empty list takes 4.
        long size = 4L;
        for (LeafNode item : value) {
            size += FfiConverterTypeLeafNode.INSTANCE.allocationSize_I7RO_PI(item);
        }
        return size;
    }

    @Override
    public void write(List<LeafNode> value, ByteBuffer buf) {
        buf.putInt(value.size());
        for (LeafNode item : value) {
            FfiConverterTypeLeafNode.INSTANCE.write(item, buf);
        }
    }
}
