package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The notifications banner's Allow (kind 0: the app's notification settings open) and Not now
 * (kind 1) (app.actions.ScreenContent kind 3); both hide the banner.
 */
public final class ContextAction implements W3.a_2 {
    public final Context context;
    public final String key;
    public final n4.c_2 scope;
    public final v0.U_2 shown;
    public final v0.U_2 data;
    public final v0.U_2 selected;
    public final int kind;

    public ContextAction(Context context, String key, n4.c_2 scope, v0.U_2 shown, v0.U_2 data, v0.U_2 selected, int kind) {
        this.context = context;
        this.key = key;
        this.scope = scope;
        this.shown = shown;
        this.data = data;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (this.kind == 0) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, this.context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
        this.shown.setValue(Boolean.FALSE);
        return I3.B_2.a;
    }
}
