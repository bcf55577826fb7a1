package app.actions;

import com.dalvitor.pyblock.ui.blake.BlakeTextKt;

/**
 * One lambda serves two targets, chosen by tag. It ignores the Integer argument's value and passes
 * the stored bits on instead.
 */
public final class ContentLambda implements W3.e {
    public final int changedBits;
    public final int changedBits1;
    public final int tag;

    /**
     * The first argument becomes changedBits1 and the second becomes changedBits, which is the
     * reverse of the field order.
     */
    public ContentLambda(int changedBits1, int changedBits, int tag) {
        this.tag = tag;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
    }

    @Override // W3.e
    public final Object f(Object obj, Object changedInt) {
        int i = this.tag;

        v0.o_2 c = (v0.o_2) obj;
        ((Integer) changedInt).intValue();

        // Tag 0 calls ActionComposables.IndexedContent. Any other tag calls
        // BlakeTextKt.IndexedItem. Both set the low bit of changedBits first.
        switch (i) {
            case 0:
                int $changed = v0.d_2.b0(this.changedBits | 1);

                GroupLineRenderer.renderStatusIcon(this.changedBits1, $changed, c);

                return I3.B_2.a;
            default:
                int $changed2 = v0.d_2.b0(this.changedBits | 1);

                BlakeTextKt.IndexedItem(this.changedBits1, $changed2, c);

                return I3.B_2.a;
        }
    }
}
