package C2;

import java.util.Map;

/**
 * R8 merge of one-argument functions holding two values, told apart by kind. 13: a height's block
 * time from the headers being checked (the map), else from the lookup function (ChainSync hands it
 * to ChainClock.expectedBits). The other kinds (12 MeshSessionHandle, 26 MediaPlayerContent,
 * 28 ConnectionPanelContent) are their owners' to write.
 */
public final class P0_2 implements kotlin.jvm.functions.Function1 {
    public final Object first;
    public final int kind;
    public final Object second;

    public P0_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        if (this.kind == 13) {
            Object time = ((Map) this.first).get(arg);
            return time != null ? time : ((kotlin.jvm.functions.Function1) this.second).invoke(arg);
        }
        throw new IllegalArgumentException("C2.P0_2 kind " + this.kind);
    }
}
