package P2;

import com.dalvitor.pyblock.ui.blake.BlakeMessageContent;

/** Restart lambda of BlakeMessageContent.EmptyState (kind 15): called again with the stored flags. */
public final class t_2 implements W3.e {
    public final int changed;
    public final int kind;

    public t_2(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        BlakeMessageContent.EmptyState(v0.d_2.b0(this.changed | 1), (v0.o_2) obj);
        return I3.B_2.a;
    }
}
