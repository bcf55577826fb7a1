/*
 * Click handler that toggles an enabled flag for an address. It passes a SetEnabledCoroutine
 * carrying the inverted value, together with the scope, to i4.A_2.v.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction4 implements Function0 {
    public final boolean enabled;
    public final boolean forced;
    public final n4.c_2 scope;
    public final String address;
    public final Context appContext;

    public LaunchAction4(boolean enabled, boolean forced, n4.c_2 scope, String address, Context appContext) {
        this.enabled = enabled;
        this.forced = forced;
        this.scope = scope;
        this.address = address;
        this.appContext = appContext;
    }

    @Override
    public final Object invoke() {
        boolean wasEnabled = this.enabled;
        boolean newEnabled = !wasEnabled;
        // Turning off always proceeds, but turning on needs forced. Enabled true sends false,
        // enabled false with forced true sends true, and both false do nothing.
        if (wasEnabled || this.forced) {
            SetEnabledCoroutine coroutine = new SetEnabledCoroutine(null, this.appContext, this.address, newEnabled);
            i4.A_2.v(this.scope, null, null, coroutine, 3);
        }
        return Unit.INSTANCE;
    }
}
