/*
 * Reacts to lifecycle events on behalf of one of three targets chosen by kind: an ApkInstaller
 * (0), a ProgressHost (1) or a LifecycleTracker (any other value). The observer keeps no state of
 * its own. Each branch casts target and writes that object's fields, so the kind given to the
 * constructor must match the target's type.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import collections.CollectionUtils;
import progress.ProgressHost;
import progress.ProgressItem;
import runtime.Checks;
import tracking.LifecycleTracker;
import app.apk.AppUpdater;

import java.util.ArrayList;

public final class LifecycleHandler implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Only ON_RESUME is handled. A pending install starts once
                // canRequestPackageInstalls() grants permission, and pendingInstall is cleared
                // first so a later resume does not start it twice.
                if (event == Lifecycle.Event.ON_RESUME) {
                    ApkInstaller apkInstaller = (ApkInstaller) obj;
                    boolean pending = apkInstaller.pendingInstall;
                    Context context = apkInstaller.context;
                    if (pending) {
                        AppUpdater appUpdater = AppUpdater.INSTANCE;
                        Checks.checkParam("ctx", context);
                        if (context.getPackageManager().canRequestPackageInstalls()) {
                            apkInstaller.pendingInstall = false;
                            apkInstaller.startInstall();
                            return;
                        }
                    }
                    // With no pending install, a granted permission only sets installPermission to
                    // false; if permission is still missing, nothing changes.
                    AppUpdater appUpdater2 = AppUpdater.INSTANCE;
                    Checks.checkParam("ctx", context);
                    if (context.getPackageManager().canRequestPackageInstalls()) {
                        apkInstaller.installPermission.setValue(Boolean.FALSE);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ProgressHost progressHost = (ProgressHost) obj;
                Checks.checkParam("this$0", progressHost);
                progressHost.lastEvent = event.getTargetState();
                // The target state is recorded for every event, but it is pushed to the children,
                // each then refreshed, only when a handler is set.
                if (progressHost.handler != null) {
                    for (ProgressItem progressItem : (ArrayList<ProgressItem>) CollectionUtils.toList(progressHost.children)) {
                        // getClass() throws NullPointerException for a null element before its
                        // state is written.
                        progressItem.getClass();
                        progressItem.state = event.getTargetState();
                        progressItem.refresh();
                    }
                    return;
                }
                return;
            default:
                LifecycleTracker lifecycleTracker = (LifecycleTracker) obj;
                Checks.checkParam("this$0", lifecycleTracker);
                // Only ON_START and ON_STOP change active; all other events are ignored.
                if (event == Lifecycle.Event.ON_START) {
                    lifecycleTracker.active = true;
                    return;
                } else {
                    if (event == Lifecycle.Event.ON_STOP) {
                        lifecycleTracker.active = false;
                        return;
                    }
                    return;
                }
        }
    }
}
