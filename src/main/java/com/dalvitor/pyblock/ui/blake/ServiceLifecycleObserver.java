/*
 * Lifecycle observer whose behaviour is fixed by mode at construction. In mode 0 it calls
 * AppUpdater.checkForUpdate on every ON_START. In any other mode it calls WalletManager.start on
 * ON_START and WalletManager.onAppBackgrounded on ON_STOP. All other events are ignored, and the
 * Context captured at construction is used for every call.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.apk.AppUpdater;
import app.norravio.WalletManager;

public final class ServiceLifecycleObserver implements LifecycleEventObserver {
    public final int mode;

    public final Context context;
    public ServiceLifecycleObserver(Context context, int i) {
        mode = i;
        this.context = context;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Context context = this.context;
        switch (mode) {
            case 0:
                if (event == Lifecycle.Event.ON_START) {
                    AppUpdater appUpdater = AppUpdater.INSTANCE;
                    // The second argument is always false here; this observer gives no way to pass
                    // true.
                    AppUpdater.checkForUpdate(context, false);
                    break;
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_START) {
                    WalletManager walletManager = WalletManager.INSTANCE;
                    WalletManager.start(context);
                    break;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    WalletManager walletManager2 = WalletManager.INSTANCE;
                    WalletManager.onAppBackgrounded();
                    break;
                }
                break;
        }
    }
}
