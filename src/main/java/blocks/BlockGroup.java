package blocks;

import java.util.HashMap;

/**
 * Reassembly of the long writes centrals make to the GATT server (MeshManager.handleServerWrite):
 * per device address the bytes written so far (buffers), at most limit bytes. Kind 7 is the
 * server's reassembler, whose limit is the largest frame a central link accepts (8 MiB).
 */
public final class BlockGroup {
    public final int kind;
    public final int limit;
    public final Object buffers = new HashMap();

    public BlockGroup(int kind) {
        this.kind = kind;
        this.limit = 8388608;
    }
}
