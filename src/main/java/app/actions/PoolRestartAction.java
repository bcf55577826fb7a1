package app.actions;

import com.dalvitor.pyblock.ui.blake.PenaltyComposables;

/**
 * Restart lambda of PenaltyComposables.renderProductStatus (kinds 20 to 22, one per exit of the
 * composable): called again with its product and the stored flags.
 */
public final class PoolRestartAction implements W3.e {
    public final String product;
    public final int changed;
    public final int kind;

    public PoolRestartAction(String product, int changed, int kind) {
        this.product = product;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        PenaltyComposables.renderProductStatus(this.product, (v0.o_2) obj, v0.d_2.b0(this.changed | 1));
        return I3.B_2.a;
    }
}
