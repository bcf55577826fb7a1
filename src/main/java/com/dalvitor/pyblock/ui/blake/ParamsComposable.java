/*
 * Replays a BlakeTextKt.renderParam call with the saved description, label, delay, callback and
 * two masks whenever it is given a composer.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function1;
import functions.Function2;
import v0.ComposerImpl;
import core.Unit;

public final class ParamsComposable implements Function2 {

    public final String description;

    public final String label;

    public final long delay;

    public final Function1 onDelayChanged;

    public final int changed;

    public final int defaults;

    /**
     * Parameters come in the order invoke passes them to renderParam, with changed before
     * defaults.
     */
    public ParamsComposable(String str, String str2, long j, Function1 function1, int i, int i2) {
        this.description = str;
        this.label = str2;
        this.delay = j;
        this.onDelayChanged = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // Only the changed mask gets its lowest bit forced on and goes through updateChangedFlags;
        // defaults is forwarded exactly as stored.
        int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
        Function1 function1 = this.onDelayChanged;
        int i = this.defaults;
        BlakeTextKt.renderParam(this.description, this.label, this.delay, function1, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
