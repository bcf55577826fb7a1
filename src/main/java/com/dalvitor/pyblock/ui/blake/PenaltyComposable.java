package com.dalvitor.pyblock.ui.blake;

/** Restart block of PenaltyComposables.renderBlockPenalty (kind 0 after its early return, 1 after the body). */
public final class PenaltyComposable implements W3.e {
    public final PoolFeed.BlockPenalty blockPenalty;
    public final BlockMaturityNote blockMaturityNote;
    public final int changed;
    public final int kind;

    public PenaltyComposable(PoolFeed.BlockPenalty blockPenalty, BlockMaturityNote blockMaturityNote, int changed, int kind) {
        this.blockPenalty = blockPenalty;
        this.blockMaturityNote = blockMaturityNote;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object f(Object composer, Object changedArg) {
        ((Integer) changedArg).getClass();
        PenaltyComposables.renderBlockPenalty(this.blockPenalty, this.blockMaturityNote, (v0.o_2) composer,
                v0.d_2.b0(this.changed | 1));
        return I3.B_2.a;
    }
}
