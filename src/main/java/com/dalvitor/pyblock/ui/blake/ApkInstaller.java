/*
 * Starts installation of a downloaded update package. startInstall first asks the package manager
 * whether this app may request package installs. If it may not, it sets installPermission to true
 * and stops. Otherwise it clears that flag and reads AppUpdater.state. Only a Ready state whose
 * file still exists leads to a view intent for the file's content URI, which is then launched. A
 * Ready whose file has gone is replaced by an Available carrying the same version, and nothing is
 * launched.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.apk.AppUpdater;
import app.apk.Available;
import app.apk.Ready;

public final class ApkInstaller {
    public final Context context;
    public boolean pendingInstall;
    /**
     * Created holding false. Each startInstall call overwrites it: true when install permission is
     * missing, false when it is granted.
     */
    public final v0.c0_2 installPermission;

    public ApkInstaller(Context context) {
        X3.j_2.f("ctx", context);
        this.context = context;
        this.installPermission = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
    }

    public final void startInstall() {
        AppUpdater appUpdater = AppUpdater.INSTANCE;
        Context context = this.context;
        X3.j_2.f("ctx", context);
        boolean canRequestPackageInstalls = context.getPackageManager().canRequestPackageInstalls();
        v0.c0_2 installPermission = this.installPermission;
        // Without the install permission, flag it so the UI can ask the user first.
        if(!canRequestPackageInstalls) {
            installPermission.setValue(Boolean.TRUE);
            return;
        }
        installPermission.setValue(Boolean.FALSE);
        l4.W_2 updateState = AppUpdater.state;
        Object value = updateState.getValue();
        Intent intent = null;
        Ready ready = value instanceof Ready ? ((Ready)value) : null;
        if(ready != null) {
            File file = ready.file;
            if(!file.exists()) {
                updateState.k(null, new Available(ready.version));
            }
            else {
                // The authority is the package name plus ".fileprovider", so it must match a
                // provider declared for this app. FileProvider.getUriForFile rejects files outside
                // that provider's configured paths.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                try {
                    // Anything thrown here is caught and passed to a.a_2.q, so the install intent
                    // is still built.
                    new I1.C_2(context).a(4711, null);
                }
                catch(Throwable throwable) {
                    a.a_2.q(throwable);
                }
                intent = new Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive").addFlags(268435457);
            }
        }
        // Still null when the state was not Ready or the file was missing.
        if(intent == null) {
            return;
        }
        // A failing startActivity is caught and handed to a.a_2.q instead of propagating to the
        // caller.
        try {
            context.startActivity(intent);
        }
        catch(Throwable throwable) {
            a.a_2.q(throwable);
        }
    }
}
