package P2;

import com.dalvitor.pyblock.ui.blake.BlakeMessageContent;

/**
 * Restart lambda of BlakeMessageContent's one-text composables: kind 1 SectionHeader, kinds 2 and
 * 3 ResultCard, each called again with its text and the stored flags (low bit set).
 */
public final class c_2 implements W3.e {
    public final String text;
    public final int changed;
    public final int kind;

    public c_2(String text, int changed, int kind) {
        this.text = text;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        int flags = v0.d_2.b0(this.changed | 1);
        if (this.kind == 1) {
            BlakeMessageContent.SectionHeader(this.text, composer, flags);
        } else {
            BlakeMessageContent.ResultCard(this.text, composer, flags);
        }
        return I3.B_2.a;
    }
}
