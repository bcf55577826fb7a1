/*
 * A two-argument function object that renders one of two composables with a captured view model
 * and string. Kinds 0 and 1 call PageDialogs.showStatusBadge. Every other kind calls
 * SettingsDialogs.showSettingsItem. Each call passes the composer it receives and the stored
 * changed value with bit 0 set, run through v0.d_2.b0.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableActionWrapper implements Function2 {
    /**
     * Chooses the branch in invoke. The constructor takes kind as its last argument, after
     * changed, so argument order differs from field order.
     */
    public final int kind;
    public final ChatViewModel viewModel;
    public final String arg;
    /**
     * Invoke ORs 1 into this before forwarding it, so bit 0 is set whatever was stored; for
     * example, 6 becomes 7 and 7 stays 7.
     */
    public final int changed;

    public ComposableActionWrapper(ChatViewModel chatViewModel, String str, int i, int i2) {
        this.kind = i2;
        this.viewModel = chatViewModel;
        this.arg = str;
        this.changed = i;
    }

    /**
     * The first argument must be a v0.o_2 and the second an Integer, or the casts throw
     * ClassCastException before anything is rendered.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            // Kinds 0 and 1 produce the same status badge call with identical arguments.
            case 0:
                {
                    int flags = v0.d_2.b0(this.changed | 1);
                    PageDialogs.showStatusBadge(this.viewModel, this.arg, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = v0.d_2.b0(this.changed | 1);
                    PageDialogs.showStatusBadge(this.viewModel, this.arg, composer, flags);
                    return Unit.INSTANCE;
                }
            // Kinds 2 and 3 and every unmatched value, negative ones included, render the settings
            // item the same way.
            case 2:
                {
                    int flags = v0.d_2.b0(this.changed | 1);
                    SettingsDialogs.showSettingsItem(this.viewModel, this.arg, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int flags = v0.d_2.b0(this.changed | 1);
                    SettingsDialogs.showSettingsItem(this.viewModel, this.arg, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = v0.d_2.b0(this.changed | 1);
                    SettingsDialogs.showSettingsItem(this.viewModel, this.arg, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
