/*
 * Forwards a ChatViewModel, a key string and an a_2 callback, all set at construction, to one of
 * four dialog or list functions picked by kind. Each call also gets the o_2 passed to f and the
 * stored flags with bit 0 set and run through d_2.b0. Kinds 0 and 1 go to GroupLineRenderer, 2
 * goes to PageDialogs.showPageList, and every other value goes to
 * SettingsDialogs.showSettingsAction. The boxed Integer given to f is unboxed and ignored.
 */
package app.actions;

import app.dm.ChatViewModel;

import com.dalvitor.pyblock.ui.blake.PageDialogs;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

import W3.a_2;
import W3.e;
import I3.B_2;
import v0.o_2;
import v0.d_2;

public final class ComposableInvoker implements e {
    public final int kind;
    public final ChatViewModel repository;
    public final String key;
    public final a_2 callback;
    public final int flags;

    public ComposableInvoker(ChatViewModel repository, String key, a_2 callback, int flags, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.key = key;
        this.callback = callback;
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
                GroupLineRenderer.showLeaveConfirm(repository, key, callback, composer, updatedFlags);
                return B_2.a;
            }
            case 1: {
                int updatedFlags = d_2.b0(flags | 1);
                GroupLineRenderer.showThreadDialog(repository, key, callback, composer, updatedFlags);
                return B_2.a;
            }
            case 2: {
                int updatedFlags = d_2.b0(flags | 1);
                PageDialogs.showPageList(repository, key, callback, composer, updatedFlags);
                return B_2.a;
            }
            // Reached for kind 3 and for any other value outside 0 to 2, including negatives.
            default: {
                int updatedFlags = d_2.b0(flags | 1);
                SettingsDialogs.showSettingsAction(repository, key, callback, composer, updatedFlags);
                return B_2.a;
            }
        }
    }
}
