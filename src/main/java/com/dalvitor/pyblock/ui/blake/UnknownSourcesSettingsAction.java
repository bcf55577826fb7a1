/*
 * Action on an ApkInstaller chosen by variant. Variant 0 sets pendingInstall and opens the
 * settings screen "android.settings.MANAGE_UNKNOWN_APP_SOURCES" for this app's own package through
 * a "package:" URI. Any other variant calls startInstall directly.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.apk.AppUpdater;

public final class UnknownSourcesSettingsAction implements W3.a_2 {
    public final int variant;
    public final ApkInstaller $dialog;

    public UnknownSourcesSettingsAction(ApkInstaller apkInstaller, int i) {
        this.variant = i;
        this.$dialog = apkInstaller;
    }

    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        ApkInstaller apkInstaller = this.$dialog;
        switch (this.variant) {
            case 0:
                // pendingInstall is set before startActivity, so it stays true even when launching
                // throws. Any Throwable is passed to a.a_2.q and not rethrown.
                apkInstaller.pendingInstall = true;
                try {
                    Context context = apkInstaller.context;
                    AppUpdater appUpdater = AppUpdater.INSTANCE;
                    X3.j_2.f("ctx", context);
                    context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                            Uri.parse("package:" + context.getPackageName())).addFlags(268435456));
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
                return unit;
            default:
                apkInstaller.startInstall();
                return unit;
        }
    }
}
