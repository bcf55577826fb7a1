/*
 * Click callback that clears the selected state and then reruns SettingsDialogs.refresh with the
 * list, scope, context, time and every state holder it was built with, passing true as the final
 * flag.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class ReloadAction implements Function0 {

    public final v0.U_2 selected;

    public final ArrayList items;

    public final n4.c_2 scope;

    public final v0.U_2 loading;

    public final v0.U_2 result;

    public final v0.U_2 error;

    public final Context context;

    public final v0.U_2 status;

    public final long time;

    public final v0.U_2 progress;

    public final v0.U_2 details;

    public ReloadAction(v0.U_2 selected, ArrayList items, n4.c_2 scope, v0.U_2 loading, v0.U_2 result, v0.U_2 error, Context context, v0.U_2 status, long time, v0.U_2 progress, v0.U_2 details) {
        this.selected = selected;
        this.items = items;
        this.scope = scope;
        this.loading = loading;
        this.result = result;
        this.error = error;
        this.context = context;
        this.status = status;
        this.time = time;
        this.progress = progress;
        this.details = details;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // selected is cleared before refresh runs, so refresh receives a state that already holds
        // null; the same holder is also its last state argument.
        this.selected.setValue(null);
        SettingsDialogs.refresh(this.time, this.context, this.items, this.scope, this.loading, this.result, this.error, this.status, this.progress, this.details, this.selected, true);
        return unit;
    }
}
