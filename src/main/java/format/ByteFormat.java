package format;

import java.util.Arrays;

/** The byte formatter ActionHandler's self-test joins bytes with (kind 12): a byte as two lowercase hex digits. */
public final class ByteFormat implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ByteFormat(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
    }
}
