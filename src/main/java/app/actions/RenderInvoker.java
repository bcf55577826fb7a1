/*
 * Forwards a ChatViewModel, a list of items and a GroupSnapshot, all set at construction, to
 * GroupLineRenderer.renderRows. The call also gets the o_2 given to f and the stored flags with
 * bit 0 set and passed through d_2.b0. The boxed Integer argument is unboxed and ignored.
 */
package app.actions;

import app.dm.ChatViewModel;
import app.group.GroupSnapshot;

import W3.e;
import I3.B_2;
import v0.o_2;
import v0.d_2;

import java.util.List;

public final class RenderInvoker implements e {
    public final int kind;
    public final ChatViewModel repository;
    public final List items;
    public final GroupSnapshot navigator;
    public final int flags;

    public RenderInvoker(ChatViewModel repository, List items, GroupSnapshot navigator, int flags, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.items = items;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        int kind = this.kind;
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int updatedFlags = d_2.b0(flags | 1);
                GroupLineRenderer.renderRows(repository, items, navigator, composer, updatedFlags);
                return B_2.a;
            }
            // Kind 0 and every other value make the identical renderRows call, so kind has no
            // effect on the output.
            default: {
                int updatedFlags = d_2.b0(flags | 1);
                GroupLineRenderer.renderRows(repository, items, navigator, composer, updatedFlags);
                return B_2.a;
            }
        }
    }
}
