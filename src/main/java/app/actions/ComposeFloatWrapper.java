/*
 * Wraps a composable call that takes only a size float and changed-flags, chosen by selector, as a
 * (composer, changed) function. Each branch forwards the stored flags with the lowest bit set,
 * through ComposeUtils.updateChangedFlags, and ignores the caller's value. Selectors 1 and 2 make
 * the same call, and any value other than 0 to 3 reaches the divider.
 */
package app.actions;

import functions.Function2;

import core.Unit;

import com.dalvitor.pyblock.ui.blake.MeshScreens;
import com.dalvitor.pyblock.ui.blake.PageDialogs;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import runtime.Composer;
import runtime.ComposeUtils;

public final class ComposeFloatWrapper implements Function2 {
    public final int selector;
    public final float size;
    public final int flags;

    /**
     * Parameter order is flags, selector, size, which differs from the field declaration order.
     */
    public ComposeFloatWrapper(int flags, int selector, float size) {
        this.selector = selector;
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.selector;
        Composer $composer = (Composer) composer;
        ((Integer) changed).getClass();
        switch (i) {
            case 0:
                int i2 = flags;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(i2 | 1);
                // Branch 0 recasts the composer to v0.o_2, so this path needs a composer of that
                // type as well.
                GroupLineRenderer.drawIconBadge(size, (v0.o_2) $composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int i3 = flags;
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(i3 | 1);
                MeshScreens.ActivePeersHint(size, $composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int i4 = flags;
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(i4 | 1);
                // Same call as selector 1; both values render the active-peers hint.
                MeshScreens.ActivePeersHint(size, $composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int i5 = flags;
                int updateChangedFlags4 = ComposeUtils.updateChangedFlags(i5 | 1);
                WalletScreensKt.RuneBadge(size, $composer, updateChangedFlags4);
                return Unit.INSTANCE;
            // Selectors below 0 or above 3 all draw the divider.
            default:
                int i6 = flags;
                int updateChangedFlags5 = ComposeUtils.updateChangedFlags(i6 | 1);
                PageDialogs.showDivider(size, $composer, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
