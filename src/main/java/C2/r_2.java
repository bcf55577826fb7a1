package C2;

import com.dalvitor.pyblock.data.mesh.ChainSync;
import com.dalvitor.pyblock.data.mesh.MeshCodec2;

/**
 * R8 merge of one-argument functions, told apart by kind. 13: the time (header bytes 68..71) of the
 * block the header sync holds at a height, null where it holds none (ChainSync's retarget lookup).
 */
public final class r_2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object owner;

    public r_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        if (this.kind == 13) {
            long height = ((Number) arg).longValue();
            ChainSync chain = (ChainSync) this.owner;
            byte[] header = height >= 0 && height <= chain.height() ? chain.blockAt(height) : null;
            return header != null && header.length == 164 ? MeshCodec2.readInt64LittleEndian(68, header) : null;
        }
        throw new IllegalArgumentException("C2.r_2 kind " + this.kind);
    }
}
