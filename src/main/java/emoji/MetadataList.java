package emoji;

import java.nio.ByteBuffer;

/**
 * Stands for emoji2's flatbuffer MetadataList (androidx.emoji2.text.flatbuffer, a Table): the
 * buffer, the table's position in it and its vtable's start and size, as PyblockUtils.readMetadata
 * fills them in.
 */
public final class MetadataList {
    public ByteBuffer bb;
    public int bbPos;
    public int vtableStart;
    public short vtableSize;
}
