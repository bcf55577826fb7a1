/*
 * Holds fourteen constructor arguments in final fields and, on each two-argument invocation,
 * forwards all of them plus the first argument to PageDialogs.showPaymentItem, returning Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.dm.KeyHandler;
import core.Ownership;

public final class MenuLambda implements Function2 {
    public final boolean enabled;
    public final boolean expanded;
    public final Set keys;
    public final String label;
    public final Ownership config;
    public final Map options;
    public final KeyHandler state;
    public final int unchanged;
    public final Set values;
    public final Function2 content;
    public final int changed;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final String selected;

    /**
     * Arguments are assigned by position to fields declared in a different order: the first String
     * goes to selected, the second to label, the first Function0 to onSelect and the second to
     * onDismiss.
     */
    public MenuLambda(KeyHandler keyHandler, boolean z, String str, Map map, Set set, Set set2, String str2, Ownership menuConfig, boolean z2, Function0 actionCallback, Function0 actionCallback2, Function2 function2, int i, int i2) {
        this.state = keyHandler;
        this.enabled = z;
        this.selected = str;
        this.options = map;
        this.keys = set;
        this.values = set2;
        this.label = str2;
        this.config = menuConfig;
        this.expanded = z2;
        this.onSelect = actionCallback;
        this.onDismiss = actionCallback2;
        this.content = function2;
        this.changed = i;
        this.unchanged = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The lowest bit of changed is set before conversion, so 6 becomes 7, while unchanged is
        // passed as stored.
        PageDialogs.showPaymentItem(this.state, this.enabled, this.selected, this.options, this.keys, this.values, this.label, this.config, this.expanded, this.onSelect, this.onDismiss, this.content, (v0.o_2) obj, v0.d_2.b0(this.changed | 1), v0.d_2.b0(this.unchanged));
        return Unit.INSTANCE;
    }
}
